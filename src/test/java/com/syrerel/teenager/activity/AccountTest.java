/*
 * Robolectric tests of account flows, from sign-in and registration through profile edits, phone
 * and social binding to sign-out. Each test drives real activities by setting EditText text and
 * tapping through TestSupport. It then checks the result against what ApiServer itself answers
 * over HTTP for the stored token, not only against the screen. setUp clears the stored token and
 * MainActivity.instance before every test, and tearDown calls the server's reset path after it.
 * Tests therefore start unsigned, with the accounts and passwords they expect.
 */
package com.syrerel.teenager.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrerel.teenager.R;
import com.syrerel.teenager.TestSupport;
import com.syrerel.teenager.utils.SpDataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Runs before each test. The token is emptied so no test starts signed in, and the static
     * MainActivity.instance is set to null because static fields outlive each test's activities.
     */
    @Before
    public void setUp() {
        TestSupport.startServer();
        SpDataUtils.writeToken("");
        MainActivity.instance = null;
    }

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed. Later tests sign in with the
        // original passwords, which other tests change.
        TestSupport.stub("/stub/reset", "{}");
    }

    @Test
    public void signInWithGoodPasswordStoresTokenAndOpensMain() {
        LoginActivity login = signIn("13800000001", "secret1");
        // The token is written only once the login answer arrives, so it is awaited on the looper
        // before checking which activity was started.
        TestSupport.waitUntil("a token", () -> !"".equals(SpDataUtils.readToken()));
        Activity first = TestSupport.followStarted(login);
        assertTrue(first.getClass().getName(), first instanceof MainActivity);
        // A mark of "0" from member/me shows the server accepts the stored token; the sign-out
        // test expects "101" once a token is rejected.
        assertEquals("0", me().get("mark").getAsString());
    }

    @Test
    public void wechatSignInWithoutPhoneLeadsToBindPhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The WeChat button is tapped without entering a phone or password. The member the server
        // returns has an empty memb_phone, and the app must then open BindPhoneActivity.
        TestSupport.tap(login.findViewById(R.id.login_tv_wechat));
        Activity next = TestSupport.followStarted(login);
        assertTrue(next instanceof BindPhoneActivity);
        assertEquals("", me().getAsJsonObject("obj").get("memb_phone").getAsString());
    }

    @Test
    public void signInWithRewardDueOffersIt() {
        LoginActivity login = signIn("13800000002", "secret2");
        TestSupport.waitUntil("a token", () -> !"".equals(SpDataUtils.readToken()));
        Activity reward = TestSupport.followStarted(login);
        // This account has a reward due, so login starts two activities in turn: the reward
        // screen, then MainActivity. Each is read from login's queue of started activities.
        assertTrue(reward instanceof RegisterReceiveReward);
        assertTrue(TestSupport.followStarted(login) instanceof MainActivity);
        TestSupport.tap(reward.findViewById(R.id.register_view_receive));
        // Tapping receive must finish the reward screen after the server answers, so isFinishing
        // is polled across looper steps.
        TestSupport.waitUntil("the reward received", reward::isFinishing);
    }

    @Test
    public void wrongPasswordIsRefused() {
        signIn("13800000001", "wrong");
        // Any non-empty toast counts as the refusal; the check that matters is that no token was
        // stored.
        TestSupport.waitUntil("the refusal", () -> toast() != null && !toast().isEmpty());
        assertEquals("", SpDataUtils.readToken());
    }

    @Test
    public void emptyPhoneIsRefusedWithTheAppsMessage() {
        signIn("", "secret1");
        // No wait is used, so the empty phone must be refused with this toast before tap returns.
        assertEquals("请输入手机号", toast());
    }

    @Test
    public void registerThroughSmsCodeSignsIn() {
        RegisterSmsActivity sms = Robolectric.buildActivity(RegisterSmsActivity.class).setup().get();
        ((EditText) sms.findViewById(R.id.regsms_et)).setText("13900000009");
        // Requesting a code opens the register screen. The code is then read from the server's
        // /stub/sms record for that phone, as a user would read it from the message.
        TestSupport.tap(sms.findViewById(R.id.regsms_btn));
        Activity register = TestSupport.followStarted(sms);
        String code = sentCode("13900000009");
        ((EditText) register.findViewById(R.id.reg_et_code)).setText(code);
        ((EditText) register.findViewById(R.id.reg_et_pwd)).setText("secret9");
        TestSupport.tap(register.findViewById(R.id.reg_btn));
        TestSupport.waitUntil("a token", () -> !"".equals(SpDataUtils.readToken()));
        // The new account's token must belong to the phone that was registered.
        assertEquals("13900000009", me().getAsJsonObject("obj").get("memb_phone").getAsString());
    }

    @Test
    public void resetPasswordThenSignInWithTheNewOne() {
        FindPasswordToCodeActivity find = Robolectric.buildActivity(FindPasswordToCodeActivity.class).setup().get();
        ((EditText) find.findViewById(R.id.upd_et_phone)).setText("13800000002");
        // This tap sends the code request; the code typed next must match the one the server
        // recorded.
        TestSupport.tap(find.findViewById(R.id.upd_tv_code));
        String code = sentCode("13800000002");
        ((EditText) find.findViewById(R.id.upd_et_code)).setText(code);
        ((EditText) find.findViewById(R.id.upd_pwd)).setText("newsecret2");
        TestSupport.tap(find.findViewById(R.id.upd_btn));
        // The activity that the reset screen starts shows the reset has finished before the new
        // password is tried.
        TestSupport.followStarted(find);
        // The new password is tried through the real login screen, the way a user signs in.
        signIn("13800000002", "newsecret2");
        TestSupport.waitUntil("a token", () -> !"".equals(SpDataUtils.readToken()));
    }

    @Test
    public void profileEditsAreReturnedByMemberMe() {
        // signInDirect stores a token without opening the login screen, for tests that only need
        // to be signed in.
        signInDirect("13800000001", "secret1");
        // The extra "num" carries the current value that each edit screen starts from.
        UpdateNameActivity name = Robolectric.buildActivity(UpdateNameActivity.class,
                new Intent().putExtra("num", "old")).setup().get();
        ((EditText) name.findViewById(R.id.updatename_et_name)).setText("小明");
        TestSupport.tap(name.findViewById(R.id.updatename_tv_save));
        TestSupport.waitUntil("the name saved", name::isFinishing);

        UpdateSexActivity sex = Robolectric.buildActivity(UpdateSexActivity.class,
                new Intent().putExtra("num", "1")).setup().get();
        // The screen starts with sex "1", and the woman row is tapped; memb_sex "2" afterwards
        // shows that this row saves 2.
        TestSupport.tap(sex.findViewById(R.id.updatesex_rl_woman));
        TestSupport.waitUntil("the sex saved", sex::isFinishing);

        PersonalIntroductionActivity intro = Robolectric.buildActivity(PersonalIntroductionActivity.class,
                new Intent().putExtra("num", "")).setup().get();
        ((EditText) intro.findViewById(R.id.personalintroduction_et_content)).setText("喜欢英语");
        TestSupport.tap(intro.findViewById(R.id.personalintroduction_iv_certain));
        TestSupport.waitUntil("the introduction saved", intro::isFinishing);

        // The introduction is found by searching the JSON text of member/data, while name and sex
        // are read from member/me.
        JsonObject data = memberData();
        assertEquals("小明", me().getAsJsonObject("obj").get("memb_name").getAsString());
        assertTrue(data.toString().contains("喜欢英语"));
        assertEquals("2", me().getAsJsonObject("obj").get("memb_sex").getAsString());
    }

    @Test
    public void oneCharacterIntroductionIsSaved() {
        signInDirect("13800000001", "secret1");
        PersonalIntroductionActivity intro = Robolectric.buildActivity(PersonalIntroductionActivity.class,
                new Intent().putExtra("num", "")).setup().get();
        ((EditText) intro.findViewById(R.id.personalintroduction_et_content)).setText("乐");
        // A one-character introduction must be accepted and saved, and is checked the same way as
        // the longer one.
        TestSupport.tap(intro.findViewById(R.id.personalintroduction_iv_certain));
        TestSupport.waitUntil("the introduction saved", intro::isFinishing);
        assertTrue(memberData().toString().contains("乐"));
    }

    @Test
    public void birthdayPickedIsSaved() {
        signInDirect("13800000001", "secret1");
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // A non-empty name shows the profile load has finished, so that load runs before the
        // birthday text is set.
        TestSupport.waitUntil("the profile shown", () -> ((TextView) info.findViewById(R.id.person_tv_name)).length() > 0);
        ((TextView) info.findViewById(R.id.person_tv_bird)).setText("2001-02-03");
        TestSupport.tap(info.findViewById(R.id.person_rl_bird));
        // The row opens a date dialog, and its confirm button is found by the text "确定" in the
        // latest dialog's view tree.
        TestSupport.tap(TestSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // member/data must then report the date that was shown when the dialog was confirmed.
        TestSupport.waitUntil("the birthday saved", () -> "2001-02-03".equals(memberData().get("memb_birthday").getAsString()));
    }

    @Test
    public void changedPasswordSignsInAndOldOneNoLonger() {
        signInDirect("13800000001", "secret1");
        UpdatePwdActivity pwd = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        ((EditText) pwd.findViewById(R.id.update_et_oldpwd)).setText("secret1");
        ((EditText) pwd.findViewById(R.id.update_et_newpwd)).setText("secret11");
        TestSupport.tap(pwd.findViewById(R.id.update_tv_certain));
        TestSupport.waitUntil("the password saved", pwd::isFinishing);
        // login is called straight on the server: mark "0" shows the new password works, and any
        // other mark shows the old one is refused.
        assertEquals("0", login("13800000001", "secret11").get("mark").getAsString());
        assertNotEquals("0", login("13800000001", "secret1").get("mark").getAsString());
    }

    @Test
    public void bindPhoneWithSmsCode() {
        // The token comes straight from the login path, with no screen involved, before the bind
        // screen is opened with extra "type" 1.
        String token = login("13800000002", "secret2").getAsJsonObject("obj").get("token").getAsString();
        SpDataUtils.writeToken(token);
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13700000007");
        TestSupport.tap(bind.findViewById(R.id.tv_code));
        ((EditText) bind.findViewById(R.id.et_code)).setText(sentCode("13700000007"));
        ((EditText) bind.findViewById(R.id.et_password)).setText("secret7");
        TestSupport.tap(bind.findViewById(R.id.tv_bind));
        // The test ends when member/me reports the new phone for the same token.
        TestSupport.waitUntil("the phone bound", () -> "13700000007".equals(
                me().getAsJsonObject("obj").get("memb_phone").getAsString()));
    }

    @Test
    public void bindAndUnbindWechatAndQQFromTheirRows() {
        signInDirect("13800000002", "secret2");
        bindThenUnbind(R.id.ll_wechat, R.id.tv_wechat_bindstatus, "wx_isBunding");
        bindThenUnbind(R.id.ll_qq, R.id.tv_qq_bindstatus, "qq_isBunding");
    }

    /**
     * The same row and the same confirm button both bind and unbind, so the waits set the order.
     * The server field must reach 1 and the row must read bound before the second tap, and then
     * the field must return to 0.
     */
    private static void bindThenUnbind(int row, int statusId, String field) {
        AccountBindActivity bind = Robolectric.buildActivity(AccountBindActivity.class).setup().get();
        TextView status = (TextView) bind.findViewById(statusId);
        // Waiting for "未绑定" makes sure the bind info has loaded before the first tap.
        TestSupport.waitUntil("the bind info", () -> "未绑定".equals(status.getText().toString()));
        TestSupport.tap(bind.findViewById(row));
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rb_dialog_update_sure));
        TestSupport.waitUntil(field + " bound", () -> bindInfo().get(field).getAsInt() == 1);
        TestSupport.waitUntil("the bind info", () -> "已绑定".equals(status.getText().toString()));
        TestSupport.tap(bind.findViewById(row));
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rb_dialog_update_sure));
        TestSupport.waitUntil(field + " unbound", () -> bindInfo().get(field).getAsInt() == 0);
    }

    @Test
    public void accountTabCountsTheFirstCoursesRemainingHours() {
        // TestSupport.signIn stores the token before MainActivity is built.
        TestSupport.signIn("13800000003", "secret3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // selectItem(5) is how this test reaches the account tab.
        main.selectItem(5);
        // The view may not exist yet, so it is null-checked before its text is read.
        TestSupport.waitUntil("the course card", () -> main.findViewById(R.id.remaining_hours) != null
                && "剩余课时数：2".equals(((TextView) main.findViewById(R.id.remaining_hours)).getText().toString()));
        // Learned hours are checked against the same course's total: 0 of 2.
        assertEquals("已学习:0/2课时", ((TextView) main.findViewById(R.id.tv_Learned_hours)).getText().toString());
    }

    @Test
    public void signOutInvalidatesTheToken() {
        signInDirect("13800000001", "secret1");
        String token = SpDataUtils.readToken();
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // Exit must clear the stored token; the old token was kept beforehand to ask the server
        // about it afterwards.
        TestSupport.tap(info.findViewById(R.id.person_btn_exit));
        TestSupport.waitUntil("signed out", () -> "".equals(SpDataUtils.readToken()));
        // member/me answers "101" for the old token, which shows sign-out also ended it on the
        // server and not only on the device.
        assertEquals("101", JsonParser.parseString(TestSupport.api("/app/8/token/member/me", "{}", token))
                .getAsJsonObject().get("mark").getAsString());
    }

    private static JsonObject memberData() {
        return JsonParser.parseString(TestSupport.api("/app/1/token/member/data", "{}",
                SpDataUtils.readToken())).getAsJsonObject().getAsJsonObject("obj");
    }

    private static JsonObject bindInfo() {
        return JsonParser.parseString(TestSupport.api("/app/11/token/member/bind/info", "{}",
                SpDataUtils.readToken())).getAsJsonObject().getAsJsonObject("obj");
    }

    /**
     * Fills phone and password on a new login screen and taps login, then returns the screen so
     * callers can follow what it starts.
     */
    private static LoginActivity signIn(String phone, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_et_pwd)).setText(pwd);
        TestSupport.tap(login.findViewById(R.id.login_btn));
        return login;
    }

    private static void signInDirect(String phone, String pwd) {
        SpDataUtils.writeToken(login(phone, pwd).getAsJsonObject("obj").get("token").getAsString());
    }

    /**
     * Signs in on the server without any screen and returns the whole answer, so callers can read
     * mark or obj.token.
     */
    private static JsonObject login(String phone, String pwd) {
        return JsonParser.parseString(TestSupport.api("/app/1/member/login",
                "{\"memb_phone\":\"" + phone + "\",\"memb_password\":\"" + pwd + "\"}", null)).getAsJsonObject();
    }

    private static JsonObject me() {
        // Asks member/me about whatever token is stored at the time of the call.
        return JsonParser.parseString(TestSupport.api("/app/8/token/member/me", "{}", SpDataUtils.readToken())).getAsJsonObject();
    }

    /**
     * Polls /stub/sms for the phone until mark is "0", then returns obj as the code. The code may
     * be recorded only after the app's request has been handled, so it is not read just once.
     */
    private static String sentCode(String phone) {
        String[] code = new String[1];
        TestSupport.waitUntil("an SMS code", () -> {
            JsonObject r = JsonParser.parseString(TestSupport.stub("/stub/sms?phone=" + phone, null)).getAsJsonObject();
            code[0] = "0".equals(r.get("mark").getAsString()) ? r.get("obj").getAsString() : null;
            return code[0] != null;
        });
        return code[0];
    }

    private static String toast() {
        // Reads tv_toast from the toast's own view, because the app's toasts use a custom layout;
        // returns null when no toast has been shown.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }
}
