/*
 * Provides a transparent drawing surface: finger strokes are kept as path/paint pairs and the
 * whole set is repainted on every move. Touch input appends to drawPathList and records sampled
 * points in pathBeansList. Darwing builds segments from a list of points and paints them with the
 * stored lists. clearTuya empties every list and wipes the surface. The surface must have been
 * created before touching or calling Darwing, because surfaceCreated allocates drawPathList.
 */
package com.syrerel.teenager.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.DrawReciver;

import java.util.ArrayList;
import java.util.List;

/**
 * 涂鸦画板View
 */

public class GraffitiView extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder mSurfaceHolder = null;

    /**
     * Previous touch point; each move draws from here and then advances it.
     */
    private float tempX;
    private float tempY;
    private float downX;
    private float downY;
    private Canvas canvas;
    private Path path;
    private Paint mPaint, mPaint2;
    private int currentSize = 6;
    /**
     * Strokes drawn so far, created in surfaceCreated.
     */
    private List<DrawPath> drawPathList;
    private DrawPath drawPath;
    /**
     * Lists of strokes painted by Darwing; it adds drawPathList itself, not a copy.
     */
    private List<List<DrawPath>> savePathList = new ArrayList<>();
    private long startTime;
    private long endTime;
 
    /**
     * Start point of each move segment, in order; the final point of a stroke is not added.
     */
    private List<DrawReciver.TrailsBean.PathBean> pathBeansList = new ArrayList<>();

    public GraffitiView(Context context) {
        super(context);
        init();
    }

    public GraffitiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GraffitiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        setFocusable(true);
        initPaint();
        // Keeping the surface on top with a transparent format lets content behind the view show
        // through undrawn areas.
        setZOrderOnTop(true);
        mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
    }

    /**
     * Builds a fresh Paint each call, so strokes that hold the old Paint keep their settings.
     */
    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.colorBtnBg));
        mPaint.setStrokeWidth(currentSize);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    private void initPaint2() {
        mPaint2 = new Paint();
        mPaint.setColor(getResources().getColor(R.color.colorBtnBg));
        mPaint.setStrokeWidth(currentSize);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Wipes the new surface to transparent before any stroke is drawn.
        canvas = mSurfaceHolder.lockCanvas();
        canvas.drawColor(Color.argb(0, 0, 0, 0), PorterDuff.Mode.CLEAR);
        mSurfaceHolder.unlockCanvasAndPost(canvas);
        drawPathList = new ArrayList<>();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The whole canvas is cleared and every stored stroke repainted, since a
                // SurfaceView does not keep its pixels between lockCanvas calls.
                canvas = mSurfaceHolder.lockCanvas();
                canvas.drawColor(Color.argb(0, 0, 0, 0), PorterDuff.Mode.CLEAR);
                if (drawPathList != null && !drawPathList.isEmpty()) {
                    for (DrawPath drawPath : drawPathList) {
                        if (drawPath.path != null)
                            canvas.drawPath(drawPath.path, drawPath.paint);
                    }
                }

                float moveX = event.getX();
                float moveY = event.getY();
                // The control point equals the current start point, so each segment draws straight
                // to the new touch position.
                path.quadTo(tempX, tempY, moveX, moveY);
                DrawReciver.TrailsBean.PathBean pathBean = new DrawReciver.TrailsBean.PathBean();
                pathBean.setX(tempX);
                pathBean.setY(tempY);
                pathBeansList.add(pathBean);

                invalidate();
                tempX = moveX;
                tempY = moveY;
                canvas.drawPath(path, mPaint);
                mSurfaceHolder.unlockCanvasAndPost(canvas);
                break;
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                path = new Path();
                path.moveTo(downX, downY);
                drawPath = new DrawPath();
                // The stroke holds the current mPaint object; only a new Paint from initPaint
                // separates it from later strokes.
                drawPath.paint = mPaint;
                drawPath.path = path;
                drawPathList.add(drawPath);
                invalidate();
                tempX = downX;
                tempY = downY;
                startTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                endTime = System.currentTimeMillis();
                // Strokes longer than 100 ms get a new Paint for the next stroke; shorter ones
                // share theirs with it.
                if (endTime - startTime > 100) {
                    initPaint();
                }
                break;

        }
        return true;
    }

    /**
     * Rebuilds segments from received points and repaints them together with every stored stroke
     * list.
     */
    public void Darwing(List<DrawReciver.TrailsBean.PathBean> drawReciverlist) {
        canvas = mSurfaceHolder.lockCanvas();
        canvas.drawColor(Color.argb(0, 0, 0, 0), PorterDuff.Mode.CLEAR);
        // n points give n - 1 segments, each from point i to point i + 1; an empty or one-point
        // list adds none.
        for (int i = 0; i < drawReciverlist.size() - 1; i++) {
            path = new Path();
            path.setLastPoint(drawReciverlist.get(i).getX(), drawReciverlist.get(i).getY());
            path.quadTo(drawReciverlist.get(i).getX(), drawReciverlist.get(i).getY(), drawReciverlist.get(i + 1).getX(), drawReciverlist.get(i + 1).getY());
            drawPath = new DrawPath();
            drawPath.paint = mPaint;
            drawPath.path = path;
            drawPathList.add(drawPath);
            path.moveTo(drawReciverlist.get(i).getX(), drawReciverlist.get(i).getY());
        }

        savePathList.add(drawPathList);


        if (savePathList.size() != 0 && !savePathList.isEmpty()) {
            for (int i = 0; i < savePathList.size(); i++) {
                for (int j = 0; j < savePathList.get(i).size(); j++) {
                    // Null entries are skipped; each stroke is drawn with the paint stored beside
                    // it.
                    if (savePathList.get(i).get(j) != null)
                        canvas.drawPath(savePathList.get(i).get(j).path, savePathList.get(i).get(j).paint);
                }
            }
        }
        mSurfaceHolder.unlockCanvasAndPost(canvas);
    }

    /**
     * 清空画布
     */
    public void clearTuya() {
        // All three lists are emptied before the surface is wiped, so later moves redraw nothing
        // old.
        pathBeansList.clear();
        drawPathList.clear();
        savePathList.clear();
        mSurfaceHolder.addCallback(this);
        canvas = mSurfaceHolder.lockCanvas();
        canvas.drawColor(Color.argb(0, 0, 0, 0), PorterDuff.Mode.CLEAR);
        mSurfaceHolder.unlockCanvasAndPost(canvas);
    }

    /**
     * Pairs a stroke's geometry with the paint it is drawn with.
     */
    class DrawPath {
        Path path;
        Paint paint;
    }
}
