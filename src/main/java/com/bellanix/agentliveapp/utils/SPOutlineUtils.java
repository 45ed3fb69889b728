/*
 * saveObject Java-serializes an object, Base64-encodes the bytes without line breaks and stores
 * the text under a key in the SP_NAME_OUTLINE preferences file. readObject decodes and
 * deserializes the text back. Both use the same file, and a later save under the same key replaces
 * the earlier value.
 */
package com.bellanix.agentliveapp.utils;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps Serializable objects in SharedPreferences as Base64 text, for records kept while offline.
 */
public class SPOutlineUtils {
    private static final String SP_NAME = "SP_NAME_OUTLINE";

    public static void saveObject(Context context, String key, Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // Throws if the object, or anything it refers to, is not Serializable; the catch then
            // only prints, and nothing is stored.
            out.writeObject(object);
            out.close();
            context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                    .putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives defaultObject when nothing is stored under the key or it cannot be read back.
     */
    public static Object readObject(Context context, String key, Object defaultObject) {
        String text = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, null);
        if (text == null) {
            return defaultObject;
        }
        try {
            // DEFAULT decoding also reads the NO_WRAP text that saveObject writes.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (Exception e) {
            // Bad Base64, a changed class or an unknown class all end here with the default.
            return defaultObject;
        }
    }
}
