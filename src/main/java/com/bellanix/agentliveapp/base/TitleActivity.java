package com.bellanix.agentliveapp.base;

import android.view.View;
import android.widget.TextView;

import com.bellanix.agentliveapp.R;

/**
 * A screen of just the shared title bar: the arrow closes it, the bar shows getTitleText.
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
}
