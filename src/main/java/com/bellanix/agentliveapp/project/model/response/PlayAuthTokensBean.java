package com.bellanix.agentliveapp.project.model.response;

import java.util.List;

/**
 * The answer of getAuth: a play-auth token for each video id asked for.
 */
public class PlayAuthTokensBean {
    public String statusCode;
    public List<VideosBean> videos;

    public static class VideosBean {
        public String ID;
        public String PlayAuth;
    }
}
