/*
 * Shows a grid of four rows and eight columns whose header row and first column are labels, while
 * the other 21 cells toggle entries in checked. A tap on a cell flips its flag and redraws the
 * grid. Submit turns every set flag into a week and week_free_time pair, posts the pairs with the
 * course id as JSON, and reacts to the returned mark. The submitting flag stops a second request
 * from starting while one is pending.
 */
package com.syrerel.teenager.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.Base;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加课程表：购买套餐后为课程（"num" 传入 cou_id）选择每周可上课的时段（上午/下午/晚上 × 周日到周六）。
 * 提交的 week/week_free_time 与 CurriculumPlanActivity 读回的课程表同一编号：week 1-6 为周一到周六，
 * 7 为周日；week_free_time 1-3 为上午、下午、晚上。提交成功后以 RESULT_OK 返回，调用方据此刷新。
 */
public class AddScheduleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Indexed by grid position in the header row; index 0 is the blank corner cell, so grid column
     * 1 is Sunday.
     */
    private static final String[] DAYS = {"", "日", "一", "二", "三", "四", "五", "六"};
    /**
     * Indexed by grid row minus one, so row 1 holds 上午.
     */
    private static final String[] PERIODS = {"上午", "下午", "晚上"};

    private String couId;
    /** 21 个时段的选中状态，下标 = (week_free_time - 1) * 7 + 列（列 0 为周日，1-6 为周一到周六） */
    private final boolean[] checked = new boolean[21];
    private ScheduleAdapter adapter;
    private boolean submitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addschedule_layout);
        MediaApplication.getInstance().addActivity(this);
        couId = getIntent().getStringExtra("num");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("选择上课时间");
        GridView grid = (GridView) findViewById(R.id.course_gv_time);
        adapter = new ScheduleAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Label cells map to -1 and are ignored here.
                int slot = adapter.slotAt(position);
                if (slot >= 0) {
                    // Tapping position 10 gives row 0 and column 1, so slot 1 (morning, Monday)
                    // flips, and notifyDataSetChanged redraws its image.
                    checked[slot] = !checked[slot];
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * 请求体：{"cou_id":"12","week":[{"week":1,"week_free_time":1},…]}
     */
    private void submit() {
        // Slot 15 has column 1 and row 2, so it becomes {week:1, week_free_time:3}, Monday
        // evening; slot 7 has column 0, so it is remapped to week 7, Sunday, with free time 2,
        // afternoon.
        List<Map<String, Integer>> weeks = new ArrayList<Map<String, Integer>>();
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                Map<String, Integer> w = new HashMap<String, Integer>();
                int column = i % 7;
                w.put("week", column == 0 ? 7 : column);
                w.put("week_free_time", i / 7 + 1);
                weeks.add(w);
            }
        }
        // The empty check comes before the submitting flag, so an empty selection never blocks
        // later attempts.
        if (weeks.isEmpty()) {
            ToastUtil.showToast("请选择上课时间");
            return;
        }
        // Ignores a second tap while the request is pending; both callbacks reset the flag.
        if (submitting) {
            return;
        }
        submitting = true;
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("cou_id", couId);
        param.put("week", weeks);
        String json = new Gson().toJson(param);
        L.e("添加课程表参数" + json);
        Http.getResponseData("http://api.example/app/7/token/book/insert", json, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                submitting = false;
                L.e("添加课程表" + responseInfo.result);
                try {
                    Base base = new Gson().fromJson(responseInfo.result, Base.class);
                    // Mark "0" finishes with RESULT_OK, and every other mark leaves the result
                    // unset.
                    if ("0".equals(base.getMark())) {
                        ToastUtil.showToast("课程表设置成功");
                        setResult(RESULT_OK);
                        finish();
                    } else if ("100".equals(base.getMark()) || "101".equals(base.getMark())) {
                        SpDataUtils.writeToken("");
                        if (MainActivity.instance != null) {
                            MainActivity.instance.finish();
                        }
                        startIntent(AddScheduleActivity.this, LoginActivity.class);
                        finish();
                    } else {
                        // Concatenating with the empty string shows "null" rather than throwing
                        // when tip is absent.
                        ToastUtil.showToast("" + base.getTip());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                submitting = false;
                ToastUtil.showToast(getResources().getString(R.string.server_error));
            }
        });
    }

    /**
     * 8 列网格：首行为星期，每行首格为时段名，其余 21 格为可点选的时段。
     */
    private class ScheduleAdapter extends BaseAdapter {

        /** 网格位置对应的时段下标；表头与时段名格返回 -1 */
        int slotAt(int position) {
            // Position 8 gives row 0 and column -1, a period label; position 31 gives row 2 and
            // column 6, which is slot 20, the last one.
            int row = position / 8 - 1;
            int column = position % 8 - 1;
            return row < 0 || column < 0 ? -1 : row * 7 + column;
        }

        @Override
        public int getCount() {
            // One header row plus three period rows, with eight cells in each.
            return 32;
        }

        @Override
        public Object getItem(int position) {
            return slotAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep label TextViews and inflated slot cells in separate recycle
            // pools, so the convertView for each branch below has the matching kind.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return slotAt(position) < 0 ? 0 : 1;
        }

        @Override
        public boolean isEnabled(int position) {
            // Disables header and label cells, so they give no click feedback and never reach
            // onItemClick.
            return slotAt(position) >= 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int slot = slotAt(position);
            if (slot < 0) {
                TextView label = convertView instanceof TextView ? (TextView) convertView
                        : new TextView(AddScheduleActivity.this);
                label.setGravity(Gravity.CENTER);
                label.setTextColor(0xFF212121);
                // Position 16 is the first cell of row 2, so it shows PERIODS[1], 下午.
                label.setText(position < 8 ? DAYS[position] : PERIODS[position / 8 - 1]);
                return label;
            }
            if (convertView == null) {
                convertView = LayoutInflater.from(AddScheduleActivity.this)
                        .inflate(R.layout.addschedule_gridview_item_layout, parent, false);
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.gridView_iv_item);
            // The image is set from checked on every bind, so a recycled cell never keeps an
            // earlier slot's state.
            image.setImageResource(checked[slot] ? R.drawable.plan_checked : R.drawable.plan_unchecked);
            return convertView;
        }
    }
}
