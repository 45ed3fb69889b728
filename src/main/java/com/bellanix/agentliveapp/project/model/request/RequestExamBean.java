/*
 * Request for the server's getExam method, naming the user and the section whose questions to
 * return.
 */
package com.bellanix.agentliveapp.project.model.request;

/**
 * The questions of one section.
 */
public class RequestExamBean {
    public String methodName = "getExam";
    public int userId;
    public int sectionId;

    public RequestExamBean(int userId, int sectionId) {
        this.userId = userId;
        this.sectionId = sectionId;
    }
}
