/*
 * Shows a paged list of courses with their study progress, with pull-to-refresh and load-more.
 * onCreate wires the views and the adapter, then posts page 1 as JSON. The callback in
 * getResponseData either replaces the adapter rows (page 1) or appends them (later pages). It also
 * sets or removes the load-more listener from the total page count. The index and maxPage fields
 * are shared by the refresh listener, the load-more listener and the callbacks, so each response
 * is read against whatever index holds when it arrives. A tapped row opens the teaching detail
 * screen with that course's ids.
 */
package com.syrerel.teenager.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.custom.CustomListView;
import com.syrerel.teenager.custom.RoundCornerProgressBar;
import com.syrerel.teenager.domain.LearnRecord;
import com.syrerel.teenager.domain.StudyCourse;
import com.syrerel.teenager.domain.StudyCourseEntity;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;

public class StudyCourseActivity extends BaseActivity {

    private ImageView studycourseIvBack;
    private CustomListView studycourseClvItem;
    private MyRechargeRecordListView myadapter;
    private LinearLayout studycourseLlNothing;
    /**
     * The 1-based page of the latest request: refresh resets it to 1, load-more raises it, and a
     * failed later page steps it back.
     */
    private int index=1;//默认第一页
    /**
     * Total page count from the last non-empty response; load-more only sends a request while
     * index stays within it.
     */
    private int maxPage=1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.studycourse_layout);
        MediaApplication.getInstance().addActivity(this);
        assignViews();
        // The adapter is attached before the first request so the callback has somewhere to put
        // rows; LearnRecord gets the page as a string, e.g. index 1 becomes "1".
        myadapter=new MyRechargeRecordListView();
        studycourseClvItem.setAdapter(myadapter);
        getResponseData(new Gson().toJson(new LearnRecord(index+"")));//获取网络数据
    }

    private void assignViews() {
        studycourseIvBack= (ImageView) findViewById(R.id.studycourse_iv_back);
        studycourseClvItem= (CustomListView) findViewById(R.id.studycourse_clv_item);
        studycourseLlNothing= (LinearLayout) findViewById(R.id.studycourse_ll_nothing);
        //返回点击事件
        studycourseIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //下拉刷新
        studycourseClvItem.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the callback clear the rows before adding the fresh first
                // page instead of appending a duplicate.
                index=1;
                getResponseData(new Gson().toJson(new LearnRecord(index + "")));
            }
        });
        //条目点击监听
        studycourseClvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The tapped row comes back through getItemAtPosition as a StudyCourseEntity; its
            // course id and category id are turned into strings and passed to startIntentWeb with
            // TeachingDetailActivity as the target.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                //跳转到教学详情页
                startIntentWeb(StudyCourseActivity.this, TeachingDetailActivity.class,
                        (((StudyCourseEntity) adapterView.getItemAtPosition(pos)).getCou_id()) + "",
                        (((StudyCourseEntity) adapterView.getItemAtPosition(pos)).getCate_id()) + "");

            }
        });

    }

    /**
     * @notes:请求接口获取数据
     */
    private void getResponseData(String requestData) {
        try {
            //设置的访问的url
            String URI = "http://course-service.example/app/2/token/member/course";
            // The JSON string goes out as the raw UTF-8 body with a JSON content type, not as form
            // fields.
            RequestParams requestParams = new RequestParams();
            requestParams.setBodyEntity(new StringEntity(requestData, "UTF-8"));
            requestParams.setContentType("application/json;charset=utf-8");//设置json格式
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, URI, requestParams,
                    new RequestCallBack<String>() {
                        //4:成功回调
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {

                            L.e("获取我的课程" + responseInfo.result);
                            // The visibility and paging block below has its own try, so an error
                            // there, such as a null list, still lets the mark check run.
                            StudyCourse studyCourseData = new Gson().fromJson(responseInfo.result, StudyCourse.class);
                            try {
                                if(studyCourseData.getObj()!=null){
                                    // Only a non-empty page changes visibility here; an empty page
                                    // with mark "0" keeps whichever views are already shown.
                                    if (studyCourseData.getObj().getList().size() > 0) {//有数据的时候隐藏
                                        studycourseLlNothing.setVisibility(View.GONE);
                                        studycourseClvItem.setVisibility(View.VISIBLE);
                                        maxPage = studyCourseData.getObj().getTotalPage();
                                        //是否有下一页
                                        if (maxPage >= 2) {  //当且只有下一页的时候才设置
                                            // Example with 3 pages: after page 1 the listener is
                                            // set; load-more raises index to 2 and requests it.
                                            // After page 2 it is set again. The next load-more
                                            // asks for page 3, and that response (index 3 equals
                                            // maxPage) removes the listener.
                                            if (index < maxPage) {
                                                studycourseClvItem.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
                                                    @Override
                                                    public void onLoadMore() {
                                                        index++;
                                                        // Covers a load-more fired after the last page:
                                                        // index still rises, but no request is sent and only
                                                        // the footer is ended.
                                                        if (index <= maxPage) {
                                                            getResponseData(new Gson().toJson(new LearnRecord(index + "")));
                                                        } else {
                                                            studycourseClvItem.onLoadMoreComplete();
                                                        }
                                                    }
                                                });
                                                studycourseClvItem.showLayout();//显示加载更多数据
                                            } else {
                                                studycourseClvItem.removeOnLoadListener();//已是最后一页,不加载更多....
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Rows are added only for mark "0" with a non-null obj; mark "0" with
                            // a null obj falls through to the last branch and shows the empty
                            // view.
                            if (studyCourseData.getMark().equals("0") && studyCourseData.getObj() != null) {//返回成功
                                // Page 1 replaces the rows so a refresh does not duplicate them;
                                // later pages are appended below.
                                if (index == 1) {//刷新数据的时候,就要移除集合中的数据

                                    myadapter.removeAll();
                                    for (int i = 0; i < studyCourseData.getObj().getList().size(); i++) {

                                        // Each response item is copied into a new
                                        // StudyCourseEntity in constructor order: picture,
                                        // category id, course id, total size, name, current size.
                                        myadapter.addItme(new StudyCourseEntity(studyCourseData.getObj().getList().get(i).getPicture(), studyCourseData.getObj().getList().get(i).getCate_id(),studyCourseData.getObj().getList().get(i).getCou_id(),
                                                studyCourseData.getObj().getList().get(i).getTotalSize(), studyCourseData.getObj().getList().get(i).getCou_name(),
                                                studyCourseData.getObj().getList().get(i).getSize()));
                                    }
                                    // addItme does not notify, so the list is redrawn once after
                                    // the loop.
                                    myadapter.notifyDataSetChanged();
                                } else {
                                    for (int i = 0; i < studyCourseData.getObj().getList().size(); i++) {

                                        myadapter.addItme(new StudyCourseEntity(studyCourseData.getObj().getList().get(i).getPicture(),studyCourseData.getObj().getList().get(i).getCate_id(), studyCourseData.getObj().getList().get(i).getCou_id(),
                                                studyCourseData.getObj().getList().get(i).getTotalSize(), studyCourseData.getObj().getList().get(i).getCou_name(),
                                                studyCourseData.getObj().getList().get(i).getSize()));
                                    }
                                    myadapter.notifyDataSetChanged();
                                }
                            } else if (studyCourseData.getMark().equals("100") || studyCourseData.getMark().equals("101")) {
                                SpDataUtils.writeToken("");
                                startIntent(StudyCourseActivity.this, LoginActivity.class);
                            } else {    // 返回没有课程

                                // Any other mark hides the list and shows the empty layout, even
                                // when earlier pages are already loaded.
                                studycourseClvItem.setVisibility(View.GONE);
                                studycourseLlNothing.setVisibility(View.VISIBLE);
                            }

                            // Both indicators are ended because the same callback serves refresh
                            // and load-more.
                            studycourseClvItem.onRefreshComplete();
                            studycourseClvItem.onLoadMoreComplete();
                        }   //5:失败回调
                        @Override
                        public void onFailure(HttpException error, String msg) {
                            // A failure leaves the current rows unchanged and steps a later page's
                            // index back, so the next load-more asks for the same page again.
                            if (index > 1) {
                                index--;
                            }
                            ToastUtil.showToast(getResources().getString(R.string.server_error));
                            studycourseClvItem.onRefreshComplete();
                            studycourseClvItem.onLoadMoreComplete();
                        }

                        //6:网络请求过程中的回调
                        @Override
                        public void onLoading(long total, long current, boolean isUploading) {

                        }
                    });
        } catch (Exception e) {
        }
    }


    /**
     * @notes:定义ListView的ViewHolder类
     */
    static class ListViewHolder {
        /**
         * Views looked up once per inflated row and kept in the row's tag, so a recycled row skips
         * findViewById.
         */
        private RelativeLayout studycourseLvRlBg;
        private ImageView studycourseLvRlIvSubject;
        private TextView studycourseLvRlTvTitle;
        private RoundCornerProgressBar studycourseLvRlPbSpeed;
        private TextView studycourseLvRlTvSpeed;
        private TextView studycourseLvRlTvStartstudy;

    }

    /**
     * @notes:定义Adapter
     */
    private class MyRechargeRecordListView extends BaseAdapter {
        /**
         * The adapter's row data: the activity fills it through addItme, empties it through
         * removeAll, and getView reads it by position.
         */
        private List<StudyCourseEntity> list = new ArrayList<StudyCourseEntity>();

        //构造函数初始化数据
        public MyRechargeRecordListView() {
        }

        /**
         * Keeps the given list itself, not a copy, so later changes to that list show after the
         * next notify.
         */
        public MyRechargeRecordListView(List<StudyCourseEntity> list_t) {
            list = list_t;
        }

        @Override
        public int getCount() {
            // Both branches give list.size(), so an empty list yields 0 rows.
            return list.size() > 0 ? list.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            final ListViewHolder listViewHolder;
            View layoutView = convertView;
            // A row is inflated only when there is no view to reuse; a reused row gets its holder
            // back from the tag, and every field is set again below so no text or colour from a
            // previous course remains.
            if (layoutView == null) {//总分类加载数据
                listViewHolder = new ListViewHolder();
                // Inflated with a null parent, so the row root's layout params from XML are not
                // resolved against the list.
                layoutView = LayoutInflater.from(StudyCourseActivity.this).inflate(R.layout.studycourse_listview_layout, null);
                //以下为控件初始化
                listViewHolder.studycourseLvRlBg = (RelativeLayout) layoutView.findViewById(R.id.studycourse_lv_rl_bg);
                listViewHolder.studycourseLvRlIvSubject = (ImageView) layoutView.findViewById(R.id.studycourse_lv_rl_iv_subject);
                listViewHolder.studycourseLvRlTvTitle = (TextView) layoutView.findViewById(R.id.studycourse_lv_rl_tv_title);
                listViewHolder.studycourseLvRlPbSpeed = (RoundCornerProgressBar) layoutView.findViewById(R.id.studycourse_lv_rl_pb_speed);
                listViewHolder.studycourseLvRlTvSpeed = (TextView) layoutView.findViewById(R.id.studycourse_lv_rl_tv_speed);
                listViewHolder.studycourseLvRlTvStartstudy = (TextView) layoutView.findViewById(R.id.studycourse_lv_rl_tv_startstudy);

                layoutView.setTag(listViewHolder);

            } else {
                listViewHolder = (ListViewHolder) layoutView.getTag();
            }
            String url = list.get(position).getPicture();
            ImageUtil.getInstance().loadImage(StudyCourseActivity.this, url, listViewHolder.studycourseLvRlIvSubject);//加载网络图片
            listViewHolder.studycourseLvRlTvTitle.setText(list.get(position).getCou_name()+"");
            // The bar's maximum is the total size and its progress the current size; e.g. size 3
            // of total 12 reads "进度03/12".
            listViewHolder.studycourseLvRlPbSpeed.setMax(list.get(position).getTotalSize());
            listViewHolder.studycourseLvRlPbSpeed.setProgress(list.get(position).getSize());
            listViewHolder.studycourseLvRlTvSpeed.setText("进度" + changeStyle(list.get(position).getSize()) + "/" + changeStyle(list.get(position).getTotalSize()));

            //根据学习进度,更改布局的显示...
            if (list.get(position).getSize() == list.get(position).getTotalSize()) {//去完成
                listViewHolder.studycourseLvRlTvStartstudy.setText("已完成");
                listViewHolder.studycourseLvRlTvStartstudy.setTextColor(Color.rgb(0,0,0));
                listViewHolder.studycourseLvRlTvStartstudy.setBackgroundResource(R.drawable.brownbg_shape);
            } else if (list.get(position).getSize() > 0) {   //去继续学习
                listViewHolder.studycourseLvRlTvStartstudy.setText("学习中");
                listViewHolder.studycourseLvRlTvStartstudy.setTextColor(Color.rgb(79,204,26));
                listViewHolder.studycourseLvRlTvStartstudy.setBackgroundResource(R.drawable.greenbg_shape);
            } else {    //去开始学习
                listViewHolder.studycourseLvRlTvStartstudy.setText("开始学习");
                listViewHolder.studycourseLvRlTvStartstudy.setTextColor(Color.rgb(33,33,33));
                // Resource 0 clears the drawable a recycled row may carry from the other two
                // states.
                listViewHolder.studycourseLvRlTvStartstudy.setBackgroundResource(0);
            }


            return layoutView;
        }

        /**
         * 添加Item
         *
         * @param studyCourseEntity 单个Entity
         */
        public void addItme(StudyCourseEntity studyCourseEntity) {
            // Only appends; the caller must call notifyDataSetChanged afterwards.
            list.add(studyCourseEntity);
        }

        /**
         * 将数据集全部清空
         */
        public void removeAll() {
            // Clears and notifies at once, so the list is empty before the new rows are added.
            list.clear();
            notifyDataSetChanged();
        }

        /**
         * 1到9自动用0补齐格式02
         *
         * @param a   要格式化的数字
         * @return
         */
        private String changeStyle(int a) {
            // Pads only 1 to 9 with a leading zero: 5 gives "05", 12 gives "12". For 0 or below b
            // becomes 1, but the a > 0 test fails, so the plain number is returned, e.g. 0 gives
            // "0".
            int b = a <= 1 ? 1 : a;
            return a > 0 && a < 10 ? ("0" + String.valueOf(b)) : (a + "");
        }


    }
}
