package com.bellanix.agentliveapp.project.model.eventbus;

/**
 * The id of the section now playing.
 */
public class EventBusId {
    public int id;

    public EventBusId(int id) {
        this.id = id;
    }
}
