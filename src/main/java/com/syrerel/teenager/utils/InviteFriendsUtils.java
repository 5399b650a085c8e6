/*
 * show builds a bottom PopupWindow in code, with one text row per platform and a final cancel row.
 * Tapping a platform row dismisses the popup and passes that platform's name to showShare.
 * showShare looks the platform up in ShareSDK and shares a webpage with the given title, link,
 * text and image. PLATFORM_LABELS and PLATFORM_NAMES are read by the same index, so they must keep
 * the same length and order. When no listener is given, ToastListener reports the outcome as a
 * toast.
 */
package com.syrerel.teenager.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 分享工具类：底部弹出分享平台（微信好友、朋友圈、QQ、新浪微博），选中后通过 ShareSDK 分享网页链接。
 */
public class InviteFriendsUtils {

    /**
     * Labels shown to the user; the label at index i belongs with the name at index i in
     * PLATFORM_NAMES.
     */
    private static final String[] PLATFORM_LABELS = {"微信好友", "微信朋友圈", "QQ", "新浪微博"};
    private static final String[] PLATFORM_NAMES = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, SinaWeibo.NAME};

    /**
     * 在 parent 所在窗口底部弹出分享平台选择；listener 为 null 时以提示告知分享结果
     */
    public static void show(Activity activity, final Context context, View parent, final String title,
                            final String url, final String content, final String picUrl,
                            final PlatformActionListener listener) {
        // A missing or finishing activity has no window to show the popup in, so nothing is built.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // The last argument makes the popup focusable, so it receives touch and key input before
        // the activity beneath it.
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The loop runs one step past the last label, and the step where i equals the array length
        // builds the cancel row; four labels give five rows.
        for (int i = 0; i <= PLATFORM_LABELS.length; i++) {
            final boolean cancel = i == PLATFORM_LABELS.length;
            // The cancel row has no platform name, so tapping it only dismisses the popup.
            final String name = cancel ? null : PLATFORM_NAMES[i];
            TextView item = new TextView(activity);
            item.setText(cancel ? "取消" : PLATFORM_LABELS[i]);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setTextColor(cancel ? Color.parseColor("#909090") : Color.BLACK);
            item.setGravity(Gravity.CENTER);
            // Each row is at least 48dp tall, which is 72px at density 1.5.
            item.setMinHeight(DensityUtil.dp2px(48));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed first, whichever row was tapped, before any share
                    // starts.
                    popupWindow.dismiss();
                    if (!cancel) {
                        showShare(context, name, false, title, url, content, picUrl,
                                listener != null ? listener : new ToastListener());
                    }
                }
            });
            layout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A background drawable combined with outside-touchable lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        // The popup sits at the bottom of parent's window with no offset; parent only decides
        // which window is used.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 直接分享到名为 platformName 的平台（如 WechatMoments.NAME），结果回调 listener；
     * 不经编辑界面，silent 只为与调用方一致而保留
     */
    public static void showShare(Context context, String platformName, boolean silent, String title, String url,
                                 String content, String picUrl, PlatformActionListener listener) {
        // When the name gives no platform, the failure is only logged and the listener is never
        // called.
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform == null) {
            L.e("未知的分享平台" + platformName);
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        // SHARE_WEBPAGE shares a link, and the same url serves as both the title link and the page
        // link.
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(title);
        params.setTitleUrl(url);
        params.setUrl(url);
        params.setText(content);
        params.setImageUrl(picUrl);
        // The listener is set on the platform before share(), so it receives the result of this
        // share.
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }

    /**
     * 调用方未给监听时，用提示告知分享结果
     */
    private static class ToastListener implements PlatformActionListener {
        /**
         * Each callback shows one fixed toast; the result map and the error are not read.
         */
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            ToastUtil.showToast("分享成功");
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            ToastUtil.showToast("分享失败");
        }

        @Override
        public void onCancel(Platform platform, int action) {
            ToastUtil.showToast("取消分享");
        }
    }
}
