/*
 * Seeds the list with a local all-schools row and shows it at once, then requests the school list
 * and appends each returned school after that row. Two lists run in parallel: schools supplies the
 * value returned for a tapped row, and names supplies the row's text. A tap ends the activity with
 * RESULT_OK. The back view just finishes, so a caller waiting for a result gets RESULT_CANCELED
 * and no extra.
 */
package com.syrerel.teenager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.BaseListResult;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.http.HttpRequest;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 按学校筛选老师：列出校园列表，选中一项后以 FILTER_SCHOOL（学校的 dict_id，"0" 为全部学校）返回
 */
public class TeacherSchoolActivity extends BaseActivity {
    private ListView lvSchool;
    private View tvEmpty;
    /**
     * 与列表行一一对应，第 0 行是“全部学校”
     */
    private final List<School> schools = new ArrayList<>();
    /**
     * Row texts, kept at the same indices as schools; the adapter displays this list itself, so
     * rows appear by adding here and notifying the adapter.
     */
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_teacher_school);
        MediaApplication.getInstance().addActivity(this);
        ((TextView) findViewById(R.id.tv_title)).setText("选择学校");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmpty = findViewById(R.id.tv_empty);
        lvSchool = (ListView) findViewById(R.id.lv_school);
        School all = new School();
        all.setDict_id("0");
        all.setCode_name("全部学校");
        schools.add(all);
        names.add(all.getCode_name());
        adapter = new ArrayAdapter<>(this, R.layout.ad_teacher_filter, R.id.tv_name, names);
        lvSchool.setAdapter(adapter);
        lvSchool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes schools directly, which holds only because every add to schools
                // is paired with an add to names in the same order.
                intent.putExtra("FILTER_SCHOOL", schools.get(position).getDict_id());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        getResponseData();
    }

    private void getResponseData() {
        // Appends without clearing, so it relies on running once per activity instance; a second
        // call would duplicate every school.
        Http.getResponseData(HttpRequest.Path + HttpRequest.SchoolList, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                L.e("校园列表" + responseInfo.result);
                try {
                    Type type = new TypeToken<BaseListResult<School>>() {
                    }.getType();
                    BaseListResult<School> r = new Gson().fromJson(responseInfo.result, type);
                    // Only mark "0" counts as success; any other mark leaves the list at the
                    // all-schools row and shows the server's tip.
                    if ("0".equals(r.getMark())) {
                        if (r.getObj() != null) {
                            for (School s : r.getObj()) {
                                schools.add(s);
                                // A school with no code_name is shown by its dict_id instead.
                                names.add(s.getCode_name() != null ? s.getCode_name() : s.getDict_id());
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The all-schools row keeps the size at least 1: three returned schools
                        // make it 4 and hide the empty view, while none leave it at 1 and show it.
                        tvEmpty.setVisibility(schools.size() > 1 ? View.GONE : View.VISIBLE);
                    } else {
                        // Concatenating with an empty string passes a string even when the tip is
                        // null, and a null tip then shows as the text null.
                        ToastUtil.showToast("" + r.getTip());
                    }
                } catch (Exception e) {
                    // Malformed JSON, or a body that Gson maps to null, ends up here and is only
                    // logged; the user sees no message.
                    L.e("校园列表" + e);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // The all-schools row stays selectable after a failure, so the user can still pick
                // it and return.
                ToastUtil.showToast(getResources().getString(R.string.server_error));
            }
        });
    }

    /**
     * 校园列表的一项：dict_id 为筛选用的学校编号，code_name 为学校名称
     */
    public static class School {
        private String dict_id;
        private String code_name;

        public String getDict_id() {
            return dict_id;
        }

        public void setDict_id(String dict_id) {
            this.dict_id = dict_id;
        }

        public String getCode_name() {
            return code_name;
        }

        public void setCode_name(String code_name) {
            this.code_name = code_name;
        }
    }
}
