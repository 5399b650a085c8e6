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

    @Before
    public void setUp() {
        TestSupport.startServer();
        SpDataUtils.writeToken("");
        MainActivity.instance = null;
    }

    @After
    public void tearDown() {
        TestSupport.stub("/stub/reset", "{}");
    }

    @Test
    public void signInWithGoodPasswordStoresTokenAndOpensMain() {
        LoginActivity login = signIn("13800000001", "secret1");
        TestSupport.waitUntil("a token", () -> !"".equals(SpDataUtils.readToken()));
        Activity first = TestSupport.followStarted(login);
        assertTrue(first.getClass().getName(), first instanceof MainActivity);
        assertEquals("0", me().get("mark").getAsString());
    }

    @Test
    public void wechatSignInWithoutPhoneLeadsToBindPhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_tv_wechat).performClick();
        Activity next = TestSupport.followStarted(login);
        assertTrue(next instanceof BindPhoneActivity);
        assertEquals("", me().getAsJsonObject("obj").get("memb_phone").getAsString());
    }

    @Test
    public void signInWithRewardDueOffersIt() {
        LoginActivity login = signIn("13800000002", "secret2");
        TestSupport.waitUntil("a token", () -> !"".equals(SpDataUtils.readToken()));
        Activity reward = TestSupport.followStarted(login);
        assertTrue(reward instanceof RegisterReceiveReward);
        assertTrue(TestSupport.followStarted(login) instanceof MainActivity);
        reward.findViewById(R.id.register_view_receive).performClick();
        TestSupport.waitUntil("the reward received", reward::isFinishing);
    }

    @Test
    public void wrongPasswordIsRefused() {
        signIn("13800000001", "wrong");
        TestSupport.waitUntil("the refusal", () -> toast() != null && !toast().isEmpty());
        assertEquals("", SpDataUtils.readToken());
    }

    @Test
    public void emptyPhoneIsRefusedWithTheAppsMessage() {
        signIn("", "secret1");
        assertEquals("请输入手机号", toast());
    }

    @Test
    public void registerThroughSmsCodeSignsIn() {
        RegisterSmsActivity sms = Robolectric.buildActivity(RegisterSmsActivity.class).setup().get();
        ((EditText) sms.findViewById(R.id.regsms_et)).setText("13900000009");
        sms.findViewById(R.id.regsms_btn).performClick();
        Activity register = TestSupport.followStarted(sms);
        String code = sentCode("13900000009");
        ((EditText) register.findViewById(R.id.reg_et_code)).setText(code);
        ((EditText) register.findViewById(R.id.reg_et_pwd)).setText("secret9");
        register.findViewById(R.id.reg_btn).performClick();
        TestSupport.waitUntil("a token", () -> !"".equals(SpDataUtils.readToken()));
        assertEquals("13900000009", me().getAsJsonObject("obj").get("memb_phone").getAsString());
    }

    @Test
    public void resetPasswordThenSignInWithTheNewOne() {
        FindPasswordToCodeActivity find = Robolectric.buildActivity(FindPasswordToCodeActivity.class).setup().get();
        ((EditText) find.findViewById(R.id.upd_et_phone)).setText("13800000002");
        find.findViewById(R.id.upd_tv_code).performClick();
        String code = sentCode("13800000002");
        ((EditText) find.findViewById(R.id.upd_et_code)).setText(code);
        ((EditText) find.findViewById(R.id.upd_pwd)).setText("newsecret2");
        find.findViewById(R.id.upd_btn).performClick();
        TestSupport.followStarted(find);
        signIn("13800000002", "newsecret2");
        TestSupport.waitUntil("a token", () -> !"".equals(SpDataUtils.readToken()));
    }

    @Test
    public void profileEditsAreReturnedByMemberMe() {
        signInDirect("13800000001", "secret1");
        UpdateNameActivity name = Robolectric.buildActivity(UpdateNameActivity.class,
                new Intent().putExtra("num", "old")).setup().get();
        ((EditText) name.findViewById(R.id.updatename_et_name)).setText("小明");
        name.findViewById(R.id.updatename_tv_save).performClick();
        TestSupport.waitUntil("the name saved", name::isFinishing);

        UpdateSexActivity sex = Robolectric.buildActivity(UpdateSexActivity.class,
                new Intent().putExtra("num", "1")).setup().get();
        sex.findViewById(R.id.updatesex_rl_woman).performClick();
        TestSupport.waitUntil("the sex saved", sex::isFinishing);

        PersonalIntroductionActivity intro = Robolectric.buildActivity(PersonalIntroductionActivity.class,
                new Intent().putExtra("num", "")).setup().get();
        ((EditText) intro.findViewById(R.id.personalintroduction_et_content)).setText("喜欢英语");
        intro.findViewById(R.id.personalintroduction_iv_certain).performClick();
        TestSupport.waitUntil("the introduction saved", intro::isFinishing);

        JsonObject data = memberData();
        assertEquals("小明", me().getAsJsonObject("obj").get("memb_name").getAsString());
        assertTrue(data.toString().contains("喜欢英语"));
        assertEquals("2", me().getAsJsonObject("obj").get("memb_sex").getAsString());
    }

    @Test
    public void birthdayPickedIsSaved() {
        signInDirect("13800000001", "secret1");
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        TestSupport.waitUntil("the profile", () -> memberData() != null);
        ((TextView) info.findViewById(R.id.person_tv_bird)).setText("2001-02-03");
        info.findViewById(R.id.person_rl_bird).performClick();
        TestSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        TestSupport.waitUntil("the birthday saved", () -> "2001-02-03".equals(memberData().get("memb_birthday").getAsString()));
    }

    @Test
    public void changedPasswordSignsInAndOldOneNoLonger() {
        signInDirect("13800000001", "secret1");
        UpdatePwdActivity pwd = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        ((EditText) pwd.findViewById(R.id.update_et_oldpwd)).setText("secret1");
        ((EditText) pwd.findViewById(R.id.update_et_newpwd)).setText("secret11");
        pwd.findViewById(R.id.update_tv_certain).performClick();
        TestSupport.waitUntil("the password saved", pwd::isFinishing);
        assertEquals("0", login("13800000001", "secret11").get("mark").getAsString());
        assertNotEquals("0", login("13800000001", "secret1").get("mark").getAsString());
    }

    @Test
    public void bindPhoneWithSmsCode() {
        String token = login("13800000002", "secret2").getAsJsonObject("obj").get("token").getAsString();
        SpDataUtils.writeToken(token);
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13700000007");
        bind.findViewById(R.id.tv_code).performClick();
        ((EditText) bind.findViewById(R.id.et_code)).setText(sentCode("13700000007"));
        ((EditText) bind.findViewById(R.id.et_password)).setText("secret7");
        bind.findViewById(R.id.tv_bind).performClick();
        TestSupport.waitUntil("the phone bound", () -> "13700000007".equals(
                me().getAsJsonObject("obj").get("memb_phone").getAsString()));
    }

    @Test
    public void bindAndUnbindWechat() {
        signInDirect("13800000002", "secret2");
        AccountBindActivity bind = Robolectric.buildActivity(AccountBindActivity.class).setup().get();
        TextView status = (TextView) bind.findViewById(R.id.tv_wechat_bindstatus);
        TestSupport.waitUntil("the bind info", () -> "未绑定".equals(status.getText().toString()));
        bind.findViewById(R.id.ll_wechat).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_dialog_update_sure).performClick();
        TestSupport.waitUntil("wechat bound", () -> bindInfo().get("wx_isBunding").getAsInt() == 1);

        AccountBindActivity again = Robolectric.buildActivity(AccountBindActivity.class).setup().get();
        TextView status2 = (TextView) again.findViewById(R.id.tv_wechat_bindstatus);
        TestSupport.waitUntil("the bind info", () -> "已绑定".equals(status2.getText().toString()));
        again.findViewById(R.id.ll_wechat).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_dialog_update_sure).performClick();
        TestSupport.waitUntil("wechat unbound", () -> bindInfo().get("wx_isBunding").getAsInt() == 0);
    }

    @Test
    public void signOutInvalidatesTheToken() {
        signInDirect("13800000001", "secret1");
        String token = SpDataUtils.readToken();
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        info.findViewById(R.id.person_btn_exit).performClick();
        TestSupport.waitUntil("signed out", () -> "".equals(SpDataUtils.readToken()));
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

    private static LoginActivity signIn(String phone, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_et_pwd)).setText(pwd);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    private static void signInDirect(String phone, String pwd) {
        SpDataUtils.writeToken(login(phone, pwd).getAsJsonObject("obj").get("token").getAsString());
    }

    private static JsonObject login(String phone, String pwd) {
        return JsonParser.parseString(TestSupport.api("/app/1/member/login",
                "{\"memb_phone\":\"" + phone + "\",\"memb_password\":\"" + pwd + "\"}", null)).getAsJsonObject();
    }

    private static JsonObject me() {
        return JsonParser.parseString(TestSupport.api("/app/8/token/member/me", "{}", SpDataUtils.readToken())).getAsJsonObject();
    }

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
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }
}
