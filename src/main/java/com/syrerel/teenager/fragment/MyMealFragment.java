/*
 * Shows the member's meal packages: it posts a JSON body built from LearnRecord("0") to the
 * set-meal list endpoint and parses the reply into MyMealUnFinish. The reply fills two ListViews,
 * one with the member's unfinished packages and one with recommended packages, and toggles an
 * empty-state layout. The same request is sent when the view is created, each time the fragment is
 * shown again, and when an activity returns result code 1645. Click handlers open login or
 * history, the "more" screen, or order confirmation with the tapped recommendation passed along.
 * The context, token and last rendered response are shared fields that the callbacks and adapters
 * read.
 */
package com.syrerel.teenager.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.EnsureOrderActivity2;
import com.syrerel.teenager.activity.LoginActivity;
import com.syrerel.teenager.activity.MyMealFinishActivity;
import com.syrerel.teenager.activity.MyMealMoreActivity;
import com.syrerel.teenager.domain.LearnRecord;
import com.syrerel.teenager.domain.MyMealUnFinish;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import java.io.Serializable;
import java.util.List;

import org.apache.http.entity.StringEntity;

/**
 * Works as a tab-like fragment whose contents are reloaded on show, so all rendering goes through
 * getResponseData's callback rather than being built once.
 */
public class MyMealFragment extends BaseFragment {

    /**
     * Set from the container in onCreateView and read by adapters, click handlers and the network
     * callback, so it must be assigned before the first request goes out.
     */
    private Context mContext;
    /**
     * Raw body of the last response handled with mark "0"; an identical later body skips all
     * rendering, so showing the fragment again does not rebuild unchanged lists.
     */
    private String transData = "";

