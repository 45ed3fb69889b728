package com.bellanix.agentliveapp.base;

import android.view.View;
import android.widget.TextView;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.http.OnResponseListener;

/**
 * A screen under the shared title bar: the arrow closes it, the bar shows getTitleText, and a tap
 * on the empty or network-error panel loads the screen's data again.
 */
public abstract class TitleActivity extends BaseActivity {

    protected abstract String getTitleText();

    @Override
    protected int getContentResId() {
        return R.layout.activity_title;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_txt)).setText(getTitleText());
        findViewById(R.id.title_iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_net_error) {
            initData();
        }
    }

    /**
     * Loads the screen's data: the loading dialog while it runs, the network-error panel on failure.
     */
    protected abstract class LoadListener extends OnResponseListener {
        @Override
        public void onStart() {
            startMyDialog();
        }

        @Override
        public void onFailure(Exception e) {
            showNetError(e.getMessage());
        }

        @Override
        public void onFinish() {
            stopMyDialog();
        }
    }
}
