/*
 * Lets a signed-in user view and edit their profile. On setup it loads the stored user's data into
 * the text fields, then fetches the certificate-type list and the province/city list so the saved
 * choices can be shown as selected. The two pickers share state with validation: cardTypePosition
 * indexes cardTypeList and cityId holds a city id, and each stays -1 until a prefill match or a
 * user pick sets it. Tapping the save text runs checkData, which stops at the first invalid field
 * and otherwise submits; a status of 200 closes the screen. Back, by key or by title icon, asks
 * for confirmation before leaving.
 */
package com.bellanix.agentliveapp.project.person.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.request.RequestCardTypeBean;
import com.bellanix.agentliveapp.project.model.request.RequestCityBean;
import com.bellanix.agentliveapp.project.model.request.RequestUserInfoBean;
import com.bellanix.agentliveapp.project.model.request.UpdateUserInfoBean;
import com.bellanix.agentliveapp.project.model.response.ResponseCardTypeBean;
import com.bellanix.agentliveapp.project.model.response.ResponseCityBean;
import com.bellanix.agentliveapp.project.model.response.ResponseCodeAndMsgBean;
import com.bellanix.agentliveapp.project.model.response.ResponseUserInfoBean;
import com.bellanix.agentliveapp.utils.FormatUtils;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.bellanix.agentliveapp.view.AutoDeleteEditText;
import com.bellanix.agentliveapp.view.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

public class UpdateUserInfoActivity extends BaseActivity {

    /**
     * Shared tag passed with every request sent from this screen.
     */
    public static final String cancelTag = UpdateUserInfoActivity.class.getSimpleName();

    @BindView(R.id.title_txt)
    MarqueeTextView titleTxt;
    @BindView(R.id.title_iv_left)
    ImageView titleIvLeft;
    @BindView(R.id.title_tv_right)
    TextView titleTvRight;

