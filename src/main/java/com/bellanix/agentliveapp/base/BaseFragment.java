/*
 * Forms the base for the app's fragments, running setup once per instance rather than once per
 * view creation. On the first onCreateView it binds views, looks up the optional rl_net_error
 * overlay, then calls initContentView, initData and initListener in that order. A lazily built
 * loading dialog is shown and dismissed through startMyDialog and stopMyDialog. onDestroy
 * dismisses the dialog and unbinds the views before cancelling requests. The show and hide methods
 * fill the overlay's tv_warning and iv_empty views for empty-data and network-error states.
 */
package com.bellanix.agentliveapp.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.view.LoadingView;

/**
 * Base fragment that keeps its inflated view across view recreation. It also cancels its HTTP
 * requests, tagged by class name and instance, when destroyed.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {


    /**
     * This fragment's requests are tagged with its simple class name and its own hash, so
     * destroying one instance of a class leaves another's requests alone.
     */
    public String cancelTag = this.getClass().getSimpleName() + "@" + Integer.toHexString(hashCode());

    /**
     * Layout resource id that onCreateView inflates once for the instance.
     */
    public abstract int getContentView();

    /**
     * Called once with the inflated root, after binding and the overlay lookup but before initData
     * and initListener.
     */
    public abstract void initContentView(View v);

    private LoadingView myloading;

    protected Context mContext;

    protected View rl_net_error;

    /**
     * Cached root view; once set it is reused on every later onCreateView, so the setup hooks do
     * not run again for the same instance.
     */
    protected View viewContent;

    /**
     * Set on the first inflation and released only in onDestroy, matching the cached view's
     * lifetime.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        if (viewContent == null) {
            // Inflated without a parent, so the root's layout_width and layout_height attributes
            // are not applied against a container.
            viewContent = LayoutInflater.from(mContext).inflate(getContentView(), null);
            unbinder = ButterKnife.bind(this, viewContent);
            rl_net_error= viewContent.findViewById(R.id.rl_net_error);
            if(rl_net_error!=null){
                rl_net_error.setOnClickListener(this);
            }
            initContentView(viewContent);
            initData();
            initListener();
        }
        // A cached view may still be attached to the container from an earlier creation, and a
        // view that has a parent cannot be added to another, so it is detached first.
        ViewGroup parent = (ViewGroup) viewContent.getParent();
        if (parent != null) {
            parent.removeView(viewContent);
        }
        return viewContent;
    }


    public void initListener() {

    }

    public void initData() {

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDestroy() {
        if (myloading != null) {
            try {
                myloading.dismiss();
            } catch (Exception e) {
            }
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Cancels only requests tagged with this instance's cancelTag, after the dialog and
        // bindings are released.
        KalleHttpRequest.cancle(cancelTag);
        super.onDestroy();
    }

    public void startMyDialog() {
        // The dialog is built on and shown in the host activity, so a fragment with no activity,
        // or one that is destroyed or finishing, shows nothing.
        if (getActivity()!=null&&!getActivity().isDestroyed()&&!getActivity().isFinishing()) {
            if (myloading == null) {
                myloading = LoadingView.createLoadingDialog(getActivity());
            }
            // Skips show when the dialog is already showing, so repeated starts do not call show
            // twice.
            if(getActivity()!=null&&!getActivity().isFinishing()&&!myloading.isShowing()){
                myloading.show();
            }
        }
    }

    public void stopMyDialog() {
        if (myloading != null) {
            // Dismisses only while the host is not finishing, and then clears the reference so the
            // next start builds a new dialog; otherwise onDestroy dismisses it.
            if(getActivity()!=null&&!getActivity().isFinishing()){
                try {
                    myloading.dismiss();
                } catch (Exception e) {
                }
                myloading=null;
             }
        }
    }

    protected void showNotData() {
        // Each overlay method returns early when the fragment has no host activity, for example
        // after it is detached.
        if(getActivity()==null){
            return;
        }
        if (rl_net_error != null) {
            rl_net_error.setVisibility(View.VISIBLE);
            TextView tv= rl_net_error.findViewById(R.id.tv_warning);
            tv.setText(R.string.net_empty);
            ImageView imgv= rl_net_error.findViewById(R.id.iv_empty);
            imgv.setImageResource(R.drawable.icon_warning_empty);
        }
    }
    protected void showNotData(String msg) {
        if(getActivity()==null){
            return;
        }
        L.Li("===========================showNotData====================");
        if (rl_net_error != null) {
            rl_net_error.setVisibility(View.VISIBLE);
            TextView tv= rl_net_error.findViewById(R.id.tv_warning);
            tv.setText(msg);
            ImageView imgv= rl_net_error.findViewById(R.id.iv_empty);
            imgv.setImageResource(R.drawable.icon_warning_empty);
        }
    }

    protected void showNetError() {
        if(getActivity()==null){
            return;
        }
        if (rl_net_error != null) {
            rl_net_error.setVisibility(View.VISIBLE);
            TextView tv=  rl_net_error.findViewById(R.id.tv_warning);
            tv.setText(R.string.net_error);
            ImageView imgv= rl_net_error.findViewById(R.id.iv_empty);
            imgv.setImageResource(R.drawable.icon_net_error);
        }
    }
    protected void showNetError(String msg) {
        if(getActivity()==null){
            return;
        }
        if (rl_net_error != null) {
            rl_net_error.setVisibility(View.VISIBLE);
            TextView tv=  rl_net_error.findViewById(R.id.tv_warning);
            tv.setText(msg);
             ImageView imgv= rl_net_error.findViewById(R.id.iv_empty);
            imgv.setImageResource(R.drawable.icon_net_error);
        }
    }
    /**
     * Works like the variants above, but with a caller-chosen drawable id next to the given
     * message.
     */
    protected void showWarningWithMsgAndImgRes(String msg,int imgRes) {
        if(getActivity()==null){
            return;
        }
        if (rl_net_error != null) {
            rl_net_error.setVisibility(View.VISIBLE);
            TextView tv=  rl_net_error.findViewById(R.id.tv_warning);
            tv.setText(msg);
            ImageView imgv= rl_net_error.findViewById(R.id.iv_empty);
            imgv.setImageResource(imgRes);
        }
    }

    protected void hideNetError() {
        if(getActivity()==null){
            return;
        }
        if (rl_net_error != null) {
            rl_net_error.setVisibility(View.GONE);
        }
    }
}
