/*
 * Request for the login method, carrying the account and password as LoginActivity read them,
 * already trimmed.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestLoginBean {
    public String methodName = "login";
    public String account;
    public String password;

    public RequestLoginBean(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
