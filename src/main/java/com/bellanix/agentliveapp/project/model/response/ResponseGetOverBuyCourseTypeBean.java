package com.bellanix.agentliveapp.project.model.response;

import java.util.List;

/**
 * The ids of the course types the user has bought.
 */
public class ResponseGetOverBuyCourseTypeBean extends ResponseCodeAndMsgBean {
    public List<Integer> data;
}
