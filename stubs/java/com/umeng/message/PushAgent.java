/* Stand-in for the Umeng push SDK (not served; no push server is reached). register gives this
 * device's token, made from the device and the app; the settings are kept; the tag manager keeps
 * the device's tags. */
package com.umeng.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.message.tag.TagManager;

import java.security.MessageDigest;

public class PushAgent {
    @SuppressLint("StaticFieldLeak")
    private static PushAgent sInstance;
    private final Context mContext;
    private final TagManager mTagManager;
    private String mResourcePackageName;
    private boolean mPushCheck;
    private boolean mNotificationOnForeground;
    private int mDisplayNotificationNumber;
    private int mSound, mLights, mVibrate;
    private long mAppStarts;

    private PushAgent(Context context) {
        mContext = context.getApplicationContext();
        mTagManager = new TagManager(mContext);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    /**
     * These settings are only stored in fields that nothing here reads, while the SDK applies them
     * to how it checks its setup and how it shows notifications.
     */
    public void setResourcePackageName(String packageName) {
        mResourcePackageName = packageName;
    }

    public void setPushCheck(boolean pushCheck) {
        mPushCheck = pushCheck;
    }

    public void setNotificaitonOnForeground(boolean onForeground) {
        mNotificationOnForeground = onForeground;
    }

    public void setDisplayNotificationNumber(int number) {
        mDisplayNotificationNumber = number;
    }

    public void setNotificationPlaySound(int mode) {
        mSound = mode;
    }

    public void setNotificationPlayLights(int mode) {
        mLights = mode;
    }

    public void setNotificationPlayVibrate(int mode) {
        mVibrate = mode;
    }

    public void onAppStart() {
        mAppStarts++;
    }

    public TagManager getTagManager() {
        return mTagManager;
    }

    /**
     * Answers on the main thread with the device token: SHA-1 of the package name, ANDROID_ID and
     * the build fingerprint.
     */
    public void register(final IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                    String source = mContext.getPackageName() + "|" + androidId + "|" + Build.FINGERPRINT;
                    StringBuilder token = new StringBuilder();
                    for (byte b : MessageDigest.getInstance("SHA-1").digest(source.getBytes("UTF-8"))) {
                        token.append(String.format("%02x", b));
                    }
                    callback.onSuccess(token.toString());
                } catch (Exception e) {
                    callback.onFailure("-1", e.toString());
                }
            }
        });
    }
}
