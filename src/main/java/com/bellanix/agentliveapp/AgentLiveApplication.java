package com.bellanix.agentliveapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.zalnoza.dao.DaoMaster;
import cn.zalnoza.dao.DaoSession;

import com.bellanix.agentliveapp.config.UMengUtil;
import com.bellanix.agentliveapp.http.HttpConfig;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Sets up HTTP, push and share, and the database once per process, and keeps the open screens.
 */
public class AgentLiveApplication extends Application {
    private static AgentLiveApplication instance;
    private final Set<Activity> mActivities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());
    /**
     * The name of an audition (trial) user; empty for everyone else.
     */
    private String audName;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        HttpConfig.initHttp(this);
        UMengUtil.initUmeng(this);
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "agentlive.db").getWritableDb()).newSession();
    }

    public static Context getContext() {
        return instance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public String getAudName() {
        return audName;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
