/*
 * Shows two fragments as swipeable pages under a tab strip, with the tab titles taken from
 * mTabIndicator.
 */
package com.bellanix.agentliveapp;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.bellanix.agentliveapp.adapter.DefultTablayoutAdapter;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.project.MineFragment;
import com.bellanix.agentliveapp.project.QuestionBankFragment;

import java.util.ArrayList;

/**
 * The start screen: the question bank and the personal centre as two tabs.
 */
public class MainActivity extends BaseActivity {
    /**
     * Titles in the same order as the fragments added in initView.
     */
    String[] mTabIndicator = {"题库", "我的"};

    @Override
    protected int getContentResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new QuestionBankFragment());
        fragments.add(new MineFragment());
        ViewPager viewPager = findViewById(R.id.viewpager);
        // Titles reach the tabs from mTabIndicator through the adapter's getPageTitle. The tab
        // layout set up next makes one tab per page.
        viewPager.setAdapter(new DefultTablayoutAdapter(getSupportFragmentManager(), fragments, mTabIndicator));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }
}
