/*
 * Shows the user's followed teachers as a paged, pull-to-refresh list. Each page number is sent as
 * JSON by POST, and each page's rows are added to the shared `list` that the inner adapter draws.
 * `index` and `maxPage` are shared by the refresh listener, the load-more listener set up in the
 * success callback, and the failure callback, which steps `index` back. Rows can be dragged left
 * to show an unfollow control, and the touch fields track which row is open so that touching
 * another row closes it first. A short tap that neither dragged nor found a row open passes the
 * teacher id to the click callback set in onCreateView.
 */
package com.syrerel.teenager.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.LoginActivity;
import com.syrerel.teenager.activity.MainActivity;
import com.syrerel.teenager.activity.TeacherInfoActivity;
import com.syrerel.teenager.bean.MainResponse;
import com.syrerel.teenager.custom.CustomCircleImage;
import com.syrerel.teenager.custom.CustomListView;
import com.syrerel.teenager.domain.CollectionSet;
import com.syrerel.teenager.domain.LearnRecord;
import com.syrerel.teenager.domain.ResponseInfos;
import com.syrerel.teenager.domain.TeachersAttentionList;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.DipUtils;
import com.syrerel.teenager.utils.EventMoveDeleteInterface;
import com.syrerel.teenager.utils.FlowLayout;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;

/**
 * 首页收藏fragment
 */
public class MainTeacherCollectionFragment extends BaseFragment {

    private View view;
    private Context context;
    private CustomListView mainCollectionClvItem;
    /**
     * 1-based page counter. onRefresh and onHiddenChanged set it to 1, and onLoadMore raises it.
     * The success callback uses it to choose between replacing the rows (page 1) and appending
     * them.
     */
    private int index = 1;             //当前页数
    /**
     * Copied from the response's totalPage on each successful parse. It decides whether the
     * load-more footer and listener exist at all.
     */
    private int maxPage = 1;           //总页数

    private LinearLayout studycourseLlBothing;   //显示数据为空的控件
    private MyCListViewAdapter adapter;

    /**
     * Set in onCreateView to 83dp converted to pixels, so on a screen with density 2.0 it is 166
     * px. An opened row is shifted left by exactly this amount.
     */
    private int deleteWidth = 0;           //用来表示删除按钮的宽度
    /**
     * The row view last dragged open, or the row touched after one was closed. It is set to null
     * when a right drag closes a row.
     */
    private View moveItem;                 //用来存放点击现在拖动的item的view
    private boolean isOpen = false;        //用来判断当前是否已经点开删除按钮
    private boolean direction = false;     //用来表示的是手指的滑动方向true向右,false向左
    private boolean isMove = false;        //用来表示的是刚刚是否有产生拖动的动作，用来和正常的item点击事件作区分
    /**
     * Updated on every ACTION_MOVE. The 20px direction test therefore compares each move event
     * with the one before it, not with the first touch-down point.
     */
    private float fingerX = 0;             //手指x坐标
    private float viewX = 0;               //item x坐标

    /**
     * The adapter reads and writes this outer list directly. The adapter's one-argument
     * constructor replaces it with the caller's list.
     */
    private List<TeachersAttentionList.ObjEntity.AttentionListEntity> list = new ArrayList<>();

    /**
     * Wires the list to the adapter, starts the first page request, and sets the row click
     * callback. The context is taken from container, so the call relies on container being
     * non-null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //设置视图
        view = inflater.inflate(R.layout.main_collection_layout, null);
        //获取上下文
        context = container.getContext();
        mainCollectionClvItem = (CustomListView) view.findViewById(R.id.main_collection_clv_item);
        studycourseLlBothing = (LinearLayout) view.findViewById(R.id.studycourse_ll_nothing);  //为空的控件
        adapter = new MyCListViewAdapter();
        mainCollectionClvItem.setAdapter(adapter);
        mainCollectionClvItem.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting the page back to 1 makes the success callback clear the adapter and
                // replace its rows instead of appending to them.
                index = 1;
                String teacherInfo = new Gson().toJson(new LearnRecord("" + index));
                getResponseData(teacherInfo);
            }
        });
        // Initial request for the page held in index, which is 1 on a freshly created fragment.
        String teacherInfo = new Gson().toJson(new LearnRecord("" + index));
        getResponseData(teacherInfo);
        //此处用来设置删除按钮的宽度，如果不进行转化的话，则默认像素为单位
        deleteWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 83, getResources().getDisplayMetrics());

        // The callback receives the teacher id from a short tap in the row touch listener. It
        // passes that id to startIntentWeb for TeacherInfoActivity, with "0" as the last argument.
        setClick(new EventMoveDeleteInterface() {
            @Override
            public void setClickListen(String teaid) {
                startIntentWeb(context, TeacherInfoActivity.class, "" + teaid, "0");
            }
        });
        return view;
    }

    /**
     * Called from ACTION_UP when a touch counts as a tap. It is assigned in onCreateView, before
     * any row can exist.
     */
    EventMoveDeleteInterface onClickListen;

