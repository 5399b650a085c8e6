/*
 * Lets the user type a comment and POST it as JSON, together with the TEA_ID and LIVE_ID values
 * read from the launching intent. The send button only sends text that is not blank, and a text
 * watcher colours the button black or grey to show whether a tap will send. When the server
 * returns mark "0", the screen posts a RefreshLiveCom event on the default EventBus, sets
 * RESULT_OK and finishes, so subscribers and the launching activity can reload the comments. Any
 * other outcome leaves the screen open.
 */
package com.syrerel.teenager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.BaseResult;
import com.syrerel.teenager.bean.LiveCommentRequest;
import com.syrerel.teenager.event.RefreshLiveCom;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.ToastUtil;

import java.lang.reflect.Type;

import org.apache.http.entity.StringEntity;
import org.greenrobot.eventbus.EventBus;

public class LiveCommentActivity extends BaseActivity
{
    private View iv_back;
    private TextView tv_send;
    /**
     * getStringExtra returns null when an extra is absent, so these ids are serialized as null in
     * that case.
     */
    private String tea_id;
    private String live_id;
    private EditText et_comment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_live_comment);
        Intent intent = getIntent();
        if (intent != null)
        {
            tea_id = intent.getStringExtra("TEA_ID");
            live_id = intent.getStringExtra("LIVE_ID");
        }
        iv_back = findViewById(R.id.iv_back);
        et_comment = (EditText) findViewById(R.id.et_comment);
        tv_send = (TextView) findViewById(R.id.tv_send);
        iv_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        tv_send.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Text that is empty or only whitespace is rejected with a toast; the text
                // actually sent is untrimmed, so surrounding spaces reach the server as typed.
                if (et_comment.getText().toString() != null && !et_comment.getText().toString().trim().equals(""))
                {
                    String s = new Gson().toJson
                            (
                                    new LiveCommentRequest
                                            (tea_id,
                                                    live_id,
                                                    et_comment.getText().toString()
                                            )
                            );
                    Comment(s);
                } else
                {
                    ToastUtil.showToast("至少说点什么吧!");
                }
            }
        });
        et_comment.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Uses the same blank check as the send button, so a black button always means a
                // tap will send and a grey one means it will show the toast.
                if (et_comment.getText().toString() != null && !et_comment.getText().toString().trim().equals(""))
                {
                    tv_send.setTextColor
                            (
                                    getResources().getColor(R.color.black)
                            );
                } else
                {
                    tv_send.setTextColor
                            (
                                    getResources().getColor(R.color.graytext)
                            );
                }
            }
        });
    }

    /**
     * Builds a JSON POST from the serialized LiveCommentRequest and handles the reply
     * asynchronously; only a parsed mark of "0" closes the screen.
     */
    public void Comment(String jsonData)
    {
        try
        {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(jsonData, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "https://api.example/app/9/live/his/comment";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>()
            {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo)
                {
                    try
                    {
                        Log.i("testInfo", responseInfo.result);
                        Type type = new TypeToken<BaseResult>()
                        {
                        }.getType();
                        // The reply is parsed only as a BaseResult, so only its mark is inspected.
                        BaseResult r = new Gson().fromJson(responseInfo.result, type);
                        if (r.getMark().equals("0"))
                        {
                            // The event carries "1"; it is posted before finish so that
                            // subscribers are notified even as this screen closes.
                            EventBus.getDefault().post(new RefreshLiveCom("1"));
                            LiveCommentActivity.this.setResult(Activity.RESULT_OK);
                            finish();
                        }
                    } catch (Exception e)
                    {
                        // A reply that cannot be parsed is only printed; the user sees no message
                        // and the screen stays open.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg)
                {
                    // A network failure shows the server-error toast and keeps the typed text, so
                    // the user can tap send again.
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
