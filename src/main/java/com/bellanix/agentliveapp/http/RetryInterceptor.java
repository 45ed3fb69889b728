package com.bellanix.agentliveapp.http;

import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.connect.Interceptor;

import java.io.IOException;

/**
 * Sends a call that failed again, up to the given number of times, then gives up with the last
 * failure.
 */
public class RetryInterceptor implements Interceptor {
    private final int mCount;

    public RetryInterceptor(int count) {
        this.mCount = count;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        IOException failure;
        int tries = 0;
        do {
            try {
                return chain.proceed(chain.request());
            } catch (IOException e) {
                failure = e;
            }
        } while (tries++ < mCount);
        throw failure;
    }
}
