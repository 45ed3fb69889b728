package com.bellanix.agentliveapp.project.model.eventbus;

import java.util.ArrayList;

/**
 * The catalogue rows as the class screen shows them, handed to the play screen.
 */
public class EventBusVideoCatalogWrapper {
    public ArrayList<Object> datas;

    public EventBusVideoCatalogWrapper(ArrayList<Object> datas) {
        this.datas = datas;
    }
}
