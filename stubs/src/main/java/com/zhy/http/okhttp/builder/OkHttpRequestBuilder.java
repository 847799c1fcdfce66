// Stand-in for the OkHttpUtils wrapper library's request builders: the parts every request has.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    /** Marks the request so that OkHttpUtils.cancelTag(tag) can cancel it. */
    @SuppressWarnings("unchecked")
    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public abstract RequestCall build();
}
