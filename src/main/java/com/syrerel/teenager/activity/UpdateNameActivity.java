/*
 * Edits the member's nickname. The current name arrives in the "num" extra and is put in the field
 * with the cursor at the end. Save trims the text, refuses an empty result, disables the save
 * button and posts the name as JSON. On mark "0" the trimmed name goes back to the caller; other
 * marks pick a toast or, for "100"/"101", a fresh login.
 */
package com.syrerel.teenager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.domain.ResponseInfos;
import com.syrerel.teenager.domain.UpdateName;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import org.apache.http.entity.StringEntity;

/**
 * 个人信息-修改昵称界面：保存成功后以 "name" 返回（结果码 1917）。
 */
public class UpdateNameActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private TextView tvTitle, tvSave;
    private EditText etName;
    /**
     * The trimmed text from the last save tap; the success callback returns this value, not
     * whatever the field holds by then.
     */
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updatename_layout);
        MediaApplication.getInstance().addActivity(this);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvSave = (TextView) findViewById(R.id.updatename_tv_save);
        etName = (EditText) findViewById(R.id.updatename_et_name);
        tvTitle.setText("昵称");
        String num = getIntent().getStringExtra("num");
        if (num != null) {
            etName.setText(num);
            // Moves the cursor after the prefilled name so typing adds to it.
            etName.setSelection(etName.getText().length());
        }
        ivBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.updatename_tv_save:
                // Because the text is trimmed, a name of only spaces counts as empty.
                name = etName.getText().toString().trim();
                if (name.length() == 0) {
                    ToastUtil.showToast("昵称不能为空");
                } else {
                    // Stays disabled until a callback or the catch below re-enables it, so a
                    // second tap cannot send another request in the meantime.
                    tvSave.setEnabled(false);
                    getResponseData(new Gson().toJson(new UpdateName(name)));
                }
                break;
        }
    }

    // 提交新昵称
    private void getResponseData(String parmsJson) {
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(parmsJson, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api.example/app/1/token/member/updateMembName";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // Re-enabled before parsing, so a reply that fails to parse still leaves the
                    // button usable.
                    tvSave.setEnabled(true);
                    L.e("updateMembName " + responseInfo.result);
                    try {
                        ResponseInfos r = new Gson().fromJson(responseInfo.result, ResponseInfos.class);
                        // Marks are checked in order; any mark not listed below shows the server's
                        // tip.
                        if (r.getMark().equals("0")) {
                            Intent intent = new Intent();
                            intent.putExtra("name", name);
                            // The caller reads the new nickname from "name" together with result
                            // code 1917.
                            setResult(1917, intent);
                            finish();
                        } else if (r.getMark().equals("100") || r.getMark().equals("101")) {
                            // Same expired-token handling as the rating screen: clear the saved
                            // token, close the main screen if it is registered, then open login
                            // and close this one.
                            SpDataUtils.writeToken("");
                            if (MainActivity.instance != null) {
                                MainActivity.instance.finish();
                            }
                            startIntent(UpdateNameActivity.this, LoginActivity.class);
                            finish();
                        } else if (r.getMark().equals("600")) {
                            ToastUtil.showToast("操作频繁，请稍候再试");
                        } else if (r.getMark().equals("-1")) {
                            ToastUtil.showToast("系统出错");
                        } else if (r.getMark().equals("1")) {
                            // Falls back to a fixed message when the server sends no tip.
                            ToastUtil.showToast(r.getTip() != null ? r.getTip() : "修改昵称失败");
                        } else {
                            // String concatenation turns a missing tip into the text "null" rather
                            // than throwing.
                            ToastUtil.showToast("" + r.getTip());
                        }
                    } catch (Exception e) {
                        L.e("updateMembName " + e);
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    tvSave.setEnabled(true);
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
            // Reached if building or sending the request throws; the button is re-enabled so the
            // member can try again.
            tvSave.setEnabled(true);
        }
    }
}
