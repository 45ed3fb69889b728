package com.bellanix.agentliveapp.project.model.request;

/**
 * The resources (course parts) of one class.
 */
public class RequestMyClassResBean {
    public String methodName = "getMyClassRes";
    public int classId;

    public RequestMyClassResBean(int classId) {
        this.classId = classId;
    }
}
