package com.bellanix.agentliveapp.http;

/**
 * KalleHttpRequest's callback: onSucess gets the decoded JSON, onFailure an exception whose message
 * says what went wrong. All run on the main thread.
 */
public abstract class OnResponseListener {
    public void onStart() {
    }

    public abstract void onSucess(String result);

    public abstract void onFailure(Exception e);

    public void onCancle() {
    }

    public void onFinish() {
    }
}
