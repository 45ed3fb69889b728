/* Stand-in for Kalle's POST request (Kalle is not served): its fields go out as a form. */
package com.yanzhenjie.kalle.simple;

public class SimpleBodyRequest {
    public static class Api extends SimpleUrlRequest.Api {
        public Api(String url) {
            super("POST", url);
        }

        @Override
        public Api tag(Object tag) {
            super.tag(tag);
            return this;
        }

        public Api param(String key, String value) {
            request.params().put(key, value);
            return this;
        }
    }
}
