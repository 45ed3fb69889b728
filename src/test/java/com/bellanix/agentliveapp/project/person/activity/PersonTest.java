/*
 * Robolectric tests that drive LoginActivity and UpdateUserInfoActivity through their views and
 * judge the outcome by the "SP_NAME_USER" preferences, the latest toast or dialog, and the records
 * in AppServer.data(). Each test starts with TestSupport.begin(). The profile tests log user 1 in
 * directly and then wait for the server's prefill before touching a field. Saving is done by
 * idling the main looper and then tapping the title bar's right button. To show that a screen sent
 * nothing, a test compares AppServer.calls() before and after.
 */
package com.bellanix.agentliveapp.project.person.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.EditText;
import android.widget.TextView;

import appserver.AppServer;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.TestSupport;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in and the profile screen against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonTest {
    /**
     * Read after each action to see what the screens stored. The wrong-password test expects
     * getInt("SP_USERID") to be 0, so the store must hold no user id at the start of a test.
     */
    private final SPUtils user = SPUtils.getInstance("SP_NAME_USER");

    @Before
    public void setUp() throws Exception {
        TestSupport.begin();
    }

    /**
     * Builds a fully set-up LoginActivity, types both fields and taps login. It returns at once
     * without waiting, so each caller waits for its own sign of the outcome, such as the activity
     * finishing or a toast.
     */
    private LoginActivity logIn(String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void goodCredentialsStoreTheUserAndClose() throws Exception {
        LoginActivity activity = logIn("13800000001", "123456");
        // The reply arrives asynchronously, so the test polls for the activity to finish instead
        // of asserting straight after the click.
        TestSupport.waitUntil(activity::isFinishing);
        // The id, name and head image expected here are the ones the server holds for account
        // 13800000001.
        assertEquals(1, user.getInt("SP_USERID"));
        assertEquals("张医生", user.getString("SP_USERNAME"));
        assertEquals("http://images.example/head/1.png", user.getString("SP_HEADIMG"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity activity = logIn("13800000001", "000000");
        // The toast must carry the server's own message text. The screen must also stay open and
        // leave the stored user id at 0.
        TestSupport.waitUntil(() -> "账号或密码错误".equals(TestSupport.latestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(0, user.getInt("SP_USERID"));
    }

    @Test
    public void emptyFieldSendsNothing() throws Exception {
        int before = AppServer.calls();
        // A password made of one space is rejected like an empty one. The toast is read without
        // waiting, so this check runs synchronously on the click.
        logIn("13800000001", " ");
        assertEquals("请输入密码", TestSupport.latestToast());
        logIn("", "123456");
        assertEquals("请输入账号", TestSupport.latestToast());
        // Gives any request the screen did send time to reach the server before the counts are
        // compared, so a late call would still make the assertion fail.
        Thread.sleep(200);
        assertEquals(before, AppServer.calls());
    }

    /**
     * Logs user 1 in without the login screen, then builds the profile screen. It treats non-empty
     * city and card-type texts as the sign that the server's prefill has been applied.
     */
    private UpdateUserInfoActivity openProfile() throws Exception {
        TestSupport.login(1, "张医生");
        UpdateUserInfoActivity activity = Robolectric.buildActivity(UpdateUserInfoActivity.class).setup().get();
        TestSupport.waitUntil(() -> activity.tvCity.getText().length() > 0 && activity.tvCardType.getText().length() > 0);
        return activity;
    }

    private static void save(UpdateUserInfoActivity activity) {
        // Runs anything queued on the main thread before the save button reads the fields.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.title_tv_right).performClick();
    }

    @Test
    public void profileIsPrefilledFromTheServer() throws Exception {
        UpdateUserInfoActivity activity = openProfile();
        assertEquals("张伟", activity.etUsername.getText().toString());
        assertEquals("13800000001", activity.etPhone.getText().toString());
        assertEquals("身份证", activity.tvCardType.getText().toString());
        // The city field shows the province and the city joined by one space.
        assertEquals("广东 深圳", activity.tvCity.getText().toString());
        assertEquals("内科", activity.etOffice.getText().toString());
        assertEquals("完善信息", ((TextView) activity.findViewById(R.id.title_txt)).getText().toString());
    }

    /**
     * Returns the first AlertDialog that Robolectric recorded as shown and that is still showing,
     * or null if there is none.
     */
    private static AlertDialog shownPicker() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) return (AlertDialog) dialog;
        }
        return null;
    }

    /**
     * Depth-first, pre-order search for the first NumberPicker in a view tree. A view that is not
     * a ViewGroup fails the loop condition at once and gives null. In the city picker, the first
     * picker found is used as the province column.
     */
    private static NumberPicker firstPicker(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = firstPicker(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void cityTappedWhileThePrefillLoadsListsEachProvinceOnce() throws Exception {
        // The city is tapped while the prefill is still pending, and the picker must still hold
        // each province once. Choosing the last value must then give 广东 with its default city 广州.
        TestSupport.login(1, "张医生");
        UpdateUserInfoActivity activity;
        // The server answers no call while this lock is held, so the tap comes before the prefill.
        synchronized (AppServer.class) {
            activity = Robolectric.buildActivity(UpdateUserInfoActivity.class).setup().get();
            activity.findViewById(R.id.tv_city).performClick();
        }
        // Waits for both the picker and the prefill, which can only arrive once the lock above is
        // released.
        TestSupport.waitUntil(() -> shownPicker() != null && activity.tvCity.getText().length() > 0);
        shownPicker().dismiss();
        // The condition is true at once; the call is there only for what waitUntil runs between
        // checks, so the dismissal settles before the picker is opened again.
        TestSupport.waitUntil(() -> true);
        activity.findViewById(R.id.tv_city).performClick();
        AlertDialog picker = shownPicker();
        NumberPicker province = firstPicker(picker.getWindow().getDecorView());
        // Choosing the maximum index selects the last province in the list.
        province.setValue(province.getMaxValue());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the OK button's work reach tvCity before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("广东 广州", activity.tvCity.getText().toString());
    }

    @Test
    public void invalidFieldStopsTheSubmit() throws Exception {
        UpdateUserInfoActivity activity = openProfile();
        int before = AppServer.calls();
        // A seven-digit phone number fails the format check. The toast is read at once, so
        // validation runs on the click itself.
        activity.etPhone.setText("1380000");
        save(activity);
        assertEquals("手机号格式不正确", TestSupport.latestToast());
        // With a valid phone number, the empty work unit is what stops the second attempt.
        // Validation therefore checks one field after another.
        activity.etPhone.setText("13900000009");
        activity.etJobUnit.setText("");
        save(activity);
        assertEquals("请输入工作单位", TestSupport.latestToast());
        Thread.sleep(200);
        // Neither rejected save reached the server, and the screen stays open for correction.
        assertEquals(before, AppServer.calls());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void goodSubmitChangesTheServersUserAndTheCache() throws Exception {
        UpdateUserInfoActivity activity = openProfile();
        activity.etUsername.setText("张三丰");
        activity.etPhone.setText("13900000009");
        save(activity);
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals("更新成功", TestSupport.latestToast());
        // The edited user is the first entry of the server's "users" array. The assertions after
        // it check the server record, which stores the city as a number rather than as the shown
        // text, and the local preference cache.
        JsonObject stored = AppServer.data().getAsJsonArray("users").get(0).getAsJsonObject();
        assertEquals("张三丰", stored.get("studentRealName").getAsString());
        assertEquals("13900000009", stored.get("studentPhone").getAsString());
        assertEquals(202, stored.get("studentCity").getAsInt());
        assertEquals("张三丰", user.getString("SP_REALNAME"));
        assertEquals("13900000009", user.getString("SP_USERPHONE"));
        assertTrue(activity.isFinishing());
    }

    /**
     * The back arrow must ask before discarding edits. The negative button keeps the screen open.
     * A second tap must show a new dialog rather than reuse the dismissed one, and only its
     * positive button finishes the activity.
     */
    @Test
    public void leavingAsksFirstAndOnlyConfirmCloses() throws Exception {
        UpdateUserInfoActivity activity = openProfile();
        activity.findViewById(R.id.title_iv_left).performClick();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("您还未进行保存，确定放弃编辑？", ask.getContentView().getText().toString());
        ask.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(activity.isFinishing());
        TestSupport.waitUntil(() -> true);
        activity.findViewById(R.id.title_iv_left).performClick();
        MaterialDialog again = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(again != ask && again.isShowing());
        again.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(activity.isFinishing());
    }
}
