package com.bellanix.agentliveapp.project.model.eventbus;

/**
 * Posted when the logged-in user changed, so that screens show the user again.
 */
public class EventBusSingleLoginBean {
}
