/* Stand-in for Kalle's response (Kalle is not served): the status code and, for a 2xx answer, the
 * body text. */
package com.yanzhenjie.kalle.simple;

public class SimpleResponse<S, F> {
    private final int code;
    private final S succeed;

    public SimpleResponse(int code, S body) {
        this.code = code;
        this.succeed = body;
    }

    public int code() {
        return code;
    }

    public boolean isSucceed() {
        return code >= 200 && code < 300;
    }

    public S succeed() {
        return isSucceed() ? succeed : null;
    }
}
