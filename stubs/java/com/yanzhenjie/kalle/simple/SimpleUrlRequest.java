/* Stand-in for Kalle's GET request (Kalle is not served). */
package com.yanzhenjie.kalle.simple;

import com.yanzhenjie.kalle.Call;
import com.yanzhenjie.kalle.Request;

public class SimpleUrlRequest {
    public static class Api {
        final Request request;

        public Api(String url) {
            this("GET", url);
        }

        Api(String method, String url) {
            request = new Request(method, url);
        }

        public Api tag(Object tag) {
            request.tag(tag);
            return this;
        }

        /**
         * Returns nothing here, unlike Kalle, whose perform returns a Canceller.
         */
        public void perform(Callback<?, ?> callback) {
            new Call(request, callback).enqueue();
        }
    }
}
