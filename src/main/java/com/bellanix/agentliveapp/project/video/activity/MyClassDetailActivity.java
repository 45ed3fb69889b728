/*
 * Shows one class handed over in the Intent: its name as the title, and one tab for each resource
 * the server lists for its classId. initView reads the class from the extra before calling
 * super.initView, because getTitleText reads mClassBean. initData fetches the resources. On a good
 * answer each resource becomes a MyClassCatalogFragment keyed by its resourseId, with its
 * resourseName as the tab title, and the TabLayout is tied to the ViewPager. startPlayActivity
 * hands the play screen the class, the resource of the shown tab and a section.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.adapter.DefultTablayoutAdapter;
import com.bellanix.agentliveapp.base.TitleActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.project.model.request.RequestMyClassResBean;
import com.bellanix.agentliveapp.project.model.response.ResponseMyClassBean;
import com.bellanix.agentliveapp.project.model.response.ResponseMyClassResBean;
import com.bellanix.agentliveapp.project.model.response.ResponsePartChapterAndSectionBean;
import com.bellanix.agentliveapp.project.video.fragment.MyClassCatalogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One class: a tab for each of its resources, each showing that resource's catalogue.
 */
public class MyClassDetailActivity extends TitleActivity {
    public static final String cancelTag = MyClassDetailActivity.class.getSimpleName();
    /**
     * The class from the Intent; getTitleText reads its className, so it has to be set before
     * anything asks for the title.
     */
    ResponseMyClassBean.ClassListBean mClassBean;
    /**
     * Resources in tab order: index i is both the tab and the fragment at pager position i.
     */
    List<ResponseMyClassResBean.ResourseListBean> mResList = new ArrayList<>();
    ViewPager mVPContent;

    public static void toThis(Context context, ResponseMyClassBean.ClassListBean classBean) {
        // The class travels as a Serializable extra under INTENT_EXTRA_ENTITY, and initView reads
        // it back under the same key.
        context.startActivity(new Intent(context, MyClassDetailActivity.class).putExtra("INTENT_EXTRA_ENTITY", classBean));
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_my_class_detail;
    }

    @Override
    protected String getTitleText() {
        return mClassBean.className;
    }

    @Override
    protected void initView() {
        // Set ahead of super.initView so that mClassBean is available by the time the title is
        // requested.
        mClassBean = (ResponseMyClassBean.ClassListBean) getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");
        super.initView();
        mVPContent = findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {
        // The request is made for the classId of the class taken from the Intent.
        KalleHttpRequest.request(new RequestMyClassResBean(mClassBean.classId), cancelTag, new LoadListener() {
            @Override
            public void onSucess(String result) {
                ResponseMyClassResBean bean = GsonWrapper.instanceOf().parseJson(result, ResponseMyClassResBean.class);
                if (bean != null && bean.statusCode == 200 && bean.resourseList != null && bean.resourseList.size() > 0) {
                    hideNetError();
                    mResList = bean.resourseList;
                    ArrayList<Fragment> fragments = new ArrayList<>();
                    // Titles and fragments are filled in one loop, so titles[i] names
                    // fragments.get(i); for example, two resources give two tabs and two catalogue
                    // pages.
                    String[] titles = new String[mResList.size()];
                    for (int i = 0; i < mResList.size(); i++) {
                        fragments.add(MyClassCatalogFragment.getInstance(mResList.get(i).resourseId));
                        titles[i] = mResList.get(i).resourseName;
                    }
                    // Each successful answer installs a new adapter, and setupWithViewPager then
                    // builds the tabs from that pager's adapter.
                    mVPContent.setAdapter(new DefultTablayoutAdapter(getSupportFragmentManager(), fragments, titles));
                    ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(mVPContent);
                } else {
                    showNotData();
                }
            }
        });
    }

    /**
     * Plays a section of the resource whose tab is shown.
     */
    public void startPlayActivity(ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean section) {
        // getCurrentItem is the shown tab, and the same index picks its resource from mResList, so
        // the played section is tied to the visible resource.
        PlayOverBuyVideoActivity.toThis(mContext, mClassBean, mResList.get(mVPContent.getCurrentItem()), section);
    }
}
