/*
 * Answer of getMyClass: the user's classes with id, name, picture and year; each entry is
 * Serializable, which lets it go into an Intent extra.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.io.Serializable;
import java.util.List;

public class ResponseMyClassBean extends ResponseCodeAndMsgBean {
    public List<ClassListBean> classList;

    public static class ClassListBean implements Serializable {
        public int classId;
        public String className;
        public String classPic;
        public int classBelongYear;
    }
}
