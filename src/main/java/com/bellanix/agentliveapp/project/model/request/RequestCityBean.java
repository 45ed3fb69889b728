package com.bellanix.agentliveapp.project.model.request;

/**
 * Provinces with their cities.
 */
public class RequestCityBean {
    public String methodName = "getCity";
}
