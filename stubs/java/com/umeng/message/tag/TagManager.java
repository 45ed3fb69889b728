/* Stand-in for the Umeng push SDK's tag manager (not served): keeps this device's push tags in
 * its preferences and answers each call through its callback. */
package com.umeng.message.tag;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.common.inter.ITagManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class TagManager {
    private static final int MAX_TAGS = 1024;
    private final SharedPreferences mStore;

    public TagManager(Context context) {
        mStore = context.getSharedPreferences("umeng_push_tags", Context.MODE_PRIVATE);
    }

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public interface TagListCallBack {
        void onMessage(boolean isSuccess, List<String> result);
    }

    private Set<String> tags() {
        return new LinkedHashSet<>(mStore.getStringSet("tags", new LinkedHashSet<String>()));
    }

    private void change(TCallBack callBack, String[] changed, boolean add) {
        Set<String> tags = tags();
        if (add) tags.addAll(Arrays.asList(changed));
        else tags.removeAll(Arrays.asList(changed));
        boolean ok = tags.size() <= MAX_TAGS && mStore.edit().putStringSet("tags", tags).commit();
        // The callback runs at once on the calling thread, before addTags or deleteTags returns,
        // whereas the SDK answers later, after contacting its server.
        callBack.onMessage(ok, new ITagManager.Result(ok ? "ok" : "fail", MAX_TAGS - tags.size()));
    }

    public void addTags(TCallBack callBack, String... tags) {
        change(callBack, tags, true);
    }

    public void deleteTags(TCallBack callBack, String... tags) {
        change(callBack, tags, false);
    }

    public void getTags(TagListCallBack callBack) {
        callBack.onMessage(true, new ArrayList<>(tags()));
    }
}
