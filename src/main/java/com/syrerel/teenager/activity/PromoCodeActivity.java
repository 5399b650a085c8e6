/*
 * Redeems a promo code. Submit wraps the trimmed code in PromoCode, serializes it with Gson and
 * POSTs it as a JSON body. Blank input sends nothing and shows no message. Tapping the background
 * row opens the redemption rules page in HelpCenterDetailActivity. On the response, mark "0"
 * closes the screen and marks "100"/"101" clear the token and open login. Every other mark shows
 * the server's tip as a toast, and a transport failure shows the generic server-error string.
 */
package com.syrerel.teenager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.domain.PromoCode;
import com.syrerel.teenager.domain.ResponseInfos;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import org.apache.http.entity.StringEntity;

//兑换优惠码
public class PromoCodeActivity extends BaseActivity implements View.OnClickListener {
    private ImageView promocodeIvBack;
    private TextView mTitle;
    private EditText promocodeEtCode;
    private Button promocodeBtnSubmit;
    private LinearLayout promocodeLlBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promocode_layout);
        MediaApplication.getInstance().addActivity(this);
        assignViews();
    }

    private void assignViews() {
        promocodeIvBack = (ImageView) findViewById(R.id.iv_back);
        mTitle = (TextView) findViewById(R.id.tv_title);
        // The title comes from code because the header uses the generic tv_title view.
        mTitle.setText("兑换优惠码");
        promocodeEtCode = (EditText) findViewById(R.id.promocode_et_code);
        promocodeBtnSubmit = (Button) findViewById(R.id.promocode_btn_submit);
        promocodeLlBg = (LinearLayout) findViewById(R.id.promocode_ll_bg);
        promocodeIvBack.setOnClickListener(this);
        promocodeBtnSubmit.setOnClickListener(this);
        promocodeLlBg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.promocode_btn_submit:
                String code = promocodeEtCode.getText().toString().trim();
                // trim() never returns null, so in effect this only rejects empty or
                // whitespace-only input, which is dropped silently.
                if (code != null && !"".equals(code)) {
                    Gson gson = new Gson();
                    PromoCode pc = new PromoCode(code);
                    getResponseData(gson.toJson(pc));
                }
                break;
            case R.id.promocode_ll_bg: // 跳转web，兑换规则
                // Passes the rules page address together with the title for
                // HelpCenterDetailActivity to display.
                startIntentWeb(this, HelpCenterDetailActivity.class,
                        "http://api.example/article/detail?arti_id=20",
                        "兑换规则");
                break;
        }
    }

    // 发送数据，获取返回值
    private void getResponseData(String str) {
        try {
            RequestParams params = new RequestParams();
            // The body is encoded as UTF-8 to match the charset declared in the content type.
            StringEntity sse = new StringEntity(str, "UTF-8");
            params.setBodyEntity(sse);
            params.setContentType("application/json;charset=utf-8");
            String rep = "http://api.example/app/2/token/promo/receive";

            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, rep, params,
                    new RequestCallBack<String>() {

                        @Override
                        public void onLoading(long total, long current,
                                              boolean isUploading) {
                        }

                        @Override
                        public void onSuccess(
                                ResponseInfo<String> responseInfo) {
                            // The raw response is logged before parsing, so it is recorded even
                            // when parsing fails.
                            L.e("兑换优惠码" + responseInfo.result);
                            // 处理返回值
                            try {
                                ResponseInfos ri = new Gson().fromJson(
                                        responseInfo.result, ResponseInfos.class);
                                if (ri.getMark().equals("0")) { // 成功
                                    // Success only closes the screen; no result is returned to the
                                    // caller.
                                    finish();
                                } else if (ri.getMark().equals("100")
                                        || ri.getMark().equals("101")) { // token过期;别的用户登录
                                    SpDataUtils.writeToken("");
                                    startIntent(PromoCodeActivity.this,
                                            LoginActivity.class);
                                } else {
                                    // Any mark other than the handled ones falls through here, so
                                    // the user sees the server's own tip text.
                                    ToastUtil.showToast(""
                                            + ri.getTip());
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            ToastUtil.showToast(getResources().getString(
                                    R.string.server_error));
                        }
                    });
        } catch (Exception e) {
        }
    }
}
