/*
 * Plain stand-in for ShareSDK's Platform (cn.sharesdk, sign-in and share service, not served): no
 * platform client, web page or server is reached. Asking for the user authorises a local identity
 * made on this device (see PlatformDb) and reports it; sharing reports completion. Results come
 * through the PlatformActionListener on the main thread.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.isValid();
    }

    /**
     * 清除授权（令牌），本机的用户标识保留
     */
    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    /**
     * 客户端/网页授权的选择，这里没有第三方客户端，不起作用
     */
    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * 取用户资料（account为null时为本人）：未授权时先在本机授权
     */
    public void showUser(String account) {
        // account is ignored in this stub and the local identity is always reported, whereas
        // ShareSDK fetches the profile of the named account.
        if (!db.isValid()) {
            db.authorize();
        }
        HashMap<String, Object> info = new HashMap<String, Object>();
        info.put("id", db.getUserId());
        info.put("nickname", db.getUserName());
        info.put("icon", db.getUserIcon());
        info.put("gender", db.getUserGender());
        complete(ACTION_USER_INFOR, info);
    }

    public void share(ShareParams params) {
        // params is ignored and nothing is sent; onComplete gets an empty map, whereas ShareSDK
        // passes the content to the platform and may report onError or onCancel instead.
        complete(ACTION_SHARE, new HashMap<String, Object>());
    }

    private void complete(final int action, final HashMap<String, Object> result) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, action, result);
            }
        });
    }

    /**
     * 分享内容
     */
    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String text;
        private String imageUrl;
        private String url;
        private int shareType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
