/*
 * Serves as the base for the app's activities: onCreate sets the subclass's layout, binds views,
 * reports app start to the push agent, registers the activity with the application and then calls
 * initView, initData and initListener in that order. Subclasses supply the layout id and initView,
 * while initData, initListener and onClick are empty hooks to override. Resume and pause are
 * forwarded to the analytics agent. A lazily built loading dialog is shown and dismissed through
 * startMyDialog and stopMyDialog. The optional view with id rl_net_error serves as an overlay for
 * empty-data and network-error states.
 */
package com.bellanix.agentliveapp.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bellanix.agentliveapp.AgentLiveApplication;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.view.LoadingView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Set to this activity in onCreate before initView runs, so subclass hooks can use it as a
     * Context.
     */
    protected Activity mContext;
    protected AgentLiveApplication app;
    /**
     * Created on the first startMyDialog and set back to null by stopMyDialog; onDestroy dismisses
     * it if it is still held.
     */
    private LoadingView myloading;
    protected ViewGroup root_viewGroup;
    /**
     * Null when the layout has no view with id rl_net_error; each show and hide method below
     * checks for that and then does nothing.
     */
    protected RelativeLayout rl_net_error;

    abstract protected int getContentResId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind and the findViewById calls that follow,
        // or they find no views.
        setContentView(getContentResId());
        ButterKnife.bind(this);
        PushAgent.getInstance(getApplicationContext()).onAppStart();
        mContext = this;
         rl_net_error= findViewById(R.id.rl_net_error);
        if(rl_net_error!=null){
            // Clicks on the overlay go to this class's onClick, which is empty here, so a subclass
            // has to override it to react.
            rl_net_error.setOnClickListener(this);
        }
        app=(AgentLiveApplication)getApplication();
        app.addActivity(this);
        root_viewGroup=findViewById(R.id.rl_net_error);
        if(root_viewGroup!=null){
            root_viewGroup.setOnClickListener(this);
        }
        // The hooks run last, after binding and the overlay lookup, so they can use bound views,
        // mContext and app.
        initView();
        initData();
        initListener();
    }

    protected void initData() {

    }

    protected void initListener() {

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (myloading != null) {
            try {
                myloading.dismiss();
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }
    public void startMyDialog() {
        // Nothing is shown once the activity is destroyed or finishing, so no dialog is attached
        // to an activity that is going away.
        if (!isDestroyed()&&!isFinishing()) {
            if (myloading == null) {
                myloading = LoadingView.createLoadingDialog(mContext);
            }
            myloading.show();
        }
    }

    public void stopMyDialog() {
        if (myloading != null) {
            try {
                myloading.dismiss();
            } catch (Exception e) {
            }
            myloading=null;
        }
    }
    @Override
    public void onBackPressed() {
        // While the loading dialog shows, back finishes the activity, and the default back
        // handling then runs as well.
        if (myloading!=null&&myloading.isShowing()) {
            finish();
        }
        super.onBackPressed();
    }
    /**
     * Each show method makes the overlay visible and fills its tv_warning text and iv_empty image;
     * the variants differ only in message and icon.
     */
    protected void showNotData(String msg) {
        if (rl_net_error != null) {
            rl_net_error.setVisibility(View.VISIBLE);
            TextView tv = rl_net_error.findViewById(R.id.tv_warning);
            if (tv != null) {
                tv.setText(msg);
            }
            ImageView imgv = rl_net_error.findViewById(R.id.iv_empty);
            if (imgv != null) {
                imgv.setImageResource(R.drawable.icon_warning_empty);
            }
        }
    }
    protected void showNotData() {
        if (rl_net_error != null) {
            rl_net_error.setVisibility(View.VISIBLE);
            TextView tv = rl_net_error.findViewById(R.id.tv_warning);
            if (tv != null) {
                tv.setText("没有数据");
            }
            ImageView imgv = rl_net_error.findViewById(R.id.iv_empty);
            if (imgv != null) {
                imgv.setImageResource(R.drawable.icon_warning_empty);
            }
        }
    }

    protected void showNetError(String msg) {
        if (rl_net_error != null) {
            rl_net_error.setVisibility(View.VISIBLE);
            TextView tv = rl_net_error.findViewById(R.id.tv_warning);
            if (tv != null) {
                tv.setText(msg);
            }
            ImageView imgv = rl_net_error.findViewById(R.id.iv_empty);
            if (imgv != null) {
                imgv.setImageResource(R.drawable.icon_net_error);
            }
        }
    }

    protected void showNetError() {
        if (rl_net_error != null) {
            rl_net_error.setVisibility(View.VISIBLE);
            TextView tv = rl_net_error.findViewById(R.id.tv_warning);
            if (tv != null) {
                tv.setText("网络连接失败，点击重新加载");
            }
            ImageView imgv = rl_net_error.findViewById(R.id.iv_empty);
            if (imgv != null) {
                imgv.setImageResource(R.drawable.icon_net_error);
            }
        }
    }
    /**
     * Takes any drawable resource id, for states the fixed variants above do not cover.
     */
    protected void showWarningWithMsgAndImgRes(String msg,int drawableID) {
        if (rl_net_error != null) {
            rl_net_error.setVisibility(View.VISIBLE);
            TextView tv = rl_net_error.findViewById(R.id.tv_warning);
            if (tv != null) {
                tv.setText(msg);
            }
            ImageView imgv = rl_net_error.findViewById(R.id.iv_empty);
            if (imgv != null) {
                imgv.setImageResource(drawableID);
            }
        }
    }

    protected void hideNetError() {
        if (rl_net_error != null) {
            rl_net_error.setVisibility(View.GONE);
        }
    }
}
