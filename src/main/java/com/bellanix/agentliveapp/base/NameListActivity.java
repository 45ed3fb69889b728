/*
 * Adds a tappable list of plain names to the title-bar screen. Subclasses fill it with showNames
 * and handle taps in onNameClick.
 */
package com.bellanix.agentliveapp.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bellanix.agentliveapp.R;

import java.util.List;

/**
 * A title-bar screen that lists names; a tap on one goes to onNameClick with its position.
 */
public abstract class NameListActivity extends TitleActivity {
    protected ListView lvContent;

    protected abstract void onNameClick(int position);

    @Override
    protected int getContentResId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        // The parent sets up the title bar first. lvContent stays null until this runs.
        super.initView();
        lvContent = findViewById(R.id.lv_content);
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the row's index, which matches the index in the list last passed to
                // showNames.
                onNameClick(position);
            }
        });
    }

    protected void showNames(List<String> names) {
        hideNetError();
        // Each call replaces the whole adapter, after hiding the network-error panel.
        lvContent.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, names));
    }
}
