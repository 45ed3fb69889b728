/*
 * Fetches the course types from the server when the screen starts and shows their names in the
 * list that NameListActivity provides. mDatas keeps the fetched entries in the same order as the
 * shown names, so the position a tap reports picks out its entry directly. A tap stores only that
 * entry's name, not its id, under SP_COURSETYPENAME in the SP_NAME_APP preferences and closes the
 * screen.
 */
package com.bellanix.agentliveapp.project.common.activity;

import android.content.Context;
import android.content.Intent;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.NameListActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.project.model.request.RequestCourseTypeBean;
import com.bellanix.agentliveapp.project.model.response.ResponseCourseTypeBean;
import com.bellanix.agentliveapp.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the course types (majors); the one tapped becomes the question bank's major.
 */
public class SelectCourseTypeActivity extends NameListActivity {
    /**
     * Labels this screen's requests for KalleHttpRequest by the class's simple name.
     */
    public static final String cancelTag = SelectCourseTypeActivity.class.getSimpleName();
    List<ResponseCourseTypeBean.DataBean> mDatas = new ArrayList<>();

    public static void toThis(Context context, int type) {
        context.startActivity(new Intent(context, SelectCourseTypeActivity.class).putExtra("INTENT_EXTRA_TYPE", type));
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_select_course_type);
    }

    @Override
    protected void onNameClick(int position) {
        // Position indexes mDatas; it lines up with the list only because the names below are
        // built from mDatas in the same order.
        SPUtils.getInstance("SP_NAME_APP").put("SP_COURSETYPENAME", mDatas.get(position).courseTypeName);
        finish();
    }

    @Override
    protected void initData() {
        KalleHttpRequest.request(new RequestCourseTypeBean(), cancelTag, new LoadListener() {
            @Override
            public void onSucess(String result) {
                ResponseCourseTypeBean bean = GsonWrapper.instanceOf().parseJson(result, ResponseCourseTypeBean.class);
                // A null parse, a status other than 200, or missing or empty data all show the
                // no-data state instead.
                if (bean != null && bean.statusCode == 200 && bean.data != null && bean.data.size() > 0) {
                    mDatas = bean.data;
                    List<String> names = new ArrayList<>();
                    for (ResponseCourseTypeBean.DataBean type : mDatas) {
                        names.add(type.courseTypeName);
                    }
                    showNames(names);
                } else {
                    showNotData();
                }
            }
        });
    }
}
