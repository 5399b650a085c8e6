/*
 * Lets the user pick one of a teacher's courses and book a trial slot with it. onCreate reads the
 * teacher id and start time from the intent, derives an end time 15 minutes later, and loads the
 * teacher's course list into MyAdapter. Tapping a row marks it as the single selection and records
 * its course id. The submit button then posts the reservation and, on a "0" mark, broadcasts a
 * FirstEvent through EventBus, returns RESULT_OK and closes.
 */
package com.syrerel.teenager.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.BaseResult;
import com.syrerel.teenager.bean.CurrencyRequest;
import com.syrerel.teenager.bean.FirstEvent;
import com.syrerel.teenager.domain.TeachDetailSet;
import com.syrerel.teenager.domain.TeacherInfo;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;
import com.drarobex.Toaster;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.greenrobot.eventbus.EventBus;

//选择课程
public class SelectAuditionClassActivity extends BaseActivity {
  @BindView(R.id.tv_title)
  TextView        tvTitle;
  private String  teaid;
  /**
   * Page number sent with the course list request.
   */
  private int     index        = 1;
  private int     maxPage      = 1;
  private String  minAmount    = "";
  private String  showTime     = "";
  private String  startTime    = "";
  private String  endTime      = "";
  /**
   * Id of the selected course as a string; it stays null until a row is tapped, which the submit
   * button checks.
   */
  private String  cour_id;
  private MyAdapter myAdapter;
  /**
   * Holds the entities from the latest course reply; the adapter's own list holds the same
   * objects, so setCheck here changes what the adapter draws.
   */
  List<TeacherInfo.ObjEntity.CourseEntity> courseEntityList;
  @BindView(R.id.lv_course)
  ListView lvCourse;
  private ProgressDialog m_pDialog;
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ac_select_audition);
    ButterKnife.bind(this);
    Intent intent = getIntent();
    teaid = intent.getStringExtra("ID");
    myAdapter = new MyAdapter(SelectAuditionClassActivity.this);
    tvTitle.setText("选择课程");
    teaid = intent.getStringExtra("teaid");
    Log.e("teaid",teaid);
    minAmount = intent.getStringExtra("minamount");
    showTime = intent.getStringExtra("showtime");
    startTime = intent.getStringExtra("starttime");
    // starttime must be a numeric string, since Long.valueOf throws otherwise; 15 * 60 * 1000 =
    // 900000 is added, a 15-minute window when the value is in milliseconds, so "1000000" gives an
    // end time of "1900000".
    long time1 = Long.valueOf(startTime)+15*60*1000;
    endTime = time1+"";
    // The request body carries the teacher id and the page index, both as strings.
    getResponseData(new Gson().toJson(new TeachDetailSet("" + teaid, "" + index)));
    lvCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Clearing every row before checking the tapped one keeps at most one course selected;
        // position i lines up with courseEntityList because the adapter was filled from it in
        // order.
        for (int j = 0; j < courseEntityList.size(); j++) {
          courseEntityList.get(j).setCheck(false);
        }
        courseEntityList.get(i).setCheck(true);
        cour_id=courseEntityList.get(i).getCou_id()+"";
        myAdapter.notifyDataSetChanged();
      }
    });
  }

  @OnClick({R.id.iv_back, R.id.btn_submit})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.btn_submit:
        // Submitting is blocked until a course has been chosen.
        if(cour_id!=null)
        { 
          submitTime();
        }else{
          Toaster.showShort(SelectAuditionClassActivity.this, "请选择一门课程");
        }
        break;
    }
  }
  /**
   * Caches the row's TextView in the view's tag so recycled rows skip findViewById.
   */
  static class MyListViewHolder {
    private TextView topicLvTvName;
  }
  private class MyAdapter extends BaseAdapter {

    List<TeacherInfo.ObjEntity.CourseEntity> list = new ArrayList<>();
    private Context context;

    public MyAdapter(Context mcontext) {
      this.context = mcontext;
    }

    public int getCount() {
      return list.size() == 0 ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
      return list.get(position);
    }

    @Override
    public long getItemId(int i) {
      return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      SelectAuditionClassActivity.MyListViewHolder myListViewHolder = null;
      if (convertView == null) {
        myListViewHolder = new SelectAuditionClassActivity.MyListViewHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.ad_select_class, null);
        myListViewHolder.topicLvTvName = (TextView) convertView.findViewById(R.id.topic_lv_tv_name);
        convertView.setTag(myListViewHolder);
      } else {
        myListViewHolder = (SelectAuditionClassActivity.MyListViewHolder) convertView.getTag();
      }
      // Color is set in both branches because a recycled row keeps the color of whatever course it
      // showed before; selected rows are black and the rest gray.
      if (list.get(position).isCheck()) {
        myListViewHolder.topicLvTvName.setTextColor(Color.parseColor("#000000"));
      }else{
        myListViewHolder.topicLvTvName.setTextColor(Color.parseColor("#909090"));
      }
      myListViewHolder.topicLvTvName.setText(""+list.get(position).getCou_name());
      return convertView;
    }

    public void addItme(TeacherInfo.ObjEntity.CourseEntity objEntity) {
      list.add(objEntity);
    }
  }
  private void getResponseData(String json) {
    try {
      RequestParams params = new RequestParams();
      params.setBodyEntity(new StringEntity(json, HTTP.UTF_8));
      params.setContentType("application/json;charset=utf-8");
      String url = "http://api.example/app/3/teachers/listCourseInfo";
      XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params,
          new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
              L.e("分页获取教师课程===>" + responseInfo.result);
              try {
                TeacherInfo b = new Gson().fromJson(responseInfo.result, TeacherInfo.class);
                // A mark of "0" is the success case; with any other mark nothing is added and the
                // list stays empty.
                if (b.getMark().equals("0")) {
                  maxPage = b.getObj().getTotalPage();
                  // Keeps the reply's list for click handling and copies its entries into the
                  // adapter, which is attached only when at least one course came back.
                  courseEntityList = b.getObj().getCourse();
                  if (b.getObj().getCourse() != null) {
                    if (b.getObj().getCourse().size() > 0) {
                      for (int i = 0; i < b.getObj().getCourse().size(); i++) {
                        myAdapter.addItme(courseEntityList.get(i));
                      }
                      myAdapter.notifyDataSetChanged();
                      lvCourse.setAdapter(myAdapter);
                    }
                  }
                }
              } catch (Exception e) {
                // Any parse or null error while handling the reply ends in the server-error toast
                // instead of escaping the callback.
                ToastUtil.showToast(SelectAuditionClassActivity.this.getResources().getString(R.string.server_error));
              }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
              ToastUtil.showToast(SelectAuditionClassActivity.this.getResources().getString(R.string.server_error));
            }
          });
    } catch (Exception e) {
    }
  }
  public void submitTime() {
    CurrencyRequest currencyRequest = new CurrencyRequest();
    // The reservation carries the start time, the derived end time, the chosen course and the
    // teacher id, all as strings.
    currencyRequest.setReserve_start_time(startTime + "");
    currencyRequest.setReserve_end_time(endTime + "");
    currencyRequest.setCou_id(cour_id);
    currencyRequest.setTea_id(teaid);
    String json = new Gson().toJson(currencyRequest);
    RequestParams params = new RequestParams();
    try {
      params.setBodyEntity(new StringEntity(json, HTTP.UTF_8));
    } catch (Exception e) {
      e.printStackTrace();

    }
    params.setContentType("application/json;charset=utf-8");
    String url = "http://api.example/app/10/token/reserve/experience";
    XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params,
        new RequestCallBack<String>() {
          @Override
          public void onStart() {
            super.onStart();
            showWaitDialog();
          }

          @Override
          public void onSuccess(ResponseInfo<String> responseInfo) {
            BaseResult t = new Gson().fromJson(responseInfo.result,
                BaseResult.class);
            if (t.getMark().equals("0")) {
              // On success the dialog is dismissed, other screens learn of the booking through
              // EventBus, and RESULT_OK goes back to the caller before the screen closes.
              m_pDialog.dismiss();
              Toaster.showShort(SelectAuditionClassActivity.this, "预约成功");

              EventBus.getDefault().post(new FirstEvent("预约成功"));
              SelectAuditionClassActivity.this.setResult(RESULT_OK);
              finish();
            } else {
              // On a rejected booking the dialog is hidden and the server's tip is shown, leaving
              // the user free to pick another course and submit again.
              m_pDialog.hide();
              Toaster.showShort(SelectAuditionClassActivity.this,t.getTip()+"");
            }
          }

          @Override
          public void onFailure(HttpException e, String s) {
            m_pDialog.hide();
            ToastUtil.showToast(SelectAuditionClassActivity.this.getResources().getString(R.string.server_error));
          }
        });
  }
  /**
   * Builds a new spinner dialog for each submission; touching outside does not dismiss it, but the
   * back key can.
   */
  private void showWaitDialog() {
    m_pDialog = new ProgressDialog(SelectAuditionClassActivity.this);
    m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    m_pDialog.setMessage("预约中...");
    m_pDialog.setCanceledOnTouchOutside(false);
    m_pDialog.setCancelable(true);
    m_pDialog.show();
  }
}
