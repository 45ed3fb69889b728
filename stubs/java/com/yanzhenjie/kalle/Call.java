/* Stand-in for Kalle (not served): runs one call off the main thread through the configured
 * network check and interceptors, and hands the outcome to its callback on the main thread, in
 * the order onStart, then onResponse, onException or onCancel, then onEnd. */
package com.yanzhenjie.kalle;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.kalle.connect.Interceptor;
import com.yanzhenjie.kalle.exception.NetworkError;
import com.yanzhenjie.kalle.simple.Callback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public class Call {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Handler mMain = new Handler(Looper.getMainLooper());

    final Request request;
    private final Callback<String, Object> callback;
    private final KalleConfig config = Kalle.getConfig();
    private final AtomicBoolean finished = new AtomicBoolean();
    private Future<?> future;

    @SuppressWarnings("unchecked")
    public Call(Request request, Callback<?, ?> callback) {
        this.request = request;
        this.callback = (Callback<String, Object>) callback;
    }

    public void enqueue() {
        Kalle.track(this, true);
        mMain.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        future = EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    if (config.network != null && !config.network.isAvailable()) {
                        throw new NetworkError(null);
                    }
                    Response response = proceed(0, request);
                    finish(new SimpleResponse<String, Object>(response.code, response.body), null);
                } catch (Exception e) {
                    finish(null, e);
                }
            }
        });
    }

    private Response proceed(final int index, Request current) throws IOException {
        if (index < config.interceptors.size()) {
            final Request forChain = current;
            return config.interceptors.get(index).intercept(new Interceptor.Chain() {
                @Override
                public Request request() {
                    return forChain;
                }

                @Override
                public Response proceed(Request next) throws IOException {
                    return Call.this.proceed(index + 1, next);
                }
            });
        }
        return config.connectFactory.execute(current, config.cookieStore, config.connectTimeout, config.readTimeout);
    }

    private void finish(final SimpleResponse<String, Object> response, final Exception error) {
        if (!finished.compareAndSet(false, true)) return;
        Kalle.track(this, false);
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) callback.onException(error);
                else callback.onResponse(response);
                callback.onEnd();
            }
        });
    }

    void cancel() {
        if (!finished.compareAndSet(false, true)) return;
        if (future != null) future.cancel(true);
        mMain.post(new Runnable() {
            @Override
            public void run() {
                callback.onCancel();
                callback.onEnd();
            }
        });
    }
}
