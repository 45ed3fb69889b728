/*
 * Answer of getCourseType; SelectCourseTypeActivity lists the names and keeps only the chosen
 * name.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.util.List;

public class ResponseCourseTypeBean extends ResponseCodeAndMsgBean {
    public List<DataBean> data;

    public static class DataBean {
        public int courseTypeId;
        public String courseTypeName;
    }
}
