/*
 * Checks push set-up: the device token is saved in app preferences once it arrives, and
 * addSingleTag leaves exactly one tag on the push agent.
 */
package com.bellanix.agentliveapp.config;

import android.content.Context;

import com.bellanix.agentliveapp.TestSupport;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.tag.TagManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Push set-up: the device token is stored, and one tag replaces all others.
 */
@RunWith(RobolectricTestRunner.class)
public class UMengUtilTest {

    @Test
    public void startStoresTheDeviceToken() throws Exception {
        // The token arrives asynchronously, so the main looper is run until it is stored.
        TestSupport.waitUntil(() -> !SPUtils.getInstance("SP_NAME_APP").getString("SP_UM_DEVICE_TOKEN").isEmpty());
        // A token counts as valid only if it is exactly 40 lowercase hex digits.
        assertTrue(SPUtils.getInstance("SP_NAME_APP").getString("SP_UM_DEVICE_TOKEN").matches("[0-9a-f]{40}"));
    }

    @Test
    public void singleTagReplacesEveryTag() {
        Context app = RuntimeEnvironment.getApplication();
        TagManager tags = PushAgent.getInstance(app).getTagManager();
        // Two other tags are set first, so the result also shows that the old tags are removed.
        tags.addTags((ok, result) -> { }, "a", "c");
        UMengUtil.addSingleTag("b", app);
        List<String> left = new ArrayList<>();
        // Only "b" may be left; "a" or "c" still present would show the tags were added to rather
        // than replaced.
        tags.getTags((ok, result) -> left.addAll(result));
        assertEquals("[b]", left.toString());
    }
}
