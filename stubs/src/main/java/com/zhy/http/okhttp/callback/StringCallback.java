// Stand-in for the OkHttpUtils wrapper library's string callback: the response body as text.
package com.zhy.http.okhttp.callback;

public abstract class StringCallback extends Callback {
}