    @BindView(R.id.et_username)
    AutoDeleteEditText etUsername;
    @BindView(R.id.et_phone)
    AutoDeleteEditText etPhone;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.et_cardNum)
    AutoDeleteEditText etCardNum;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_jobPosition)
    AutoDeleteEditText etJobPosition;
    @BindView(R.id.et_jobUnit)
    AutoDeleteEditText etJobUnit;
    @BindView(R.id.et_office)
    AutoDeleteEditText etOffice;


    /**
     * 将要更改参考的历史数据
     */
    ResponseUserInfoBean.DataBean userInfoBean;


    /*弹窗选择证件类型*/
    public List<ResponseCardTypeBean.DataBean> cardTypeList = new ArrayList<>();
    /**
     * Index into cardTypeList of the chosen certificate type; -1 means none is chosen, which
     * checkData rejects. The index is only meaningful while cardTypeList keeps the order it had
     * when the index was set.
     */
    int cardTypePosition = -1;


    /*二级联动弹窗选择用户所在地*/
    public List<ResponseCityBean.DataBean> cityList = new ArrayList<>();
    /**
     * Province names for the first picker column, in the same order as cityList.
     */
    ArrayList<String> options1Items = new ArrayList<>();
    /**
     * For each province index i, the city names of cityList.get(i).list in order, so
     * options2Items.get(i).get(j) names the city whose id is cityList.get(i).list.get(j).id.
     */
    ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Id of the selected city, sent as the city in the update; -1 means none is selected, which
     * blocks saving.
     */
    int cityId = -1;


    @Override
    protected void initView() {

        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        titleTxt.setText("完善信息");
        titleTvRight.setVisibility(View.VISIBLE);
        titleTvRight.setText("保存");

        // The picker lists are fetched only from this request's success handler, because their
        // prefill compares against userInfoBean.
        requestUserData();

    }

    /**
     * Fetches the profile for the user id read from the SP_NAME_USER store. Only a non-null
     * response with status 200 and non-null data fills the form, and an empty server value leaves
     * its field untouched.
     */
    private void requestUserData() {
        SPUtils sp = SPUtils.getInstance("SP_NAME_USER");
        int userId = sp.getInt("SP_USERID");
        RequestUserInfoBean requestBean = new RequestUserInfoBean(userId);
        KalleHttpRequest.request(requestBean, cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                ResponseUserInfoBean bean = GsonWrapper.instanceOf().parseJson(result, ResponseUserInfoBean.class);
                if (bean != null && bean.statusCode == 200 && bean.data != null) {
                    // Kept so the card-type and city handlers can match its studentCertificType
                    // and studentCity against the fetched lists.
                    userInfoBean = bean.data;
                    if (!TextUtils.isEmpty(bean.data.studentRealName)) {
                        etUsername.setText(bean.data.studentRealName);
                    }
                    if (!TextUtils.isEmpty(bean.data.studentPhone)) {
                        etPhone.setText(bean.data.studentPhone);
                    }
                    if (!TextUtils.isEmpty(bean.data.studentCertificNo)) {
                        etCardNum.setText(bean.data.studentCertificNo);
                    }

                    if (!TextUtils.isEmpty(bean.data.studentJobPosition)) {
                        etJobPosition.setText(bean.data.studentJobPosition);
                    }
                    if (!TextUtils.isEmpty(bean.data.studentUnit)) {
                        etJobUnit.setText(bean.data.studentUnit);
                    }
                    if (!TextUtils.isEmpty(bean.data.studentOffice)) {
                        etOffice.setText(bean.data.studentOffice);
                    }

                    // Both calls pass false, so they fill their lists quietly and select the saved
                    // value instead of opening a picker.
                    requestCardTypeData(false);
                    requestCityData(false);
                }
            }

            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_update_userinfo;
    }

    /**
     * Opens this screen with no extras, since the user id is read from the SP_NAME_USER store.
     */
    public static void toThis(Context context) {
        context.startActivity(new Intent(context, UpdateUserInfoActivity.class));
    }


    /**
     * Handles the four views wired in the binding class; the card-type and city fields either show
     * their picker or fetch the list first.
     */
    @OnClick({R.id.title_iv_left, R.id.title_tv_right, R.id.tv_card_type, R.id.tv_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_iv_left:
                doBack();
                break;
            case R.id.title_tv_right:
                checkData();
                break;
            case R.id.tv_card_type:
                dealSelectCardTypeData();
                break;
            case R.id.tv_city:
                dealCityData();
                break;
        }
    }


    /*验证的数据*/
    private void checkData() {

        // Fields are checked top to bottom, and the first failure shows one toast and returns. For
        // example, an empty name together with a bad phone reports only the name. Every text value
        // is trimmed, so a field holding only spaces counts as empty.
        String realName = etUsername.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.ToastShort(mContext, "请输入真实姓名");
            return;
        }

        String phone = etPhone.getText().toString().trim();
        // The phone is checked with FormatUtils.isMobileNO rather than for emptiness alone.
        if (!FormatUtils.isMobileNO(phone)) {
            ToastUtils.ToastShort(mContext, "手机号格式不正确");
            return;
        }

        // -1 means neither the prefill nor the dialog has picked a type.
        if (cardTypePosition == -1) {
            ToastUtils.ToastShort(mContext, "请选择证件类型");
            return;
        }

        String cardNum = etCardNum.getText().toString().trim();
        if (TextUtils.isEmpty(cardNum)) {
            ToastUtils.ToastShort(mContext, "请输入证件号码");
            return;
        }

        if (cityId == -1) {
            ToastUtils.ToastShort(mContext, "请选择单位区域");
            return;
        }

        String jobPosition = etJobPosition.getText().toString().trim();
        if (TextUtils.isEmpty(jobPosition)) {
            ToastUtils.ToastShort(mContext, "请输入专业职称");
            return;
        }

        String jobUnit = etJobUnit.getText().toString().trim();
        if (TextUtils.isEmpty(jobUnit)) {
            ToastUtils.ToastShort(mContext, "请输入工作单位");
            return;
        }

        String office = etOffice.getText().toString().trim();
        if (TextUtils.isEmpty(office)) {
            ToastUtils.ToastShort(mContext, "请输入所在科室");
            return;
        }

        SPUtils sp = SPUtils.getInstance("SP_NAME_USER");
        int userId = sp.getInt("SP_USERID");
        // categoryId is looked up by cardTypePosition at submit time, so the index must still
        // point into the current cardTypeList.
        UpdateUserInfoBean requestBean = new UpdateUserInfoBean(userId, realName, cityId, phone, cardTypeList.get(cardTypePosition).categoryId,
                cardNum, jobPosition, jobUnit, office);

        submit(requestBean);
    }


    /*提交数据*/
    private void submit(UpdateUserInfoBean requestBean) {
        KalleHttpRequest.request(requestBean, cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
                // Disabling save between start and finish keeps a second tap from sending a
                // duplicate update while this one is pending.
                titleTvRight.setEnabled(false);
            }

            @Override
            public void onSucess(String result) {
                ResponseCodeAndMsgBean bean = GsonWrapper.instanceOf().parseJson(result, ResponseCodeAndMsgBean.class);
                if (bean != null && bean.statusCode == 200) {
                    // On success the new name and phone are also written to SP_NAME_USER under
                    // SP_REALNAME and SP_USERPHONE, keeping the stored copies in step with what
                    // was saved.
                    SPUtils.getInstance("SP_NAME_USER").put("SP_REALNAME", requestBean.studentRealName);
                    SPUtils.getInstance("SP_NAME_USER").put("SP_USERPHONE", requestBean.studentPhone);
                    ToastUtils.ToastShort(mContext, "更新成功");
                    // The screen closes only on success; on any other status the form stays open
                    // for a retry.
                    finish();
                } else {
                    ToastUtils.ToastShort(mContext, "更新错误，请稍后重试");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Appending "" turns a null message into the text "null" instead of passing null
                // to the toast.
                ToastUtils.ToastShort(mContext, e.getMessage() + "");
            }

            @Override
            public void onFinish() {
                stopMyDialog();
                // Re-enabled here so the save button comes back after both success and failure.
                titleTvRight.setEnabled(true);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling does not close the screen
        // before the confirmation dialog is answered.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void doBack() {
        // Asks before discarding edits: only the positive button finishes the screen, while the
        // negative one just dismisses the dialog.
        new MaterialDialog.Builder(mContext)
                .title("提示")
                .content("您还未进行保存，确定放弃编辑？")
                .positiveText("确定")
                .negativeText("取消")
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (which == DialogAction.NEGATIVE) {
                            dialog.dismiss();
                        } else if (which == DialogAction.POSITIVE) {
                            finish();
                        }
                    }
                })
                .show();
    }


    /**
     * Uses the list cached by the prefill if it has any entries; otherwise it fetches the list
     * with isShowDialog true, so the picker opens once the data arrives.
     */
    private void dealCityData() {
        if (cityList.size() > 0) {
            showCityWheelDialog();
        } else {
            requestCityData(true);
        }
    }

    /**
     * isShowDialog is true when the user tapped the field and false for the background prefill.
     * Every response rebuilds cityList and the picker lists.
     */
    private void requestCityData(final boolean isShowDialog) {
        KalleHttpRequest.request(new RequestCityBean(), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                ResponseCityBean bean = GsonWrapper.instanceOf().parseJson(result, ResponseCityBean.class);
                // If any check fails, including an empty list, the previous lists are left
                // untouched and an error toast is shown.
                if (bean != null && bean.statusCode == 200 && bean.data != null && bean.data.size() > 0) {
                    // Clearing all three lists together keeps options1Items and options2Items
                    // index-aligned with cityList.
                    cityList.clear();
                    cityList.addAll(bean.data);
                    options1Items.clear();
                    options2Items.clear();

                    // 添加一级列表,存储省份数据
                    for (int i = 0; i < cityList.size(); i++) {
                        ResponseCityBean.DataBean proBean = cityList.get(i);
                        options1Items.add(proBean.provinceName);
                        // 存储城市数据
                        ArrayList<String> citys = new ArrayList<>();

                        for (int j = 0; j < proBean.list.size(); j++) {
                            ResponseCityBean.DataBean.ListBean cityBean = proBean.list.get(j);
                            citys.add(cityBean.cityName);

                            // Runs for every city, so if several cities share the saved id the
                            // last one wins. With no userInfoBean nothing is preselected. Example:
                            // a saved city with id 7 named C under province P sets the field to "P
                            // C" and cityId to 7.
                            if (userInfoBean != null && userInfoBean.studentCity == cityBean.id) {
                                tvCity.setText(proBean.provinceName + " " + cityBean.cityName);
                                cityId = cityBean.id;
                            }
                        }

                        // 添加二级列表,存储城市数据
                        options2Items.add(citys);
                    }

                    /*如果当前为主动获取数据，就弹出Dialog*/
                    if (isShowDialog) {
                        showCityWheelDialog();
                    }
                } else {
                    ToastUtils.ToastShort(mContext, "请求错误，请稍后重试");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.ToastShort(mContext, e.getMessage() + "");
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    private void showCityWheelDialog() {
        // Picker indexes map straight back to cityList. Choosing options1 = 1 and options2 = 2
        // shows options1Items[1] + " " + options2Items[1][2] and stores cityList[1].list[2].id as
        // cityId. options3 is unused because only two columns are supplied.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String address = options1Items.get(options1) + " " + options2Items.get(options1).get(options2);
                tvCity.setText(address);
                cityId = cityList.get(options1).list.get(options2).id;
            }
        })
                .setTitleText("选择城市")
                .setTitleColor(getResources().getColor(R.color.ThreeC))
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.main_color))
                .setOutSideCancelable(true)
                .setLinkage(true)
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.main_color))
                .setCyclic(false, false, false)
                .build();

        // The lists are handed over each time the picker is built, so a refetch between showings
        // is reflected.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }


    /*选择证件类型*/
    private void dealSelectCardTypeData() {
        // Same cache-or-fetch choice as dealCityData, keyed on cardTypeList being non-empty.
        if (cardTypeList.size() > 0) {
            showSelectCardTypeDialog();
        } else {
            requestCardTypeData(true);
        }
    }

    private void requestCardTypeData(final boolean isActiveShowDialog) {
        KalleHttpRequest.request(new RequestCardTypeBean(), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                ResponseCardTypeBean bean = GsonWrapper.instanceOf().parseJson(result, ResponseCardTypeBean.class);
                if (bean != null && bean.statusCode == 200 && bean.data != null && bean.data.size() > 0) {
                    cardTypeList.clear();
                    cardTypeList.addAll(bean.data);

                    // When the user asked for the list, the dialog opens and the saved type is not
                    // matched; only the quiet prefill path sets cardTypePosition from
                    // userInfoBean.
                    if (isActiveShowDialog) {
                        showSelectCardTypeDialog();
                    } else {
                        /*获取历史数据*/
                        for (int i = 0; i < cardTypeList.size(); i++) {
                            // The last matching index wins. If nothing matches, cardTypePosition
                            // keeps its value and the field keeps its text.
                            if (userInfoBean != null && userInfoBean.studentCertificType == cardTypeList.get(i).categoryId) {
                                tvCardType.setText(cardTypeList.get(i).categoryName);
                                cardTypePosition = i;
                            }
                        }
                    }
                } else {
                    ToastUtils.ToastShort(mContext, "请求错误，请稍后重试");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.ToastShort(mContext, e.getMessage() + "");
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }


    private void showSelectCardTypeDialog() {
        // Item order equals cardTypeList order, so the position the dialog reports is a valid
        // cardTypePosition.
        String[] items = new String[cardTypeList.size()];
        for (int i = 0; i < cardTypeList.size(); i++) {
            items[i] = cardTypeList.get(i).categoryName;
        }
        new MaterialDialog.Builder(this)
                .title("请选择证件类型")
                .items(items)
                .autoDismiss(true)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // The list passes its own item text, so the field shows exactly the chosen
                        // categoryName.
                        cardTypePosition = position;
                        tvCardType.setText(text);
                    }
                })
                .show();
    }
}
