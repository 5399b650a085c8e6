/*
 * Shows a paged popularity ranking for one course whose id arrives in the "num" intent extra. The
 * ranking is fetched by POSTing a JSON page request and shown through an inner adapter.
 * getResponseData sends the request; its callback reads totalPage to decide whether the list
 * offers load-more, then either replaces the adapter contents (page 1) or appends to them (later
 * pages). The field index is shared state: pull-to-refresh resets it to 1, the load-more listener
 * increments it, and the callback reads it to choose between replace and append, so it must be set
 * before each request is sent.
 */
package com.syrerel.teenager.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.custom.CustomCircleImage;
import com.syrerel.teenager.custom.CustomListView;
import com.syrerel.teenager.domain.StudyCourse;
import com.syrerel.teenager.domain.TeachDetailSet;
import com.syrerel.teenager.domain.TeachersFans;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;

/************************************************
 * 礼物排行榜
 ************************************************/
public class GiftRankingListActivity extends BaseActivity {

    /**
     * 视图对象
     */
    private ImageView rankinglistIvBack;//返回键
    private TextView rankinglistTvTitle;//标题
    private CustomListView rankinglistClvItem;//自定义组件ListView
    /**
     * Shown in place of the list when a reply has no usable rows; this view and the list have
     * their visibility swapped together in both branches of the callback.
     */
    private LinearLayout rankinglistLlNothing;//无数据提醒布局

    /**
     * 工具对象
     */
    private MyCListViewAdapter myCListViewAdapter;

    /**
     * 常用参数
     */
    private String livecou_id;//课程id
    /**
     * 1-based page of the request in flight or last sent; the callback compares it with 1 to
     * decide between clearing the adapter and appending to it.
     */
    private int index = 1;// 初始页
    /**
     * Updated from totalPage on each reply that carries an obj; the callback and the load-more
     * listener both compare index against it.
     */
    private int maxPage = 1;// 最大页数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.giftrankinglist_layout);

