/*
 * Shows which sign-in methods (phone, WeChat, QQ, Sina Weibo) are linked to the member's account,
 * and lets the user link or unlink them. On start it fetches the binding state from the server,
 * fills the four status labels and only then makes the rows clickable. Tapping a row reads the
 * label text to decide between binding and unbinding, confirms in a dialog, and then either runs
 * ShareSDK authorization or posts an unbind request. ShareSDK callbacks are forwarded through a
 * Handler, which sends the platform user id (or, for QQ, a unionid fetched from the QQ graph
 * endpoint) to the bind API. Every successful bind or unbind fetches the state again to refresh
 * the labels.
 */
package com.syrerel.teenager.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.mob.MobSDK;
import com.umeng.analytics.MobclickAgent;
import com.syrerel.teenager.DemoPushService;
import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.OtherAccount;
import com.syrerel.teenager.bean.UnBindEntity;
import com.syrerel.teenager.bean.UnBindType;
import com.syrerel.teenager.bean.UserAccountEntity;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.HashMap;

import org.apache.http.entity.StringEntity;

/**
 * Acts as the click listener for the back button and the four rows, and as the ShareSDK listener
 * for every authorization it starts.
 */
public class AccountBindActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener {

    private ImageView mBack;
    private TextView mTitle;
    private LinearLayout llPhone;
    private LinearLayout llWeChat;
    private LinearLayout llSina;
    private LinearLayout llQQ;
    private TextView tvPhoneStatus;
    private TextView tvWeChatStatus;
    private TextView tvQQStatus;
    private TextView tvSinaStatus;
    /**
     * Latest parsed binding-info response; replaced on each successful fetch and read by initData.
     */
    private UserAccountEntity entity;
    /**
     * What-codes for messages posted from the ShareSDK callbacks to the handler; they only need to
     * differ from one another.
     */
    private static final int LOGINSUCCESS = 927;
    private static final int LOGINERROR = 928;
    private static final int LOGINCANCEL = 929;
    /**
     * Created lazily by getLoginData on first use and reused after that.
     */
    private HttpUtils http;
    /**
     * Platform code shared between the start of a bind or unbind and its later callbacks: "1"
     * WeChat, "2" QQ, "3" Sina Weibo. It is set in bindOtherAccount before authorization, and the
     * handler reads it when the result arrives, so only one bind should be in flight at a time.
     */
    private String loginType = "";
    /**
     * Push client id; stays null if push initialization throws in onCreate.
     */
    private String client_id;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountbind);
        initView();
        // Push and SDK setup failures are swallowed so the screen still loads; the binding fetch
        // below runs either way.
        try{
            PushManager.getInstance().initialize(getApplicationContext(), DemoPushService.class);
            client_id = PushManager.getInstance().getClientid(this);
        MobclickAgent.setDebugMode(true);
        MobSDK.init(this);
        }catch (Exception e){

        }
        getAccountBindData();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mBack = (ImageView) findViewById(R.id.iv_back);
        mTitle = (TextView) findViewById(R.id.tv_title);
        llPhone = (LinearLayout) findViewById(R.id.ll_phone);
        llWeChat = (LinearLayout) findViewById(R.id.ll_wechat);
        llSina = (LinearLayout) findViewById(R.id.ll_sina);
        llQQ = (LinearLayout) findViewById(R.id.ll_qq);
        tvPhoneStatus = (TextView) findViewById(R.id.tv_phone_bindstatus);
        tvWeChatStatus = (TextView) findViewById(R.id.tv_wechat_bindstatus);
        tvQQStatus = (TextView) findViewById(R.id.tv_qq_bindstatus);
        tvSinaStatus = (TextView) findViewById(R.id.tv_sina_bindstatus);
        mTitle.setText("账号绑定");
        mBack.setOnClickListener(this);
    }

    /**
     * 获取用户账号绑定信息
     */
    private void getAccountBindData() {
        // Posts an empty JSON-typed body; the server identifies the member through the shared
        // XRequest sender.
        try {
            RequestParams params = new RequestParams();
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api.example/app/11/token/member/bind/info";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url,
                    params, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            L.e("用户账号绑定信息" + responseInfo.result);
                            entity = new Gson().fromJson(responseInfo.result, UserAccountEntity.class);
                            // Mark "0" fills the labels and "100" sends the user to login; any
                            // other mark leaves the screen as it is, with rows still not clickable
                            // if this is the first load.
                            if (entity.getMark().equals("0")) {
                                initData();
                            } else if (entity.getMark().equals("100")) {
                                startIntent(AccountBindActivity.this, LoginActivity.class);
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            L.e("用户账号绑定信息 error" + msg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //绑定数据填充    0 未绑定 1 已绑定
    private void initData() {
        if (entity.getObj().getPhone_isBunding() == 1) {
            // A bound phone shows the masked number instead of "已绑定", so onClick treats any phone
            // label other than "未绑定" as bound.
            hindPhone(entity.getObj().getMemb_phone());
        }else {
            tvPhoneStatus.setText("未绑定");
        }
        if (entity.getObj().getWx_isBunding() == 1) {
            tvWeChatStatus.setText("已绑定");
        }else {
            tvWeChatStatus.setText("未绑定");
        }
        if (entity.getObj().getQq_isBunding() == 1) {
            tvQQStatus.setText("已绑定");
        }else{
            tvQQStatus.setText("未绑定");
        }
        if (entity.getObj().getSinaWeibo_isBunding() == 1) {
            tvSinaStatus.setText("已绑定");
        }else{
            tvSinaStatus.setText("未绑定");
        }
        // Row listeners are attached only after the first successful fetch, so the rows do nothing
        // until the state is known.
        llPhone.setOnClickListener(this);
        llWeChat.setOnClickListener(this);
        llSina.setOnClickListener(this);
        llQQ.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_phone:
                // The "type" extra passed to BindPhoneActivity is 0 for a first binding and 1 for
                // changing the bound number.
                if (tvPhoneStatus.getText().toString().equals("未绑定")) { //未绑定跳转到绑定页面
                    Intent bindPhoneintent = new Intent(this, BindPhoneActivity.class);
                    bindPhoneintent.putExtra("type", 0);
                    startActivity(bindPhoneintent);
                } else { //已绑定跳转到更换绑定

                    Intent bindPhoneintent = new Intent(this, BindPhoneActivity.class);
                    bindPhoneintent.putExtra("type", 1);
                    startActivity(bindPhoneintent);
                }
                break;
            case R.id.ll_wechat:
                if (tvWeChatStatus.getText().toString().equals("未绑定")) { //未绑定弹出绑定框
                    bindDialog("微信");
                } else if (tvWeChatStatus.getText().toString().equals("已绑定")) { //已绑定弹出解绑框
                    unbindDialog("微信");
                }
                break;
            case R.id.ll_qq:
                if (tvQQStatus.getText().toString().equals("未绑定")) { //未绑定弹出绑定框
                    bindDialog("QQ");
                } else if (tvQQStatus.getText().toString().equals("已绑定")) { //已绑定弹出解绑框
                    unbindDialog("QQ");
                }
                break;
            case R.id.ll_sina:
                if (tvSinaStatus.getText().toString().equals("未绑定")) { //未绑定弹出绑定框
                    bindDialog("新浪微博");
                } else if (tvSinaStatus.getText().toString().equals("已绑定")) { //已绑定弹出解绑框
                    unbindDialog("新浪微博");
                }
                break;
        }
    }

    /**
     * 隐藏手机号中间四位
     *
     * @param pNumber
     */
    private void hindPhone(String pNumber) {
        // Only numbers longer than 6 characters are masked; empty or short values leave the label
        // unchanged.
        if (!TextUtils.isEmpty(pNumber) && pNumber.length() > 6) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < pNumber.length(); i++) {
                char c = pNumber.charAt(i);
                // Replaces indices 3 to 6, four characters in all: "13812345678" becomes
                // "138****5678", and a 7-character "1234567" becomes "123****".
                if (i >= 3 && i <= 6) {
                    sb.append('*');
                } else {
                    sb.append(c);
                }
            }
            tvPhoneStatus.setText(sb.toString());
        }
    }

    /**
     * 弹出绑定框
     *
     * @param name
     */
    private void bindDialog(final String name) {
        // Inflated without a parent because the dialog supplies its own window.
        View view = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.diaglog_hint, null);
        TextView rb_sure = (TextView) view
                .findViewById(R.id.rb_dialog_update_sure);
        TextView rb_cancel = (TextView) view
                .findViewById(R.id.rb_dialog_update_cancel);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_msg1 = (TextView) view.findViewById(R.id.tv_dialog_msg1);
        tv_title.setText("绑定" + name);
        tv_msg1.setText("\"示例应用\"想要打开" + name);
        rb_sure.setText("打开");
        rb_cancel.setText("取消");
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(view);
        // Only the two buttons close the dialog; a touch outside it does nothing.
        dialog.setCanceledOnTouchOutside(false);
        rb_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //绑定第三方账号
                bindOtherAccount(name);
            }
        });
        rb_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 弹出解除绑定框
     *
     * @param name
     */
    private void unbindDialog(final String name) {
        View view = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.diaglog_hint, null);
        TextView rb_sure = (TextView) view
                .findViewById(R.id.rb_dialog_update_sure);
        TextView rb_cancel = (TextView) view
                .findViewById(R.id.rb_dialog_update_cancel);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_msg1 = (TextView) view.findViewById(R.id.tv_dialog_msg1);
        tv_title.setText("解除绑定");
        tv_msg1.setText("确定要解除账号与" + name + "的关联吗?");
        rb_sure.setText("确定");
        rb_cancel.setText("取消");
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        rb_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //解绑
                unbindOtherAccount(name);
            }
        });
        rb_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Maps the display name to a platform code and a ShareSDK platform, then asks for the user
     * profile; the result comes back through onComplete, onError or onCancel. A name matching no
     * case does nothing.
     */
    private void bindOtherAccount(String name) {
        Platform platform;
        switch (name) {
            case "QQ":
                loginType = "2";
                platform = ShareSDK.getPlatform(QQ.NAME);
                // Clears any stored authorization first, so the user always authorizes afresh and
                // the returned identity is the one they choose now.
                if (platform.isAuthValid()) {
                    platform.removeAccount(true);
                }
                // SSOSetting(true) is set for QQ and Sina Weibo but not for WeChat.
                platform.SSOSetting(true);
                platform.setPlatformActionListener(this);
                platform.showUser(null);
                break;
            case "微信":
                loginType = "1";
                platform = ShareSDK.getPlatform(Wechat.NAME);
                if (platform.isAuthValid()) {
                    platform.removeAccount(true);
                }
                platform.setPlatformActionListener(this);
                platform.showUser(null);
                break;
            case "新浪微博":
                loginType = "3";
                platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                if (platform.isAuthValid()) {
                    platform.removeAccount(true);
                }
                platform.SSOSetting(true);
                platform.setPlatformActionListener(this);
                platform.showUser(null);
                break;
        }
    }
    /**
     * Sends the body {"type"-style} JSON built from UnBindType with the platform code; no
     * third-party SDK call is needed to unbind.
     */
    private void unbindOtherAccount(String name) {
        switch (name) {
            case "QQ":
                loginType = "2";
                getUnBindOtherAccount(new Gson().toJson(new UnBindType(loginType)));
                break;
            case "微信":
                loginType = "1";
                getUnBindOtherAccount(new Gson().toJson(new UnBindType(loginType)));
                break;
            case "新浪微博":
                loginType = "3";
                getUnBindOtherAccount(new Gson().toJson(new UnBindType(loginType)));
                break;
        }
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only action code 8 posts a success; other completed actions are ignored.
        if (i == 8) {
            Message message = new Message();
            // Passes the platform's PlatformDb, which holds the token and user fields the handler
            // reads.
            message.obj = platform.getDb();
            message.what = LOGINSUCCESS;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message message = new Message();
        // For WeChat with action code 8, a fixed install prompt is shown; otherwise the exception
        // message is shown, which is the text "null" when the message is null.
        if (i == 8 && Wechat.NAME.equals(platform.getName())) {
            message.obj = "您未安装微信，请先安装";
        } else {
            message.obj = "" + throwable.getMessage();
        }
        message.what = LOGINERROR;
        handler.sendMessage(message);
        L.e("onError" + i + throwable.getMessage());
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message message = new Message();
        message.obj = "onCancel";
        message.what = LOGINCANCEL;
        // Cancel is posted like the other outcomes, but the handler only logs it.
        handler.sendMessage(message);
        L.e("onCancel");
    }

    /**
     * Created on the main thread during activity construction, so its messages are handled on the
     * UI thread even when the ShareSDK callbacks arrive on another thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOGINSUCCESS:
                    L.e("第三方loginsuccess");
                    PlatformDb platDB = (PlatformDb) msg.obj;// 获取平台数据DB
                    // 通过DB获取各种数据
                    String token = platDB.getToken();
                    String gender = platDB.getUserGender();
                    String userIcon = platDB.getUserIcon();
                    String userId = platDB.getUserId();
                    String userName = platDB.getUserName();
                    L.e("用户信息" + gender + "---" + userIcon + "---"
                            + userId + "---" + userName);
                    // QQ binds by unionid, which needs one more request using the token; WeChat
                    // and Weibo bind directly with the platform user id.
                    if (loginType.equals("2")) { //QQ请求，获取unionid
                        getLoginData(token, userName, userIcon, client_id,
                                gender.equals("m") ? "1" : "2");
                    } else {
                        getBindOtherAccount(new Gson().toJson(
                                new OtherAccount(loginType, userId)));
                    }
                    break;
                case LOGINERROR:
                    L.e("第三方loginerror");
                    ToastUtil.showToast(msg.obj + "");
                    break;
                case LOGINCANCEL:
                    L.e("第三方logincancel");
                    break;

            }
        }
    };

    /**
     * 获取QQ unionid后绑定第三方账号
     *
     * @param token
     * @param userName
     * @param userIcon
     * @param client_Id
     * @param gender
     */
    private void getLoginData(String token, String userName, String userIcon,
                              String client_Id, String gender) {
        // The HttpUtils instance is kept in a field and reused across QQ binds.
        if (http == null) {
            http = new HttpUtils();
        }
        http.send(
                HttpRequest.HttpMethod.GET,
                "https://graph.qq.com/oauth2.0/me?access_token=" + token + "&unionid=1",
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The text is converted to bytes and back with the platform default
                        // charset before parsing.
                        byte[] bs = responseInfo.result.getBytes();
                        String s = new String(bs);
                        // Takes the text after the last ':' and then the first quoted part of it.
                        // For a reply ending in "unionid":"U1"} ); the last piece is "U1"} ); and
                        // splitting on the quote gives ["", "U1", "} );"], so element 1 is "U1".
                        String[] str = s.split(":");
                        String unionid = str[str.length - 1].split("\"")[1];
                        // An empty unionid stops the bind silently, with no toast.
                        if (!TextUtils.isEmpty(unionid)) {
                            // Reads loginType when the reply arrives, so it still holds "2" unless
                            // another bind has started in the meantime.
                            getBindOtherAccount(new Gson().toJson(new OtherAccount(loginType, unionid)));
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        L.e("第三方：" + msg.toString());
                    }

                });

    }

    /**
     * 绑定第三方账号
     */
    private void getBindOtherAccount(String otherAccount) {
        try {
            RequestParams params = new RequestParams();
            // Body is the OtherAccount JSON built by the caller, holding the platform code and the
            // user id or unionid.
            params.setBodyEntity(new StringEntity(otherAccount, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api.example/app/11/token/member/thirdParty/bind";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url,
                    params, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            //解析绑定结果
                            UnBindEntity unBindEntity = new Gson().fromJson(responseInfo.result, UnBindEntity.class);
                            // A mark other than "0" shows a generic failure; the server's own
                            // message is not shown.
                            if (unBindEntity.getMark().equals("0")) {
                                ToastUtil.showToast("绑定成功");
                                // Fetches the state again, so the label flips to bound and the
                                // next tap offers unbinding.
                                getAccountBindData();
                            } else {
                                ToastUtil.showToast("绑定失败");
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            L.e("绑定" + msg);
                            // Transport failures show the shared server-error string; the labels
                            // keep their old state.
                            ToastUtil.showToast(getResources().getString(R.string.server_error));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解绑 传入type 类型
     */
    private void getUnBindOtherAccount(String type) {
        try {
            RequestParams params = new RequestParams();
            // Body is the UnBindType JSON from unbindOtherAccount, holding only the platform code.
            params.setBodyEntity(new StringEntity(type, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api.example/app/11/token/member/thirdParty/unbind";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url,
                    params, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            L.e("解绑" + responseInfo.result);
                            //解析解绑信息
                            UnBindEntity unBindEntity = new Gson().fromJson(responseInfo.result, UnBindEntity.class);
                            if (unBindEntity.getMark().equals("0")) {
                                ToastUtil.showToast("解绑成功");
                                // A successful unbind refreshes all labels from the server instead
                                // of changing one label directly.
                                getAccountBindData();
                            } else {
                                ToastUtil.showToast("解绑失败");
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            L.e("解绑" + msg);
                            ToastUtil.showToast(getResources().getString(R.string.server_error));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
