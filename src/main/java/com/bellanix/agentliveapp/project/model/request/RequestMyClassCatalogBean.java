package com.bellanix.agentliveapp.project.model.request;

/**
 * The categories, chapters and sections of one class resource.
 */
public class RequestMyClassCatalogBean {
    public String methodName = "getCatalog";
    public int resourseId;

    public RequestMyClassCatalogBean(int resourseId) {
        this.resourseId = resourseId;
    }
}
