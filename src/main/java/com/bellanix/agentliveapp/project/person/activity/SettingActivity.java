/*
 * A screen that shows only a title: toThis starts it from the given Context, and getTitleText
 * supplies the title_setting string to TitleActivity.
 */
package com.bellanix.agentliveapp.project.person.activity;

import android.content.Context;
import android.content.Intent;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.TitleActivity;

public class SettingActivity extends TitleActivity {

    public static void toThis(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_setting);
    }
}
