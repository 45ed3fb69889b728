/* Stand-in for Kalle (not served): the status code and body text of an answered call. */
package com.yanzhenjie.kalle;

public class Response {
    final int code;
    final String body;

    public Response(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int code() {
        return code;
    }
}
