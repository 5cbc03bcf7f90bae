/*
 * Static entry point for building requests: each method forwards to one ApiDelegate, which decides
 * the concrete request type and how the holder's view id is attached. Callers put params on the
 * returned object and then execute or load it.
 */
package com.welvibex.zq.api;

import com.welvibex.zq.api.page.ApiDelegate;
import com.welvibex.zq.api.page.CommentListRequest;
import com.welvibex.zq.api.page.DefaultApiDelegate;
import com.welvibex.zq.api.page.RequestBase;

import java.lang.reflect.Type;

public final class ApiFactory {

    /**
     * Every factory method throws IllegalStateException while this is null. Otherwise the result
     * is whatever the delegate builds, which for DefaultApiDelegate is null when dvh is null.
     */
    private static ApiDelegate delegate = new DefaultApiDelegate();

    public static ImageUploader imageUploader(DataViewHolder dvh) {
        if (delegate == null) {
            throw new IllegalStateException("no implement");
        }
        return delegate.imageUploader(dvh);
    }

    public static PagedRequest pagedRequest(ApiEnum api, Type type, DataViewHolder dvh) {
        if (delegate == null) {
            throw new IllegalStateException("no implement");
        }
        return delegate.pagedRequest(api, type, dvh);
    }

    public static ApiRequest typedRequest(ApiEnum api, Type type, DataViewHolder dvh) {
        if (delegate == null) {
            throw new IllegalStateException("no implement");
        }
        return delegate.typedRequest(api, type, dvh);
    }

    public static ApiRequest request(ApiEnum api, DataViewHolder dvh) {
        if (delegate == null) {
            throw new IllegalStateException("no implement");
        }
        return delegate.request(api, dvh);
    }

    public static ApiRequest request(ApiEnum api, Class cls, DataViewHolder dvh) {
        if (delegate == null) {
            throw new IllegalStateException("no implement");
        }
        return delegate.request(api, cls, dvh);
    }

    /**
     * True while the request layer has already shown its own network-error toast, so a caller
     * can skip a second message for the same failure.
     */
    public static boolean isAutoToast() {
        return RequestBase.cooldown;
    }

    public static CommentListRequest batchRequest(DataViewHolder dvh) {
        if (delegate == null) {
            throw new IllegalStateException("no implement");
        }
        return delegate.batchRequest(dvh);
    }

}
