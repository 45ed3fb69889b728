/*
 * Request for the submitPlayTime method: the user, the section watched, and the watched time in
 * seconds held as a long.
 */
package com.bellanix.agentliveapp.project.model.request;

/**
 * Seconds the user watched of one section.
 */
public class RequestSubmitPlayTimeBean {
    public String methodName = "submitPlayTime";
    public int userId;
    public long times;
    public int sectionId;

    public RequestSubmitPlayTimeBean(int userId, long times, int sectionId) {
        this.userId = userId;
        this.times = times;
        this.sectionId = sectionId;
    }
}
