/*
 * Shows a list of recharge records, each with type, amount, time and resulting balance, in a
 * refreshable `CustomListView`. Rows come from an adapter that starts with an empty list; records
 * enter only through `addItme`, and `removeAll` clears them. Pulling to refresh resets the page
 * index to 1. The back button logs a click event to both analytics libraries before closing, and
 * the lifecycle callbacks pair page and session reporting.
 */
package com.syrerel.teenager.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.umeng.analytics.MobclickAgent;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.custom.CustomListView;
import com.syrerel.teenager.domain.FoundChangeListsEntity;
import com.syrerel.teenager.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordActivity extends BaseActivity {

    private ImageView rechargerecordIvBack;
    private CustomListView rechargerecordLv;
    private LinearLayout rechargerecordLlNothing;
    private MyRechargeRecordListView myadapter;
    /**
     * Current page, starting at 1. A pull-to-refresh sets it back to 1.
     */
    private int index = 1;//当前第几页
    private int maxPage = 0;// 最大页数
    private final String mPageName = "RechargeRecordActivity";
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rechargerecord_layout);
        MediaApplication.getInstance().addActivity(this);
        // Any exception thrown while building the adapter or binding views is caught and
        // discarded, so the screen still opens.
        try {
            mContext = this;
            MobclickAgent.setDebugMode(true);
            myadapter = new MyRechargeRecordListView();
            assignViews();
            rechargerecordLv.setAdapter(myadapter);
        } catch (Exception e) {
        }
    }

    private void assignViews() {
        rechargerecordIvBack = (ImageView) findViewById(R.id.rechargerecord_iv_back);
        rechargerecordLv = (CustomListView) findViewById(R.id.rechargerecord_lv);
        rechargerecordLlNothing = (LinearLayout) findViewById(R.id.rechargerecord_ll_nothing);
        rechargerecordIvBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The back tap is logged to both analytics libraries before the activity finishes.
                FlurryAgent.logEvent("click_back");
                MobclickAgent.onEvent(mContext, "click", "back");
                finish();
            }
        });
        rechargerecordLv.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {

                // Refresh only resets the page counter to the first page.
                index = 1;
            }
        });
    }

    /**
     * Caches a row's four text views in the row's tag, so recycled rows skip the `findViewById`
     * lookups.
     */
    static class ListViewHolder {
        private TextView recordLvTvPaytype;// 充值方式
        private TextView recordLvTvPaymoney;// 充值金额
        private TextView recordLvTvPaytime;// 充值时间
        private TextView recordLvTvYue;// 余额
    }

    private class MyRechargeRecordListView extends BaseAdapter {
        /**
         * Starts empty, so the list shows no rows until items are added.
         */
        private List<FoundChangeListsEntity> list = new ArrayList<FoundChangeListsEntity>();

        public MyRechargeRecordListView() {
        }

        public MyRechargeRecordListView(List<FoundChangeListsEntity> list_t) {
            // Keeps the given list reference, so later changes the caller makes to that list show
            // up in the adapter.
            list = list_t;
        }

        @Override
        public int getCount() {
            // Equal to `list.size()`, since a size is never negative. An empty list gives 0 rows.
            return list.size() > 0 ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ListViewHolder holder = null;
            // A null `view` means there is no recycled row, so a new row is inflated and its
            // holder stored. Otherwise the stored holder is reused.
            if (view == null) {
                holder = new ListViewHolder();
                view = LayoutInflater.from(RechargeRecordActivity.this).inflate(
                        R.layout.rechargerecord_listview_layout, null);
                holder.recordLvTvPaytype = (TextView) view
                        .findViewById(R.id.record_lv_tv_paytype);
                holder.recordLvTvPaymoney = (TextView) view
                        .findViewById(R.id.record_lv_tv_paymoney);
                holder.recordLvTvPaytime = (TextView) view
                        .findViewById(R.id.record_lv_tv_paytime);
                holder.recordLvTvYue = (TextView) view
                        .findViewById(R.id.record_lv_tv_yue);
                view.setTag(holder);
            } else {
                holder = (ListViewHolder) view.getTag();
            }
            // Example row: type "X" shows as "X：", amount 50 as " ￥50", and balance 120 as "120元".
            // The time is formatted by `DateUtil.getDataAndTime`.
            holder.recordLvTvPaytype.setText(list.get(i).getMfchg_change_name() + "：");
            holder.recordLvTvPaymoney.setText(" ￥"
                    + list.get(i).getMfchg_change_amount());
            holder.recordLvTvPaytime.setText(DateUtil
                    .getDataAndTime(list.get(i).getMfchg_change_time()));
            holder.recordLvTvYue.setText(list.get(i).getMfchg_back_amount() + "元");
            return view;
        }

        /**
         * Adds without calling `notifyDataSetChanged`, so the caller must notify after adding for
         * new rows to appear.
         */
        public void addItme(FoundChangeListsEntity lf) {
            list.add(lf);
        }

        /**
         * Clears the rows and notifies the list at once, so it redraws empty.
         */
        public void removeAll() {
            list.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page reporting here is paired with `onPause` under `mPageName`.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
}
