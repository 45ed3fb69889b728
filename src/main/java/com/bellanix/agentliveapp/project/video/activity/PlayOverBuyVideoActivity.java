/*
 * Plays a purchased course's videos one section at a time, with a pager below the player that
 * holds a catalog page and a handouts page. It is opened through toThis with course, resource and
 * section beans, and it requests either a plain play URL or a play-auth token for the section
 * depending on the build's dealerId, then hands the result to PlayerView. A one-second RxJava
 * timer counts watched seconds between start and pause, and every pause submits that count for the
 * current section. The last position for each section is kept in a greenDAO table: it is saved on
 * pause and on section change, restored by seeking on resume and on section change, and deleted
 * when a video completes. Section changes arrive as EventBus events delivered on the main thread.
 */
package com.bellanix.agentliveapp.project.video.activity;

import aliplayer.bean.PlayConfig;
import aliplayer.bean.PlayMode;
import aliplayer.bean.PlayPlayAuthMode;
import aliplayer.bean.PlayUrlMode;
import aliplayer.listener.OnPlayCompleteListener;
import aliplayer.listener.OnPlayPauseListener;
import aliplayer.listener.OnPlayStartListener;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.zalnoza.dao.PlayTimeVedioDao;
import cn.zalnoza.entity.PlayTimeVedio;