    public void setClick(EventMoveDeleteInterface onClickListen) {
        this.onClickListen = onClickListen;
    }

    /**
     * 分页获取关注教师列表
     */
    private void getResponseData(String params) {
        // params is already a JSON string, such as a serialized LearnRecord holding the page
        // number. It is sent as the raw UTF-8 body of the POST.
        try {
            RequestParams param = new RequestParams();
            param.setBodyEntity(new StringEntity(params, "UTF-8"));
            param.setContentType("application/json;charset=utf-8");
            String url = "https://api.example/app/3/token/teachers/attentionlist";
            // Each call sends one request. The callbacks below read and change index, maxPage and
            // the list state at the time the response arrives.
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, param, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("分页获取关注教师列表===>" + responseInfo.result);
                    try {
                        // If the body cannot be parsed, or a getter chain hits null, the exception
                        // goes to the catch below. That catch only ends the refresh and load-more
                        // indicators, leaving the rows as they were.
                        TeachersAttentionList b = new Gson().fromJson(responseInfo.result, TeachersAttentionList.class);
                        // 判断用户有几页
                        if (b.getObj() != null) {
                            // For example, with totalPage 3 and index 1, a load-more listener is
                            // installed and the footer shown. After page 3 arrives, index equals
                            // maxPage, so the listener is removed.
                            maxPage = b.getObj().getTotalPage();
                            if (maxPage < 2) {
                                // With zero or one page there is nothing more to load, so the
                                // footer is hidden.
                                mainCollectionClvItem.disshowLayout();
                            } else {
                                if (index < maxPage) {
                                    // A new listener is created on each successful response while
                                    // more pages remain, replacing the one before.
                                    mainCollectionClvItem.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
                                        @Override
                                        public void onLoadMore() {
                                            // index is incremented before the request. If a
                                            // request fails, onFailure steps index back, so the
                                            // same page is fetched again on the next load-more.
                                            index = index + 1;
                                            // Checked again because maxPage may have changed since
                                            // the listener was installed. Past the last page, only
                                            // the loading state is ended and no request is sent.
                                            if (index <= maxPage) {
                                                String teacherInfo = new Gson().toJson(new LearnRecord("" + index));

                                                getResponseData(teacherInfo);
                                            } else {
                                                mainCollectionClvItem.onLoadMoreComplete();
                                            }
                                        }
                                    });
                                    mainCollectionClvItem.showLayout();
                                } else {
                                    mainCollectionClvItem.removeOnLoadListener();
                                }
                            }
                        }
                        // Any non-"0" mark, missing obj or empty first page shows the empty view.
                        // A later page that comes back empty keeps the rows already loaded.
                        if (b.getMark().equals("0") && b.getObj() != null && b.getObj().getAttentionList().size() > 0) {
                            studycourseLlBothing.setVisibility(View.GONE);
                            mainCollectionClvItem.setVisibility(View.VISIBLE);

                            // The first page replaces the rows. removeAll clears the shared list
                            // and notifies before the new rows are added.
                            if (index == 1) {
                                adapter.removeAll();
                                for (int i = 0; i < b.getObj().getAttentionList().size(); i++) {
                                    L.e("关注老师数量" + b.getObj().getAttentionList().size());

                                    adapter.addItem(b.getObj().getAttentionList().get(i));
                                }
                                adapter.notifyDataSetChanged();

                            } else {
                                // Later pages are appended after the rows already shown. addItem
                                // does not notify, so the single notify after the loop redraws the
                                // list.
                                for (int i = 0; i < b.getObj().getAttentionList().size(); i++) {
                                    adapter.addItem(b.getObj().getAttentionList().get(i));
                                    L.e("关注老师数量" + b.getObj().getAttentionList().size());
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else if (index == 1) {
                            studycourseLlBothing.setVisibility(View.VISIBLE);
                            mainCollectionClvItem.setVisibility(View.GONE);

                        }
                        // Both indicators are ended whatever started the request, since one
                        // callback serves refresh, load-more and the initial load.
                        mainCollectionClvItem.onRefreshComplete();
                        mainCollectionClvItem.onLoadMoreComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                        mainCollectionClvItem.onRefreshComplete();
                        mainCollectionClvItem.onLoadMoreComplete();
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // Undoes the increment made in onLoadMore, so the next load-more asks for the
                    // same page again. Page 1 is never stepped below 1.
                    if (index > 1) {
                        index = index - 1;
                    }
                    mainCollectionClvItem.onLoadMoreComplete();
                    mainCollectionClvItem.onRefreshComplete();
                    ToastUtil.showToast(context.getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Renders the outer `list`. addItem only appends, so callers must call notifyDataSetChanged
     * afterwards, as getResponseData does.
     */
    public class MyCListViewAdapter extends BaseAdapter {
        public MyCListViewAdapter(List<TeachersAttentionList.ObjEntity.AttentionListEntity> l) {
            list = l;
        }

        public MyCListViewAdapter() {

        }

        @Override
        public int getCount() {
            // Both branches give list.size(), so an empty list yields 0 rows.
            return list.size() == 0 ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the teacher id of the row, not the row entity.
            return list.get(position).getTea_id();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Standard holder reuse: a new row inflates its views and caches them in the tag,
            // while a recycled row reads them back from the tag.
            MyCListViewHolder myListViewHolder = null;
            if (view == null) {
                myListViewHolder = new MyCListViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.teachdetailteacher_fragment_listview_layout, null);
                myListViewHolder.gvIvTeachers = (ImageView) view.findViewById(R.id.iv_teacher_pic);
                myListViewHolder.tvTeachingTime = (TextView) view.findViewById(R.id.tv_time);
                myListViewHolder.tvTeacherName = (TextView) view.findViewById(R.id.tv_name);
                myListViewHolder.tvTeacherSchool = (TextView) view.findViewById(R.id.tv_teacher_school);
                myListViewHolder.tvFocusNum = (TextView) view.findViewById(R.id.tv_collect_num);
                myListViewHolder.flowLayout = (FlowLayout) view.findViewById(R.id.fl_tag);

                myListViewHolder.teachteacherLvRlBg = (RelativeLayout) view.findViewById(R.id.teachteacher_lv_rl_bg);
                myListViewHolder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
                myListViewHolder.teachteacherLvTvUnremind = (TextView) view.findViewById(R.id.teachteacher_lv_tv_unremind);
                view.setTag(myListViewHolder);
            } else {
                myListViewHolder = (MyCListViewHolder) view.getTag();
            }

            // Recycled rows still hold the tag views of the teacher they showed before, so those
            // are removed before this row's labels are added.
            myListViewHolder.flowLayout.removeAllViews();
            if (list.get(position).getLabels() != null && list.get(position).getLabels().size() > 0) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                List<MainResponse.Labels> labelses = new ArrayList<>();
                // At most three labels are shown. For a teacher with 5 labels, subList(0, 3) keeps
                // the first three, and with 2 labels both are shown.
                if (list.get(position).getLabels().size() > 3) {
                    labelses = list.get(position).getLabels().subList(0, 3);
                } else {
                    labelses = list.get(position).getLabels();
                }
                for (int i = 0; i < labelses.size(); i++) {
                    if (i == 0) {
                        // Each branch sets the same 14dp right margin. The single lp object is
                        // shared by every tag view in the row.
                        lp.setMargins(0, 0, DipUtils.dp2px(14), 0);
                    } else if (i == labelses.size() - 1) {
                        lp.setMargins(0, 0, DipUtils.dp2px(14), 0);
                    } else {
                        lp.setMargins(0, 0, DipUtils.dp2px(14), 0);
                    }
                    TextView textView = new TextView(context);
                    textView.setText(labelses.get(i).getLab_cn_name());
                    textView.setTextColor(Color.parseColor("#909090"));
                    textView.setLayoutParams(lp);
                    textView.setSingleLine();
                    textView.setPadding(DipUtils.dp2px(10), DipUtils.dp2px(4), DipUtils.dp2px(10), DipUtils.dp2px(4));
                    textView.setTextSize(13);
                    //在控件布局前，对控件进行预处理 计算出控件的宽高
                    int w = 0;
                    int h = 0;
                    // A measure spec of 0 is UNSPECIFIED with size 0, so the text is measured at
                    // its natural size before it goes into the FlowLayout.
                    textView.measure(w, h);
                    textView.setBackgroundResource(R.drawable.btn_big_gray_radius);
                    myListViewHolder.flowLayout.addView(textView);
                }

            }

            ImageUtil.getInstance().loadImage(getActivity(), list.get(position).getTea_head_portrait(), myListViewHolder.gvIvTeachers);
            myListViewHolder.tvTeachingTime.setText("教学时长:" + list.get(position).getTea_total_times() + "m");
            myListViewHolder.tvTeacherName.setText("" + list.get(position).getTea_name());
            myListViewHolder.tvTeacherSchool.setText("" + list.get(position).getUniversity());
            myListViewHolder.tvFocusNum.setText(list.get(position).getFans_size() + "人关注");
            // The name colour is reset to black first because rows are recycled. Only label 2 then
            // changes it.
            myListViewHolder.tvTeacherName.setTextColor(context.getResources().getColor(R.color.black));
            // tea_label chooses the badge: 0 hides it, and 1 to 3 show new, verified or
            // most-popular images. Any other value leaves iv_icon as the recycled row had it.
            switch (list.get(position).getTea_label()) {
                case 0:
                    //无   未认证
                    myListViewHolder.iv_icon.setVisibility(View.GONE);
                    break;
                case 1:
                    //新老师  无红字   新老师
                    myListViewHolder.iv_icon.setVisibility(View.VISIBLE);
                    myListViewHolder.iv_icon.setImageResource(R.drawable.homelabel_new);
                    break;
                case 2:
                    //系统认证
                    myListViewHolder.iv_icon.setVisibility(View.VISIBLE);
                    myListViewHolder.iv_icon.setImageResource(R.drawable.homelabel_verified);
                    myListViewHolder.tvTeacherName.setTextColor(context.getResources().getColor(R.color.mealmoney));
                    break;
                case 3:
                    //最受欢迎   无红字
                    myListViewHolder.iv_icon.setVisibility(View.VISIBLE);
                    myListViewHolder.iv_icon.setImageResource(R.drawable.homelable_best);
                    break;

            }

            // The row position is kept in the tag so the click handler reads it when the click
            // happens.
            myListViewHolder.teachteacherLvTvUnremind.setTag(position);
            myListViewHolder.teachteacherLvTvUnremind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer unremind = (Integer) v.getTag();
                    // Builds a CollectionSet with the teacher id and "1" for the collect endpoint.
                    // On success, getResponseUpdateCollection removes that teacher from the list.
                    String info = new Gson().toJson(new CollectionSet("" + list.get(unremind).getTea_id(), "1"));
                    getResponseUpdateCollection(info, v, unremind);
                }
            });
            // Moves a recycled row back to its closed position, because a previous item may have
            // left it shifted by -deleteWidth.
            myListViewHolder.teachteacherLvRlBg.setX(0);
            //将这个position保存在view的tag里面
            myListViewHolder.teachteacherLvRlBg.setTag(position);
            // The row is not moved during ACTION_MOVE. The move events only record direction and
            // drag, and ACTION_UP snaps the row either open or closed.
            myListViewHolder.teachteacherLvRlBg.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Touching a different row while one is open only closes the open one. The
                    // event is returned unconsumed, and the touched row becomes moveItem while
                    // isOpen stays false.
                    if (moveItem != null && moveItem != v && isOpen) {
                        //如果现在点击的view不是当前已经被拖动的view，则直接把已经被拖动的view_content设置为原点
                        moveItem.setX(0);
                        isOpen = false;
                        //并且此次move结束，并且不拦截本次事件
                        fingerX = 0;
                        viewX = 0;
                        moveItem = v;
                        //该返回值一定要设成false，这意味着这次点击事件不被拦截，否则会导致其他view无法接受点击事件。
                        return false;
                    } else {
                        //否则就是当前view即moveItem。接着判断触摸事件让view进行移动。注意不影响别的事件
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                //按钮按下的时候获得当前的x坐标
                                fingerX = event.getX();
                                viewX = v.getX();
                                // The down time stored in currentTime is used on ACTION_UP to tell
                                // a tap from a press or drag.
                                currentX = (int) event.getX();
                                currentY = (int) event.getY();
                                currentTime = System.currentTimeMillis();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                //判断此次移动是向左还是向右
                                if (fingerX > event.getX() && Math.abs(fingerX - event.getX()) > 20) {
                                    if (v.getX() >= -deleteWidth) {
                                        isMove = true;
                                        direction = false;
                                    }
                                } else if (fingerX < event.getX() && Math.abs(fingerX - event.getX()) > 20 && v.getX() <= 0) {
                                    isMove = true;
                                    direction = true;
                                }
                                fingerX = event.getX();
                                lastX = (int) event.getX();
                                lastY = (int) event.getY();
                                break;
                            case MotionEvent.ACTION_UP:
                                // A tap is an up within 150 ms of the down, with no row open and
                                // no drag recorded. The row's tag position supplies the teacher id
                                // for the callback.
                                if (System.currentTimeMillis() - currentTime < 150 && !isOpen && !isMove) {
                                    onClickListen.setClickListen("" + list.get(Integer.valueOf("" + v.getTag())).getTea_id());

                                } else if (moveItem != null && moveItem == v && isOpen) {
                                    //如果点击的是已经被拖开的view，则把它设置回原点
                                    moveItem.setX(0);
                                    isOpen = false;
                                    fingerX = 0;
                                    viewX = 0;
                                    moveItem = v;
                                }
                                // A right drag snaps the row closed and clears moveItem. A left
                                // drag snaps it open at -deleteWidth and records it as moveItem,
                                // so the next touch on another row closes it first.
                                if (direction && isMove) {
                                    //向右运动，view的x回到0。
                                    v.setX(0);
                                    //当前已经没有item处于拖动状态，该字段改为null。
                                    isOpen = false;
                                    isMove = false;
                                    moveItem = null;
                                } else if (!direction && isMove) {
                                    //如果方向向左，那么向左移动删除按钮的宽度
                                    v.setX(-deleteWidth);
                                    //把现在的这个view赋给moveItem，这样别的item被触摸时会先把它复位
                                    moveItem = v;
                                    isOpen = true;
                                    isMove = false;
                                }
                                break;
                        }
                    }
                    //返回值为true，阻止该事件继续向下传递。
                    return true;
                }
            });
            return view;
        }

        /**
         * Appends one row without notifying. The caller redraws the list after adding a batch.
         */
        public void addItem(TeachersAttentionList.ObjEntity.AttentionListEntity ls) {
            list.add(ls);
        }

        /**
         * Empties the shared list and redraws it at once, so the rows disappear even if the
         * request that follows returns nothing.
         */
        public void removeAll() {
            list.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 用来判断两个坐标的差是否在40以内
     */
    private boolean isPositiv(int variable, int current) {
        return variable - current > 0 ? (variable - current <= 40 ? true : false) : (variable - current >= -40 ? true : false);
    }

    private int currentX = 0;
    private int currentY = 0;
    private int lastX = 0;
    private int lastY = 0;
    /**
     * Time of the last ACTION_DOWN in milliseconds. It is compared on ACTION_UP against the 150 ms
     * tap limit.
     */
    private long currentTime = 0;


    /**
     * 取消关注老师
     */
    private void getResponseUpdateCollection(String params, View v, int position) {
        // Sends an unfollow request for the row at position. On success the row is removed.
        // Expired-token marks send the user to login, other marks show the server's tip, and a
        // network failure only shows a toast, leaving the list unchanged.
        try {
            RequestParams param = new RequestParams();
            param.setBodyEntity(new StringEntity(params, "UTF-8"));
            param.setContentType("application/json;charset=utf-8");
            String url = "https://api.example/app/3/token/collection/collect";
            // The entity is captured before sending so that removal on success is by object rather
            // than by index.
            final TeachersAttentionList.ObjEntity.AttentionListEntity item = list.get(position);
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, param, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("关注老师" + responseInfo.result);
                    try {
                        ResponseInfos r = new Gson().fromJson(responseInfo.result, ResponseInfos.class);
                        if (r.getMark().equals("0")) {
                            // The teacher taken at the time of the click is removed, so rows that
                            // shifted before the response came back are not affected.
                            list.remove(item);
                            adapter.notifyDataSetChanged();

                        } else if (r.getMark().equals("100") || r.getMark().equals("101")) {
                            //token过期
                            SpDataUtils.writeToken("");
                            // Marks 100 and 101 clear the stored token and open the login screen.
                            // MainActivity is finished if it is still alive.
                            startIntent(context, LoginActivity.class);
                            if (MainActivity.instance != null && !MainActivity.instance.isFinishing()) {
                                MainActivity.instance.finish();
                            }
                        } else {
                            // Any other mark shows the tip text from the server, and the row stays
                            // in the list.
                            ToastUtil.showToast("" + r.getTip());
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    ToastUtil.showToast(context.getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 上线提醒
     */
    private void getResponseGoOnline(String params, View v, String collFlag, int position) {
        try {
            RequestParams param = new RequestParams();
            param.setBodyEntity(new StringEntity(params, "UTF-8"));
            param.setContentType("application/json;charset=utf-8");
            String url = "https://api.example/app/3/collection/online";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, param, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("老师上线提醒" + responseInfo.result);
                    try {
                        ResponseInfos r = new Gson().fromJson(responseInfo.result, ResponseInfos.class);
                        if (r.getMark().equals("0")) {
                            if ("0".equals(collFlag)) {
                                list.get(position).setGo_online("0");
                                adapter.notifyDataSetChanged();
                            } else {
                                list.get(position).setGo_online("1");
                                adapter.notifyDataSetChanged();
                            }
                        } else if (r.getMark().equals("100") || r.getMark().equals("101")) {
                            //token过期
                            SpDataUtils.writeToken("");
                            startIntent(context, LoginActivity.class);
                            if (MainActivity.instance != null && !MainActivity.instance.isFinishing()) {
                                MainActivity.instance.finish();
                            }
                        } else {
                            ToastUtil.showToast("" + r.getTip());
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    ToastUtil.showToast(context.getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Reloads page 1 when the fragment becomes visible, but only while no later page has been
     * loaded. Once the user has paged further, showing the fragment again keeps the current rows.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (index <= 1) {
                index = 1;
                String teacherInfo = new Gson().toJson(new LearnRecord("" + index));
                getResponseData(teacherInfo);
            }
        }
    }


    /**
     * Caches the views of one row. getView fills the holder and stores it as the row view's tag.
     */
    static class MyCListViewHolder {
        private LinearLayout teacherSchoolLl;  //学校所属layout
        private LinearLayout teacherNameLl;    //名字所属layout
        private CustomCircleImage teacherCciCountry;
        private ImageView teacherIvIsCollection;    //关注
        //老师名字
        private TextView tvTeacherName;
        //大学
        private TextView tvTeacherSchool;
        //关注人数
        private TextView tvFocusNum;
        //教学时长
        private TextView tvTeachingTime;
        //pic
        private ImageView gvIvTeachers;

        private FlowLayout flowLayout;
        private RelativeLayout teachteacherLvRlBg;//背景
        private TextView teachteacherLvTvUnremind;
        private ImageView iv_icon;

    }


}
