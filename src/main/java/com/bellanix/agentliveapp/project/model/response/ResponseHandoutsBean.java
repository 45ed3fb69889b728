/*
 * Answer of getHandouts: one section's handout as a title and its content.
 */
package com.bellanix.agentliveapp.project.model.response;

public class ResponseHandoutsBean extends ResponseCodeAndMsgBean {
    public DataBean data;

    public static class DataBean {
        public String handoutTitle;
        public String handoutContent;
    }
}
