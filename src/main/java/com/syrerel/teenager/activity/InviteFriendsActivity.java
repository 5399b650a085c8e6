/*
 * Loads the member's invite data once when the page opens and fills the title, synopsis, code and
 * picture from it. The copy and share buttons both read the shared invite field, which only the
 * request callback sets. Until a successful response arrives, or if it never does, both buttons
 * only show a toast. A token-failure response sends the user back to login instead of filling the
 * page.
 */
package com.syrerel.teenager.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.domain.InviteFriends;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.http.HttpRequest;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.InviteFriendsUtils;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

/**
 * 邀请好友：从服务器取会员的邀请码与分享内容，显示邀请码，可复制或分享邀请链接
 */
public class InviteFriendsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivPicture;
    private TextView tvInviteTitle;
    private TextView tvInviteSynopsis;
    private TextView tvInviteCode;
    private Button btnCopy;
    private Button btnShare;
    /**
     * 最近一次成功返回的邀请内容；取到之前为 null，复制和分享只提示
     */
    private InviteFriends.ObjEntity invite;

    /**
     * Wires the back button and both action buttons to onClick and then starts the single request,
     * so the buttons can be tapped before any data has arrived.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_invite_friends);
        MediaApplication.getInstance().addActivity(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("邀请好友");
        ivPicture = (ImageView) findViewById(R.id.invite_iv_picture);
        tvInviteTitle = (TextView) findViewById(R.id.invite_tv_title);
        tvInviteSynopsis = (TextView) findViewById(R.id.invite_tv_synopsis);
        tvInviteCode = (TextView) findViewById(R.id.invite_tv_code);
        btnCopy = (Button) findViewById(R.id.invite_btn_copy);
        btnShare = (Button) findViewById(R.id.invite_btn_share);
        btnCopy.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        getResponseData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.invite_btn_copy:
                // Both the entry and its code are checked, because a successful response can still
                // carry a null code; in either case only a toast is shown.
                if (invite == null || invite.getInvite_code() == null) {
                    ToastUtil.showToast("暂无邀请码");
                    break;
                }
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clipboard receives a plain-text clip labelled invite_code that holds only
                // the code itself.
                cm.setPrimaryClip(ClipData.newPlainText("invite_code", invite.getInvite_code()));
                ToastUtil.showToast("邀请码已复制");
                break;
            case R.id.invite_btn_share:
                if (invite == null || invite.getInvite_url() == null) {
                    ToastUtil.showToast("暂无邀请链接");
                    break;
                }
                // The share field wins whenever it is non-null, even if it is empty; the invite
                // title is used only when share is null.
                String title = invite.getShare() != null ? invite.getShare() : invite.getInvite_title();
                // 只取完整图片地址，不加载到控件
                String picUrl = ImageUtil.getInstance().loadImage(this, invite.getShare_picutre(), null);
                InviteFriendsUtils.show(this, this, btnShare, title, invite.getInvite_url(),
                        invite.getShare_content(), picUrl, null);
                break;
        }
    }

    /**
     * 取邀请信息（需登录）；token 失效时回到登录页
     */
    private void getResponseData() {
        Http.getResponseData(HttpRequest.Path + HttpRequest.Invitation, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                L.e("邀请好友" + responseInfo.result);
                try {
                    InviteFriends r = new Gson().fromJson(responseInfo.result, InviteFriends.class);
                    // Only mark 0 with a non-null obj replaces invite and fills the views; any
                    // other response leaves the earlier values in place.
                    if ("0".equals(r.getMark()) && r.getObj() != null) {
                        invite = r.getObj();
                        tvInviteTitle.setText(invite.getInvite_title());
                        tvInviteSynopsis.setText(invite.getInvite_synopis());
                        tvInviteCode.setText(invite.getInvite_code());
                        ImageUtil.getInstance().loadImage(InviteFriendsActivity.this, invite.getInvite_picture(), ivPicture);
                    } else if ("100".equals(r.getMark()) || "101".equals(r.getMark())) {
                        SpDataUtils.writeToken("");
                        if (MainActivity.instance != null) {
                            MainActivity.instance.finish();
                        }
                        startIntent(InviteFriendsActivity.this, LoginActivity.class);
                    } else {
                        // Prefixing an empty string turns the tip into text even when it is null.
                        ToastUtil.showToast("" + r.getTip());
                    }
                } catch (Exception e) {
                    L.e("邀请好友" + e);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Network or server failure shows the shared server-error text, and nothing is
                // retried.
                ToastUtil.showToast(getResources().getString(R.string.server_error));
            }
        });
    }
}
