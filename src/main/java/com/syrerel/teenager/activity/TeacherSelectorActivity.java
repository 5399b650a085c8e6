/*
 * Shows a screen where the user picks one course category, one sort filter and one teacher type
 * from three rows of tappable text chips, then returns those picks to the caller. onCreate seeds
 * the category lists with an entry meaning "any" (id "0") and requests the category list from the
 * server. A successful response appends each category's name and dict_id after that entry, then
 * initView builds all three chip rows. Each row keeps its own list of chip views and a
 * last-selected index, which the click handlers update and the confirm button reads.
 */
package com.syrerel.teenager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.CourseCateGoryListBean;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.utils.DensityUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.view.WordFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class TeacherSelectorActivity extends AppCompatActivity {
    private Context mContext;
    private WordFlowLayout curricular_taxonomy;
    private WordFlowLayout other_curricular_taxonomy;
    private WordFlowLayout wf_teacher_sort;
    @BindView(R.id.tv_cancel)
    ImageView tvCancel;
    @BindView(R.id.tv_title_confirm)
    Button tvTitleConfirm;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.activity_teacher_selector)
    RelativeLayout activityTeacherSelector;
    /**
     * titleList and classId are parallel lists: the same index gives a category's label and its id
     * as a string, and index 0 is the "any" entry with id "0".
     */
    private List<String> titleList = new ArrayList<>();
    private List<String> classId = new ArrayList<>();
    /**
     * Index into mTextViews of the highlighted chip; it stays -1 until initView builds the row,
     * then starts at 0.
     */
    int lastIndex = -1; //默认选择
    List<TextView> mTextViews = new ArrayList<>();
    int lastIndex2 = -1; //默认选择
    List<TextView> mTextViews2 = new ArrayList<>();
    List<String> titleList2 = new ArrayList<>();
    int lastIndex3 = -1; //默认选择
    List<TextView> mTextViews3 = new ArrayList<>();
    List<String> titleList3 = new ArrayList<>();
    @BindView(R.id.curricular_taxonomy)
    WordFlowLayout curricularTaxonomy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_selector);
        ButterKnife.bind(this);
        mContext = this;
        curricular_taxonomy = (WordFlowLayout) findViewById(R.id.curricular_taxonomy);
        other_curricular_taxonomy = (WordFlowLayout) findViewById(R.id.other_curricular_taxonomy);
        wf_teacher_sort = (WordFlowLayout) findViewById(R.id.wf_teacher_sort);
        setData();
    }

    /**
     * The "any" entry is placed at index 0 before the request, so server categories land at
     * positions 1..n behind it.
     */
    private void setData() {
        titleList.add(0, "不限");
        classId.add(0, "0");
        Http.getResponseData1("http://app.school.example/app/15/courseTeaLaberList", new CourseCateCallBack());
    }

    /**
     * Runs only from the success callback, after titleList is filled; one params object (30dp
     * rows, 7.5dp margin on every side) is reused for every chip in all three rows.
     */
    private void initView() {
        int height = DensityUtil.dp2px(30);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height); //定义params的时候，高度参数指的是每一行的高度
        int margin = DensityUtil.dp2px(7.5f);
        params.leftMargin = margin;
        params.rightMargin = margin;
        params.bottomMargin = margin;
        params.topMargin = margin;
        for (int i = 0; i < titleList.size(); i++) { //填充外教课程
            TextView tvtitle = new TextView(mContext);
            tvtitle.setText(titleList.get(i));
            // The tag holds the chip's position, so the shared click code can find the same chip
            // in mTextViews and the matching entry in titleList and classId.
            tvtitle.setTag(i);
            tvtitle.setGravity(Gravity.CENTER);
            tvtitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    // Single choice per row: the tapped chip turns black with the selected shape
                    // and the previous one reverts to gray. Tapping the chip that is already
                    // selected does nothing, so a row always keeps one pick.
                    if (position != lastIndex) {
                        TextView tv = mTextViews.get(position);
                        tv.setTextColor(getResources().getColor(R.color.black));
                        tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_textview_select));
                        if (lastIndex >= 0) {
                            TextView tv2 = mTextViews.get(lastIndex);
                            tv2.setTextColor(getResources().getColor(R.color.gray));
                            tv2.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_textview));
                        }
                        lastIndex = position;
                    }
                }
            });
            // The first chip starts selected, matching lastIndex = 0, so "any" is the default
            // category.
            if (i == 0) {
                lastIndex = 0;
                tvtitle.setTextColor(getResources().getColor(R.color.black));
                tvtitle.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_textview_select));
            } else {
                tvtitle.setTextColor(getResources().getColor(R.color.gray));
                tvtitle.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_textview));
            }
            mTextViews.add(tvtitle);
            curricular_taxonomy.addView(tvtitle, params);
        }

        // The filter labels are fixed, and the chosen position itself (0, 1 or 2) is returned as
        // dictId.
        titleList2.add(0, "不限");
        titleList2.add(1, "授课时常");
        titleList2.add(2, "老师好评");
        for (int i = 0; i < titleList2.size(); i++) { //填充过滤筛选
            TextView tv = new TextView(mContext);
            tv.setText(titleList2.get(i));
            tv.setTag(i);
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    if (position != lastIndex2) {
                        TextView tv = mTextViews2.get(position);
                        tv.setTextColor(getResources().getColor(R.color.black));
                        tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_textview_select));
                        if (lastIndex2 >= 0) {
                            TextView tv2 = mTextViews2.get(lastIndex2);
                            tv2.setTextColor(getResources().getColor(R.color.gray));
                            tv2.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_textview));
                        }
                        lastIndex2 = position;
                    }
                }
            });
            if (i == 0) {
                lastIndex2 = 0;
                tv.setTextColor(getResources().getColor(R.color.black));
                tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_textview_select));
            } else {
                tv.setTextColor(getResources().getColor(R.color.gray));
                tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_textview));
            }
            mTextViews2.add(tv);
            other_curricular_taxonomy.addView(tv, params);
        }
        // The teacher-type row has two chips, and its position (0 or 1) is returned as
        // teacher_language_id.
        titleList3.add(0, "外教");
        titleList3.add(1, "中教");
        for (int i = 0; i < titleList3.size(); i++) { //填充过滤筛选
            TextView tv = new TextView(mContext);
            tv.setText(titleList3.get(i));
            tv.setTag(i);
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    if (position != lastIndex3) {
                        TextView tv = mTextViews3.get(position);
                        tv.setTextColor(getResources().getColor(R.color.black));
                        tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_textview_select));
                        if (lastIndex3 >= 0) {
                            TextView tv2 = mTextViews3.get(lastIndex3);
                            tv2.setTextColor(getResources().getColor(R.color.gray));
                            tv2.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_textview));
                        }
                        lastIndex3 = position;
                    }
                }
            });
            if (i == 0) {
                lastIndex3 = 0;
                tv.setTextColor(getResources().getColor(R.color.black));
                tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_textview_select));
            } else {
                tv.setTextColor(getResources().getColor(R.color.gray));
                tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_textview));
            }
            mTextViews3.add(tv);
            wf_teacher_sort.addView(tv, params);
        }
    }


    @OnClick({R.id.tv_cancel, R.id.tv_title_confirm, R.id.rl_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_title_confirm:
                // lastIndex stays -1 when the category request fails or mark is not "0", because
                // initView never runs; confirm then finishes without setting a result. Example:
                // picking the third chip gives lastIndex 2, and classId.get(2) is the dict_id of
                // the second server category, parsed back to an int.
                if (lastIndex >= 0) {
                    Intent intent = new Intent();
                    intent.putExtra("classId", Integer.parseInt(classId.get(lastIndex)));
                    intent.putExtra("dictId", lastIndex2);
                    intent.putExtra("teacher_language_id", lastIndex3);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            // Taps on the title bar are bound but deliberately do nothing.
            case R.id.rl_title:
                break;
        }
    }

    /**
     * Handles the category request: it fills titleList and classId, then builds the chips.
     */
    private class CourseCateCallBack extends RequestCallBack<String> {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            Gson gson = new Gson();
            CourseCateGoryListBean courseCateGoryList = gson.fromJson(responseInfo.result, CourseCateGoryListBean.class);
            // Only mark "0" fills the lists and builds the chips; any other mark leaves all three
            // rows empty.
            if (courseCateGoryList.getMark().equals("0")) {
                L.e("======>" + responseInfo.result);
                List<CourseCateGoryListBean.ObjBean.CategoriesBean> categories = courseCateGoryList.getObj().getCategories();
                for (int i = 0; i < categories.size(); i++) {
                    String courseName = categories.get(i).getCode_name();
                    // Inserting at i + 1 keeps "any" first. Example: categories A (id 5) and B (id
                    // 9) give titleList [any, A, B] and classId ["0", "5", "9"].
                    titleList.add(i + 1, courseName);
                    int courseId = categories.get(i).getDict_id();
                    classId.add(i + 1, courseId + "");
                }
                initView();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // A failed request is only logged, and no chips are built.
            L.e("------网络请求失败了");
        }
    }
}
