/*
 * Request for the getMyClass method, naming the user whose classes to return.
 */
package com.bellanix.agentliveapp.project.model.request;

/**
 * The classes of one user.
 */
public class RequestMyClassBean {
    public String methodName = "getMyClass";
    public int userId;

    public RequestMyClassBean(int userId) {
        this.userId = userId;
    }
}
