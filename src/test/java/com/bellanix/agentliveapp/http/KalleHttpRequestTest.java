package com.bellanix.agentliveapp.http;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import appserver.AppServer;

import com.bellanix.agentliveapp.TestSupport;
import com.bellanix.agentliveapp.project.model.request.RequestCardTypeBean;
import com.yanzhenjie.kalle.Request;
import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.connect.Interceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KalleHttpRequestTest {
    /**
     * Filled in callback order, so tests can check both which callbacks ran and in what order.
     */
    private final List<String> events = new ArrayList<>();

    private final OnResponseListener listener = new OnResponseListener() {
        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onSucess(String result) {
            events.add("success " + result);
        }

        @Override
        public void onFailure(Exception e) {
            events.add("failure " + e.getMessage());
        }

        @Override
        public void onCancle() {
            events.add("cancel");
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }
    };

    @Before
    public void setUp() throws Exception {
        TestSupport.begin();
    }

    /**
     * Waits for "finish", the last callback, so every event of the request is recorded first.
     */
    private void send() throws Exception {
        KalleHttpRequest.request(new RequestCardTypeBean(), "tag", listener);
        TestSupport.waitUntil(() -> events.contains("finish"));
    }

    @Test
    public void answerIsDecodedForOnSucess() throws Exception {
        send();
        // Exactly three events: start, success and finish, with no failure or cancel between.
        assertEquals(3, events.size());
        assertEquals("start", events.get(0));
        // The success text is the decoded JSON, so it starts with the status code and holds
        // readable text.
        assertTrue(events.get(1), events.get(1).startsWith("success {\"statusCode\":200") && events.get(1).contains("身份证"));
    }

    @Test
    public void withoutNetworkNothingIsSent() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Removing the active network and broadcasting the change lets the app's connectivity
        // receiver see that there is no network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the looper once so the broadcast is delivered before the request is sent.
        TestSupport.waitUntil(() -> true);
        int before = AppServer.calls();
        send();
        assertEquals("failure 网络不可用", events.get(1));
        // An unchanged call count shows the request never reached the server.
        assertEquals(before, AppServer.calls());
    }

    @Test
    public void refusedConnectionGetsItsOwnMessage() throws Exception {
        // A stopped server refuses the connection; finally starts it again so later tests still
        // have it.
        AppServer.stop();
        try {
            send();
        } finally {
            AppServer.start();
        }
        assertEquals("failure 发生未知异常，请稍后重试", events.get(1));
    }

    @Test
    public void cancelByTagEndsInOnCancle() throws Exception {
        KalleHttpRequest.request(new RequestCardTypeBean(), "tag", listener);
        // Cancels at once, before the server can answer.
        KalleHttpRequest.cancle("tag");
        TestSupport.waitUntil(() -> events.contains("finish"));
        // The pause and the extra looper run give any late success or failure time to arrive, so
        // the exact list below proves none came.
        Thread.sleep(300);
        TestSupport.waitUntil(() -> true);
        assertEquals("[start, cancel, finish]", events.toString());
    }

    @Test
    public void retryInterceptorTriesAgainUpToItsCount() throws Exception {
        final int[] tries = {0};
        // Throws on each call until its counter reaches 3, then answers 200.
        Interceptor.Chain failing = new Interceptor.Chain() {
            @Override
            public Request request() {
                return new Request("GET", "http://localhost/");
            }

            @Override
            public Response proceed(Request request) throws IOException {
                if (++tries[0] < 3) throw new IOException("down");
                return new Response(200, "up");
            }
        };
        // With count 2 the calls are tries 1 and 2, which fail, then try 3, which succeeds: one
        // first attempt plus two retries.
        assertEquals(200, new RetryInterceptor(2).intercept(failing).code());
        // Starting at -10, three attempts reach -9, -8 and -7, all below 3, so each throws; ending
        // at -7 proves the interceptor stops after three and rethrows.
        tries[0] = -10;
        try {
            new RetryInterceptor(2).intercept(failing);
            fail();
        } catch (IOException e) {
            assertEquals(-7, tries[0]);
        }
    }
}
