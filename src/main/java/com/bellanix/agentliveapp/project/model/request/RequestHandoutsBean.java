/*
 * Request for the getHandouts method, naming the section whose handout to return.
 */
package com.bellanix.agentliveapp.project.model.request;

/**
 * The handout of one section.
 */
public class RequestHandoutsBean {
    public String methodName = "getHandouts";
    public int sectionId;

    public RequestHandoutsBean(int sectionId) {
        this.sectionId = sectionId;
    }
}
