/*
 * Starts and stops the AnimationDrawable that an ImageView holds as its drawable, not its
 * background. A null image stores nothing, and then startAnim and endAnim throw
 * NullPointerException.
 */
package com.syrerel.teenager.utils;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

public class AnimationUtils {

    private ImageView image;
    private AnimationDrawable animationDrawable;

    public AnimationUtils(ImageView image) {
        if(image!=null) {
            this.image = image;
            init();
        }
    }
    private void init(){
    // The cast throws if the image's drawable is not an AnimationDrawable.
    animationDrawable = (AnimationDrawable) image.getDrawable();
    }

    /**
     * 开启动画
     */
    public void startAnim(){
        animationDrawable.start();
    }

    /**
     * 关闭动画
     */
    public void endAnim(){
        animationDrawable.stop();
    }
}
