// Stand-in for the OkHttpUtils wrapper library's callback: what a request reports back on the main thread.
// No answer at all (network error) -> onError, which by default reports onFailure(call, null, e);
// an answer that is not HTTP 2xx or cannot be read -> onFailure(call, response, e); else onResponse(body).
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback {

    public void onError(Call call, Exception e) {
        onFailure(call, null, e);
    }

    public abstract void onFailure(Call call, Response response, Exception e);

    public abstract void onResponse(String response);
}
