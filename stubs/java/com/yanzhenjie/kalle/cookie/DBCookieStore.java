/* Stand-in for Kalle's cookie store (Kalle is not served): keeps the cookies that answers set and
 * sends them back with later calls to the same host, for as long as the process lives. */
package com.yanzhenjie.kalle.cookie;

import android.content.Context;

import java.net.CookieManager;
import java.net.CookiePolicy;

public class DBCookieStore extends CookieManager {
    private DBCookieStore() {
        super(null, CookiePolicy.ACCEPT_ALL);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        public DBCookieStore build() {
            return new DBCookieStore();
        }
    }
}
