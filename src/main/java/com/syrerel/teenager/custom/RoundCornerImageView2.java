/*
 * Draws the image through an offscreen bitmap so that its corners can be rounded. ImageView paints
 * the center-cropped image into the buffer. The buffer is then drawn on screen as a rounded
 * rectangle with a 6 dp radius, through a shader that samples it.
 */
package com.syrerel.teenager.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 圆角图片: the image is center-cropped to the view and its four corners are rounded.
 */
public class RoundCornerImageView2 extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float radius;
    private Bitmap buffer;
    private Canvas bufferCanvas;

    public RoundCornerImageView2(Context context) {
        super(context);
        init();
    }

    public RoundCornerImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundCornerImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setScaleType(ScaleType.CENTER_CROP);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Dropping the buffer makes the next draw create one of the new size.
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
            // The shader is bound to the buffer only once and reads the buffer's current pixels on
            // every draw.
            paint.setShader(new BitmapShader(buffer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        // Clearing removes the previous frame, so transparent parts of the image do not keep old
        // pixels.
        buffer.eraseColor(Color.TRANSPARENT);
        super.onDraw(bufferCanvas);
        // Only the area inside the padding is drawn, so the padding stays empty.
        rect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
