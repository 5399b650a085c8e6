/*
 * Shows one note and lets the user edit or delete it. The title, raw content and id arrive as
 * intent extras. The content is split into NoteItem rows by NoteUtils.parseToNote and rendered by
 * NoteDetailAdapter, which also reports back any row EditText the user touches. The share icon
 * opens an action sheet: its edit item switches the header and the adapter into edit mode, and the
 * save button switches back and posts the title with the adapter's items turned back into text by
 * NoteUtils.parseToString; its delete item posts only the id. Either request ends with RESULT_OK
 * and finish() when the reply's mark is "0", and while the soft keyboard opens the layout listener
 * returns focus to the last touched EditText.
 */
package com.syrerel.teenager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.adapter.NoteDetailAdapter;
import com.syrerel.teenager.bean.BaseResult;
import com.syrerel.teenager.bean.CurrencyRequest;
import com.syrerel.teenager.bean.NoteItem;
import com.syrerel.teenager.dialog.ActionSheetDialog;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.NoteUtils;
import com.syrerel.teenager.utils.ToastUtil;
import com.drarobex.Toaster;

import java.util.List;

import org.apache.http.entity.StringEntity;

public class NoteDetailActivity extends BaseActivity implements View.OnLayoutChangeListener,
        NoteDetailAdapter.TouchListener {
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.lv_note)
    ListView lv_content;
    boolean editStatus = false;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_et)
    LinearLayout llEt;
    @BindView(R.id.ll_main)
    LinearLayout llMain;


    /**
     * Note id from the ID extra; it is the only key that identifies the note in both the update
     * and the delete request.
     */
    String id;
    String title;
    /**
     * Raw note text, parsed once in onCreate; saving rebuilds the text from the adapter's list,
     * not from this field.
     */
    String content;

    NoteDetailAdapter noteAdapter;

    /**
     * Items parsed from content and handed to the adapter; updateNote reads the adapter's list
     * back through getList() to build the saved content.
     */
    List<NoteItem> list;

    private int screenHeight = 0;//屏幕高度
    /**
     * Height change in pixels that counts as the keyboard opening or closing, set to a third of
     * the screen height in onCreate.
     */
    private int keyHeight = 0;//软件盘弹起的判断阈值
    /**
     * EditText that gets focus and the cursor at its end when the keyboard opens; set by the
     * title's touch listener, by a click on the title and by the adapter through onTouch, and null
     * until one of these fires.
     */
    EditText currentView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_note_detail);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        title = intent.getStringExtra("TITLE");
        content = intent.getStringExtra("CONTENT");
        id = intent.getStringExtra("ID");



        etTitle.setText(title);

        list = NoteUtils.parseToNote(content);
        noteAdapter = new NoteDetailAdapter(this, list, this);

        // The root layout can hold focus in touch mode while viewing; the edit action turns this
        // off again so the title and row EditTexts can take focus.
        llMain.setFocusable(true);
        llMain.setFocusableInTouchMode(true);

        lv_content.setAdapter(noteAdapter);

        // The counter lives as long as the listener and is never reset; it rises on every
        // MotionEvent, so the title becomes currentView only on the second event delivered (for a
        // first plain tap, the ACTION_UP after ACTION_DOWN). Returning false leaves the event to
        // the EditText, which still places the cursor and opens the keyboard.
        etTitle.setOnTouchListener(new View.OnTouchListener() {
            int touch_flag = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touch_flag++;
                if (touch_flag == 2) {
                    currentView = etTitle;
                }
                return false;
            }
        });

        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
        // For example, on a display 1920 pixels high the threshold is 640, so the root must shrink
        // by more than 640 pixels to count as the keyboard opening.
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once registered, onLayoutChange runs whenever the root layout's bounds change, which is
        // how the keyboard opening is detected.
        llMain.addOnLayoutChangeListener(this);

    }


    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_save,R.id.ll_et,R.id.et_title})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:

                // setCancelable(false) and setCanceledOnTouchOutside(false) stop back presses and
                // outside touches from closing the sheet.
                new ActionSheetDialog(this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("编辑", ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        L.i(TAG + "编辑");

                                        // Entering edit mode: header text changes, the share icon
                                        // gives way to save, and the adapter is told to render
                                        // rows as editable; notifyDataSetChanged is needed so
                                        // visible rows are rebuilt in the new mode.
                                        tvTitle.setText("编辑");

                                        ivShare.setVisibility(View.GONE);
                                        tvSave.setVisibility(View.VISIBLE);

                                        noteAdapter.setEdit(true);
                                        noteAdapter.notifyDataSetChanged();

                                        // The root must stop being focusable so it no longer holds
                                        // focus over the EditTexts, and the title is made
                                        // focusable for the same reason.
                                        llMain.setFocusable(false);
                                        llMain.setFocusableInTouchMode(false);

                                        etTitle.setFocusableInTouchMode(true);
                                        etTitle.setFocusable(true);

                                        llMain.setFocusable(false);
                                        llMain.setFocusableInTouchMode(false);

                                    }
                                })
                        .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // The request runs asynchronously; the activity closes
                                        // only once the server answers with mark "0".
                                        DeleteNote();
                                        L.i(TAG + "删除");

                                    }
                                })
                        .show();

                break;
            case R.id.tv_save:

                // The screen returns to view mode before the request is sent, so a failed save
                // leaves view mode showing with only a failure toast.
                tvTitle.setText("笔记详情");
                ivShare.setVisibility(View.VISIBLE);
                tvSave.setVisibility(View.GONE);

                noteAdapter.setEdit(false);
                noteAdapter.notifyDataSetChanged();

                updateNote();

                break;
            case R.id.ll_et:

                // Clears the container's focusability so it cannot keep focus, then moves focus to
                // the title field.
                llEt.setFocusable(false);
                llEt.setFocusableInTouchMode(false);
                etTitle.requestFocus();


                break;
            case R.id.et_title:

                currentView = etTitle;

                break;

        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be non-zero, which skips the first layout pass where the old bounds
        // are all zero. With keyHeight 640, a bottom moving from 1800 to 1000 shrinks by 800 and
        // counts as the keyboard opening; the last touched EditText then gets focus and its cursor
        // is placed after the last character.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            // 软键盘弹起
            if (currentView != null) {
                currentView.requestFocus();
                currentView.setSelection(currentView.getText().length());
            }

        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            // 软键盘关闭
        }
    }

    /**
     * Called by NoteDetailAdapter when a row's EditText is touched, so that row regains focus
     * after the keyboard opens.
     */
    @Override
    public void onTouch(EditText v) {
        currentView = v;
    }

    /**
     * Sends the edited note: the title from the title field, the stored id and the adapter's
     * current items joined back into one string, as a UTF-8 JSON body posted through the shared
     * XRequest instance.
     */
    public void updateNote() {

        List<NoteItem> noteItems = noteAdapter.getList();


        CurrencyRequest currencyRequest = new CurrencyRequest();
        currencyRequest.setNote_title(etTitle.getText().toString());
        currencyRequest.setNote_id(id);
        currencyRequest.setNote_content(NoteUtils.parseToString(noteItems));

        Gson gson = new Gson();
        String param = gson.toJson(currencyRequest);

        RequestParams params = new RequestParams();
        try {
            params.setBodyEntity(new StringEntity(param, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.setContentType("application/json;charset=utf-8");
        String url = "http://api.example/app/10/token/note/update";
        XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        super.onLoading(total, current, isUploading);
                    }


                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        L.i(TAG + responseInfo.result);

                        // A mark of "0" is treated as success: RESULT_OK tells the caller the note
                        // changed before this screen closes, while any other mark keeps the screen
                        // open with a toast.
                        BaseResult baseResult = new Gson().fromJson(responseInfo.result, BaseResult.class);

                        if (baseResult.getMark().equals("0")) {

                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Toaster.showShort(NoteDetailActivity.this, "保存失败");
                        }


                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        L.i(TAG + msg);
                        Toaster.showShort(NoteDetailActivity.this, "保存失败");
                    }

                }
        );
    }

    /**
     * Asks the server to delete the note with a body carrying only the id; the reply is handled as
     * in updateNote, except that a network failure shows the general server error string.
     */
    public void DeleteNote() {

        CurrencyRequest currencyRequest = new CurrencyRequest();
        currencyRequest.setNote_id(id);

        Gson gson = new Gson();
        String param = gson.toJson(currencyRequest);

        RequestParams params = new RequestParams();
        try {
            params.setBodyEntity(new StringEntity(param, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.setContentType("application/json;charset=utf-8");
        String url = "http://api.example/app/10/token/note/delete";
        XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        super.onLoading(total, current, isUploading);
                    }


                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        L.i(TAG + responseInfo.result);

                        BaseResult baseResult = new Gson().fromJson(responseInfo.result, BaseResult.class);

                        if (baseResult.getMark().equals("0")) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Toaster.showShort(NoteDetailActivity.this, "删除失败");
                        }


                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ToastUtil.showToast(getResources().getString(R.string.server_error));
                    }

                }
        );
    }

}
