package com.bellanix.agentliveapp.project.model.request;

/**
 * The kinds of identity card a profile may name.
 */
public class RequestCardTypeBean {
    public String methodName = "getCardType";
}
