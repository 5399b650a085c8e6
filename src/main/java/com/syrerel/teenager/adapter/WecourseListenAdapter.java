/*
 * Shows one row per course part, each holding the part's title and a nested list of its items that
 * a fresh WecourseListenItemAdatper binds with the shared picture. The first time a part is bound,
 * the row's root layout is measured and laid out off screen, then drawn into its drawing cache.
 * That snapshot is blurred with StackBlur and stored back on the part, so later binds reuse the
 * bitmap. Row 0 always shows the "other" layout instead of that image. Private helpers can draw a
 * view onto a white bitmap, add watermark text and write the result as a PNG to external storage.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.WecourseDetailData;
import com.syrerel.teenager.custom.DoubleListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import net.qiujuer.genius.blur.StackBlur;

public class WecourseListenAdapter extends BaseAdapter {
    private Context context;
    /**
     * May be null; getCount then reports zero rows, so getView is never asked for a part.
     */
    private List<WecourseDetailData.ObjEntity.PartsEntity>  parts;
    private String pic;
    /**
     * Written only by viewSaveToImage, which keeps the last watermarked bitmap here.
     */
    private Bitmap bitmap;

    public WecourseListenAdapter(Context context, List<WecourseDetailData.ObjEntity.PartsEntity> parts,String pic) {
        this.context = context;
        this.parts = parts;
        this.pic = pic;
    }

    @Override
    public int getCount() {
        return parts != null && parts.size() > 0 ? parts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the part at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WecourseDetailData.ObjEntity.PartsEntity entity = parts.get(position);
        ListViewHolder holder;
        if(convertView == null){
            holder = new ListViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_welisten_detail,null);
            holder.partTitle = convertView.findViewById(R.id.item_part_title);
            holder.listview = convertView.findViewById(R.id.item_listview);
            holder.imageView = convertView.findViewById(R.id.mao);
            holder.root = convertView.findViewById(R.id.root);
            holder.other = convertView.findViewById(R.id.laa);
            convertView.setTag(holder);
        }else{
            holder = (ListViewHolder) convertView.getTag();
        }
        holder.partTitle.setText(entity.getTitle());
        // A new child adapter is built on every bind, and its constructor registers itself with
        // the activity, so the most recently bound row's adapter is the one registered.
        holder.listview.setAdapter(new WecourseListenItemAdatper(context, entity.getContents(), pic));
        if(entity.getImage() == null){
            // Render the part's content offscreen and cache a blurred snapshot of it
            holder.root.destroyDrawingCache();
            holder.root.setDrawingCacheEnabled(true);
            // UNSPECIFIED specs let the root take its full content size whatever the parent
            // allows, and measure plus layout must come before buildDrawingCache because a fresh
            // view still has zero size.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            holder.root.measure(widthMeasureSpec, heightMeasureSpec);
            holder.root.layout(0, 0, holder.root.getMeasuredWidth(), holder.root.getMeasuredHeight());
            holder.root.buildDrawingCache();
            Bitmap bitmap = holder.root.getDrawingCache();
            // When no cache could be built, both the image and the other layout are hidden and
            // nothing is stored on the part, so the next bind tries again.
            if (bitmap != null) {
                // Blurs with radius 15; saving the result on the part below means rebinding this
                // part skips the snapshot entirely.
                Bitmap map = StackBlur.blurNativelyPixels(bitmap, 15, false);
                holder.imageView.setImageBitmap(map);
                entity.setImage(map);
                holder.other.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.VISIBLE);
            }else{
                Log.e("bitmap","null");
                holder.other.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.GONE);
            }
        }else{
            entity.setImage(entity.getImage());
            holder.imageView.setImageBitmap(entity.getImage());
            holder.other.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
        }
        // Overrides whatever the branches above chose: row 0 shows the other layout and hides the
        // image, even though a blurred snapshot was still built and cached for it.
        if(position == 0){
            holder.other.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
        }
        return convertView;
    }
    class ListViewHolder{
        private TextView partTitle;
        private DoubleListView listview;
        private ImageView imageView;
        private LinearLayout root;
        private LinearLayout other;
    }
    /**
     * Draws the view onto a bitmap, overlays the watermark text and writes it as test.PNG at the
     * external storage root. When storage is not mounted an exception is thrown and caught, so it
     * is only printed and the drawing cache is still destroyed at the end.
     */
    private void viewSaveToImage(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap cachebmp = loadBitmapFromView(view);
        bitmap = Bitmap.createBitmap(createWatermarkBitmap(cachebmp,"@ Demo User"));
        FileOutputStream fos;
        try {
            boolean isHasSDCard = Environment.getExternalStorageState().equals( android.os.Environment.MEDIA_MOUNTED );
            if(isHasSDCard){
                File sdRoot = Environment.getExternalStorageDirectory();
                File file = new File( sdRoot, "test.PNG");
                fos = new FileOutputStream(file);
                // PNG is lossless, so the quality value 90 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
            }else{
                throw new Exception("\u521b\u5efa\u6587\u4ef6\u5931\u8d25!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.destroyDrawingCache();
    }
    /**
     * Measures with no limits and renders into a bitmap of the measured size; a 300 x 200 view
     * gives an ARGB_8888 bitmap of 300 * 200 * 4 = 240,000 bytes, and a zero width or height makes
     * createBitmap throw.
     */
    private Bitmap loadBitmapFromView(View v) {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(w, h);
        int height = v.getMeasuredHeight();
        int width = v.getMeasuredWidth();

        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c= new Canvas(bmp);
        c.drawColor(Color.WHITE);/** 如果不设置canvas画布为白色，则生成透明*/

        // Layout must come before draw so the view and its children have positions on the canvas.
        v.layout(0, 0, width,height);
        v.draw(c);
        return bmp;
    }
    /**
     * Copies src onto a new bitmap of the same size, then draws the text with its baseline
     * starting at the centre; for a 300 x 200 source the text starts at (150, 100) at 16 pixels
     * high.
     */
    private  Bitmap createWatermarkBitmap(Bitmap src, String watermark) {
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas( newb );
        Paint paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        paint.setTextSize(16);
        paint.setAntiAlias(true);
        cv.drawBitmap(src, 0, 0, paint);
        cv.drawText( watermark, w/2, h/2, paint);
        cv.save(Canvas.ALL_SAVE_FLAG );
        cv.restore();
        return newb;
    }
}
