/*
 * Request for the updateUserInfo method, carrying every profile field in a single call, so
 * changing one field still means filling in all the others. The fields mirror those in
 * ResponseUserInfoBean's data, with city and certificate type sent as int ids rather than names.
 */
package com.bellanix.agentliveapp.project.model.request;

/**
 * Saves the whole profile of one user.
 */
public class UpdateUserInfoBean {
    public String methodName = "updateUserInfo";
    public int userId;
    public String studentRealName;
    public int studentCity;
    public String studentPhone;
    public int studentCertificType;
    public String studentCertificNo;
    public String studentJobPosition;
    public String studentUnit;
    public String studentOffice;

    public UpdateUserInfoBean(int userId, String studentRealName, int studentCity, String studentPhone, int studentCertificType,
                              String studentCertificNo, String studentJobPosition, String studentUnit, String studentOffice) {
        this.userId = userId;
        this.studentRealName = studentRealName;
        this.studentCity = studentCity;
        this.studentPhone = studentPhone;
        this.studentCertificType = studentCertificType;
        this.studentCertificNo = studentCertificNo;
        this.studentJobPosition = studentJobPosition;
        this.studentUnit = studentUnit;
        this.studentOffice = studentOffice;
    }
}
