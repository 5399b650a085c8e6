/*
 * Screen of rows for a customer-service call, invitations, promo codes, store rating, feedback,
 * cache size and an about page. ButterKnife binds the view fields and routes taps on eight ids to
 * one onClick switch. That switch opens another activity through startIntent, raises a
 * call-confirmation dialog, or fires a store intent. The cache row writes a formatted size into
 * formatSize, and onResume copies that field into tvClearCache, so the two methods share that
 * state.
 */
package com.syrerel.teenager.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flurry.android.FlurryAgent;
import com.umeng.analytics.MobclickAgent;
import com.syrerel.teenager.R;
import com.syrerel.teenager.utils.ClearCacheUtils;
import com.syrerel.teenager.utils.ToastUtil;

import java.io.File;

public class AboutMoreActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_clear_cache)
    TextView tvClearCache;
    @BindView(R.id.rl_invite)
    RelativeLayout rlInvite;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    /**
     * Byte size from the last clearAPPCache run; formatSize holds its display text and stays null
     * until that run succeeds.
     */
    private long folderSize;
    private String formatSize;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_about_more);
        // Must follow setContentView, because binding looks the annotated ids up in the inflated
        // layout; tvTitle is only usable afterwards.
        ButterKnife.bind(this);
        tvTitle.setText("更多");
    }


    /**
     * ButterKnife wires every id listed here to this method; an id with no matching case below
     * falls through the switch and does nothing.
     */
    @OnClick({R.id.iv_back, R.id.rl_clear_cache, R.id.rl_invite, R.id.rl_feedback,R.id.rl_service,
            R.id.rl_inspire, R.id.rl_about_us, R.id.rl_benefit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_service:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("您要拨打客服电话吗?\n" + "000-00000000");
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

                    @Override

                    public void onClick(DialogInterface dialog, int which) {

                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:000-00000000");
                        intent.setData(data);
                        // ACTION_CALL dials at once and needs CALL_PHONE; when that permission is
                        // not granted, this tap does nothing and the dialog stays open.
                        if (ActivityCompat.checkSelfPermission(AboutMoreActivity.this, Manifest.permission.CALL_PHONE)
                                == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                            dialog.dismiss();
                        }

                    }

                });
                builder.setNegativeButton("否", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            case R.id.rl_invite:
                startIntent(this, InviteFriendsActivity.class);
                break;
            case R.id.rl_benefit:
                startIntent(this, PromoCodeActivity.class);
                break;
            case R.id.rl_inspire:
                // Logs the rating tap to both Flurry and Umeng before leaving for the store.
                FlurryAgent.logEvent("click_score");
                MobclickAgent.onEvent(this, "click");
                MobclickAgent.onEvent(this, "click", "score");
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // A device with no app able to handle the market scheme throws here, and the toast
                // takes the place of a crash.
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showToast("尚未安装应用市场，无法评分");
                }
                break;
            case R.id.rl_feedback:
                startIntent(this, ServiceCenterActivity.class);
                break;
            case R.id.rl_clear_cache:
                clearAPPCache();
                break;
            case R.id.rl_about_us:
                startIntent(this, AboutUsActivity.class);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Deletes what the cache directory holds through ClearCacheUtils, then stores the size left and
     * its formatted text; a failure is printed and leaves both fields unchanged, yet the success
     * toast still shows.
     */
    private void clearAPPCache() {
        File cache = ClearCacheUtils.getCacheDirectory(getBaseContext(), "cache");
        try {
            ClearCacheUtils.deleteFolderFile(cache);
            folderSize = ClearCacheUtils.getFolderSize(cache);
            formatSize = ClearCacheUtils.getFormatSize(folderSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastUtil.showToast("清除成功");

    }


    @Override
    protected void onResume() {
        // formatSize is read only here, so a size computed by clearAPPCache appears after the
        // screen next resumes; before any run it is null and the text shows empty.
        super.onResume();
        // 显示缓存大小
        tvClearCache.setText(formatSize);
    }

}
