package com.bellanix.agentliveapp.project.model.request;

/**
 * The stored profile of one user.
 */
public class RequestUserInfoBean {
    public String methodName = "getUserInfo";
    public int userId;

    public RequestUserInfoBean(int userId) {
        this.userId = userId;
    }
}
