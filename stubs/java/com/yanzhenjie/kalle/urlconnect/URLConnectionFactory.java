/* Stand-in for Kalle's connection factory (Kalle is not served): sends one call over
 * HttpURLConnection and turns each failure into the Kalle exception for its cause. */
package com.yanzhenjie.kalle.urlconnect;

import com.yanzhenjie.kalle.Request;
import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.exception.ConnectTimeoutError;
import com.yanzhenjie.kalle.exception.HostError;
import com.yanzhenjie.kalle.exception.ParseError;
import com.yanzhenjie.kalle.exception.ReadTimeoutError;
import com.yanzhenjie.kalle.exception.URLError;
import com.yanzhenjie.kalle.exception.WriteException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Sends the whole call and returns the finished status code and body text, unlike Kalle, whose
 * URLConnectionFactory only opens a connection for its caller to write and read.
 */
public class URLConnectionFactory {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public URLConnectionFactory build() {
            return new URLConnectionFactory();
        }
    }

    /**
     * Sends the call and returns the status code and body text. A POST sends its fields as a form.
     */
    public Response execute(Request request, CookieHandler cookies, int connectTimeout, int readTimeout) throws IOException {
        String method = request.method();
        String url = request.url();
        Map<String, String> params = request.params();
        HttpURLConnection connection;
        URI uri;
        try {
            URL target = new URL(url);
            uri = target.toURI();
            connection = (HttpURLConnection) target.openConnection();
        } catch (MalformedURLException | java.net.URISyntaxException | IllegalArgumentException e) {
            throw new URLError(e);
        }
        connection.setRequestMethod(method);
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        if (cookies != null) {
            for (Map.Entry<String, List<String>> e : cookies.get(uri, Collections.<String, List<String>>emptyMap()).entrySet()) {
                for (String value : e.getValue()) connection.addRequestProperty(e.getKey(), value);
            }
        }
        byte[] body = null;
        if ("POST".equals(method)) {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            body = form.toString().getBytes("UTF-8");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setFixedLengthStreamingMode(body.length);
        }
        try {
            connection.connect();
        } catch (UnknownHostException e) {
            throw new HostError(e);
        } catch (SocketTimeoutException e) {
            throw new ConnectTimeoutError(e);
        }
        if (body != null) {
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            } catch (IOException e) {
                throw new WriteException(e);
            }
        }
        try {
            int code = connection.getResponseCode();
            if (cookies != null) cookies.put(uri, connection.getHeaderFields());
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) text.write(buffer, 0, n);
                in.close();
            }
            return new Response(code, text.toString("UTF-8"));
        } catch (SocketTimeoutException e) {
            throw new ReadTimeoutError(e);
        } catch (IOException e) {
            throw new ParseError(e);
        } finally {
            connection.disconnect();
        }
    }
}
