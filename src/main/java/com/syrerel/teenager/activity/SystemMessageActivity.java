/*
 * Shows a paged list of system messages with pull-to-refresh and load-more. onCreate wires the
 * list and requests page 1; getResponse posts a JSON page request, and its callback fills the
 * adapter, reads the total page count to decide whether a load-more listener is installed, and
 * switches to an empty-state view when needed. The fields index and maxPage are shared by the
 * refresh listener, the load-more listener and both callbacks, so the page that is sent and the
 * page used when handling the reply come from the same field.
 */
package com.syrerel.teenager.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.adapter.SystemMessageAdapter;
import com.syrerel.teenager.bean.PagerRequest;
import com.syrerel.teenager.bean.SystemMessageResponse;
import com.syrerel.teenager.custom.CustomListView;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.entity.StringEntity;

public class SystemMessageActivity extends BaseActivity {
    private View iv_back;
    private CustomListView lv_system_message;
    private SystemMessageAdapter adapter;
    /**
     * Current 1-based page number: refresh resets it to 1, load-more increments it, and a failed
     * request steps it back.
     */
    private int index = 1;

    /**
     * Total page count taken from the last reply; it decides whether load-more is offered.
     */
    private int maxPage = 1;
    List<SystemMessageResponse.SystemMessages> list;
    /**
     * Empty-state view shown in place of the list when page 1 has no messages or the server
     * returns a mark other than "0".
     */
    View studycourse_ll_nothing;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_system_message);

        lv_system_message = (CustomListView) findViewById(R.id.lv_system_message);
        studycourse_ll_nothing=findViewById(R.id.studycourse_ll_nothing);
        adapter=new SystemMessageAdapter(this);
        lv_system_message.setAdapter(adapter);
        iv_back=findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv_system_message.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the success callback clear and refill the adapter
                // instead of appending to it.
                index=1;
                getResponse(new Gson().toJson(new PagerRequest(""+index)));
            }
        });
        getResponse(new Gson().toJson(new PagerRequest(""+index)));
    }

    public void getResponse(String requestJson) {

        String param = requestJson;
        try {
            RequestParams params = new RequestParams();
            // The page request is sent as a raw UTF-8 JSON body, so the content type is set to
            // JSON to match.
            params.setBodyEntity(new StringEntity(param, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api.example/app/8/token/system/message/list";
            L.e(url);
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                            L.i(TAG+responseInfo.result);
                        Type type = new TypeToken<SystemMessageResponse>() {
                        }.getType();
                        SystemMessageResponse awardResponse = new Gson().fromJson(responseInfo.result,
                                type);
                        // A mark of "0" is handled as success, and every returned message is
                        // appended to the adapter here, whatever the page.
                        if (awardResponse.getMark().equals("0")) {
                            if(null!=awardResponse.getObj()) {
                                List<SystemMessageResponse.SystemMessages> list = awardResponse.getObj().getSystemMessages();
                                for (SystemMessageResponse.SystemMessages systemMessages : list) {
                                    adapter.addItme(systemMessages);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                        if (null != awardResponse.getObj()) {
                            maxPage = awardResponse.getObj().getTotalPage();
                            // With fewer than two pages there is nothing more to load, so the
                            // load-more footer is hidden.
                            if (maxPage < 2) {
                                lv_system_message.disshowLayout();
                            } else {
                                // Example with maxPage 3: after pages 1 and 2 the listener is
                                // installed again; after page 3, index equals maxPage and the
                                // listener is removed, which ends load-more.
                                if (index < maxPage) {
                                    lv_system_message.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
                                        @Override
                                        public void onLoadMore() {
                                            // index is advanced before the request so the reply is
                                            // handled as that page; when the new value would pass
                                            // maxPage, no request is sent and the load-more
                                            // indicator is only completed.
                                            index++;
                                            if (index <= maxPage) {
                                                getResponse(new Gson().toJson(new PagerRequest(""+index)));
                                            } else {
                                                lv_system_message.onLoadMoreComplete();
                                            }
                                        }
                                    });
                                    lv_system_message.showLayout();

                                } else {
                                    lv_system_message.removeOnLoadListener();
                                }
                            }
                        }
                        if (awardResponse.getMark().equals("0")) {

                            if (index == 1 && (awardResponse.getObj().getSystemMessages() == null || awardResponse.getObj().getSystemMessages().size() <= 0)) {
                                studycourse_ll_nothing.setVisibility(View.VISIBLE);
                                lv_system_message.setVisibility(View.GONE);
                            }
                            // On page 1 the adapter is cleared and refilled from the reply. This
                            // replaces older pages and the items appended above, so a refresh
                            // leaves one copy of page 1.
                            if (index == 1) {
                                adapter.removeAll();
                                for (int i = 0; i < awardResponse.getObj().getSystemMessages().size() ; i++) {
                                    adapter.addItme(awardResponse.getObj().getSystemMessages().get(i));
                                }
                                adapter.notifyDataSetChanged();
                            }


                        } else {
                            // Any mark other than "0" switches to the empty-state view, even if
                            // earlier pages had been shown.
                            studycourse_ll_nothing.setVisibility(View.VISIBLE);
                            lv_system_message.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    // Both indicators are completed after every reply, including one that threw
                    // while being parsed, because the same callback serves refresh and load-more.
                    lv_system_message.onRefreshComplete();
                    lv_system_message.onLoadMoreComplete();
                    }

                @Override
                public void onFailure(HttpException error, String msg) {
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                    // Stepping back on failure makes the next load-more ask for the same page
                    // again; page 1 is never taken below 1.
                    if (index > 1) {
                        index--;
                    }
                    lv_system_message.onRefreshComplete();
                    lv_system_message.onLoadMoreComplete();
                }
            });
        } catch (Exception e) {

        }
    }

}
