/*
 * Shows a paged history of gifts the user has sent, fetched from a POST endpoint one page at a
 * time. onCreate builds the adapter and requests page 1. Pull-to-refresh resets the page to 1 and
 * requests again. A load-more listener, installed only when the server reports more pages, raises
 * the page and requests the next one. Each success callback parses the JSON into GivingGift, then
 * either replaces the adapter contents (page 1) or appends to them (later pages), and switches
 * between the list and the empty view. The index and maxPage fields are the paging state that both
 * listeners and the callback read and write.
 */
package com.syrerel.teenager.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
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
import com.syrerel.teenager.domain.TeachDetailSet;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.DateUtil;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;

public class SendGiftListActivity extends BaseActivity {

    private ImageView rankinglistIvBack;
    private TextView rankinglistTvTitle;
    private CustomListView rankinglistClvItem;
    private LinearLayout rankinglistLlNothing;//无数据显示的视图
    /**
     * Single adapter kept for the activity's whole life; a refresh clears its rows rather than
     * replacing it, so the list view stays bound to the same instance.
     */
    private MyCListViewAdapter myDAllListViewAdapter;
    /**
     * Page number of the most recent request, starting at 1; refresh resets it and the load-more
     * listener increments it before requesting.
     */
    private int index = 1;
    /**
     * Starts at 1 until the first successful reply overwrites it with totalPage.
     */
    private int maxPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.giftrankinglist_layout );
        assignViews();
        myDAllListViewAdapter = new MyCListViewAdapter();
        rankinglistClvItem.setAdapter( myDAllListViewAdapter );
        //下拉刷新
        rankinglistClvItem.setOnRefreshListener( new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging must be reset before the request, because the success callback clears old
                // rows only when index is 1.
                index = 1;
                getResponseData( new Gson().toJson( new TeachDetailSet( index + "" ) ) );
            }
        } );
        // Initial load of page 1, with the page number passed as a string into the serialized
        // TeachDetailSet.
        getResponseData( new Gson().toJson( new TeachDetailSet( index + "" ) ) );
    }

    private void assignViews() {
        rankinglistIvBack = (ImageView) findViewById( R.id.rankinglist_iv_back );
        rankinglistTvTitle = (TextView) findViewById( R.id.rankinglist_tv_title );
        rankinglistTvTitle.setText( "送出礼物" );
        rankinglistClvItem = (CustomListView) findViewById( R.id.rankinglist_clv_item );
        rankinglistLlNothing = (LinearLayout) findViewById( R.id.rankinglist_ll_nothing );
        rankinglistIvBack.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        } );
    }


    /**
     * Posts the given JSON as a UTF-8 body to the sent-gift history endpoint and handles the reply
     * on the callback; an exception while building the request is caught and ignored.
     */
    private void getResponseData(String data) {
        try {
            String url = "http://api.example/app/6/token/giving/his/list";
            /**请求服务器*/
            RequestParams params = new RequestParams();

            params.setBodyEntity( new StringEntity( data, "UTF-8" ) );
            params.setContentType( "application/json;charset=utf-8" );

            XRequest.getInstence().send( HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e( "分页获取送出的礼物===>" + responseInfo.result );
                    try {
                        GivingGift givingGift = new Gson().fromJson( responseInfo.result, GivingGift.class );
                        if (givingGift.getObj() != null) {
                            // totalPage drives the load-more setup below: with totalPage 3 and
                            // index 1 the listener is installed, later scrolls raise index to 2
                            // and then 3, and the reply for page 3 removes the listener because
                            // index is no longer below maxPage.
                            maxPage = givingGift.getObj().getTotalPage();
                            if (maxPage < 2) {
                                // For one page or none, disshowLayout is called and no load-more
                                // listener is installed here.
                                rankinglistClvItem.disshowLayout();
                            } else {
                                if (index < maxPage) {
                                    // The listener is installed again on every reply that still
                                    // has pages left; it increments index before checking, so a
                                    // call past the last page only ends the load-more state.
                                    rankinglistClvItem.setOnLoadListener( new CustomListView.OnLoadMoreListener() {

                                        @Override
                                        public void onLoadMore() {
                                            index++;
                                            if (index <= maxPage) {
                                                getResponseData( new Gson().toJson( new TeachDetailSet( index + "" ) ) );
                                            } else {
                                                rankinglistClvItem.onLoadMoreComplete();
                                            }
                                        }
                                    } );
                                    rankinglistClvItem.showLayout();
                                }else {
                                    // The last page has arrived, so further load-more gestures are
                                    // detached.
                                    rankinglistClvItem.removeOnLoadListener();
                                }
                            }
                        }
                        // Rows are shown only when mark is "0" and the givings list is non-empty;
                        // any other reply hides the list and shows the empty view.
                        if (givingGift.getMark().equals( "0" ) && givingGift.getObj().getGivings().size() > 0) {
                            rankinglistLlNothing.setVisibility( View.GONE );
                            rankinglistClvItem.setVisibility( View.VISIBLE );
                            // Page 1 means a first load or a refresh, so old rows are cleared
                            // before adding; later pages append to the rows already present.
                            if (index == 1) {
                                myDAllListViewAdapter.removeAll();
                                for (int i = 0; i < givingGift.getObj().getGivings().size(); i++) {
                                    // Each server row is copied field by field into a new
                                    // GivingsEntity held by the adapter.
                                    myDAllListViewAdapter.addItem( new GivingsEntity( givingGift.getObj().getGivings().get( i ).getHis_time(), givingGift.getObj().getGivings().get( i ).getGiv_name(), givingGift.getObj().getGivings().get( i ).getTea_id(), givingGift.getObj().getGivings().get( i ).getTea_head_portrait(), givingGift.getObj().getGivings().get( i ).getTea_name(), givingGift.getObj().getGivings().get( i ).getGiv_amount(), givingGift.getObj().getGivings().get( i ).getGiv_icon() ) );
                                }
                                myDAllListViewAdapter.notifyDataSetChanged();
                            } else {
                                for (int i = 0; i < givingGift.getObj().getGivings().size(); i++) {
                                    myDAllListViewAdapter.addItem( new GivingsEntity( givingGift.getObj().getGivings().get( i ).getHis_time(), givingGift.getObj().getGivings().get( i ).getGiv_name(), givingGift.getObj().getGivings().get( i ).getTea_id(), givingGift.getObj().getGivings().get( i ).getTea_head_portrait(), givingGift.getObj().getGivings().get( i ).getTea_name(), givingGift.getObj().getGivings().get( i ).getGiv_amount(), givingGift.getObj().getGivings().get( i ).getGiv_icon() ) );
                                }
                                myDAllListViewAdapter.notifyDataSetChanged();
                            }
                        } else {
                            rankinglistClvItem.setVisibility( View.GONE );
                            rankinglistLlNothing.setVisibility( View.VISIBLE );
                        }
                    } catch (Exception e) {
                    }
                    // Both completion calls run after every successful reply, even when parsing
                    // threw, because the request may have come from either refresh or load-more.
                    rankinglistClvItem.onRefreshComplete();
                    rankinglistClvItem.onLoadMoreComplete();
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // Stops whichever indicator is active and shows the generic server error
                    // string; a failed later page is stepped back so the next load-more asks again.
                    if (index > 1) {
                        index--;
                    }
                    rankinglistClvItem.onLoadMoreComplete();
                    rankinglistClvItem.onRefreshComplete();
                    ToastUtil.showToast( getResources().getString( R.string.server_error ) );
                }
            } );
        } catch (Exception e) {
        }
    }

    /**
     * 送出礼物列表的Adapter
     */
    class MyCListViewAdapter extends BaseAdapter {
        /**
         * Backing rows in display order; filled only through addItem and emptied by removeAll.
         */
        private List<GivingsEntity> list = new ArrayList<>();
        private Context context;

        public MyCListViewAdapter() {
        }

        public MyCListViewAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Both branches yield list.size(), so an empty list gives 0 rows.
            return (list.size() == 0) ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get( position );
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the holder stored in a recycled row's tag, or else inflates the row layout and
         * caches its four child views in a new holder.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyCListViewHolder myListViewHolder = null;
            if (convertView == null) {
                myListViewHolder = new MyCListViewHolder();
                convertView = LayoutInflater.from( SendGiftListActivity.this ).inflate( R.layout.sendgift_listview_layout, null );
                myListViewHolder.sendGiftTeacherPortrait = (CustomCircleImage) convertView.findViewById( R.id.send_gift_teacher_portrait );
                myListViewHolder.sendTeacherTvGift = (TextView) convertView.findViewById( R.id.send_teacher_tv_gift );
                myListViewHolder.sendTvTime = (TextView) convertView.findViewById( R.id.send_tv_time );
                myListViewHolder.sendIvGift = (ImageView) convertView.findViewById( R.id.send_iv_gift );
                convertView.setTag( myListViewHolder );
            } else {
                myListViewHolder = (MyCListViewHolder) convertView.getTag();
            }

            /**老师头像*/
            String picUri = list.get( position ).getTea_head_portrait();
            // Portrait and gift icon are loaded into the views on every bind, so a recycled row
            // always gets the current item's images.
            ImageUtil.getInstance().loadImage( SendGiftListActivity.this, picUri, myListViewHolder.sendGiftTeacherPortrait );
            /**礼物的图标*/
            String giftUri = list.get( position ).getGiv_icon();
            ImageUtil.getInstance().loadImage( SendGiftListActivity.this, giftUri, myListViewHolder.sendIvGift );
            /**赠送物品的时间*/
            myListViewHolder.sendTvTime.setText( DateUtil.getDataAndTimes( "" + list.get( position ).getHis_time() ) + "" );
            /**赠送老师的礼物*/
            String vaule = "送给" + list.get( position ).getTea_name() + list.get( position ).getGiv_name();
            // 老师名字加粗显示
            SpannableString builder = new SpannableString( vaule );
            // Bolds only the teacher name, which starts after the two-character prefix; for a name
            // of length 3 the span covers indexes 2 to 5 and leaves the gift name plain.
            builder.setSpan( new StyleSpan( Typeface.BOLD ), 2, list.get( position ).getTea_name().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
            myListViewHolder.sendTeacherTvGift.setText( builder );

            return convertView;
        }

        /**
         * Adds without notifying; callers call notifyDataSetChanged once a whole page has been
         * added.
         */
        public void addItem(final GivingsEntity ls) {
            list.add( ls );
        }

        /**
         * Clears and notifies at once, so the list empties even if the page that follows adds
         * nothing.
         */
        public void removeAll() {
            list.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Caches one row's child views in the row's tag so findViewById runs only when a row is first
     * inflated.
     */
    static class MyCListViewHolder {
        private CustomCircleImage sendGiftTeacherPortrait;
        private TextView sendTeacherTvGift;
        private TextView sendTvTime;
        private ImageView sendIvGift;
    }


    /**
     * Gson model of the whole reply: mark is the status code compared with "0", tip is a server
     * message, and obj holds the page of rows and the total page count.
     */
    private class GivingGift {
        private ObjEntity obj;
        private String mark;
        private String tip;

        public void setObj(ObjEntity obj) {
            this.obj = obj;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public ObjEntity getObj() {
            return obj;
        }

        public String getMark() {
            return mark;
        }

        public String getTip() {
            return tip;
        }

        /**
         * Payload of a successful reply: the rows of the requested page and totalPage, which
         * becomes maxPage.
         */
        public class ObjEntity {
            private List<GivingsEntity> givings;
            private int totalPage;

            public void setGivings(List<GivingsEntity> givings) {
                this.givings = givings;
            }

            public void setTotalPage(int totalPage) {
                this.totalPage = totalPage;
            }

            public List<GivingsEntity> getGivings() {
                return givings;
            }

            public int getTotalPage() {
                return totalPage;
            }
        }
    }


    /**
     * One sent-gift row, used as the Gson target inside ObjEntity and as the adapter item; the row
     * view shows time, teacher name, gift name, portrait and icon, while tea_id and giv_amount are
     * carried along.
     */
    public class GivingsEntity {
        /**
         * Passed through DateUtil.getDataAndTimes to build the row's time text.
         */
        private String his_time;
        private String giv_name;
        private int tea_id;
        private String tea_head_portrait;
        private String tea_name;
        private double giv_amount;
        private String giv_icon;

        public GivingsEntity(String his_time, String giv_name, int tea_id, String tea_head_portrait, String tea_name, double giv_amount, String giv_icon) {
            this.his_time = his_time;
            this.giv_name = giv_name;
            this.tea_id = tea_id;
            this.tea_head_portrait = tea_head_portrait;
            this.tea_name = tea_name;
            this.giv_amount = giv_amount;
            this.giv_icon = giv_icon;
        }

        public void setHis_time(String his_time) {
            this.his_time = his_time;
        }

        public void setGiv_name(String giv_name) {
            this.giv_name = giv_name;
        }

        public void setTea_id(int tea_id) {
            this.tea_id = tea_id;
        }

        public void setTea_head_portrait(String tea_head_portrait) {
            this.tea_head_portrait = tea_head_portrait;
        }

        public void setTea_name(String tea_name) {
            this.tea_name = tea_name;
        }

        public void setGiv_amount(double giv_amount) {
            this.giv_amount = giv_amount;
        }

        public void setGiv_icon(String giv_icon) {
            this.giv_icon = giv_icon;
        }

        public String getHis_time() {
            return his_time;
        }

        public String getGiv_name() {
            return giv_name;
        }

        public int getTea_id() {
            return tea_id;
        }

        public String getTea_head_portrait() {
            return tea_head_portrait;
        }

        public String getTea_name() {
            return tea_name;
        }

        public double getGiv_amount() {
            return giv_amount;
        }

        public String getGiv_icon() {
            return giv_icon;
        }
    }

}
