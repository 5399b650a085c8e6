/*
 * Shows a teacher's comments one page at a time in a list with a load-more footer, and reports
 * recording play counts to the server. The host activity starts the first fetch through setData.
 * Each successful page sets maxPage and, while pages remain, installs a load-more listener that
 * advances index and requests the next page, so index and maxPage are shared between the request
 * callbacks and that listener. EventBus delivers PlaySizeEvent, which posts a play count, and
 * CommentEvent, which can clear the list and reload page one. Registration happens in onCreateView
 * and is undone in onDestroy.
 */
package com.syrerel.teenager.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.adapter.CommentAdapter;
import com.syrerel.teenager.bean.CommentAndPageResponse;
import com.syrerel.teenager.bean.CommentEvent;
import com.syrerel.teenager.bean.PlayId;
import com.syrerel.teenager.custom.CustomListViewLoadData;
import com.syrerel.teenager.domain.TeachDetailSet;
import com.syrerel.teenager.event.PlaySizeEvent;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.listener.ActivityDataListener;
import com.syrerel.teenager.utils.L;

import org.apache.http.entity.StringEntity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 老师评论
 */

public class TeacherEvaluateFragment extends CustomListViewFragment implements ActivityDataListener {
    /**
     * Holds every comment loaded so far, from all pages appended in order; showEmptyHeader reads
     * its count to decide whether the empty message appears.
     */
    CommentAdapter commentAdapter;
    /**
     * Empty-state header; it is inflated once and attached to the list only by showEmptyHeader.
     */
    View headView;
    String tea_id;
    /**
     * Total page count from the last response that carried an obj; it stays 0 until then.
     */
    private int maxPage = 0;
    /**
     * One-based number of the page last requested. It starts at 1, is advanced by the load-more
     * listener before the request is sent, and is reset to 1 by a reload event.
     */
    private int index = 1;



