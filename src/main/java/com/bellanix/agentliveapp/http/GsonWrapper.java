package com.bellanix.agentliveapp.http;

import com.google.gson.Gson;

/**
 * One shared Gson. parseJson gives null for text that is not the expected JSON.
 */
public class GsonWrapper {
    private static final GsonWrapper instance = new GsonWrapper();
    private final Gson gson = new Gson();

    public static GsonWrapper instanceOf() {
        return instance;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T parseJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
