/*
 * Shows and edits the signed-in member's profile. On creation it posts for the member data and
 * fills the name, sex, birthday, introduction and avatar from the JSON reply. Row clicks do one of
 * three things: open an edit screen whose answer comes back through onActivityResult by request
 * code, open a date picker that posts the new birthday, or start the avatar chain. The avatar
 * chain runs camera or gallery, then crop, then saves the cropped bitmap to tempFile and uploads
 * it. Server replies carry a mark string where "0" means success and "100" (sometimes also "101")
 * sends the user to the login screen. The back arrow and the back key both return result code
 * CHANGGE to the caller.
 */
package com.syrerel.teenager.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;
import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.GetVideoResponse;
import com.syrerel.teenager.custom.CustomCircleImage;
import com.syrerel.teenager.custom.CustomDatePicker;
import com.syrerel.teenager.domain.ChangeBirthday;
import com.syrerel.teenager.domain.PersonalInfo;
import com.syrerel.teenager.domain.ResponseInfos;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.AlertDialogUtils;
import com.syrerel.teenager.utils.DateUtil;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.http.entity.StringEntity;

/**
 * 个人资料页面
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 头布局
     */
    private ImageView personalinfoIvBack;
    private TextView textView;
    private TextView mTitle;

    private RelativeLayout personRlHeader;
    private TextView personTvHeader;
    private ImageView personIvHeader;
    private RelativeLayout personRlName;
    private TextView personTvName;
    private ImageView personIvName;
    private RelativeLayout personRlSex;
    private TextView personTvSex;
    private ImageView personIvSex;
    private RelativeLayout rlAccountBind;
    private RelativeLayout personRlBird;
    private TextView personTvBird;
    private ImageView personIvBird;
    private TextView personTvInfo;
    private RelativeLayout personRlUpdatepwd;
    private View personBtnExit;
    private ImageView personIvInfo;
    private RelativeLayout personRlInfo;
    private CustomCircleImage personCiHeader;

    /**
     * Request codes for the avatar chain. onActivityResult switches on them, so they must stay
     * distinct from each other and from 1917, 1918 and 1919, which the text edits use.
     */
    private static final int PHOTO_CARMERA = 1;
    private static final int PHOTO_PICK = 2;
    private static final int PHOTO_CUT = 3;
    private static final int TYPE_TAKE_PHOTO = 4;
    /**
     * Current values that are passed to the edit screens as their starting text. setViewData fills
     * them from the server and onActivityResult replaces them after an edit.
     */
    private String userName;
    private String userContent;
    private String userSex;

    /**
     * Built once in initDatePicker and reused for every birthday tap.
     */
    private CustomDatePicker customDatePicker1;
    private String time;

    /**
     * Raw member-data JSON. It is seeded from stored user info in onCreate and replaced by the
     * body of each successful fetch.
     */
    private String dataCathe;
    private Context mContext;
    /**
     * Absolute avatar address, built in setViewData by prefixing the file host to the relative
     * path the server returns.
     */
    private String picPath;
    /**
     * Read from the launching intent in onCreate.
     */
    String switchOpen;

    /**
     * setContentView must come before assignViews, because assignViews looks up views in that
     * layout. assignViews also builds the date picker, which seeds the birthday label with today's
     * date until the member data arrives.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalinfo_layout);
        assignViews();
        MobclickAgent.setDebugMode(true);
        // Both requests are asynchronous and their callbacks arrive later. When the member-data
        // reply succeeds, it overwrites the default labels set up by assignViews.
        getResponseData();
        getVideoInfo();
        try {
            mContext = this;
            // Callers must spell the extra key exactly as written here for the value to be found.
            switchOpen = getIntent().getStringExtra("SWITCHBOTTON");
            dataCathe = SpDataUtils.readUserInfo();
            tokenData = SpDataUtils.readToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every row and registers this activity as the one click listener for all nine clickable
     * views. onClick then tells the views apart by id, so a new row needs both a listener here and
     * a case there.
     */
    private void assignViews() {
        //头布局
        personalinfoIvBack = (ImageView) findViewById(R.id.iv_back);
        mTitle = (TextView) findViewById(R.id.tv_title);
        personTvHeader = (TextView) findViewById(R.id.person_tv_header);
        personIvHeader = (ImageView) findViewById(R.id.person_iv_header);
        personCiHeader = (CustomCircleImage) findViewById(R.id.person_ci_header);
        personIvName = (ImageView) findViewById(R.id.person_iv_name);
        personTvName = (TextView) findViewById(R.id.person_tv_name);
        personIvSex = (ImageView) findViewById(R.id.person_iv_sex);
        personTvSex = (TextView) findViewById(R.id.person_tv_sex);
        rlAccountBind = (RelativeLayout) findViewById(R.id.rl_account_bind);
        personIvBird = (ImageView) findViewById(R.id.person_iv_bird);
        personTvBird = (TextView) findViewById(R.id.person_tv_bird);
        personIvInfo = (ImageView) findViewById(R.id.person_iv_info);
        personTvInfo = (TextView) findViewById(R.id.person_tv_info);
        personRlUpdatepwd = (RelativeLayout) findViewById(R.id.person_rl_updatepwd);
        personBtnExit = findViewById(R.id.person_btn_exit);

        personRlHeader = (RelativeLayout) findViewById(R.id.person_rl_header);
        personRlName = (RelativeLayout) findViewById(R.id.person_rl_name);
        personRlSex = (RelativeLayout) findViewById(R.id.person_rl_sex);
        personRlBird = (RelativeLayout) findViewById(R.id.person_rl_bird);
        personRlInfo = (RelativeLayout) findViewById(R.id.person_rl_info);

        mTitle.setText("个人资料");
        personalinfoIvBack.setOnClickListener(this);
        personRlHeader.setOnClickListener(this);
        personRlName.setOnClickListener(this);
        personRlSex.setOnClickListener(this);
        personRlBird.setOnClickListener(this);
        personRlInfo.setOnClickListener(this);
        rlAccountBind.setOnClickListener(this);
        personRlUpdatepwd.setOnClickListener(this);
        personBtnExit.setOnClickListener(this);
        initDatePicker();
    }

    /**
     * The formatter yields "yyyy-MM-dd HH:mm". Splitting on the space keeps only the date part, so
     * the label starts as today's date with no time.
     */
    private void initDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        final String now = sdf.format(new Date());
        personTvBird.setText(now.split(" ")[0]);

        // The picker's lower bound is the fixed start string and its upper bound is the current
        // moment, so a future birthday cannot be chosen.
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The handler receives the same date-and-time shape. Only the part before the
                // space is shown and sent, wrapped in ChangeBirthday and serialized by Gson as the
                // request body. The label changes at once, whatever the server replies.
                personTvBird.setText(time.split(" ")[0]);
                getResponseDataFromVirthday(new Gson().toJson(new ChangeBirthday(time.split(" ")[0])));
            }
        }, "1980-01-01 00:00", now);
        customDatePicker1.showSpecificTime(false); // 不显示时和分
        customDatePicker1.setIsLoop(false); // 不允许循环滚动
    }

    /**
     * Dispatches by view id. Most branches log analytics events before acting; the account-bind
     * branch does not.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                FlurryAgent.logEvent("click_back");
                MobclickAgent.onEvent(mContext, "click");
                MobclickAgent.onEvent(mContext, "click", "back");
                Intent intent = new Intent();
                // An empty result intent carrying code CHANGGE (1847) lets the caller recognise
                // this return. onKeyDown sends the same result for the hardware back key.
                this.setResult(CHANGGE, intent);
                finish();
                break;
            case R.id.person_rl_header:
                FlurryAgent.logEvent("update_headerpic");
                MobclickAgent.onEvent(mContext, "update");
                MobclickAgent.onEvent(mContext, "update", "header");

                // The list dialog shows items under title. dialogListener maps position 0 to the
                // camera and position 1 to the gallery.
                AlertDialog.Builder dialog = AlertDialogUtils.getListDialogBuilder(this, items, title, dialogListener);
                dialog.show();

                break;
            case R.id.person_rl_name:
                FlurryAgent.logEvent("update_name");
                MobclickAgent.onEvent(mContext, "update");
                MobclickAgent.onEvent(mContext, "update", "name");
                // Sends the current name as the starting value. Request code 1917 brings back the
                // "name" extra in onActivityResult.
                startIntentForResultNum(this, UpdateNameActivity.class, userName, 1917);
                break;
            case R.id.person_rl_sex:
                FlurryAgent.logEvent("update_sex");
                MobclickAgent.onEvent(mContext, "update");
                MobclickAgent.onEvent(mContext, "update", "sex");
                // Request code 1918 brings back the "sex" extra.
                startIntentForResultNum(this, UpdateSexActivity.class, userSex, 1918);
                break;
            case R.id.person_rl_bird:
                FlurryAgent.logEvent("update_birthday");
                MobclickAgent.onEvent(mContext, "update");
                MobclickAgent.onEvent(mContext, "update", "birthday");
                // Opens the picker at the date currently shown. That label holds a "yyyy-MM-dd"
                // string from initDatePicker, from the picker itself, or from DateUtil.getTime in
                // setViewData.
                customDatePicker1.show(personTvBird.getText().toString());
                break;
            case R.id.person_rl_info:
                FlurryAgent.logEvent("update_introduction");
                MobclickAgent.onEvent(mContext, "update");
                MobclickAgent.onEvent(mContext, "update", "introduction");
                // Request code 1919 brings back the "content" extra.
                startIntentForResultNum(this, PersonalIntroductionActivity.class, userContent, 1919);
                break;
            case R.id.rl_account_bind:
                // Opened without a request code, so nothing comes back to this screen.
                Intent bindIntent = new Intent(this, AccountBindActivity.class);
                startActivity(bindIntent);
                break;
            case R.id.person_rl_updatepwd:
                FlurryAgent.logEvent("update_password");
                MobclickAgent.onEvent(mContext, "update");
                MobclickAgent.onEvent(mContext, "update", "password");
                startIntent(this, UpdatePwdActivity.class);
                break;
            case R.id.person_btn_exit:
                FlurryAgent.logEvent("click_out");
                MobclickAgent.onEvent(mContext, "out");
                MobclickAgent.onEvent(mContext, "out", "out");
                //第一次进来的时候
                SpDataUtils.writeFirstLoginState("");
                // The first-visit flags are cleared before the logout request is sent, so they are
                // reset even when the request fails. The stored token and user info are cleared
                // only in the request's success callbacks.
                SpDataUtils.writeFirsthongbao("");
                SpDataUtils.writeFisrtIntoMainActivity("");
                SpDataUtils.writeFisrtIntoMainAccoutFragment("");
                SpDataUtils.writeFisrtIntoTalkAboutActivity("");
                getResponseDataExit();
                break;
        }
    }

    /**
     * 获取个人信息
     */
    private void getResponseData() {
        // Posts with an empty body. Any exception thrown while building or sending the request is
        // swallowed.
        try {
            RequestParams params = new RequestParams();
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api.example/app/1/token/member/data";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {


                @Override
                public void onSuccess(final ResponseInfo<String> responseInfo) {

                    try {

                        Gson gson = new Gson();
                        // Gson maps the reply into PersonalInfo. A reply without a mark makes
                        // getMark().equals throw, and the catch below turns that into the
                        // server-error toast.
                        PersonalInfo p = gson.fromJson(responseInfo.result, PersonalInfo.class);
                        if (p.getMark().equals("0")) {
                            // A success reply with an empty object changes nothing. Otherwise the
                            // raw body is handed to setViewData and cached.
                            if (p.getObj() != null && !"".equals(p.getObj())) {
                                L.e("--------------" + responseInfo.result);
                                setViewData(responseInfo.result);
                                dataCathe = responseInfo.result;
                            }
                        } else if (p.getMark().equals("100") || p.getMark().equals("101")) {
                            SpDataUtils.writeToken("");
                            startIntent(PersonalInfoActivity.this, LoginActivity.class);
                        } else {
                            // Any other mark shows the server's tip and closes the screen. The +
                            // "" keeps the toast argument a string.
                            ToastUtil.showToast(p.getTip() + "");
                            PersonalInfoActivity.this.finish();
                        }
                    } catch (Exception e) {
                        ToastUtil.showToast(getResources().getString(R.string.server_error));
                    }
                }


                @Override
                public void onFailure(final HttpException error, final String msg) {
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                }
            });

        } catch (Exception e) {
        }
    }

    private void changgeBirthday() {
        final View view = LayoutInflater.from(this).inflate(R.layout.changgebirthday_popupwindow, null);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setAnimationStyle(R.anim.popshow_anim);
        window.showAtLocation(personBtnExit, Gravity.BOTTOM, 0, 0);
        final DatePicker dp = (DatePicker) view.findViewById(R.id.pop_dp_data);
        dp.setMaxDate(System.currentTimeMillis());
        view.findViewById(R.id.pop_tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                window.dismiss();
            }
        });
        view.findViewById(R.id.pop_tv_certain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                time = dp.getYear() + "-" + (dp.getMonth() + 1) + "-" + dp.getDayOfMonth();
                getResponseDataFromVirthday(new Gson().toJson(new ChangeBirthday(DateUtil.dataToYMD(time))));
                window.dismiss();
            }
        });

    }

    /**
     * 修改生日
     */
    private void getResponseDataFromVirthday(final String param) {
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(param, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api.example/app/1/token/member/upateMembBirthday";
            L.e("http://api.example/app/1/token/member/upateMembBirthday");
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

                @Override
                public void onSuccess(final ResponseInfo<String> responseInfo) {
                    try {
                        Gson gson = new Gson();
                        ResponseInfos r = gson.fromJson(responseInfo.result, ResponseInfos.class);
                        // Success needs no action because the label was updated before the
                        // request.
                        if (r.getMark().equals("0")) {
                        } else if (r.getMark().equals("100")) {
                            startIntent(PersonalInfoActivity.this, LoginActivity.class);
                            PersonalInfoActivity.this.finish();
                        } else {
                            // Other marks show the raw reply body. Parse errors end silently.
                            ToastUtil.showToast("===>" + responseInfo.result);
                        }
                    } catch (Exception e) {
                    }

                }


                @Override
                public void onFailure(final HttpException error, final String msg) {
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Posts the logout request. The local session is cleared only when the reply carries mark 0 or
     * 100.
     */
    private void getResponseDataExit() {
        try {
            RequestParams params = new RequestParams();
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api.example/app/1/token/member/out";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

                @Override
                public void onSuccess(final ResponseInfo<String> responseInfo) {

                    try {
                        Gson gson = new Gson();
                        PersonalInfo p = gson.fromJson(responseInfo.result, PersonalInfo.class);
                        // On success the token and cached user info are cleared, the login screen
                        // opens, MainActivity is closed through its static instance, and this
                        // screen finishes.
                        if (p.getMark().equals("0")) {
                            SpDataUtils.writeToken("");
                            SpDataUtils.writeUserInfo("");
                            startIntent(PersonalInfoActivity.this, LoginActivity.class);
                            // The null and isFinishing checks skip the finish when no main screen
                            // exists or it is already closing.
                            if (MainActivity.instance != null && !MainActivity.instance.isFinishing()) {
                                MainActivity.instance.finish();
                            }
                            SpDataUtils.writeToken("");
                            PersonalInfoActivity.this.finish();

                        } else if (p.getMark().equals("100")) {
                            SpDataUtils.writeToken("");
                            startIntent(PersonalInfoActivity.this, LoginActivity.class);

                            if (MainActivity.instance != null && !MainActivity.instance.isFinishing()) {
                                MainActivity.instance.finish();
                            }
                            PersonalInfoActivity.this.finish();
                        } else {
                            ToastUtil.showToast("===>" + responseInfo.result);
                        }
                    } catch (Exception e) {

                    }

                }


                @Override
                public void onFailure(final HttpException error, final String msg) {
                    ToastUtil.showToast(getResources().getString(R.string.server_error));

                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * The order of these entries must match the which indexes handled in dialogListener.
     */
    private String[] items = new String[]{"拍照", "相册"};
    private String title = "选择照片";

    /**
     * AlertDialog的监听
     */
    private DialogInterface.OnClickListener dialogListener =
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog,
                                    final int which) {
                    // Each helper dismisses the dialog itself before starting its activity.
                    switch (which) {
                        case 0: //点击拍照按钮
                            startCamera(dialog);

                            break;
                        case 1://点击相册按钮
                            startPick(dialog);
                            break;
                        default:
                    }
                }
            };
    /**
     * Defaults to "0" and is replaced by the stored token in onCreate.
     */
    private String tokenData = "0";
    /**
     * Result code returned to the caller from both the back arrow and the back key.
     */
    private final int CHANGGE = 1847;
    /**
     * Page name used by the matching start and end calls in onResume and onPause.
     */
    private final String mPageName = "PersonalInfoActivity";


    // 头像临时文件
    private File tempFile = new File(Environment
            .getExternalStorageDirectory(), getPhotoFileName());

    /**
     * The quoted 'PNG' is a literal, so the name is PNG_ followed by eight date digits, an
     * underscore, six time digits, then ".png". The name is fixed when the tempFile field is
     * created, so camera output, the saved crop and the upload all share one path for this
     * activity instance.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("'PNG'_yyyyMMdd_HHmmss");
        return sdf.format(date) + ".png";
    }

    /**
     * 开启拍照
     */
    protected void startCamera(final DialogInterface dialog) {
        // With EXTRA_OUTPUT set, the camera writes the photo to tempFile. That is why the
        // PHOTO_CARMERA branch crops from tempFile and checks resultCode instead of reading the
        // returned data. The other extras are passed as-is for camera apps that read them.
        dialog.dismiss();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("camerasensortype", 2);
        intent.putExtra("autofocus", true);// 自动对焦
        intent.putExtra("fullScreen", false);// 非全屏
        intent.putExtra("showActionIcons", false);
        // 指定调用相机拍照后照片的储存路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        startActivityForResult(intent, PHOTO_CARMERA);
    }

    /**
     * 打开相册
     */
    protected void startPick(final DialogInterface dialog) {
        dialog.dismiss();
        // ACTION_PICK over external images returns the chosen item's URI as data.getData(), which
        // the PHOTO_PICK branch sends to cropping.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, PHOTO_PICK);
    }

    /**
     * Asks a crop activity for a square cut: aspect 1:1 and output size by size. For example, size
     * 300 gives a 300×300 bitmap. return-data asks for that bitmap inline under the "data" extra,
     * which setPicToView reads.
     */
    private void startPhotoZoom(final Uri uri, final int size) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("crop", true);
        // aspectX,aspectY 是宽高的比例，这里设置正方形
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX，outputY 是裁剪图片宽高
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_CUT);
    }


    /**
     * A missing extras bundle or bitmap ends the chain quietly, with no upload.
     */
    private void setPicToView(final Intent data) {
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            Bitmap bmp = bundle.getParcelable("data");
            if (bmp != null) {
                saveCropPic(bmp);
            }
        }
    }

    /**
     * Encodes the bitmap as PNG and writes it over tempFile, replacing any camera photo stored
     * there. The saved flag is set only after the write and flush succeed, so a failed write skips
     * the upload.
     */
    private void saveCropPic(final Bitmap bmp) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
        FileOutputStream fos = null;
        boolean saved = false;
        try {
            fos = new FileOutputStream(tempFile);
            fos.write(byteStream.toByteArray());
            fos.flush();
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (byteStream != null) {
                    byteStream.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 请求上传到服务器
            if (saved) {
                // The upload runs inside finally, after both streams are closed, so the file on
                // disk is complete before it is sent.
                getResponseDataIsSuccess();
            }
        }

    }


    /**
     * 上传用户头像并处理返回结果
     */
    private void getResponseDataIsSuccess() {

        try {
            RequestParams params = new RequestParams();
            // Sent as a multipart file part named "headPortrait". It must point at the file that
            // saveCropPic just wrote.
            params.addBodyParameter("headPortrait", tempFile);
            String url = "http://api.example/app/1/token/member/headPortrait";


            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

                @Override
                public void onSuccess(final ResponseInfo<String> responseInfo) {
                    try {
                        Gson gson = new Gson();
                        ResponseInfos p = gson.fromJson(responseInfo.result, ResponseInfos.class);
                        L.e("上传图片结果" + responseInfo.result);
                        // On success the circle view decodes the local tempFile instead of
                        // downloading the new avatar again.
                        if (p.getMark().equals("0")) {
                            // 设置图片
                            personCiHeader.setImageBitmap(BitmapFactory.decodeFile(tempFile.getAbsolutePath()));
                        } else if (p.getMark().equals("100") || p.getMark().equals("101")) {
                            SpDataUtils.writeToken("");
                            if (MainActivity.instance != null && !MainActivity.instance.isFinishing()) {
                                MainActivity.instance.finish();
                            }
                            startIntent(PersonalInfoActivity.this, LoginActivity.class);
                            PersonalInfoActivity.this.finish();
                        } else if (p.getMark().equals("-1")) {
                            ToastUtil.showToast("系统出错");
                        } else {
                            ToastUtil.showToast(p.getTip());
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(final HttpException error, final String msg) {

                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                }
            });

        } catch (Exception e) {
        }
    }


    /** 获取签到信息 */
    public void getVideoInfo() {
        // Posts to the member endpoint and parses the reply with a TypeToken. Failures and
        // progress callbacks do nothing.
        try {
            RequestParams params = new RequestParams();
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api.example/app/8/token/member/me";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

                @Override
                public void onSuccess(final ResponseInfo<String> responseInfo) {
                    L.e("获取签到信息" + responseInfo.result);

                    Type type = new TypeToken<GetVideoResponse>() {
                    }.getType();
                    GetVideoResponse getVideoResponse;
                    // A malformed reply ends the callback early, before the mark is checked.
                    try {
                        getVideoResponse = new Gson().fromJson(responseInfo.result, type);
                    } catch (Exception e) {
                        return;
                    }

                    if (getVideoResponse != null && "0".equals(getVideoResponse.getMark()) && getVideoResponse.getObj() != null) {
                        if ("0".equals(getVideoResponse.getObj().getVideo_switch())) {
                        } else {
                        }
                    }
                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {

                }

                @Override
                public void onFailure(final HttpException error, final String msg) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Routes each result by request code. Only the camera branch checks resultCode, because the
     * photo arrives in tempFile rather than in data. The pick and crop branches go on only when
     * data is not null.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PHOTO_CARMERA:  //拍照修改头像
                if (resultCode == RESULT_OK) {
                    // Cropping from the fixed tempFile URI works because startCamera told the
                    // camera to write there. 300 sets the side of the square crop.
                    startPhotoZoom(Uri.fromFile(tempFile), 300);
                }
                break;
            case PHOTO_PICK: //相册中选取照片
                if (data != null) {
                    startPhotoZoom(data.getData(), 300);
                }
                break;
            case PHOTO_CUT: //裁剪框返回图片
                if (data != null) {
                    setPicToView(data);
                }
                break;
            // Each text edit updates both the cached field and its label, so reopening the editor
            // starts from the new value.
            case 1917:// 修改名字
                if (data != null) {
                    String name = data.getStringExtra("name");
                    userName = name;
                    personTvName.setText(name);
                }
                break;
            case 1918:// 修改性别
                if (data != null) {
                    String sex = data.getStringExtra("sex");
                    userSex = sex;
                    personTvSex.setText(sex);
                }
                break;
            case 1919:// 修改简介
                if (data != null) {
                    String content = data.getStringExtra("content");
                    userContent = content;
                    personTvInfo.setText(content);
                }
                break;
        }
    }

    /**
     * Parses the member JSON again. Any exception, such as a missing object, stops the method and
     * leaves the views that remain unset as they were.
     */
    private void setViewData(final String data) {
        try {
            Gson gson = new Gson();
            PersonalInfo p = gson.fromJson(data, PersonalInfo.class);
            userName = p.getObj().getMemb_name();
            userContent = p.getObj().getMemb_synopsis();
            userSex = p.getObj().getMemb_sex();
            personTvName.setText(p.getObj().getMemb_name() + "");
            personTvSex.setText(p.getObj().getMemb_sex() + "");
            // DateUtil.getTime turns the server's birthday value into the text shown. The picker
            // later opens at this text.
            personTvBird.setText(DateUtil.getTime(p.getObj().getMemb_birthday()) + "");
            // An empty or missing introduction shows a fixed placeholder, but userContent still
            // holds the raw value.
            if (p.getObj().getMemb_synopsis() != null && !"".equals(p.getObj().getMemb_synopsis())) {
                personTvInfo.setText(p.getObj().getMemb_synopsis() + "");
            } else {
                personTvInfo.setText("未填写");
            }
            String picUri = p.getObj().getMemb_head_portrait();
            // ImageUtil receives the path exactly as the server sent it, while picPath keeps the
            // prefixed absolute form.
            ImageUtil.getInstance().loadImage(this, picUri, personCiHeader);
            picPath = "http://files.example/" + p.getObj().getMemb_head_portrait();
        } catch (Exception e) {
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired across onResume and onPause so the analytics library can
        // measure time on this page.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Parsed as (keyCode == KEYCODE_BACK) == true. Returning true consumes the key, so the
        // default back handling does not also run after the CHANGGE result is set.
        if (keyCode == KeyEvent.KEYCODE_BACK == true) {
            L.e("onKeyDown");
            Intent intent = new Intent();
            this.setResult(CHANGGE, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The analytics session opens in onStart and closes in onStop, keeping the calls balanced
        // across visibility changes.
        FlurryAgent.onStartSession(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
}