    private View view;
    //我的套餐页面的各个控件
    private RelativeLayout mymealTvHistory;
    private LinearLayout mymealLlNoHave;
    private ImageView mymealTvNohavePic;
    private ListView mymealLvHave;
    private TextView mymealTvRecommend;
    private ListView mymealLvRecommend;
    private TextView mymealBtnMore;
    /**
     * Snapshot of the stored token taken in onCreateView; the history click compares against this
     * value, not against storage.
     */
    private String token = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.mymeal_fragment_layout, container, false);
        assignViews(view);
        // Taken before getResponseData below, because that method's failure and parse-error paths
        // use mContext for the toast text.
        mContext = container.getContext();
        token = SpDataUtils.readToken();
        // Initial load; the same call is repeated in onActivityResult and onHiddenChanged.
        getResponseData(new Gson().toJson(new LearnRecord("0")));
        return view;
    }

    private void assignViews(View v) {
        mymealTvHistory = (RelativeLayout) v.findViewById(R.id.mymeal_tv_history);
        mymealLlNoHave = (LinearLayout) v.findViewById(R.id.mymeal_ll_nohave);
        mymealTvNohavePic = (ImageView) v.findViewById(R.id.mymeal_tv_nohave_pic);
        mymealLvHave = (ListView) v.findViewById(R.id.mymeal_lv_have);

        mymealTvRecommend = (TextView) v.findViewById(R.id.mymeal_tv_recommend);
        mymealLvRecommend = (ListView) v.findViewById(R.id.mymeal_lv_recommend);

        mymealBtnMore = (TextView) v.findViewById(R.id.mymeal_btn_more);
        mymealTvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A token equal to "0" sends the user to LoginActivity; any other value opens the
                // finished-package history.
                if ("0".equals(token)){
                    startIntent(mContext, LoginActivity.class);
                }else {
                    startIntent(mContext, MyMealFinishActivity.class);
                }
            }
        });
        mymealBtnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startIntent(mContext, MyMealMoreActivity.class);
            }
        });
        // Each recommended row opens EnsureOrderActivity2 with its SetmealsEntity, taken from
        // MyMealRecommend.getItem, under the key "obj".
        mymealLvRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(mContext, EnsureOrderActivity2.class);
                Bundle bundle = new Bundle();
                //只要换成Serializable接口，就可以传输了
                bundle.putSerializable("obj", (Serializable) parent.getItemAtPosition(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * "1" shows the empty-state layout and hides both the owned list and the history entry; any
     * other flag shows the list and history and hides the empty state.
     */
    private void isHaveMeal(String flag) {
        if (flag.equals("1")) {
            mymealLvHave.setVisibility(View.GONE);
            mymealTvHistory.setVisibility(View.GONE);
            mymealLlNoHave.setVisibility(View.VISIBLE);
        } else {
            mymealLlNoHave.setVisibility(View.GONE);
            mymealLvHave.setVisibility(View.VISIBLE);
            mymealTvHistory.setVisibility(View.VISIBLE);

        }
    }

    private void getResponseData(final String param) {
        try {
            RequestParams params = new RequestParams();
            // The body is encoded as UTF-8 to match the content type declared on the next lines.
            StringEntity entity = new StringEntity(param, "UTF-8");
            params.setBodyEntity(entity);
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api.example/app/5/member/setmeal/list";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new
                    RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            try {
                                // Any exception here, from malformed JSON to a null obj or mark,
                                // is caught below and shown as the generic server error toast.
                                MyMealUnFinish unFinish = new Gson().fromJson(responseInfo.result,
                                        MyMealUnFinish.class);

                                L.e("我的套餐" + responseInfo.result);
                                // Only bodies that differ from the last mark "0" reply are
                                // processed; since transData is stored only for mark "0", repeated
                                // mark "1" replies are rendered every time.
                                if (!transData.equals(responseInfo.result)) {
                                    // A non-empty owned list switches to the list view before the
                                    // mark is checked; an empty or null list leaves visibility
                                    // unchanged.
                                    if (unFinish.getObj().getTdNtMembSetmealLists() != null && unFinish.getObj().getTdNtMembSetmealLists().size() > 0) {
                                        isHaveMeal("0");
                                    }
                                    // Mark "0" stores the body and fills both lists; mark "1"
                                    // shows the empty state and fills only the recommendations;
                                    // marks "100" and "101" clear the stored token; other marks
                                    // change nothing.
                                    if (unFinish.getMark().equals("0")) {
                                        transData = responseInfo.result;
                                        mymealLvRecommend.setAdapter(new MyMealRecommend(unFinish.getObj().getSetmeals()));
                                        mymealLvHave.setAdapter(new MyMealUnFinishAdapter(unFinish.getObj().getTdNtMembSetmealLists()));
                                    }else if (unFinish.getMark().equals("1")){
                                        isHaveMeal("1");
                                        mymealLvRecommend.setAdapter(new MyMealRecommend(unFinish.getObj().getSetmeals()));
                                    }else if (unFinish.getMark().equals("100")||unFinish.getMark().equals("101")){
                                        // Only storage is cleared here; the token field read in
                                        // onCreateView keeps its old value.
                                        SpDataUtils.writeToken("");
                                    }
                                }
                            } catch (Exception e) {
                                L.e("我的套餐" + e.getMessage());
                                ToastUtil.showToast(mContext.getResources().getString(R.string.server_error));
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            // Network failure shows the same server error toast as a parse
                            // failure, and the lists keep whatever they last showed.
                            ToastUtil.showToast(mContext.getResources().getString(R.string.server_error));
                        }
                    });
        } catch (Exception e) {

        }

    }


    /**
     * Adapter for recommended packages; each row shows picture, name, a duration line from
     * setMealType and struck-through original price beside the current price.
     */
    private class MyMealRecommend extends BaseAdapter {
        private List<MyMealUnFinish.ObjEntity.SetmealsEntity> list_setm;

        public MyMealRecommend(List<MyMealUnFinish.ObjEntity.SetmealsEntity> list) {
            list_setm = list;
        }

        @Override
        public int getCount() {
            // A null or empty list counts as zero rows, so a reply without setmeals yields an
            // empty list instead of a crash in getCount.
            return list_setm == null || list_setm.size() <= 0 ? 0 : list_setm.size();
        }

        @Override
        public Object getItem(int position) {
            return list_setm.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            MyRecommendListViewHolder myRecommendListViewHolder;
            // Standard view-holder reuse: a fresh row is inflated and its views cached in the tag,
            // a recycled row gets its holder back from the tag.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.mymeal_listview_recommend_layout,
                        null);
                myRecommendListViewHolder = new MyRecommendListViewHolder();
                myRecommendListViewHolder.recommendIvPic = (ImageView) view.findViewById(R.id.recommend_iv_pic);
                myRecommendListViewHolder.recommendTvType = (TextView) view.findViewById(R.id.recommend_tv_type);
                myRecommendListViewHolder.recommendTvTime = (TextView) view.findViewById(R.id.recommend_tv_time);
                myRecommendListViewHolder.recommendTvOldprice = (TextView) view.findViewById(R.id.recommend_tv_oldprice);
                myRecommendListViewHolder.recommendTvNewprice = (TextView) view.findViewById(R.id.recommend_tv_newprice);

                view.setTag(myRecommendListViewHolder);
            } else {
                myRecommendListViewHolder = (MyRecommendListViewHolder) view.getTag();
            }
            // The image is requested only when the entity has a picture path.
            if (list_setm.get(position).getSet_picture() != null) {
                String picUri = list_setm.get(position).getSet_picture();
                ImageUtil.getInstance().loadImage(getActivity(), picUri, myRecommendListViewHolder.recommendIvPic);
            }
            myRecommendListViewHolder.recommendTvType.setText(list_setm.get(position).getSet_name() + "");
            // Each field is turned into a string with + "", so a null value arrives in setMealType
            // as the text "null" and matches none of its checks.
            myRecommendListViewHolder.recommendTvTime.setText(setMealType(
                    list_setm.get(position).getSet_limit() + "",
                    list_setm.get(position).getSet_type() + "",
                    list_setm.get(position).getSize() + "",
                    list_setm.get(position).getSet_time() + ""
            ));
            // The strike-through flag makes the original price read as crossed out next to the
            // discounted amount.
            myRecommendListViewHolder.recommendTvOldprice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            myRecommendListViewHolder.recommendTvOldprice.setText("原价：￥" + list_setm.get(position).getOriginal_price());
            myRecommendListViewHolder.recommendTvNewprice.setText("￥" + list_setm.get(position).getSet_amout());
            return view;

        }
    }

    /**
     * Maps the codes "1" and "2" to the status label "正在使用"; any other string is returned
     * unchanged.
     */
    private String isUsed(String str) {
        if (str.equals("1")) {
            return str = "正在使用";
        } else if (str.equals("2")) {
            return str = "正在使用";
        }
        return str;
    }

    /**
     * With set_limit "0" the text is a daily amount plus a duration whose unit comes from
     * set_type: 1 day, 2 week, 3 month, anything else year. For example limit "0", type "2", size
     * "3", time "30" gives "每天30分钟,持续3周". Any other limit gives only "时长" plus the minutes,
     * whatever the type.
     */
    private String setMealType(String set_limit, String set_type, String set_size, String set_time) {
        if ("0".equals(set_limit)) {
            if ("1".equals(set_type)) {
                return "每天" + set_time + "分钟,持续" + set_size + "天";
            } else if ("2".equals(set_type)) {
                return "每天" + set_time + "分钟,持续" + set_size + "周";
            } else if ("3".equals(set_type)) {
                return "每天" + set_time + "分钟,持续" + set_size + "月";
            } else {
                return "每天" + set_time + "分钟,持续" + set_size + "年";
            }
        } else {
            if ("1".equals(set_type)) {
                return "时长" + set_time + "分钟";
            } else if ("2".equals(set_type)) {
                return "时长" + set_time + "分钟";
            } else if ("3".equals(set_type)) {
                return "时长" + set_time + "分钟";
            } else {
                return "时长" + set_time + "分钟";
            }
        }

    }

    /**
     * Adapter for the member's unfinished packages; each row shows name, remaining minutes and a
     * status label.
     */
    private class MyMealUnFinishAdapter extends BaseAdapter {

        private List<MyMealUnFinish.ObjEntity.TdNtMembSetmealListsEntity> list_setm;

        public MyMealUnFinishAdapter(List<MyMealUnFinish.ObjEntity.TdNtMembSetmealListsEntity> list) {
            list_setm = list;
        }

        @Override
        public int getCount() {
            // As in MyMealRecommend, a null or empty list gives zero rows.
            return list_setm == null || list_setm.size() <= 0 ? 0 : list_setm.size();
        }

        @Override
        public Object getItem(int position) {
            return list_setm.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            MymealUnFinishListViewHolder mymealUnFinishListViewHolder;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.mymeal_listview_unfinish_layout,
                        null);
                mymealUnFinishListViewHolder = new MymealUnFinishListViewHolder();
                mymealUnFinishListViewHolder.mymealLvUnfTvType = (TextView) view.findViewById(R.id.mymeal_lv_unf_tv_type);
                mymealUnFinishListViewHolder.mymealLvUnfTvTime = (TextView) view.findViewById(R.id.mymeal_lv_unf_tv_time);
                mymealUnFinishListViewHolder.mymealLvUnfTvStatus = (TextView) view.findViewById(R.id.mymeal_lv_unf_tv_status);
                view.setTag(mymealUnFinishListViewHolder);
            } else {
                mymealUnFinishListViewHolder = (MymealUnFinishListViewHolder) view.getTag();
            }
            mymealUnFinishListViewHolder.mymealLvUnfTvType.setText(list_setm.get(position).getSet_name());
            mymealUnFinishListViewHolder.mymealLvUnfTvTime.setText("剩余时长：" + list_setm.get(position).getSurplus_time() + "分钟");

            // More than 30 remaining minutes picks code "1", 30 or fewer picks "2"; e.g. 45
            // selects "1" and 30 selects "2", each passed through isUsed.
            if (list_setm.get(position).getSurplus_time() > 30) {
                mymealUnFinishListViewHolder.mymealLvUnfTvStatus.setText(isUsed("1"));
            } else {
                mymealUnFinishListViewHolder.mymealLvUnfTvStatus.setText(isUsed("2"));
            }
            return view;
        }
    }


    /**
     * 未用完套餐的ListView
     */
    static class MymealUnFinishListViewHolder {
        private TextView mymealLvUnfTvType;//套餐的名称
        private TextView mymealLvUnfTvTime;//套餐的剩余时长
        private TextView mymealLvUnfTvStatus;//套餐的状态
    }

    /**
     * 推荐套餐的ListView
     */
    static class MyRecommendListViewHolder {
        /**
         * Receives the package picture loaded through ImageUtil.
         */
        private ImageView recommendIvPic;
        private TextView recommendTvType;//推荐的套餐类型
        private TextView recommendTvTime;//套餐的时长
        /**
         * Shown with the strike-through flag and the "原价：￥" prefix.
         */
        private TextView recommendTvOldprice;
        /**
         * Shows the current amount prefixed with "￥".
         */
        private TextView recommendTvNewprice;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1645 triggers a reload; other results leave the lists as they are.
        if (resultCode == 1645) {
            getResponseData(new Gson().toJson(new LearnRecord("0")));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment becomes visible; unchanged mark "0" replies are then
        // skipped by the transData check.
        if (!hidden) {
            getResponseData(new Gson().toJson(new LearnRecord("0")));
        }
    }
}
