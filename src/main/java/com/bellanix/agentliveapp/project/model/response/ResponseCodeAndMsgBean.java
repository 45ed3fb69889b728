package com.bellanix.agentliveapp.project.model.response;

/**
 * What every answer of the app's server holds: 200 for success, and a message.
 */
public class ResponseCodeAndMsgBean {
    public int statusCode;
    public String msg;
}
