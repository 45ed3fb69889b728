/*
 * Plays a free trial video for one course section and shows two tabs next to the player: a trial
 * catalog and the section's handouts. The section arrives as an intent extra, built by toThis.
 * onCreate inflates the layout, builds the tabs, then creates a PlayerView and asks the backend
 * how to play the section's video. The backend gives either a direct play URL or a PlayAuth token,
 * depending on the build's dealer id. EventBus messages carrying another URL pause playback and
 * repeat that request. Lifecycle callbacks are passed on to the player, and they acquire or
 * release a screen wake lock and change audio focus muting.
 */
package com.bellanix.agentliveapp.project.video.activity;

import aliplayer.bean.PlayConfig;
import aliplayer.bean.PlayMode;
import aliplayer.bean.PlayPlayAuthMode;
import aliplayer.bean.PlayUrlMode;
import aliplayer.listener.OnPlayCompleteListener;
import aliplayer.widget.PlayerView;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.bellanix.agentliveapp.BuildConfig;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.adapter.DefultTablayoutAdapter;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusUrlEntity;
import com.bellanix.agentliveapp.project.model.response.PlayAuthTokensBean;
import com.bellanix.agentliveapp.project.model.response.PlayUrlBean;
import com.bellanix.agentliveapp.project.model.response.ResponsePartChapterAndSectionBean;
import com.bellanix.agentliveapp.project.video.fragment.PlayAuditionCatalogFragment;
import com.bellanix.agentliveapp.project.video.fragment.VedioHandoutsFragment;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.MediaUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.Callback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen that plays a trial video for one section. The section is received from toThis and is read
 * on every load path, so the extra must be present.
 */
public class PlayAuditionVideoActivity extends AppCompatActivity {
    /**
     * The fragments in this list and the titles in mTabIndicator are matched by position in the
     * adapter. The two must keep the same length and order.
     */
    ArrayList<Fragment> mFragmentList;
    String[] mTabIndicator = {"试听目录", "课程讲义"};
    TabLayout mTLIndicator;
    ViewPager mVPContent;

    Context mContext;

    /**
     * Set once in initView from the "INTENT_EXTRA_ENTITY" extra. addFragment and initPlayer read
     * it without a null check.
     */
    ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean mSectionItem;

    private PlayerView player;

