/* Stand-in for the video player library's PlayerView (not served; it renders no video): a plain
 * player that keeps the title, what it plays, the position (moving on with the clock while it
 * plays) and the listeners. It shows one line of state at the top of the screen, and a tap there
 * while an error shows calls the replay listener. A video is taken to last DURATION ms. */
package aliplayer.widget;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import aliplayer.bean.PlayConfig;
import aliplayer.listener.OnPlayCompleteListener;
import aliplayer.listener.OnPlayPauseListener;
import aliplayer.listener.OnPlayStartListener;

public class PlayerView {
    public static final int DURATION = 5 * 60 * 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mScreen;
    private String mTitle;
    private PlayConfig mConfig;
    private String mNotice;
    private boolean mPlaying;
    private boolean mPausedByScreen;
    private boolean mShowPlayNextBar;
    private int mPosition;
    private long mStartedAt;
    private View.OnClickListener mRePlayListener;
    private View.OnClickListener mPlayNextListener;
    private OnPlayCompleteListener mCompleteListener;
    private OnPlayStartListener mStartListener;
    private OnPlayPauseListener mPauseListener;

    private final Runnable mComplete = new Runnable() {
        @Override
        public void run() {
            mPosition = DURATION;
            mPlaying = false;
            show();
            if (mCompleteListener != null) mCompleteListener.onComplete();
        }
    };

    public PlayerView(Activity activity, View rootView) {
        mScreen = new TextView(activity);
        mScreen.setBackgroundColor(Color.BLACK);
        mScreen.setTextColor(Color.WHITE);
        mScreen.setPadding(24, 96, 24, 96);
        mScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNotice != null && mRePlayListener != null) mRePlayListener.onClick(v);
            }
        });
        ((ViewGroup) rootView).addView(mScreen, 0);
        show();
    }

    private void show() {
        String state = mNotice != null ? mNotice : mPlaying ? "播放中" : mConfig == null ? "" : "已暂停";
        mScreen.setText((mTitle == null ? "" : mTitle) + "\n" + state);
    }

    public PlayerView setTitle(String title) {
        mTitle = title;
        show();
        return this;
    }

    public String getTitle() {
        return mTitle;
    }

    public PlayerView setIsShowPlayNextBar(boolean show) {
        mShowPlayNextBar = show;
        return this;
    }

    public void setRePlayBtnClickListener(View.OnClickListener listener) {
        mRePlayListener = listener;
    }

    public void setOnPlayNextClickListener(View.OnClickListener listener) {
        mPlayNextListener = listener;
    }

    public void setOnPlayCompleteListener(OnPlayCompleteListener listener) {
        mCompleteListener = listener;
    }

    public void setOnPlayStartListener(OnPlayStartListener listener) {
        mStartListener = listener;
    }

    public void setOnPlayPauseListener(OnPlayPauseListener listener) {
        mPauseListener = listener;
    }

    public PlayConfig getPlayConfig() {
        return mConfig;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /**
     * The loading or error text shown, or null while nothing is in the way of the video.
     */
    public String getNotice() {
        return mNotice;
    }

    public void setVideoConfig2Play(PlayConfig config) {
        mConfig = config;
        mNotice = null;
        play();
        if (mStartListener != null) mStartListener.onStart();
    }

    private void play() {
        mPlaying = true;
        mStartedAt = SystemClock.uptimeMillis();
        mHandler.removeCallbacks(mComplete);
        mHandler.postDelayed(mComplete, DURATION - mPosition);
        show();
    }

    private void stop() {
        mPosition = getCurrentPosition();
        mPlaying = false;
        mHandler.removeCallbacks(mComplete);
        show();
    }

    public int getCurrentPosition() {
        if (!mPlaying) return mPosition;
        return (int) Math.min(DURATION, mPosition + SystemClock.uptimeMillis() - mStartedAt);
    }

    public int getDuration() {
        return DURATION;
    }

    public void seekTo(int position) {
        mPosition = Math.max(0, Math.min(DURATION, position));
        if (mPlaying) play();
    }

    public void pausePlay() {
        if (mPlaying) {
            stop();
            if (mPauseListener != null) mPauseListener.onPause(true);
        }
    }

    public void replay() {
        mPosition = 0;
        if (mConfig != null) setVideoConfig2Play(mConfig);
    }

    public void showLoadingView() {
        stop();
        mNotice = "加载中…";
        show();
    }

    public void showErrorNotify() {
        showErrorNotify("视频加载失败，请点击重新播放");
    }

    public void showErrorNotify(String text) {
        stop();
        mNotice = text;
        show();
    }

    public void onResume() {
        if (mPausedByScreen) {
            mPausedByScreen = false;
            play();
            if (mPauseListener != null) mPauseListener.onPause(false);
        }
    }

    public void onPause() {
        if (mPlaying) {
            mPausedByScreen = true;
            stop();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * The player never goes full screen here, so it has nothing to take back.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void onDestroy() {
        stop();
        mHandler.removeCallbacksAndMessages(null);
    }
}
