/*
 * Answer of login; LoginActivity saves the data's id, name and avatar into SP_NAME_USER.
 */
package com.bellanix.agentliveapp.project.model.response;

public class ResponseLoginBean extends ResponseCodeAndMsgBean {
    public DataBean data;

    public static class DataBean {
        public int userId;
        public String userName;
        public String headImg;
    }
}
