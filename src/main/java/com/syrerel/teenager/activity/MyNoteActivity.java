/*
 * Lists the user's notes page by page. Each call to getResponse posts the current page number as
 * JSON, appends the returned notes to NoteAdapter, and uses totalPage to decide whether
 * CustomListView offers load-more. The index field is the page cursor shared by the request, the
 * load-more listener and the failure handler. Tapping a note opens NoteDetailActivity for a result
 * with the note's id, title and content. A RESULT_OK return clears the adapter and reloads from
 * page 1.
 */
package com.syrerel.teenager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.adapter.NoteAdapter;
import com.syrerel.teenager.bean.BaseResult;
import com.syrerel.teenager.bean.CurrencyRequest;
import com.syrerel.teenager.bean.Note;
import com.syrerel.teenager.bean.NoteResponse;
import com.syrerel.teenager.custom.custom.CustomListView;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;

import java.lang.reflect.Type;

import org.apache.http.entity.StringEntity;

public class MyNoteActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_note)
    CustomListView lvNote;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;
    NoteAdapter noteAdapter;
    /**
     * Next page to request, starting at 1. Load-more moves it forward, a failure moves it back,
     * and a RESULT_OK return resets it.
     */
    int index = 1;
    /**
     * Total page count from the last successful reply.
     */
    int maxPage = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_my_note);
        ButterKnife.bind(this);
        tvTitle.setText("我的笔记");
        noteAdapter = new NoteAdapter(this);
        lvNote.setAdapter(noteAdapter);
        getResponse();
        lvNote.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyNoteActivity.this, NoteDetailActivity.class);
                // Each field is prefixed with "", so a null id, title or content is sent as the
                // text "null".
                intent.putExtra("ID", "" + ((Note) parent.getItemAtPosition(position)).getNote_id());
                intent.putExtra("TITLE", "" + ((Note) parent.getItemAtPosition(position)).getNote_title());
                intent.putExtra("CONTENT", "" + ((Note) parent.getItemAtPosition(position)).getNote_content());
                // Request code 106 is not checked in onActivityResult; only the result code
                // decides whether to reload.
                startActivityForResult(intent, 106);
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }


    /**
     * 笔记本
     */
    public void getResponse() {
        CurrencyRequest currencyRequest = new CurrencyRequest();
        currencyRequest.setCurrentPage("" + index);
        String json = new Gson().toJson(currencyRequest);
        RequestParams params = new RequestParams();
        try {
            // If the entity cannot be built, the error is printed and the request still goes out
            // with no body.
            StringEntity stringEntity = new StringEntity(json, "UTF-8");
            params.setBodyEntity(stringEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.setContentType("application/json;charset=utf-8");
        String urlTypeTwo = "http://api.example/app/10/token/note/list";
        XRequest.getInstence().send(HttpRequest.HttpMethod.POST, urlTypeTwo, params, new RequestCallBack<String>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
            }

            @Override
            public void onSuccess(final ResponseInfo<String> responseInfo) {
                L.i(TAG + responseInfo.result);
                Type type = new TypeToken<BaseResult<NoteResponse>>() {
                }.getType();
                BaseResult<NoteResponse> response = new Gson().fromJson(responseInfo.result, type);
                // Any mark other than "0", or a null parse result, leaves the list, the page
                // cursor and the empty view untouched.
                if (response != null && response.getMark().equals("0")) {
                    maxPage = response.getObj().getTotalPage();
                    // Worked case with totalPage 3: page 1 sets the listener, and load-more moves
                    // index to 2 and fetches. Page 2 sets the listener again, and load-more moves
                    // index to 3. On page 3, index is not below 3, so the listener is removed.
                    // With totalPage 0 or 1 the footer is hidden at once.
                    if (maxPage < 2) {
                        lvNote.disshowLayout();
                    } else {
                        if (index < maxPage) {
                            lvNote.setOnLoadListener(new CustomListView.OnLoadMoreListener() {


                                @Override
                                public void onLoadMore() {
                                    index++;
                                    // A load-more past the last page ends the loading state
                                    // instead of fetching.
                                    if (index <= maxPage) {
                                        getResponse();
                                    } else {
                                        lvNote.onLoadMoreComplete();
                                    }
                                }
                            });
                            try {
                                lvNote.showLayout();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            lvNote.removeOnLoadListener();
                        }
                    }
                    // Notes are appended, not replaced, so pages accumulate. The empty view
                    // appears only when this page is empty and nothing was loaded before.
                    if (response.getObj().getNotes() != null && response.getObj().getNotes().size() > 0) {
                        for (int i = 0; i < response.getObj().getNotes().size(); i++) {
                            noteAdapter.addItem(response.getObj().getNotes().get(i));
                        }
                        noteAdapter.notifyDataSetChanged();
                        llNothing.setVisibility(View.GONE);
                        lvNote.setVisibility(View.VISIBLE);
                    } else if (noteAdapter.getCount() == 0) {
                        llNothing.setVisibility(View.VISIBLE);
                        lvNote.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                L.i(TAG + s);
                // A failed load-more rolls index back so the same page is requested again next
                // time; a failed first page leaves index at 1.
                if (index > 1) {
                    index--;
                    lvNote.onLoadMoreComplete();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Clearing the adapter and resetting index first keeps a fresh page 1 from being
            // appended onto the old rows.
            noteAdapter.removeAll();
            index = 1;
            getResponse();
        }
    }
}
