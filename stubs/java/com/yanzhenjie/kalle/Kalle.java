/* Stand-in for the Kalle HTTP client (not served): real calls over HttpURLConnection on a
 * background thread, callbacks on the main thread, cancel by tag. Only what the app calls. */
package com.yanzhenjie.kalle;

import com.yanzhenjie.kalle.simple.SimpleBodyRequest;
import com.yanzhenjie.kalle.simple.SimpleUrlRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Kalle {
    private static KalleConfig sConfig;
    private static final Map<Object, List<Call>> CALLS = new HashMap<>();

    private Kalle() {
    }

    public static void setConfig(KalleConfig config) {
        sConfig = config;
    }

    static KalleConfig getConfig() {
        if (sConfig == null) sConfig = KalleConfig.newBuilder().build();
        return sConfig;
    }

    public static SimpleUrlRequest.Api get(String url) {
        return new SimpleUrlRequest.Api(url);
    }

    public static SimpleBodyRequest.Api post(String url) {
        return new SimpleBodyRequest.Api(url);
    }

    /**
     * Cancels every call under this tag that has not answered yet: each gets onCancel and onEnd.
     */
    public static void cancel(Object tag) {
        List<Call> calls;
        synchronized (CALLS) {
            calls = CALLS.remove(tag);
        }
        if (calls != null) {
            for (Call call : calls) call.cancel();
        }
    }

    static void track(Call call, boolean add) {
        Object tag = call.request.tag;
        if (tag == null) return;
        synchronized (CALLS) {
            List<Call> calls = CALLS.get(tag);
            if (add) {
                if (calls == null) CALLS.put(tag, calls = new ArrayList<>());
                calls.add(call);
            } else if (calls != null) {
                calls.remove(call);
                if (calls.isEmpty()) CALLS.remove(tag);
            }
        }
    }
}
