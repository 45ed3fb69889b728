/*
 * Lists the names of the classes that the server returns for the user id kept in preferences, and
 * opens a class's detail screen on a tap. initData sends the request. On success the parsed list
 * replaces mDatas, and only its class names go to NameListActivity's showNames, so a row's
 * position indexes straight into mDatas. Any answer other than status 200 with a non-empty list
 * shows the no-data view.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.content.Context;
import android.content.Intent;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.NameListActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.project.model.request.RequestMyClassBean;
import com.bellanix.agentliveapp.project.model.response.ResponseMyClassBean;
import com.bellanix.agentliveapp.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user's classes; a tap opens the class.
 */
public class MyClassActivity extends NameListActivity {
    public static final String cancelTag = MyClassActivity.class.getSimpleName();
    /**
     * Stays empty until a successful load; the shown names and this list come from the same
     * response in the same order.
     */
    List<ResponseMyClassBean.ClassListBean> mDatas = new ArrayList<>();

    public static void toThis(Context context) {
        context.startActivity(new Intent(context, MyClassActivity.class));
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_my_class);
    }

    @Override
    protected void onNameClick(int position) {
        // The row position from showNames matches the index in mDatas, so the tapped name's whole
        // class entry is passed on.
        MyClassDetailActivity.toThis(mContext, mDatas.get(position));
    }

    @Override
    protected void initData() {
        // SPUtils reads a missing id as 0, so with no stored user the request is sent with id 0.
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        KalleHttpRequest.request(new RequestMyClassBean(userId), cancelTag, new LoadListener() {
            @Override
            public void onSucess(String result) {
                ResponseMyClassBean bean = GsonWrapper.instanceOf().parseJson(result, ResponseMyClassBean.class);
                if (bean != null && bean.statusCode == 200 && bean.classList != null && bean.classList.size() > 0) {
                    mDatas = bean.classList;
                    List<String> names = new ArrayList<>();
                    for (ResponseMyClassBean.ClassListBean classBean : mDatas) {
                        names.add(classBean.className);
                    }
                    showNames(names);
                } else {
                    showNotData();
                }
            }
        });
    }
}
