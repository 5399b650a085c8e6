/*
 * Lists the comments for one course in a teaching tab, fetched from the server page by page.
 * TeachingDetailActivity gets this fragment registered while it attaches and later calls sendData,
 * which stores the course id and posts the request for the current page. Each successful response
 * appends its comments to EvaluateAdapter. While more pages remain, it also installs a load-more
 * listener that advances index and requests the next page. When no comments can be shown, an
 * empty-state header is added once in their place.
 */
package com.syrerel.teenager.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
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
import com.syrerel.teenager.activity.TeachingDetailActivity;
import com.syrerel.teenager.adapter.EvaluateAdapter;
import com.syrerel.teenager.custom.CustomListViewLoadData;
import com.syrerel.teenager.domain.TeachDetailComment;
import com.syrerel.teenager.domain.TeachDetailCommentSet;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.interfaces.TeacherFragmentInterface;
import com.syrerel.teenager.utils.ToastUtil;

import org.apache.http.entity.StringEntity;

/**
 * 教学模块里的评论页
 */
public class TeachDetailCommentFragment extends CustomListViewFragment implements TeacherFragmentInterface {
    EvaluateAdapter commentAdapter;
    View headView;
    String cou_id;
    /**
     * Total page count from the latest response; stays 0 until a response with obj arrives.
     */
    private int maxPage = 0;
    /**
     * 1-based page number to request; load-more raises it and a failed request lowers it again.
     */
    private int index = 1;
    public static Fragment newInstance(int position){
        Fragment f = new TeachDetailCommentFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        f.setArguments(args);
        return f;
    }

    @Override
    public void sendData(String cate_id, int studytime, String cou_id, String startTime, String endTime, boolean isFree) {
        this.cou_id=cou_id;
        // The request body is a TeachDetailCommentSet of the course id and the page number as a
        // string, serialized to JSON.
        getResponseData(new Gson().toJson(new TeachDetailCommentSet(cou_id,""+index)));
      }


    @Override @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mPosition = getArguments().getInt("position");
        View view=inflater.inflate(R.layout.f_teaching_comment, container, false);
        teachteacherLvItem = (CustomListViewLoadData) view.findViewById(R.id.teachteacher_lv_item);
        //添加头布局，占位
        View placeHolderView = inflater.inflate(R.layout.header_placeholder, teachteacherLvItem , false);
        teachteacherLvItem.addHeaderView(placeHolderView);
        commentAdapter = new EvaluateAdapter(getActivity());
        teachteacherLvItem.setAdapter(commentAdapter);
        setListViewOnScrollListener();
        // Inflated with no parent so that showEmptyHeader can attach it later as an extra list
        // header.
        headView= LayoutInflater.from(getActivity()).inflate(R.layout.ad_nothing, null);

        return view;
    }

    /**
     * Guards against adding headView more than once, since every empty or failed response calls
     * showEmptyHeader.
     */
    private boolean emptyHeaderAdded = false;

    private void showEmptyHeader(){
        if (emptyHeaderAdded || commentAdapter.getCount() > 0){
            return;
        }
        emptyHeaderAdded = true;
        teachteacherLvItem.addHeaderView(headView);
        teachteacherLvItem.setDividerHeight(0);
    }

    private void getResponseData(String str){
        try {
            RequestParams params = new RequestParams();
            // The JSON text is sent as a UTF-8 body with a matching content type.
            params.setBodyEntity(new StringEntity(str, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String evaluateRecord = "http://api.example/app/10/course/comment/list";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, evaluateRecord, params, new RequestCallBack<String>() {
                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                }
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Log.i("lzz","分页获取评论记录"+responseInfo.result);
                    try {
                        TeachDetailComment b = new Gson().fromJson(responseInfo.result, TeachDetailComment.class);
                        if (b.getObj() != null) {
                            maxPage=b.getObj().getTotalPage();
                            // With totalPage 3, the response for page 1 installs the listener. A
                            // load-more raises index to 2, and that response installs it again.
                            // The response for page 3 removes it because index is no longer below
                            // maxPage. Fewer than 2 pages hides the load-more footer at once.
                            if (maxPage<2){
                                teachteacherLvItem.disshowLayout();
                            }else {
                                if (index < maxPage){
                                    teachteacherLvItem.setOnLoadListener(new CustomListViewLoadData.OnLoadMoreListener() {
                                        @Override
                                        public void onLoadMore() {
                                            // index is raised before the request; once it passes
                                            // maxPage nothing is fetched and the footer is only
                                            // released.
                                            index++;
                                            if(index <=maxPage){
                                                getResponseData(new Gson().toJson(new TeachDetailCommentSet(cou_id,""+index)));
                                            }else {
                                                teachteacherLvItem.onLoadMoreComplete();
                                            }
                                        }
                                    });
                                    teachteacherLvItem.showLayout();
                                }else {
                                    teachteacherLvItem.removeOnLoadListener();
                                }
                            }
                            // A mark of "0" is treated as success; any other mark shows the empty
                            // state, just as a null obj does.
                            if (b.getMark().equals("0")){
                                if (b.getObj().getComment()!= null && b.getObj().getComment().size() > 0){
                                    teachteacherLvItem.setVisibility(View.VISIBLE);
                                    // At index 0 the adapter is cleared before this page is added;
                                    // otherwise the page is appended below the pages already
                                    // shown.
                                    if (index == 0){
                                        commentAdapter.removeAll();
                                        for (int i = 0; i < b.getObj().getComment().size(); i++) {
                                            commentAdapter.addItme(b.getObj().getComment().get(i));
                                        }
                                        commentAdapter.notifyDataSetChanged();
                                    }else {
                                        for (int i = 0; i < b.getObj().getComment().size(); i++) {
                                            commentAdapter.addItme(b.getObj().getComment().get(i));
                                        }
                                        commentAdapter.notifyDataSetChanged();
                                    }
                                }else {
                                    // The empty-state view is added as another list header, only
                                    // once and only while no comments are shown.
                                    showEmptyHeader();
                                }
                            }else {
                                showEmptyHeader();
                            }
                        }
                        else {
                            showEmptyHeader();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        showEmptyHeader();
                    }
                    // The catch above keeps parse errors inside, so this runs for every successful
                    // response and the load-more footer is released each time.
                    teachteacherLvItem.onLoadMoreComplete();
                }
                @Override
                public void onFailure(HttpException error, String msg) {
                    // On failure the list is hidden only if nothing has been loaded yet.
                    ToastUtil.showToast(teachteacherLvItem.getContext().getResources().getString(R.string.server_error));
                    // The page number is moved back so the next load-more asks for the same page
                    // again; page 1 is not decremented.
                    if (index > 1){
                        index--;
                    }
                    teachteacherLvItem.onLoadMoreComplete();
                    if (commentAdapter.getCount() == 0){
                        teachteacherLvItem.setVisibility(View.GONE);
                    }
                }
            });
        }catch (Exception e){
        }
    }

    @Override
    public void onAttach(Context context) {
        // The cast requires the host to be TeachingDetailActivity and throws ClassCastException
        // for any other host.
        super.onAttach(context);
        ((TeachingDetailActivity)context).setDataComment(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On API 23 and later onAttach(Context) registers, and its super call also reaches this
        // method, so this overload registers only on older platforms.
        if(Build.VERSION.SDK_INT<23)
            ((TeachingDetailActivity)activity).setDataComment(this);
    }

}