    /**
     * Both values travel in the arguments Bundle and are read back in onCreateView.
     */
    public static Fragment newInstance(int position, String tea_id) {
        TeacherEvaluateFragment fragment = new TeacherEvaluateFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("tea_id", tea_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mPosition = getArguments().getInt("position");
        tea_id = getArguments().getString("tea_id");
        View view = inflater.inflate(R.layout.f_teaching_comment, container, false);
        teachteacherLvItem = (CustomListViewLoadData) view.findViewById(R.id.teachteacher_lv_item);
        // The placeholder header is added before setAdapter, because older Android ListView
        // versions reject addHeaderView once an adapter is set.
        View plactHolderView = inflater.inflate(R.layout.teacher_header_placeholder, teachteacherLvItem, false);
        teachteacherLvItem.addHeaderView(plactHolderView);
        commentAdapter = new CommentAdapter(getActivity());
        teachteacherLvItem.setAdapter(commentAdapter);
        setListViewOnScrollListener();
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.ad_nothing_comment, null);
        // The check matters because onCreateView can run again on the same fragment instance, and
        // EventBus rejects a second register call for one subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
        }
        return view;
    }
    @Subscribe
    public void onEvent(PlaySizeEvent entity) {
        int id = entity.getStt_id();
        // The request body is the JSON form of a PlayId built from the event's stt_id.
        getUploadPlaySize(new Gson().toJson(new PlayId(id)));
    }

    //播放次数上传
    private void  getUploadPlaySize(String entity) {
        // Failures are only logged, so a lost play count is not sent again.
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(entity, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String uri = "http://api.example/app/11/comment/update/recording/playSize";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, uri, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("更新次数" + responseInfo.result);

                }
                @Override
                public void onFailure(HttpException e, String s) {
                    L.e("更新次数失败" + s.toString());
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //分页获取评论数据
    private void getResponseData(String entity) {
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(entity, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String uri = "http://api.example/app/10/teacher/detail/comment";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, uri, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("分页获取评论记录" + responseInfo.result);
                    try {
                        CommentAndPageResponse comment = new Gson().fromJson(responseInfo.result, CommentAndPageResponse.class);
                        if (comment.getObj() != null) {
                            maxPage = comment.getObj().getTotalPage();
                            // With a total of 0 or 1 page the footer is hidden. With a total of 3:
                            // page 1 installs the listener, load-more requests page 2, page 2
                            // installs it again, load-more requests page 3, and because index 3 is
                            // not below 3 the listener is then removed.
                            if (maxPage < 2) {
                                teachteacherLvItem.disshowLayout();
                            } else {
                                if (index < maxPage) {
                                    teachteacherLvItem.setOnLoadListener(new CustomListViewLoadData.OnLoadMoreListener() {

                                        @Override
                                        public void onLoadMore() {
                                            index++;
                                            // This bound stops index from passing maxPage if
                                            // load-more fires again after the last page.
                                            if (index <= maxPage) {
                                                getResponseData(new Gson().toJson(new TeachDetailSet("" + tea_id, "" + index)));
                                            } else {
                                                teachteacherLvItem.onLoadMoreComplete();
                                            }
                                        }
                                    });
                                    teachteacherLvItem.showLayout();
                                } else {
                                    teachteacherLvItem.removeOnLoadListener();
                                }
                            }
                            // The same mark check also governs later pages: the empty-state header
                            // is shown only while the list holds no comments.
                            if (comment.getMark().equals("0")) {
                                if (comment.getObj().getComments() != null&&comment.getObj().getComments().size()>0) {
                                    teachteacherLvItem.setVisibility(View.VISIBLE);
                                    teachteacherLvItem.removeHeaderView(headView);
                                    // Page 1 replaces the adapter contents, as on a reload. Every
                                    // later page is appended after the rows already shown.
                                    if (index == 1) {
                                        commentAdapter.removeAll();
                                        for (int i = 0; i < comment.getObj().getComments().size(); i++) {
                                            commentAdapter.addItme(comment.getObj().getComments().get(i));
                                        }
                                        commentAdapter.notifyDataSetChanged();
                                    } else {
                                        for (int i = 0; i < comment.getObj().getComments().size(); i++) {
                                            commentAdapter.addItme(comment.getObj().getComments().get(i));
                                        }
                                        commentAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // An empty comment list, a mark other than "0", a null obj and
                                    // a parse failure all show the empty-comment header. The header
                                    // is attached at most once.
                                    showEmptyHeader();
                                }
                            } else {
                                showEmptyHeader();
                            }
                        } else {
                            showEmptyHeader();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showEmptyHeader();
                    }
                    // Both indicators are cleared whatever the parse outcome, so neither a pull
                    // refresh nor a load-more stays spinning.
                    teachteacherLvItem.onRefreshComplete();
                    teachteacherLvItem.onLoadMoreComplete();
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // A network failure also shows the empty-state header. The refresh and
                    // load-more indicators are reset, and the failed page is asked for again.
                    if (index > 1) {
                        // The load-more listener had already advanced index before sending.
                        // Stepping it back keeps index equal to the last page actually loaded; for
                        // example, a failure on page 3 returns index to 2. Page 1 is never stepped
                        // below 1.
                        index--;
                    }
                    showEmptyHeader();
                    commentAdapter.notifyDataSetChanged();
                    teachteacherLvItem.onRefreshComplete();
                    teachteacherLvItem.onLoadMoreComplete();
                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {

                }
            });
        } catch (Exception e) {
        }
    }


    private void showEmptyHeader() {
        // The header is added only when the adapter is empty. A failure on a later page therefore
        // keeps the comments already shown and adds no empty message. Divider height is set to 0
        // while the empty message is attached.
        teachteacherLvItem.removeHeaderView(headView);
        if (commentAdapter.getCount() == 0) {
            teachteacherLvItem.addHeaderView(headView);
            teachteacherLvItem.setDividerHeight(0);
        }
    }

    @Override
    public void setData(Object obj, String catTag) {
        // Both arguments are ignored. The request asks for the page at the current index, which is
        // 1 unless load-more has advanced it.
        getResponseData(new Gson().toJson(new TeachDetailSet("" + tea_id, "" + index)));
    }

    //评论事件为"1"时清空评论并重新加载第一页
    @Subscribe
    public void onEvent(CommentEvent entity) {
        // Any other message leaves the list and index unchanged. For "1", the adapter is emptied
        // before the request, so until page 1 arrives the list holds no rows.
        if (entity.getMsg().equals("1")) {
            index = 1;
            if (commentAdapter != null) {
                commentAdapter.removeAll();
            }
            getResponseData(new Gson().toJson(new TeachDetailSet("" + tea_id, "" + index)));
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreateView and stops events from
        // reaching this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
        commentAdapter.stopPlay();
    }

}
