package com.bellanix.agentliveapp.project.model.response;

/**
 * The answer of getPlayUrl: the address to play a video from.
 */
public class PlayUrlBean {
    public String statusCode;
    public String playUrl;
}
