/*
 * Fills weekly ranking rows from an array of entries. Places 1 to 3 get a trophy layout with a
 * large avatar and name, and every other place gets a numbered layout with a small avatar. Both
 * layouts live in the same row view and are switched by visibility, and every entry shows its
 * study time in minutes.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.RankListResponse;
import com.syrerel.teenager.utils.ImageUtil;
import com.drarobex.SingleTypeAdapter;

public class RankListAdapter extends SingleTypeAdapter<RankListResponse.WeekRankingList> {
    private Context context;

    public RankListAdapter(Context context, LayoutInflater inflater, RankListResponse.WeekRankingList[] elements) {
        super(inflater, R.layout.ad_rank_list);
        this.context = context;
        setItems(elements);
    }

    @Override
    protected int[] getChildViewIds() {
        // update reaches these views by their index in this array: 0 rank text, 1 small avatar, 2
        // small name, 3 trophy, 4 large avatar, 5 large name, 6 time.
        return new int[] {
                R.id.tv_rank, R.id.ci_pic, R.id.tv_name, R.id.iv_rank,R.id.ci_pic_big, R.id.tv_name_big, R.id.tv_time
        };
    }

    @Override
    protected void update(int position, RankListResponse.WeekRankingList item) {

        String picUri;
        // Cases 1 to 3 differ only in the trophy drawable; a ranking of 7, for example, falls to
        // default and shows "NO.7".
        switch (item.getRanking()) {
            case 1:
                showRankAward();
                imageView(3).setImageResource(R.drawable.chart_champion);
                picUri = "" + item.getMemb_head_portrait();
                ImageUtil.getInstance().loadImage(context, picUri, imageView(4));
                textView(5).setText(item.getMemb_name());
                break;
            case 2:
                showRankAward();
                imageView(3).setImageResource(R.drawable.chart_second);
                picUri = "" + item.getMemb_head_portrait();
                ImageUtil.getInstance().loadImage(context, picUri, imageView(4));
                textView(5).setText(item.getMemb_name());
                break;
            case 3:
                showRankAward();
                imageView(3).setImageResource(R.drawable.chart_third);
                picUri = "" + item.getMemb_head_portrait();
                ImageUtil.getInstance().loadImage(context, picUri, imageView(4));
                textView(5).setText(item.getMemb_name());
                break;
            default:
                showNo();
                textView(0).setText("NO." + item.getRanking());
                picUri = "" + item.getMemb_head_portrait();
                ImageUtil.getInstance().loadImage(context, picUri, imageView(1));
                textView(2).setText(item.getMemb_name());
                break;
        }
        // Runs after the switch for every ranking and appends the minutes unit to the ranking
        // size.
        textView(6).setText(item.getRanking_size() + "分钟");
    }


    /**
     * Sets all six views explicitly, because a recycled row may still be showing the other layout.
     */
    public void showRankAward() {
        textView(0).setVisibility(View.GONE);
        imageView(1).setVisibility(View.GONE);
        textView(2).setVisibility(View.GONE);
        imageView(3).setVisibility(View.VISIBLE);
        imageView(4).setVisibility(View.VISIBLE);
        textView(5).setVisibility(View.VISIBLE);

    }

    public void showNo() {
        textView(0).setVisibility(View.VISIBLE);
        imageView(1).setVisibility(View.VISIBLE);
        textView(2).setVisibility(View.VISIBLE);
        imageView(3).setVisibility(View.GONE);
        imageView(4).setVisibility(View.GONE);
        textView(5).setVisibility(View.GONE);
    }
}
