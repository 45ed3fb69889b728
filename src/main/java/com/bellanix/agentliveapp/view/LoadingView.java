package com.bellanix.agentliveapp.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The loading dialog: a spinner that a tap outside does not close.
 */
public class LoadingView extends Dialog {
    private LoadingView(Context context) {
        super(context);
    }

    public static LoadingView createLoadingDialog(Context context) {
        LoadingView dialog = new LoadingView(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
