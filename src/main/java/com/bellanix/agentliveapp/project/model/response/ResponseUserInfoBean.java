/*
 * Answer of getUserInfo: the stored profile, with the same fields UpdateUserInfoBean sends back,
 * and city and certificate type as int ids.
 */
package com.bellanix.agentliveapp.project.model.response;

public class ResponseUserInfoBean extends ResponseCodeAndMsgBean {
    public DataBean data;

    public static class DataBean {
        public String studentRealName;
        public String studentPhone;
        public String studentCertificNo;
        public String studentJobPosition;
        public String studentUnit;
        public String studentOffice;
        public int studentCity;
        public int studentCertificType;
    }
}
