package com.syrerel.teenager.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.MobclickAgentJSInterface;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.utils.L;

/**
 * 描  述：帮助中心（文章详情页）
 */
public class HelpCenterDetailActivity extends BaseActivity {
    private WebView wv;//内嵌网页
    private TextView title;//标题
    private ImageView iv;//返回图片
    private final String mPageName = "HelpCenterDetailActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);
        wv = (WebView) findViewById(R.id.wv);
        // Settings are applied before any load so that the first page already gets JavaScript, DOM
        // storage and zoom.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setBlockNetworkImage(false);
        wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv.getSettings().setSupportZoom(true);
        wv.getSettings().setDomStorageEnabled(true);
        wv.getSettings().setPluginState(WebSettings.PluginState.ON);
        wv.requestFocus();
        // Wide viewport plus overview mode lets a page laid out wider than the screen open zoomed
        // out to fit its width.
        wv.getSettings().setUseWideViewPort(true);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT>=21){
            wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        iv = (ImageView) findViewById(R.id.iv_back);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title = (TextView) findViewById(R.id.tv_title);
        MediaApplication.getInstance().addActivity(this);
        try {
            Bundle bundle = getIntent().getExtras();
            // Two modes depend on this extra. Non-empty text is rendered directly; otherwise the
            // extras must carry "id" (the URL) and "title".
            String content = getIntent().getExtras().getString("utlcontent");
            if (content != null && !"".equals(content)) {
                String urltitle = getIntent().getExtras().getString("urltitle");
                title.setText("" + urltitle);
                // The raw text is wrapped in a minimal page with black font and loaded with a null
                // base URL as UTF-8 HTML.
                String html = "<html><body><font color='black'>" + content + "</font></body></html>";
                wv.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            } else {
                String url = bundle.getString("id");
                title.setText(bundle.getString("title"));
                // Built with this WebView and a new WebChromeClient; the instance is not stored
                // anywhere.
                MobclickAgentJSInterface mobclickAgentJSInterface = new MobclickAgentJSInterface(this, wv, new WebChromeClient());
                // A path starting with "/" is made absolute by prefixing the app's host; anything
                // else is loaded as given.
                if (url.startsWith("/")) {
                    wv.loadUrl("http://app.school.example" + url);
                    L.e("url" + url);
                } else {
                    wv.loadUrl(url);
                }
                wv.setWebViewClient(new WebViewClient() {
                    // idNum and id live on this client across calls. A jstoapp link without a
                    // query therefore reuses the number from the last link that had one, or 0
                    // before any.
                    private int idNum;
                    private String id;

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (url.regionMatches(true, 0, "jstoapp://", 0, 10)) {
                            url = url.substring(10);
                            L.e("url0" + url);
                            int addressIndex = url.indexOf("?");
                            int equalSignIndex = url.indexOf("=");
                            String page = addressIndex == -1 ? url : url.substring(0, addressIndex);
                            L.e("url2" + page);
                            // The query is parsed only when '?' comes before '='. A non-numeric
                            // value leaves idNum as it was.
                            if (addressIndex != -1 && equalSignIndex > addressIndex) {
                                id = url.substring(addressIndex + 1, equalSignIndex);
                                try {
                                    idNum = Integer.parseInt(url.substring(equalSignIndex + 1));
                                } catch (NumberFormatException e) {
                                }
                            }
                            // teacher and course pass the id as a string extra, weike passes it as
                            // an int extra, and weikeVIP passes none. Any other page name starts
                            // nothing.
                            switch (page) {
                                case "teacher"://老师
                                    Intent intent = new Intent(HelpCenterDetailActivity.this, TeacherInfoActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", idNum + "");
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    break;
                                case "weike"://微课
                                    Intent it = new Intent(HelpCenterDetailActivity.this, WeCourseActivity.class);
                                    it.putExtra("id", idNum);
                                    startActivity(it);
                                    break;
                                case "weikeVIP":
                                    Intent weiIntent = new Intent(HelpCenterDetailActivity.this, VipInfoActivity.class);
                                    startActivity(weiIntent);
                                    break;
                                case "course"://普通课
                                    Intent intent1 = new Intent(HelpCenterDetailActivity.this, TeachingDetailActivity.class);
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("id", idNum + "");
                                    bundle1.putString("title", "");
                                    intent1.putExtras(bundle1);
                                    startActivity(intent1);
                                    break;
                            }
                        } else {
                            // Other links load in this same WebView. Returning true in both
                            // branches keeps the system from handling any URL itself.
                            wv.loadUrl(url);
                        }
                        return true;
                    }

                });

            }
        } catch (Exception e) {
        }

    }

    @Override
    protected void onPause() {
        wv.reload();
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
}