        assignViews();
        myCListViewAdapter = new MyCListViewAdapter();
        // The adapter is attached before the first request so that the callback only has to fill
        // this existing instance.
        rankinglistClvItem.setAdapter(myCListViewAdapter);
        rankinglistClvItem.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the callback clear the adapter and refill it rather
                // than append.
                index = 1;
                getResponseData(new Gson().toJson(new TeachDetailSet(livecou_id, "" + index)));
            }
        });
        // This is read after the refresh listener is registered, which works because the listener
        // reads the field when it runs, not when it is created.
        livecou_id = getIntent().getStringExtra("num");
        L.e("直播id" + livecou_id);
        // Initial load of page 1; the body is a TeachDetailSet serialised by Gson, with the page
        // number passed as a string.
        getResponseData(new Gson().toJson(new TeachDetailSet(livecou_id, "" + index)));
    }

    /**
     * 关联视图
     */
    private void assignViews() {
        rankinglistIvBack = (ImageView) findViewById(R.id.rankinglist_iv_back);//返回键
        rankinglistTvTitle = (TextView) findViewById(R.id.rankinglist_tv_title);//标题
        rankinglistClvItem = (CustomListView) findViewById(R.id.rankinglist_clv_item);//自定义组件ListView
        rankinglistLlNothing = (LinearLayout) findViewById(R.id.rankinglist_ll_nothing);//无数据提醒布局

        //事件监听
        rankinglistIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 获取服务器数据
     *
     * @param StringEntity
     */
    private void getResponseData(String StringEntity) {
        // The JSON string becomes a UTF-8 body entity; the StringEntity constructor declares an
        // encoding exception, and the surrounding try catches it along with any other setup
        // failure.
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(StringEntity, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "http://app.school.example/app/6/live/his/popularity/Ranking";//后台链接地址

            // One callback serves the first load, refresh and load-more alike, so after each reply
            // it ends both the refresh and the load-more indicators.
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("分页获取排行榜===>" + responseInfo.result);
                    try {
                        //拆解返回的数据
                        StudyCourse studyCourse = new Gson().fromJson(responseInfo.result, StudyCourse.class);
                        if (studyCourse.getObj() != null) {
                            // Example with totalPage 3: page 1 replies while index 1 < 3, so a
                            // load-more listener is installed; it bumps index to 2 and requests,
                            // and page 2 installs it again; once index is 3 the reply takes the
                            // last branch and the listener is removed. With totalPage 0 or 1 the
                            // list goes straight to disshowLayout.
                            maxPage = studyCourse.getObj().getTotalPage();
                            if (maxPage < 2) {//判断是否需要分页加载数据
                                rankinglistClvItem.disshowLayout();
                            } else if (index < maxPage) {
                                rankinglistClvItem.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {
                                        index++;
                                        // Covers a load-more that fires after index has passed
                                        // maxPage; then no request is sent and only the indicator
                                        // is reset.
                                        if (index <= maxPage) {
                                            getResponseData(new Gson().toJson(new TeachDetailSet(livecou_id, "" + index)));
                                        } else {
                                            rankinglistClvItem.onLoadMoreComplete();
                                        }
                                    }
                                });
                                rankinglistClvItem.showLayout();
                            } else {
                                rankinglistClvItem.removeOnLoadListener();
                            }
                        }

                        // Rows are used only when mark is "0", obj is present and its list is
                        // non-empty. Any other reply, including one for a later page, hides the
                        // list and shows the empty-state layout.
                        if (studyCourse.getMark().equals("0") && studyCourse.getObj() != null && studyCourse.getObj().getList().size() > 0) {
                            rankinglistLlNothing.setVisibility(View.GONE);//无数据提醒布局
                            rankinglistClvItem.setVisibility(View.VISIBLE);//自定义listview
                            // Page 1 (first load or refresh) replaces the contents and later pages
                            // append. Each entry is copied into a TeachersFans with two empty
                            // strings, and its popularity is turned into a string.
                            if (index == 1) {
                                myCListViewAdapter.removeAll();
                                for (int i = 0; i < studyCourse.getObj().getList().size(); i++) {
                                    myCListViewAdapter.addItem(new TeachersFans(studyCourse.getObj().getList().get(i).getMemb_head_portrait(), "", "", studyCourse.getObj().getList().get(i).getMemb_name(), studyCourse.getObj().getList().get(i).getMemb_id(), "" + studyCourse.getObj().getList().get(i).getPopularity()));
                                }
                                myCListViewAdapter.notifyDataSetChanged();
                            } else {
                                for (int i = 0; i < studyCourse.getObj().getList().size(); i++) {
                                    myCListViewAdapter.addItem(new TeachersFans(studyCourse.getObj().getList().get(i).getMemb_head_portrait(), "", "", studyCourse.getObj().getList().get(i).getMemb_name(), studyCourse.getObj().getList().get(i).getMemb_id(), "" + studyCourse.getObj().getList().get(i).getPopularity()));
                                }
                                myCListViewAdapter.notifyDataSetChanged();
                            }
                        } else {
                            rankinglistClvItem.setVisibility(View.GONE);
                            rankinglistLlNothing.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                    }
                    // This runs after every success, parsed or not, so whichever indicator started
                    // the request is stopped.
                    rankinglistClvItem.onRefreshComplete();
                    rankinglistClvItem.onLoadMoreComplete();
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    rankinglistClvItem.onLoadMoreComplete();
                    rankinglistClvItem.onRefreshComplete();
                    // On a network failure the list keeps its current rows; only the indicators
                    // are reset and the server-error text is toasted.
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * class：MyCListViewAdapter
     * description：listView的复用优化类
     *
     */
    class MyCListViewAdapter extends BaseAdapter {
        /**
         * Backing rows in rank order; a row's index in this list is its displayed rank minus one.
         */
        private List<TeachersFans> list = new ArrayList<>();

        public MyCListViewAdapter() {

        }

        /**
         * Keeps the given list as the backing store itself, so later addItem calls also change the
         * caller's list.
         */
        public MyCListViewAdapter(List<TeachersFans> list) {
            this.list = list;
        }

        public int getCount() {
            // Both branches of the ternary return the list size.
            return list.size() == 0 ? 0 : list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            MyCListViewHolder holder = null;
            // Each row is inflated once and its child views are cached in a MyCListViewHolder
            // stored as the view's tag; recycled rows reuse that holder.
            if (convertView == null) {
                //1、加载listView的每个Item的布局文件->View
                holder = new MyCListViewHolder();
                convertView = LayoutInflater.from(GiftRankingListActivity.this).inflate(R.layout.giftrankinglist_listview_layout, null);
                //2、创建ViewHolder，并且把孩子的引用方式findViewById给缓存起来->保存到View
                holder.rankinglistTvNum = (TextView) convertView.findViewById(R.id.rankinglist_tv_num);//排名序号
                holder.rankinglistTvHeadpic = (CustomCircleImage) convertView.findViewById(R.id.rankinglist_tv_headpic);//头像
                holder.rankinglistTvName = (TextView) convertView.findViewById(R.id.rankinglist_tv_name);//名字
                holder.rankinglistTvValue = (TextView) convertView.findViewById(R.id.rankinglist_tv_value);//人气值
                holder.rankinglistIvIdentity = (ImageView) convertView.findViewById(R.id.rankinglist_iv_identity);//前三名身份标志（皇冠）

                convertView.setTag(holder);
            } else {
                //3、有缓存，汲取出来用
                holder = (MyCListViewHolder) convertView.getTag();
            }

            //4、封装内容->对TextView和ImageView内容进行设置
            holder.rankinglistTvNum.setText("NO." + (position + 1));//根据不同的position去设置不同的文本
            // Only positions 0 to 2 get a crown. The default branch clears the image so that a
            // recycled row that once showed a crown does not keep it.
            switch (position) {
                case 0:
                    holder.rankinglistIvIdentity.setImageResource(R.drawable.gold_crown);
                    break;
                case 1:
                    holder.rankinglistIvIdentity.setImageResource(R.drawable.silver_crown);
                    break;
                case 2:
                    holder.rankinglistIvIdentity.setImageResource(R.drawable.coppery_crown);
                    break;
                default:
                    holder.rankinglistIvIdentity.setImageDrawable(null);
                    break;
            }
            String picUri = list.get(position).getMemb_head_portrait();
            ImageUtil.getInstance().loadImage(GiftRankingListActivity.this, picUri, holder.rankinglistTvHeadpic);
            holder.rankinglistTvName.setText(list.get(position).getMemb_name() + "");
            String vaule = "贡献" + list.get(position).getPopularity() + "人气值";
            SpannableString builder = new SpannableString(vaule);
            // The span starts after the two-character prefix 贡献 and covers only the popularity
            // digits. For popularity "150" the text is 贡献150人气值 and indices 2 to 5 are coloured.
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.star_color)), 2, list.get(position).getPopularity().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.rankinglistTvValue.setText(builder);

            //5、再把3封装加载到View中，返回到系统（ListView）
            return convertView;
        }

        /**
         * 向listview中添加数据
         */
        public void addItem(TeachersFans rmBean) {
            // Does not notify the list; the callback calls notifyDataSetChanged once after adding
            // a whole page.
            list.add(rmBean);
        }

        /**
         * 清空数据
         */
        public void removeAll() {
            list.clear();
            // Unlike addItem, this notifies on its own.
            this.notifyDataSetChanged();
        }
    }

    /**
     * Per-row cache of child views, attached to each row view with setTag so getView skips
     * repeated findViewById calls.
     */
    static class MyCListViewHolder {
        private TextView rankinglistTvNum;//排名序号
        private CustomCircleImage rankinglistTvHeadpic;//头像
        private TextView rankinglistTvName;//名字
        private TextView rankinglistTvValue;//人气值
        private ImageView rankinglistIvIdentity;//身份标志
    }
}
