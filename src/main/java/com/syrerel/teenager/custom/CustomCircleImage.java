package com.syrerel.teenager.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像: the image is center-cropped and shown inside the largest circle that fits the view.
 */
public class CustomCircleImage extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The view as ImageView would draw it; onDraw paints it through a circle.
     */
    private Bitmap buffer;
    private Canvas bufferCanvas;

    public CustomCircleImage(Context context) {
        super(context);
        init();
    }

    public CustomCircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomCircleImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Cropping fills the whole view, so the circle in its middle is covered by the image.
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buffer = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (getDrawable() == null || w <= 0 || h <= 0) {
            return;
        }
        if (buffer == null) {
            buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bufferCanvas = new Canvas(buffer);
            paint.setShader(new BitmapShader(buffer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        buffer.eraseColor(Color.TRANSPARENT);
        super.onDraw(bufferCanvas);

        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentW = w - left - getPaddingRight();
        int contentH = h - top - getPaddingBottom();
        float radius = Math.min(contentW, contentH) / 2f;
        if (radius > 0) {
            canvas.drawCircle(left + contentW / 2f, top + contentH / 2f, radius, paint);
        }
    }
}
