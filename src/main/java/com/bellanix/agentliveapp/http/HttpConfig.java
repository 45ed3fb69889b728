/*
 * Builds one global Kalle configuration from the given context and installs it with
 * Kalle.setConfig. The configuration has a broadcast-based network object, a RetryInterceptor
 * built with 3, a URLConnection connection factory, a database-backed cookie store and 30-second
 * read and connect timeouts.
 */
package com.bellanix.agentliveapp.http;

import android.content.Context;

import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.KalleConfig;
import com.yanzhenjie.kalle.cookie.DBCookieStore;
import com.yanzhenjie.kalle.urlconnect.URLConnectionFactory;

import java.util.concurrent.TimeUnit;

/**
 * Kalle框架 配置类
 */
public class HttpConfig {

    /**
     * Call this once with a context before sending requests through KalleHttpRequest, so that
     * those requests use these global settings rather than Kalle's defaults.
     */
    public static void initHttp(Context context) {

        KalleConfig config = KalleConfig.newBuilder()
                .network(new SimpleBroadcastNetWork(context))
                .addInterceptor(new RetryInterceptor(3))
                .connectFactory(URLConnectionFactory.newBuilder().build())
                .cookieStore(DBCookieStore.newBuilder(context).build())
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS) // 设置全局的读取超时时间。
                .connectionTimeout(30 * 1000, TimeUnit.MILLISECONDS) // 设置全局的连接超时时间。
                .build();
        Kalle.setConfig(config);

    }

}
