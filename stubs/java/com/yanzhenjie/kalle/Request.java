/* Stand-in for Kalle (not served): one call's method, URL, form fields and tag. */
package com.yanzhenjie.kalle;

import java.util.LinkedHashMap;
import java.util.Map;

public class Request {
    final String method;
    final String url;
    final Map<String, String> params = new LinkedHashMap<>();
    Object tag;

    public Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public void tag(Object tag) {
        this.tag = tag;
    }

    public String method() {
        return method;
    }

    public String url() {
        return url;
    }

    public Map<String, String> params() {
        return params;
    }
}
