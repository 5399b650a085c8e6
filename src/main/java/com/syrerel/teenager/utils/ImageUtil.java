/*
 * Eagerly created singleton that turns a stored image path into a full URL, loads it with Glide
 * into an ImageView when one is given, and returns that URL. Its overloads differ only in the
 * Glide scope (Activity, Fragment, FragmentActivity or Context) and in an optional
 * RequestListener. All of them cache every image to disk. Only the Activity overload also disables
 * animation and applies centerCrop. A null path, or one of at most one character, loads an empty
 * model and returns an empty string.
 */
package com.syrerel.teenager.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;

public class ImageUtil {
    private static final ImageUtil instance = new ImageUtil();

    public static ImageUtil getInstance() {
        return instance;
    }

    public String loadImage(Activity activity, String url, ImageView image) {
        String realUrl = "";
        // A single-character path such as "a" counts as empty here as well, so nothing meaningful
        // loads.
        if ((url == null) || (url.length() <= 1)) {
            if (image != null) {
                Glide.with(activity).load("").dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(image);
            }
            return realUrl;
        }
        // Example: "/img/a.png" gets the host prefix with no added slash; any path containing
        // "http" anywhere is used unchanged; and "img/a.png" gets the host plus a slash.
        if (url.substring(0, 1).equals("/")) {
            realUrl = ("http://files.example" + url);
        } else if(url.contains("http")){
            realUrl=url;
        }else
            realUrl = ("http://files.example/" + url);
        // A null image still yields the URL, so this overload can serve just to build URLs.
        if (image != null) {
            Glide.with(activity).load(realUrl).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(image);

        }

        return realUrl;
    }

    /**
     * Uses the Fragment scope, so Glide ties the request to that fragment's lifecycle; it applies
     * neither centerCrop nor dontAnimate.
     */
    public String loadImage(Fragment fragment, String url, ImageView image) {
        String realUrl = "";
        if ((url == null) || (url.length() <= 1)) {
            if (image != null) {
                Glide.with(fragment).load("").diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
            }
            return realUrl;
        }
        if (url.substring(0, 1).equals("/")) {
            realUrl = ("http://files.example" + url);
        } else if(url.contains("http")){
            realUrl=url;
        }else
            realUrl = ("http://files.example/" + url);
        if (image != null) {
            Glide.with(fragment).load(realUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
        }
        return realUrl;
    }

    /**
     * Uses the FragmentActivity scope; apart from that it matches the Fragment overload.
     */
    public String loadImage(FragmentActivity activity, String url, ImageView image) {
        String realUrl = "";
        if ((url == null) || (url.length() <= 1)) {
            if (image != null) {
                Glide.with(activity).load("").diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
            }
            return realUrl;
        }
        if (url.substring(0, 1).equals("/")) {
            realUrl = ("http://files.example" + url);
        } else if(url.contains("http")){
            realUrl=url;
        }else
            realUrl = ("http://files.example/" + url);
        if (image != null) {
            Glide.with(activity).load(realUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
        }
        return realUrl;
    }

    /**
     * A Context scope, such as the application context the adapter passes, does not tie loads to a
     * screen's lifecycle.
     */
    public String loadImage(Context context, String url, ImageView image) {
        String realUrl = "";
        if ((url == null) || (url.length() <= 1)) {
            if (image != null) {
                Glide.with(context).load("").diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
            }
            return realUrl;
        }
        if (url.substring(0, 1).equals("/")) {
            realUrl = ("http://files.example" + url);
        } else if(url.contains("http")){
            realUrl=url;
        }else
            realUrl = ("http://files.example/" + url);
        if (image != null) {
            Glide.with(context).load(realUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
        }
        return realUrl;
    }
    /**
     * Attaches the listener in both the empty-path and normal branches, so the caller is notified
     * either way.
     */
    public String loadImage(Context context,String url, ImageView image, RequestListener listener) {
        String realUrl = "";
        if ((url == null) || (url.length() <= 1)) {
            if (image != null) {
                Glide.with(context).load("").diskCacheStrategy(DiskCacheStrategy.ALL).listener(listener).into(image);
            }
            return realUrl;
        }
        if (url.substring(0, 1).equals("/")) {
            realUrl = ("http://files.example" + url);
        } else if(url.contains("http")){
            realUrl=url;
        }else
            realUrl = ("http://files.example/" + url);
        if (image != null) {
            Glide.with(context).load(realUrl).diskCacheStrategy(DiskCacheStrategy.ALL).listener(listener).into(image);
        }
        return realUrl;
    }
}