    /**
     * Holds the tab strip and pager so that hideViews can show or hide them together.
     */
    ArrayList<View> mHideViews;
    View rootView;
    private PowerManager.WakeLock wakeLock;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置沉浸式状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //用户设备不息屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The root view is kept because PlayerView is built from it in initPlayer, not looked up
        // from the window.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_play_audition_video, null);
        setContentView(rootView);
        // Registers for onMessageEvent. onDestroy unregisters, so the two calls stay paired.
        EventBus.getDefault().register(this);
        mContext = this;
        //强制不锁屏
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // The wake lock has no timeout. onBackPressed and onPause release it, and onResume
        // re-acquires it only when it is not held.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG");
        wakeLock.acquire();
        initView();
    }

    protected void initView() {
        // The key must match the one written in toThis.
        mSectionItem = (ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean) getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");
        // The content views are built before the player. The player is not created when the
        // section has no video URL, but the tabs still show.
        initContentView();
        initPlayer();
    }


    private void initContentView() {
        mTLIndicator = findViewById(R.id.tabLayout);
        mVPContent = findViewById(R.id.viewpager);
        addFragment();
        // Tab titles come from mTabIndicator by index, so tab 0 is the catalog and tab 1 is the
        // handouts.
        mVPContent.setAdapter(new DefultTablayoutAdapter(getSupportFragmentManager(), mFragmentList, mTabIndicator));
        mTLIndicator.setupWithViewPager(mVPContent);
        //设置自定义LeftPadding 和RightPadding
        setIndicator(mTLIndicator, 27, 27);
        mHideViews = new ArrayList<>();
        mHideViews.add(mTLIndicator);
        mHideViews.add(mVPContent);
    }

    /**
     * 添加Fragment到指定容器
     */
    private void addFragment() {
        mFragmentList = new ArrayList<>();
        // 创建一个Fragment  
        PlayAuditionCatalogFragment catalogFragment = PlayAuditionCatalogFragment.getInstance(mSectionItem);
        // The handouts fragment needs only the section id, while the catalog fragment gets the
        // whole section.
        VedioHandoutsFragment vedioHandoutsFragment = VedioHandoutsFragment.getInstance(mSectionItem.sectionId);
        // 更新数据
        mFragmentList.add(catalogFragment);
        mFragmentList.add(vedioHandoutsFragment);
        // 加入到布局文件中
        if (getSupportFragmentManager().findFragmentById(R.id.fl_handout) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_handout, VedioHandoutsFragment.getInstance(mSectionItem.sectionId)).commit();
        }
    }

    /**
     * Video identifier sent to the backend in both requests. onMessageEvent replaces it, and it
     * also serves as the key passed into PlayUrlMode.
     */
    String currentUrl;

    private void initPlayer() {
        currentUrl = mSectionItem.sectionVideoUrl2;
        // With no URL the method returns before the player is built, so player stays null. Every
        // later player call is then skipped by its null check, and onMessageEvent ignores new
        // URLs.
        if (TextUtils.isEmpty(currentUrl)){
            ToastUtils.ToastShort(mContext,"未知错误");
            return;
        }
        player = new PlayerView(this, rootView)
                .setTitle(mSectionItem.sectionName);
        player.setRePlayBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.replay();
                }
            }
        });
        // When playback ends, the error notice is reused with replay text, so the user can start
        // the video again.
        player.setOnPlayCompleteListener(new OnPlayCompleteListener() {
            @Override
            public void onComplete() {
                player.showErrorNotify("重新播放");
            }
        });
        requestPlay();
    }


    /**
     * Shows the loading view, then chooses a request by BuildConfig.dealerId. A value of 1561075
     * uses requestPlayUrl. A value of 1561077 sends no request and leaves the loading view
     * showing. Any other value, such as 1561076, uses requestPlayAuth.
     */
    private void requestPlay() {
        if (player != null) {
            player.showLoadingView();
        }
        if (BuildConfig.dealerId == 1561075) {
            requestPlayUrl();
        } else if (BuildConfig.dealerId != 1561077) {
            requestPlayAuth();
        }
    }

    //请求播放地址
    public static final String cancelTag = PlayAuditionVideoActivity.class.getSimpleName();

    private void requestPlayUrl() {
        // The URL is the PlayUrlUrl constant, then currentUrl, then the dealer id. For example,
        // currentUrl "abc" with dealer id 1561075 gives PlayUrlUrl + "abc&dealerId=1561075".
        Kalle.get(KalleHttpRequest.PlayUrlUrl + currentUrl + "&dealerId=" + BuildConfig.dealerId).tag(cancelTag).perform(new Callback<String, Object>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResponse(SimpleResponse<String, Object> response) {
                // A failed response, an empty body, a wrong status or an empty playUrl all go
                // through onException. The user sees the same retry notice in every case.
                if (response != null && response.isSucceed()) {
                    String res = response.succeed();
                    L.Li("请求成功==================================" + res);
                    if (TextUtils.isEmpty(res)) {
                        onException(new Exception());
                    } else {
                        PlayUrlBean bean = GsonWrapper.instanceOf().parseJson(res, PlayUrlBean.class);
                        // Only a status code equal to the string "200" with a non-empty playUrl is
                        // accepted. A null result from parsing also counts as a failure.
                        if (bean != null && "200".equals(bean.statusCode) && !TextUtils.isEmpty(bean.playUrl)) {
                            if (player != null) {
                                // PlayUrlMode receives both the requested identifier and the
                                // resolved play address.
                                player.setVideoConfig2Play(new PlayConfig(PlayMode.URL, new PlayUrlMode(currentUrl, bean.playUrl)));
                            }
                        } else {
                            onException(new Exception());
                        }
                    }
                } else {
                    onException(new Exception());
                }
            }

            @Override
            public void onException(Exception e) {
                if (player != null) {
                    player.showErrorNotify("视频地址获取失败，请点击重新播放");
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onEnd() {
            }
        });
    }

    private void requestPlayAuth() {
        Kalle.get(KalleHttpRequest.PlayAuthUrl + currentUrl + "&dealerId=" + BuildConfig.dealerId).tag(cancelTag).perform(new Callback<String, Object>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResponse(SimpleResponse<String, Object> response) {
                if (response != null && response.isSucceed()) {
                    String res = response.succeed();
                    if (TextUtils.isEmpty(res)) {
                        onException(new Exception());
                    } else {
                        PlayAuthTokensBean entity = GsonWrapper.instanceOf().parseJson(res, PlayAuthTokensBean.class);
                        // At least one video entry is required, and only the first is used. Any
                        // entries after it are ignored.
                        if (entity != null && "200".equals(entity.statusCode) && entity.videos.size() > 0) {
                            PlayAuthTokensBean.VideosBean bean = entity.videos.get(0);
                            if (TextUtils.isEmpty(bean.PlayAuth)) {
                                onException(new Exception());
                            } else {
                                if (player != null) {
                                    // PlayAuth mode plays by video ID and auth token rather than
                                    // by an address.
                                    player.setVideoConfig2Play(new PlayConfig(PlayMode.PLAYAUTH, new PlayPlayAuthMode(bean.ID, bean.PlayAuth)));
                                }
                            }
                        } else {
                            onException(new Exception());
                        }
                    }
                } else {
                    onException(new Exception());
                }
            }

            @Override
            public void onException(Exception e) {
                if (player != null) {
                    // Unlike the URL path, this shows the player's default error notice, with no
                    // custom text.
                    player.showErrorNotify();
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onEnd() {
            }
        });
    }

    /**
     * Runs on the main thread. An empty URL, the URL already playing, or a missing player is
     * ignored. Otherwise the current video is paused and the play request runs again for the new
     * URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusUrlEntity entity) {
        if (!TextUtils.isEmpty(entity.url) && !entity.url.equals(currentUrl) && player != null) {
            player.pausePlay();
            currentUrl = entity.url;
            requestPlay();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        L.Li("==========play=========================onResume===================");
        if (player != null) {
            player.onResume();
        }
        // Passes false here, and true in onPause and onDestroy, so the flag follows whether the
        // screen is in the foreground.
        MediaUtils.muteAudioFocus(mContext, false);
        // 避免重复 acquire，否则一次 release 无法释放
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
        MediaUtils.muteAudioFocus(mContext, true);
        // The lock is released only when held, which matches the isHeld check in onResume.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        L.Li("=====================onConfigurationChanged============================");
        if (player != null) {
            // The player gets every configuration change, because it lays itself out from the
            // shared root view.
            player.onConfigurationChanged(newConfig);
        }
    }


    /**
     * Sets both the tab strip and the pager to GONE when isHide is true, and to VISIBLE otherwise.
     */
    private void hideViews(boolean isHide) {
        if (isHide) {
            for (View view : mHideViews) {
                view.setVisibility(View.GONE);
            }
        } else {
            for (View view : mHideViews) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    //======================onBackPressed and onDestroy===========================================

    @Override
    public void onBackPressed() {
        // If the player handles the back press, the activity stays open and keeps its wake lock.
        if (player != null && player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
        // This runs after the activity has started finishing, and it releases the lock that
        // onCreate or onResume acquired.
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (player != null) {
            player.onDestroy();
            // Clearing the field makes any later callbacks, such as a late network response, skip
            // the player through their null checks.
            player = null;
        }
        MediaUtils.muteAudioFocus(mContext, true);
    }

    /**
     * Reads the private "mTabStrip" field of the TabLayout class by reflection. It then gives each
     * tab an equal share of the width, with the given left and right margins in dip. For example,
     * 27 dip at a display density of 2.0 becomes 54 px on each side.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Dip values are converted with the system display metrics, not this activity's resources,
        // and the result is cut to an int.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 makes every tab take the same width, whatever its text
            // length.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Starts this screen with the section as a Serializable extra under the key that initView
     * reads.
     */
    public static void toThis(Context context, ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean section) {
        Intent intent = new Intent(context, PlayAuditionVideoActivity.class);
        intent.putExtra("INTENT_EXTRA_ENTITY", section);
        context.startActivity(intent);
    }
}
