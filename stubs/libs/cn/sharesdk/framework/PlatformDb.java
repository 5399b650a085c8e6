/*
 * Plain stand-in for ShareSDK's PlatformDb (cn.sharesdk, not served): a platform's local identity,
 * made on this device. The user id, name and avatar stay the same for a platform (kept in the app's
 * preferences once MobSDK.init has given a context); each authorisation makes a new token, which
 * removeAccount clears. The avatar is a small picture drawn here and saved in the app's files.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import com.mob.MobSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class PlatformDb {
    private final String platform;
    private String userId;
    private String token;
    private boolean stored;

    PlatformDb(String platform) {
        this.platform = platform;
    }

    private SharedPreferences prefs() {
        Context context = MobSDK.getContext();
        return context == null ? null : context.getSharedPreferences("sharesdk_" + platform, Context.MODE_PRIVATE);
    }

    /**
     * 读出本机保存的标识；还没有时新建一个，有context后保存
     */
    private synchronized void load() {
        SharedPreferences prefs = prefs();
        if (!stored && prefs != null) {
            stored = true;
            String saved = prefs.getString("userId", null);
            if (saved != null) {
                userId = saved;
                token = prefs.getString("token", null);
                return;
            }
            if (userId == null) {
                userId = newId();
            }
            prefs.edit().putString("userId", userId).putString("token", token).apply();
        }
        if (userId == null) {
            userId = newId();
        }
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    synchronized boolean isValid() {
        load();
        return token != null;
    }

    synchronized void authorize() {
        load();
        // The token is made here from the user id plus a fresh random id rather than issued by the
        // platform as in ShareSDK, so it only marks the identity as authorised.
        token = userId + "." + newId();
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString("token", token).apply();
        }
    }

    synchronized void removeAccount() {
        load();
        token = null;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().remove("token").apply();
        }
    }

    public String getToken() {
        load();
        return token;
    }

    public String getUserId() {
        load();
        return userId;
    }

    public String getUserName() {
        return platform + "用户" + getUserId().substring(0, 6);
    }

    /**
     * 性别未知，返回空串
     */
    public String getUserGender() {
        return "";
    }

    /**
     * 本机画的头像文件地址，没有context时为空串
     */
    public String getUserIcon() {
        Context context = MobSDK.getContext();
        if (context == null) {
            return "";
        }
        File file = new File(context.getFilesDir(), "sharesdk_" + platform + "_icon.png");
        if (!file.exists()) {
            // The avatar is a circle whose hue comes from the user id's hash, not the platform's
            // picture as in ShareSDK, so one identity keeps the same colour.
            int color = Color.HSVToColor(new float[]{(getUserId().hashCode() & 0x7fffffff) % 360, 0.5f, 0.9f});
            Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            new Canvas(bitmap).drawCircle(48, 48, 48, paint);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                return "";
            } finally {
                bitmap.recycle();
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return Uri.fromFile(file).toString();
    }
}
