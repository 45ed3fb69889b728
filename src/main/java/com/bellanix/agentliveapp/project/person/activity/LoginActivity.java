/*
 * Reads an account and password, checks that neither is empty after trimming, and sends a login
 * request through KalleHttpRequest with a progress dialog shown from onStart to onFinish. A 200
 * answer with data writes the user into SP_NAME_USER, posts EventBusSingleLoginBean and closes the
 * screen. Any other answer toasts the server's message or a fallback, and a failed request toasts
 * the exception's message.
 */
package com.bellanix.agentliveapp.project.person.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.TitleActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusSingleLoginBean;
import com.bellanix.agentliveapp.project.model.request.RequestLoginBean;
import com.bellanix.agentliveapp.project.model.response.ResponseLoginBean;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Logs in with account and password; the user's id, name and avatar are kept in SP_NAME_USER.
 */
public class LoginActivity extends TitleActivity {
    /**
     * Labels this screen's requests for KalleHttpRequest by the class's simple name.
     */
    public static final String cancelTag = LoginActivity.class.getSimpleName();
    EditText etAccount;
    EditText etPassword;

    public static void toThis(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_login;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_login);
    }

    @Override
    protected void initView() {
        super.initView();
        etAccount = findViewById(R.id.et_account);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_login) {
            login();
        }
    }

    private void login() {
        // Trimming makes whitespace-only input count as empty, and the password is sent without
        // its outer spaces.
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // The account is checked first, so with both fields empty only the account prompt shows
        // and nothing is sent.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.ToastShort(mContext, "请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.ToastShort(mContext, "请输入密码");
            return;
        }
        KalleHttpRequest.request(new RequestLoginBean(account, password), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                ResponseLoginBean bean = GsonWrapper.instanceOf().parseJson(result, ResponseLoginBean.class);
                // A body that does not parse, a status other than 200, or missing data all fall to
                // the else branch.
                if (bean != null && bean.statusCode == 200 && bean.data != null) {
                    SPUtils sp = SPUtils.getInstance("SP_NAME_USER");
                    sp.put("SP_USERID", bean.data.userId);
                    sp.put("SP_USERNAME", bean.data.userName);
                    sp.put("SP_HEADIMG", bean.data.headImg);
                    // Posted after the preference writes, so screens that react can already read
                    // the new user.
                    EventBus.getDefault().post(new EventBusSingleLoginBean());
                    finish();
                } else {
                    // A null bean means the body did not parse, so the fixed fallback text shows
                    // instead of the server's message.
                    ToastUtils.ToastShort(mContext, bean != null ? bean.msg : "登录失败，请稍后重试");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Adding an empty string turns a null message into the text "null" instead of
                // passing null to the toast.
                ToastUtils.ToastShort(mContext, e.getMessage() + "");
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }
}
