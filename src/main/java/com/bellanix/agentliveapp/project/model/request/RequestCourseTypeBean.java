package com.bellanix.agentliveapp.project.model.request;

/**
 * The course types (majors) a user can choose from.
 */
public class RequestCourseTypeBean {
    public String methodName = "getCourseType";
}
