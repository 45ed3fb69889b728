/*
 * Sets up the Umeng analytics, push and share SDKs and manages push tags. initUmeng initialises
 * the common SDK first, then configures and registers the push agent, whose success callback
 * stores the device token in preferences. It then registers the Xiaomi, Huawei and Meizu channels
 * and sets the analytics scenario and the WeChat and QQ share keys. addSingleTag chains three
 * asynchronous tag calls: read the current tags, delete them, then add the given one.
 */
package com.bellanix.agentliveapp.config;

import android.content.Context;

import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class UMengUtil {
    public static void initUmeng(Context context) {
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        // Verbose SDK logging is switched on in every build, as no build-type check guards it.
        UMConfigure.setLogEnabled(true);
        //获取消息推送代理
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setResourcePackageName("com.bellanix.agentliveapp");
        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.setPushCheck(true);
        // Push notifications are displayed even while the app is in the foreground.
        mPushAgent.setNotificaitonOnForeground(true);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                L.Li("=================================友盟注册==================================" + deviceToken);
                // Each successful registration overwrites the token under SP_UM_DEVICE_TOKEN in
                // the SP_NAME_APP preferences, so the last token received wins.
                SPUtils.getInstance("SP_NAME_APP").put("SP_UM_DEVICE_TOKEN", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                // A failure only logs the two strings; no token is written, so any earlier stored
                // token remains.
                L.Li(s + "=====onFailure======" + s1);
            }
        });
        mPushAgent.setDisplayNotificationNumber(8);
        mPushAgent.setNotificationPlaySound(0);
        mPushAgent.setNotificationPlayLights(0);
        mPushAgent.setNotificationPlayVibrate(0);
        // The vendor channels are registered after the main push registration, one per device
        // maker's push service.
        initMiPush(context);
        initHWPush(context);
        initFlyme(context);
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);

        UMShareAPI.get(context);
        /*
        微信 appid appsecret
        */
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //手机QQ appid appkey
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    /**
     * 魅族推送
     *
     * @param context
     */
    private static void initFlyme(Context context) {
        MeizuRegister.register(context, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");

    }

    /**
     * 华为推送
     *
     * @param context
     */
    private static void initHWPush(Context context) {
        HuaWeiRegister.register(context);
    }

    /**
     * 小米推送
     *
     * @param context
     */
    private static void initMiPush(Context context) {
        MiPushRegistar.register(context, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
    }

    public static void addSingleTag(final String tag, Context context) {
        final PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.getTagManager().getTags(new TagManager.TagListCallBack() {
            @Override
            public void onMessage(boolean isSuccess, List<String> result) {
                // The whole current tag list becomes the array to delete, so every existing tag is
                // removed, not only an earlier single one.
                String[] arr = result.toArray(new String[0]);
                mPushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, ITagManager.Result result) {
                        L.Li("============deleteTags===================" + isSuccess);
                        // addTags runs from the delete callback whatever its success flag, so the
                        // tag is still added when the delete fails; when both succeed the device
                        // carries only this tag.
                        mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, ITagManager.Result result) {
                                L.Li("======================addTags=====================" + isSuccess);
                            }
                        }, tag);
                    }
                }, arr);
            }
        });
    }
}