import com.bellanix.agentliveapp.AgentLiveApplication;
import com.bellanix.agentliveapp.BuildConfig;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.adapter.DefultTablayoutAdapter;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusSectionEntity;
import com.bellanix.agentliveapp.project.model.request.RequestSubmitPlayTimeBean;
import com.bellanix.agentliveapp.project.model.response.PlayAuthTokensBean;
import com.bellanix.agentliveapp.project.model.response.PlayUrlBean;
import com.bellanix.agentliveapp.project.model.response.ResponseMyClassBean;
import com.bellanix.agentliveapp.project.model.response.ResponseMyClassResBean;
import com.bellanix.agentliveapp.project.model.response.ResponsePartChapterAndSectionBean;
import com.bellanix.agentliveapp.project.video.fragment.PlayOverBuyCatalogFragment;
import com.bellanix.agentliveapp.project.video.fragment.VedioHandoutsFragment;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.MediaUtils;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayOverBuyVideoActivity extends AppCompatActivity {
    /**
     * Used as the Kalle tag for both play requests, so they are grouped under this class's simple
     * name.
     */
    public static final String cancelTag = PlayOverBuyVideoActivity.class.getSimpleName();

    /**
     * The section now playing; onMessageEvent replaces it, and its sectionId keys both the stored
     * position and the submitted play time.
     */
    ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean mSectionBean;
    private PlayerView player;
    private PowerManager.WakeLock wakeLock;
    private Boolean mIsFullScreen = false;
    TabLayout mTLIndicator;
    ViewPager mVPContent;
    String[] mTabIndicator = {"章节目录", "课程讲义"};

    ArrayList<Fragment> mFragmentList;
    ArrayList<View> mHideViews;
    Context mContext;
    Disposable mDisposable;
    /**
     * Seconds counted by the timer since the last start; it is reset to 0 only when pause disposes
     * a running timer.
     */
    long times;

    public ResponseMyClassBean.ClassListBean mCourseBean;
    public ResponseMyClassResBean.ResourseListBean mResBean;
    View rootView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_play_audition_video, null);
        setContentView(rootView);
        mContext = this;
        EventBus.getDefault().register(this);
        // The three extras are read under the same keys that toThis writes; the course and
        // resource beans are only needed later to build a new position row in calcPlayTime.
        mCourseBean = (ResponseMyClassBean.ClassListBean) getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");
        mResBean = (ResponseMyClassResBean.ResourseListBean) getIntent().getSerializableExtra("INTENT_EXTRA_RES_ENTITY");
        mSectionBean = (ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean) getIntent().getSerializableExtra("INTENT_EXTRA_SECTION_ENTITY");

        // Without a section nothing is initialised and player stays null, which is why the
        // lifecycle methods check player for null before using it.
        if (mSectionBean == null) {
            finish();
            ToastUtils.ToastShort(mContext, "播放错误");
        } else {
            initView();
            initListener();
        }
    }

    protected void initView() {
        initContentView();
        initPlayer();
    }


    private void initContentView() {
        mTLIndicator = findViewById(R.id.tabLayout);
        mVPContent = findViewById(R.id.viewpager);
        addFragment();

        mVPContent.setAdapter(new DefultTablayoutAdapter(getSupportFragmentManager(), mFragmentList, mTabIndicator));
        mTLIndicator.setupWithViewPager(mVPContent);

        // 27 dip on each side is passed to setIndicator, which turns it into margins around every
        // tab.
        setIndicator(mTLIndicator, 27, 27);

        // These views are the tab strip and the pager, which hideViews toggles together.
        mHideViews = new ArrayList<>();
        mHideViews.add(mTLIndicator);
        mHideViews.add(mVPContent);

    }

    private void addFragment() {

        mFragmentList = new ArrayList<>();
        // Index 0 must stay the catalog fragment, because playNext looks it up by position.
        mFragmentList.add(PlayOverBuyCatalogFragment.getInstance(mCourseBean, mResBean, mSectionBean));
        mFragmentList.add(VedioHandoutsFragment.getInstance(mSectionBean.sectionId));


        // A separate handouts instance goes into R.id.fl_handout, apart from the pager's copy; one
        // restored with the screen's saved state is kept.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_handout) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_handout, VedioHandoutsFragment.getInstance(mSectionBean.sectionId)).commit();
        }

    }

    private void initPlayer() {
        player = new PlayerView(this, rootView);
        if (mSectionBean != null) {
            // The play-next bar is switched on because the activity can advance to the following
            // section through playNext.
            player.setTitle(mSectionBean.sectionName)
                    .setIsShowPlayNextBar(true);
            requestPlay();
        }

    }

    /**
     * 请求视频播放地址与凭证
     */
    private void requestPlay() {
        // The build-time dealerId picks the request: one value fetches a direct play URL, and any
        // value other than the two listed fetches a play-auth token.
        if (player != null) player.showLoadingView();
        if (BuildConfig.dealerId==1561075) {
            requestPlayUrl();
        } else if(BuildConfig.dealerId==1561077){

        }else{
            requestPlayAuth();
        }


    }

    private void requestPlayUrl() {
        // The section's sectionVideoUrl2 and the dealerId are appended to the play-URL endpoint as
        // query text.
        Kalle.get(KalleHttpRequest.PlayUrlUrl + mSectionBean.sectionVideoUrl2 + "&dealerId=" + BuildConfig.dealerId)
                .tag(cancelTag)
                .perform(new com.yanzhenjie.kalle.simple.Callback<String, Object>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onResponse(SimpleResponse<String, Object> response) {
                        if (response != null && response.isSucceed()) {
                            String res = response.succeed();
                            L.Li("请求成功==================================" + res);
                            // An empty body, a statusCode other than "200" and an empty playUrl
                            // all go through onException, so the user always sees the same retry
                            // prompt; the replay button then calls requestPlay again.
                            if (TextUtils.isEmpty(res)) onException(new Exception());
                            else {
                                PlayUrlBean bean = GsonWrapper.instanceOf().parseJson(res, PlayUrlBean.class);
                                if (bean != null && "200".equals(bean.statusCode) && !TextUtils.isEmpty(bean.playUrl)) {
                                    if (player != null) {
                                        // PlayUrlMode receives both the section's sectionVideoUrl2
                                        // and the resolved playUrl from the response.
                                        player.setVideoConfig2Play(new PlayConfig(PlayMode.URL, new PlayUrlMode(mSectionBean.sectionVideoUrl2, bean.playUrl)));
                                    }
                                } else onException(new Exception());

                            }
                        } else onException(new Exception());

                    }

                    @Override
                    public void onException(Exception e) {
                        // The player may already be destroyed and set to null in onDestroy when
                        // this callback arrives, so it is checked first.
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
        Kalle.get(KalleHttpRequest.PlayAuthUrl + mSectionBean.sectionVideoUrl2 + "&dealerId=" + BuildConfig.dealerId)
                .tag(cancelTag)
                .perform(new com.yanzhenjie.kalle.simple.Callback<String, Object>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onResponse(SimpleResponse<String, Object> response) {
                        if (response != null && response.isSucceed()) {
                            String res = response.succeed();
                            L.Li("请求成功==================================");

                            if (TextUtils.isEmpty(res)) onException(new Exception());
                            else {
                                PlayAuthTokensBean entity = GsonWrapper.instanceOf().parseJson(res, PlayAuthTokensBean.class);
                                // Only the first entry in videos is used, and its ID and PlayAuth
                                // become the player's auth config; an empty PlayAuth is treated
                                // the same as a failed request.
                                if (entity != null && "200".equals(entity.statusCode) && entity.videos.size() > 0) {
                                    PlayAuthTokensBean.VideosBean bean = entity.videos.get(0);
                                    if (TextUtils.isEmpty(bean.PlayAuth)) {
                                        onException(new Exception());
                                    } else {
                                        if (player != null){
                                            player.setVideoConfig2Play(new PlayConfig(PlayMode.PLAYAUTH, new PlayPlayAuthMode(bean.ID, bean.PlayAuth)));
                                        }
                                    }
                                } else onException(new Exception());

                            }

                        } else onException(new Exception());


                    }

                    @Override
                    public void onException(Exception e) {
                        L.Li("请求失败==================================");
                        if (player != null) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusSectionEntity entity) {
        // The event is ignored when its video URL is empty or equal to the current one, so picking
        // the section that is already playing neither restarts it nor resets the counter.
        if (entity != null && !TextUtils.isEmpty(entity.section.sectionVideoUrl2) && (mSectionBean == null || !mSectionBean.sectionVideoUrl2.equals(entity.section.sectionVideoUrl2))) {
            // Must run before mSectionBean is replaced, because calcPlayTime stores the position
            // and pause submits the counted seconds under the current section's id.
            calcPlayTime();
            pause();
            mSectionBean = entity.section;
            // The title and request change at once, but the seek below uses the new section's
            // stored position, or 0 when it has no row.
            player.setTitle(mSectionBean.sectionName);
            requestPlay();
            long overPlayTime = 0;
            if (getPlayTime(mSectionBean.sectionId) != null) {
                String overPlayTimeStr = getPlayTime(mSectionBean.sectionId).getPlayTime();
                // Positions are stored as strings in milliseconds from getCurrentPosition, so they
                // are parsed back before the int cast for seekTo.
                overPlayTime = Long.valueOf(overPlayTimeStr);
            }
            player.seekTo((int) overPlayTime);

        }
    }


    private void initListener() {
        player.setOnPlayCompleteListener(new OnPlayCompleteListener() {
            @Override
            public void onComplete() {
                try {
                    // The stored position is deleted so that the next time this section opens it
                    // plays from 0 rather than from its end; database errors are swallowed so that
                    // auto-advance still runs.
                    PlayTimeVedio bean = getPlayTime(mSectionBean.sectionId);
                    if (bean != null) {
                        ((AgentLiveApplication) getApplication()).getDaoSession().getPlayTimeVedioDao().delete(bean);
                    }
                } catch (Exception e) {

                }

                // Auto-advance defaults to true when the preference has never been set.
                boolean isAutoPlayNext = SPUtils.getInstance("SP_NAME_APP").getBoolean("SP_IS_AUTO_PLAY_NEXT", true);
                if (isAutoPlayNext) {
                    playNext();
                }
            }
        });

        player.setOnPlayStartListener(new OnPlayStartListener() {
            @Override
            public void onStart() {
                // Every player start restarts the seconds timer through start, which first submits
                // and clears any previous count.
                start();
            }
        });

        player.setOnPlayPauseListener(new OnPlayPauseListener() {
            @Override
            public void onPause(boolean isPause) {
                // isPause true means playback stopped, so the count is submitted; false means it
                // resumed, so counting starts again.
                if (isPause) {
                    pause();
                } else {
                    start();
                }
            }
        });
        player.setRePlayBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPlay();
            }

        });

        player.setOnPlayNextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playNext();
            }
        });

    }

    /**
     * Which section follows is decided by the catalog fragment, not by this activity.
     */
    public void playNext() {
        Fragment fragment = mFragmentList.get(0);
        if (fragment instanceof PlayOverBuyCatalogFragment) {
            PlayOverBuyCatalogFragment catalogFragment = (PlayOverBuyCatalogFragment) fragment;
            catalogFragment.playNext();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) player.onResume();
        MediaUtils.muteAudioFocus(mContext, false);
        if (wakeLock != null) {
            wakeLock.acquire();
        }

        // On each return to the foreground the stored position for the current section is
        // restored; with no row the player seeks to 0.
        if (player != null && mSectionBean != null) {
            long overPlayTime = 0;
            if (getPlayTime(mSectionBean.sectionId) != null) {
                String overPlayTimeStr = getPlayTime(mSectionBean.sectionId).getPlayTime();
                overPlayTime = Long.valueOf(overPlayTimeStr);
            }
            player.seekTo((int) overPlayTime);

        }
        // Counting restarts here even though the player may still be loading, since start is also
        // called by the player's own start listener.
        start();

    }


    /**
     * Rows are looked up by the section's id stored in the VedioId column; unique returns null
     * when no row matches.
     */
    private PlayTimeVedio getPlayTime(int vedioId) {
        return ((AgentLiveApplication) getApplication()).getDaoSession().getPlayTimeVedioDao().queryBuilder().where(PlayTimeVedioDao.Properties.VedioId.eq(vedioId)).unique();
    }

    /**
     * Saves the current position for the current section: an existing row gets a new position and
     * timestamp, otherwise a new row is built from the section, course and resource beans.
     */
    private void calcPlayTime() {

        if (mSectionBean != null) {

            PlayTimeVedio bean = getPlayTime(mSectionBean.sectionId);
            if (bean != null) {
                bean.setJoinTime(String.valueOf(System.currentTimeMillis()));
                bean.setPlayTime(String.valueOf(player.getCurrentPosition()));
            } else {
                // A finished video with no stored row is not recorded, so a completed section is
                // not saved as a resume point at its end.
                if (player.getCurrentPosition() == player.getDuration()) {
                    return;
                }
                // Several text fields are filled with empty strings, and the year and picture are
                // stored as their String.valueOf forms.
                bean = new PlayTimeVedio(
                        mSectionBean.sectionName,
                        mSectionBean.sectionId,
                        mSectionBean.sectionVideoUrl2,
                        "", "", mSectionBean.chapterId,
                        mSectionBean.chapterName,
                        "", "",
                        String.valueOf(mCourseBean.classBelongYear),
                        String.valueOf(player.getCurrentPosition()),
                        String.valueOf(System.currentTimeMillis()),
                        String.valueOf(mCourseBean.classPic),
                        mCourseBean.classId,
                        mCourseBean.className,
                        mResBean.resourseId, mResBean.resourseName);
            }
            savePlayTime2DB(bean);
        }
    }

    private void savePlayTime2DB(PlayTimeVedio bean) {
        if (bean != null) {
            // save inserts or updates depending on whether the row already has a key, so one
            // method serves both branches of calcPlayTime; failures are ignored.
            try {
                ((AgentLiveApplication) getApplication()).getDaoSession().getPlayTimeVedioDao().save(bean);
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onPause() {
        // The watched seconds are submitted before the activity leaves the foreground, and the
        // position is saved only when a player exists.
        pause();
        SPUtils.getInstance("SP_NAME_USER").getInt("SP_ACCOUNTTYPE");
        if (player != null) {
            calcPlayTime();
            player.onPause();
        }
        // Audio focus is muted while the screen is in the background and unmuted again in
        // onResume.
        MediaUtils.muteAudioFocus(mContext, true);
        super.onPause();
    }

    private void submitPlayTimeData2Net() {
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID", 0);
        // A count is sent only for a logged-in user (userId not 0), a count above 0 and at most
        // 18000 seconds (30 * 60 * 10), and only while a section is set.
        if (userId != 0 && 0 != times && times <= 30 * 60 * 10 && mSectionBean != null) {
            // The result is only logged and failures are dropped, so a lost submission is not
            // retried.
            KalleHttpRequest.request(new RequestSubmitPlayTimeBean(userId, times, mSectionBean.sectionId), new OnResponseListener() {
                @Override
                public void onSucess(String result) {
                    L.Li(result);
                }

                @Override
                public void onFailure(Exception e) {

                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The player receives configuration changes, such as rotation, through this method.
        if (player != null) player.onConfigurationChanged(newConfig);
    }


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

    @Override
    public void onBackPressed() {
        // The activity closes only when the player does not report that it handled the back press
        // itself.
        if (player == null || !player.onBackPressed()) {
            super.onBackPressed();
            if (null != wakeLock) {
                wakeLock.release();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // EventBus is unregistered here so that section events stop reaching this activity after
        // it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (player != null) {
            // player is set to null so that late network callbacks and other null checks see it as
            // gone.
            player.onDestroy();
            player = null;
        }
        MediaUtils.muteAudioFocus(mContext, true);

    }

    public static void toThis(Context context, ResponseMyClassBean.ClassListBean courseBean, ResponseMyClassResBean.ResourseListBean resBean, ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean section) {
        // Each bean is written under the key that onCreate reads; the beans must be Serializable
        // for putExtra.
        Intent intent = new Intent(context, PlayOverBuyVideoActivity.class);
        intent.putExtra("INTENT_EXTRA_ENTITY", courseBean);
        intent.putExtra("INTENT_EXTRA_RES_ENTITY", resBean);
        intent.putExtra("INTENT_EXTRA_SECTION_ENTITY", section);
        context.startActivity(intent);
    }

    /**
     * Submits the current count first, then stops the timer; times is reset only when a timer was
     * running, so calling pause twice submits the same nonzero count only if no timer existed.
     */
    public void pause() {
        submitPlayTimeData2Net();
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
            times = 0;
        }
    }

    /**
     * This one observer is reused for every subscription, and onSubscribe stores the latest
     * Disposable so that pause can stop exactly the running timer.
     */
    Observer<Long> observer = new Observer<Long>() {

        @Override
        public void onSubscribe(@NonNull Disposable d) {
            mDisposable = d;
        }

        @Override
        public void onNext(@NonNull Long aLong) {
            // interval(0, 1, SECONDS) emits immediately, so times is 1 right after start and, for
            // example, reaches 61 after one minute of playing.
            times += 1;
        }

        @Override
        public void onError(@NonNull Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    };

    public void start() {
        //这里必须清除，否则可能会在内存中引发多次 无限计时的不良恶果
        pause();
        // Ticks are produced on the io scheduler but delivered on the main thread, so times is
        // only changed on the UI thread, the same thread that pause reads it on.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Reads TabLayout's private mTabStrip field by reflection to reach the LinearLayout that holds
     * the tab views.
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

        // Dip values are turned into pixels with the system display metrics; for example 27 dip at
        // density 2.0 gives 54 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes the tabs share the strip equally, and the side margins
            // narrow each tab and so its indicator.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
