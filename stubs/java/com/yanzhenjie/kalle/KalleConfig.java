/* Stand-in for Kalle's configuration (Kalle is not served): network check, interceptors,
 * connection factory, cookies and timeouts. */
package com.yanzhenjie.kalle;

import com.yanzhenjie.kalle.connect.Interceptor;
import com.yanzhenjie.kalle.connect.Network;
import com.yanzhenjie.kalle.cookie.DBCookieStore;
import com.yanzhenjie.kalle.urlconnect.URLConnectionFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class KalleConfig {
    final Network network;
    final List<Interceptor> interceptors;
    final URLConnectionFactory connectFactory;
    final DBCookieStore cookieStore;
    final int readTimeout;
    final int connectTimeout;

    private KalleConfig(Builder b) {
        network = b.network;
        interceptors = b.interceptors;
        connectFactory = b.connectFactory != null ? b.connectFactory : URLConnectionFactory.newBuilder().build();
        cookieStore = b.cookieStore;
        readTimeout = b.readTimeout;
        connectTimeout = b.connectTimeout;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private Network network;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private URLConnectionFactory connectFactory;
        private DBCookieStore cookieStore;
        private int readTimeout = 10000;
        private int connectTimeout = 10000;

        public Builder network(Network network) {
            this.network = network;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder connectFactory(URLConnectionFactory factory) {
            this.connectFactory = factory;
            return this;
        }

        public Builder cookieStore(DBCookieStore cookieStore) {
            this.cookieStore = cookieStore;
            return this;
        }

        public Builder readTimeout(int timeout, TimeUnit unit) {
            this.readTimeout = (int) unit.toMillis(timeout);
            return this;
        }

        public Builder connectionTimeout(int timeout, TimeUnit unit) {
            this.connectTimeout = (int) unit.toMillis(timeout);
            return this;
        }

        public KalleConfig build() {
            return new KalleConfig(this);
        }
    }
}
