package com.bellanix.agentliveapp.project.model.eventbus;

/**
 * The video id the trial screen is to play.
 */
public class EventBusUrlEntity {
    public String url;

    public EventBusUrlEntity(String url) {
        this.url = url;
    }
}
