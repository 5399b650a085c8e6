/*
 * Stand-in for Genius-Android's StackBlur (net.qiujuer.genius.blur, not served): a small working
 * replacement in plain Java. Each pass is a box blur run along the rows and then the columns; two
 * passes of half the radius weight the neighbours in a triangle, as a stack blur does.
 */
package net.qiujuer.genius.blur;

import android.graphics.Bitmap;

public class StackBlur {

    /**
     * 模糊图片：canReuseInBitmap为true且原图可改时直接改原图，否则返回模糊后的新图
     */
    public static Bitmap blurNativelyPixels(Bitmap original, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && original.isMutable()
                ? original : original.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int r = (radius + 1) / 2;
        if (r < 1 || w == 0 || h == 0) {
            return bitmap;
        }
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, temp, h, w, w, 1, r);
            boxBlur(temp, pixels, w, h, 1, w, r);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 对lines条线各做一次滑动窗口均值：第i条线的第k个像素在i*lineStep+k*step，边缘按端点像素延伸
     */
    private static void boxBlur(int[] in, int[] out, int lines, int len, int lineStep, int step, int r) {
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, red = 0, green = 0, blue = 0;
            for (int k = -r; k <= r; k++) {
                int p = in[base + Math.min(Math.max(k, 0), len - 1) * step];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                green += (p >> 8) & 0xff;
                blue += p & 0xff;
            }
            for (int k = 0; k < len; k++) {
                out[base + k * step] = (a / div) << 24 | (red / div) << 16 | (green / div) << 8 | blue / div;
                int add = in[base + Math.min(k + r + 1, len - 1) * step];
                int sub = in[base + Math.max(k - r, 0) * step];
                a += (add >>> 24) - (sub >>> 24);
                red += ((add >> 16) & 0xff) - ((sub >> 16) & 0xff);
                green += ((add >> 8) & 0xff) - ((sub >> 8) & 0xff);
                blue += (add & 0xff) - (sub & 0xff);
            }
        }
    }
}
