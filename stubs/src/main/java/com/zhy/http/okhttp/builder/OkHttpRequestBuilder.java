// Stand-in for the OkHttpUtils wrapper library's request builders: the parts every request has.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public abstract RequestCall build();
}
