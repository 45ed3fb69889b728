package com.bellanix.agentliveapp.project.model.request;

/**
 * The course types the user has bought.
 */
public class RequestGetOverBuyCourseTypeBean {
    public String methodName = "getOverBuyCourseType";
    public int userId;

    public RequestGetOverBuyCourseTypeBean(int userId) {
        this.userId = userId;
    }
}
