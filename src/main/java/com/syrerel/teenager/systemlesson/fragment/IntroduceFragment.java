/*
 * Shows a lesson's introduction: title, teacher, score, labels, a parts list and an HTML
 * description, plus a dialog where the user can rate and comment on it. newInstance keeps the
 * lesson data in static fields and also as JSON in the arguments. onCreateView falls back to the
 * arguments when the static object is null, binds the views and fills them through setData. The
 * comment entry gets a click listener only when the user has subscribed or bought the lesson and
 * has not yet commented. Submitting posts the comment, and a success mark locks the entry and
 * shows the given rating.
 */
package com.syrerel.teenager.systemlesson.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.benmei.parallaxheaderviewpager.NotifyingScrollView;
import com.benmei.parallaxheaderviewpager.ScrollViewFragment;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.TeacherInfoActivity;
import com.syrerel.teenager.adapter.PartListAdapter;
import com.syrerel.teenager.adapter.WecourseCommentAdapter;
import com.syrerel.teenager.bean.CommentWecourse;
import com.syrerel.teenager.bean.GetData;
import com.syrerel.teenager.bean.WecourseData;
import com.syrerel.teenager.bean.WecourseEvaData;
import com.syrerel.teenager.bean.WecourseRequest;
import com.syrerel.teenager.custom.MyRatingBar;
import com.syrerel.teenager.custom.NoscrollListView;
import com.syrerel.teenager.custom.custom.CustomCircleImage;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class IntroduceFragment extends ScrollViewFragment implements View.OnClickListener {
    public static final String TAG = IntroduceFragment.class.getSimpleName();
    /**
     * Message code the handler reacts to. setData posts the literal 2746, which equals this value.
     */
    private static final int WHATHANDLE = 2746;
    private static float ratings;
    /**
     * Static, so the most recent newInstance call decides the data for every instance. The
     * arguments copy is read only when this field is null.
     */
    private static WecourseData.ObjBean teacherIntroduce;
    private static int wecourseId;
    @BindView(R.id.web_Info)
    WebView webInfo;

    public static Fragment newInstance(int position, WecourseData object,int id) {
        IntroduceFragment f = new IntroduceFragment();
        Bundle b = new Bundle();
        b.putInt("position", position);
        // The object is also stored as JSON so the fragment can rebuild it from its arguments
        // alone.
        b.putString("obj", new Gson().toJson(object.getObj()));
        b.putInt("id", id);
        f.setArguments(b);
        teacherIntroduce = object.getObj();
        wecourseId = id;
        return f;
    }

    @BindView(R.id.scrollview)
    NotifyingScrollView scrollview;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toscore_rb_num)
    RatingBar toscoreRbNum;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.ll_tocomment)
    LinearLayout llTocomment;
    @BindView(R.id.teacher_v)
    ImageView teacherV;
    @BindView(R.id.teacher_name)
    TextView teacherName;
    @BindView(R.id.teach_time)
    TextView teachTime;
    @BindView(R.id.tv_listen_person)
    TextView tvListenPerson;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.divider2)
    View divider2;
    @BindView(R.id.ll_a)
    LinearLayout llA;
    private CustomCircleImage teacherPic;
    private EditText editText;
    private TextView tvCount;
    private TextView submit;
    private MyRatingBar ratingBarDialog;
    private TextView tvText;
    private Dialog dialog;
    private LinearLayout ll_zanwupinglun;
    private TextView tv_label1;
    private TextView tv_label2;
    private NoscrollListView listview2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPosition = getArguments().getInt("position");
        // The arguments are read only when the static object is null. Otherwise the static lesson
        // id is kept as well, even if the arguments hold a different one.
        if (teacherIntroduce == null) {
            teacherIntroduce = new Gson().fromJson(getArguments().getString("obj"), WecourseData.ObjBean.class);
            wecourseId = getArguments().getInt("id");
        }

        View view = inflater.inflate(R.layout.fragment_first_scroll_view, container, false);
        mScrollView = (NotifyingScrollView) view.findViewById(R.id.scrollview);
        teacherPic = (CustomCircleImage) view.findViewById(R.id.teacher_pic);
        // listview and teacherPic are looked up with findViewById because they are not ButterKnife
        // fields.
        listview = (NoscrollListView) view.findViewById(R.id.listview);
        tv_label1 = (TextView) view.findViewById(R.id.tv_text1);
        tv_label2 = (TextView) view.findViewById(R.id.tv_text2);
        String title = teacherIntroduce.getTitle();
        int bought = teacherIntroduce.getBought();
        int subscribed = teacherIntroduce.getSubscribed();
        int is_video = teacherIntroduce.getIs_video();

        PartListAdapter mAdapter = new PartListAdapter(getActivity(), teacherIntroduce.getParts(),wecourseId,bought,subscribed,title,is_video);
        listview.setAdapter(mAdapter);
        listview2 = (NoscrollListView) view.findViewById(R.id.listview2);
        ll_zanwupinglun = (LinearLayout) view.findViewById(R.id.ll_zanwupinglun);

        setScrollViewOnScrollListener();
        // Binding has to happen before setData and before the listener below, because both use
        // @BindView fields, which stay null until bind runs.
        unbinder = ButterKnife.bind(this, view);
        setData(teacherIntroduce);

        rlTeacherInfo.setOnClickListener(this);
        return view;
    }

    /**
     * Fills the bound views from one lesson object. Subscribed users (1) go straight to the
     * commented check. Other users must also have bought the lesson, or they see a buy-first
     * prompt with no click handler. Commented 0 enables the dialog, commented 1 shows my_score,
     * and any other value leaves the label as laid out.
     */
    private void setData(WecourseData.ObjBean data) {
        //设置评分
        if (data.getSubscribed() == 1) {
            switch (data.getCommented()) {
                case 0:
                    toscoreRbNum.setRating(0);
                    tvComment.setText("评价该系统课");
                    llTocomment.setOnClickListener(this);
                    break;
                case 1:
                    // The score is set directly and also posted to the handler, which sets it
                    // again once the looper processes the message after this method returns.
                    Message m = new Message();
                    m.what = 2746;
                    m.obj = (float) data.getMy_score();
                    handler.sendMessage(m);
                    toscoreRbNum.setRating(data.getMy_score());
                    tvComment.setText("已评价");
                    break;
            }
        } else {
            if (data.getBought() == 0) {
                tvComment.setText("购买后评价");
                toscoreRbNum.setRating(0);
            } else {
                switch (data.getCommented()) {
                    case 0:
                        toscoreRbNum.setRating(0);
                        tvComment.setText("评价该系统课");
                        llTocomment.setOnClickListener(this);
                        break;
                    case 1:
                        Message m = new Message();
                        m.what = 2746;
                        m.obj = (float) data.getMy_score();
                        handler.sendMessage(m);
                        toscoreRbNum.setRating(data.getMy_score());
                        tvComment.setText("已评价");
                        break;
                }
            }

        }
        ImageUtil.getInstance().loadImage(getActivity(),data.getTeacher().getTeacher_avatar_url(),teacherPic);
        // Only a value of 1 sets the verified badge. Otherwise the image keeps its layout default.
        if (data.getTeacher().getTeacher_valid() == 1) {
            teacherV.setImageResource(R.drawable.discover_label_verified);
        }
        tvTitle.setText(data.getTitle());
        teacherName.setText(data.getTeacher().getTeacher_name());
        // Video lessons hide the update count and show a watch count. Other lessons show the
        // number of updated parts and a subscriber count.
        if (data.getIs_video() == 1) {
            teachTime.setVisibility(View.GONE);
            tvListenPerson.setText(data.getBuy_count() + "人观看");
        } else {
            teachTime.setText("已更新" + data.getUpdate_course() + "节");
            tvListenPerson.setText(data.getBuy_count() + "人订阅");
        }
        // Labels are read from the static object, not from the data parameter, though both are the
        // same object when called from onCreateView. Only the first two labels are shown, and with
        // a single label tv_label2 keeps its layout visibility.
        List<String> labels = teacherIntroduce.getTeacher().getLabels();
        if (labels.size() != 0) {
            tv_label1.setVisibility(View.VISIBLE);
            tv_label1.setText(labels.get(0));
            if (labels.size()>1){
                tv_label2.setVisibility(View.VISIBLE);
                tv_label2.setText(labels.get(1));
            }
        } else {
            tv_label1.setVisibility(View.GONE);
            tv_label2.setVisibility(View.GONE);
        }

        // Formats to one decimal place with US symbols, so the decimal mark is a dot and
        // parseDouble accepts it under any default locale. For example, 4.26 becomes "4.3" and
        // displays as 4.3.
        NumberFormat nf = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        Double score = Double.parseDouble(nf.format(data.getScore()));
        tvScore.setText(score+"");

        // The WebView stays hidden until the page finishes loading, and then the client makes it
        // visible.
        webInfo.setVisibility(View.GONE);
        if (webInfo != null) {
            webInfo.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    webInfo.setVisibility(View.VISIBLE);
                }
            });
        }
        webInfo.getSettings().setDefaultTextEncodingName("utf-8");
        // The intro string is rendered as UTF-8 HTML with a null base URL and no history URL.
        webInfo.loadDataWithBaseURL(null, data.getIntro(), "text/html", "utf-8", null);


    }

    //请求网络
    private void sendRequest(int i) {
        String url = "http://api.lessons.example/v4.2/student/find/comments";
        Gson gson = new Gson();
        WecourseRequest textEvaData = new WecourseRequest(wecourseId + "", i + "", "10");
        String jsonData = gson.toJson(textEvaData);
        Http.getResponseData(url, jsonData, new GetEvaDataCallBack());
    }

    private NoscrollListView listview;

    /**
     * Shows only the page it receives. A non-empty list gets a new adapter on listview2 that
     * replaces any earlier one, and an empty list hides listview2 in favour of the no-comment
     * view. Parse errors or a null obj are only printed.
     */
    private class GetEvaDataCallBack extends RequestCallBack<String> {

        private List<WecourseEvaData.ObjEntity.DataEntity> data1;

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("获取微课评论数据" + responseInfo.result);
            try {
                Gson gson = new Gson();
                WecourseEvaData problemData = gson.fromJson(responseInfo.result, WecourseEvaData.class);
                if (problemData.getObj().getData().size() != 0) {
                    data1 = problemData.getObj().getData();
                    commentAdapter = new WecourseCommentAdapter(data1, getActivity());
                    listview2.setAdapter(commentAdapter);
                } else {
                    listview2.setVisibility(View.GONE);
                    ll_zanwupinglun.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            // A failed request is only logged, and the views keep their current state.
            L.e("获取微课评论数据失败" + msg);
        }
    }

    @BindView(R.id.rl_teacher_info)
    RelativeLayout rlTeacherInfo;
    private Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_teacher_info:

                // The teacher id is passed as a string under the key "id" to the teacher info
                // screen.
                int teacher_id = teacherIntroduce.getTeacher().getTeacher_id();
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(teacher_id));
                Intent intent = new Intent(getActivity(), TeacherInfoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // Reached only when setData attached this listener, which it does only when commented
            // is 0.
            case R.id.ll_tocomment:
                showCommentDialog();
                break;
        }

    }

    private void showCommentDialog() {
        // Each call builds a new dialog and new views, replacing the fields left by any earlier
        // dialog.
        dialog = new Dialog(getActivity(), R.style.dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_we_comment, null);
        ratingBarDialog = (MyRatingBar) view.findViewById(R.id.rb_dialog);
        tvText = (TextView) view.findViewById(R.id.tv_text);
        editText = (EditText) view.findViewById(R.id.et_content);
        tvCount = (TextView) view.findViewById(R.id.tv_all);
        submit = (TextView) view.findViewById(R.id.tv_submit);

        ratingBarDialog.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The float rating is truncated, so 3.5 shows the label for 3, and a rating of 0
                // leaves the text unchanged.
                switch ((int) rating) {
                    case 1:
                        tvText.setText("较差");
                        break;
                    case 2:
                        tvText.setText("一般");
                        break;
                    case 3:
                        tvText.setText("良好");
                        break;
                    case 4:
                        tvText.setText("推荐");
                        break;
                    case 5:
                        tvText.setText("很棒");
                        break;
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the characters remaining from 200. For example, 37 typed characters show
                // "163".
                tvCount.setText(200 - s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = editText.getText().toString().trim();

                // Blank or whitespace-only text is not sent. The rating is not checked, so a
                // rating of zero is submitted as "0".
                if (!TextUtils.isEmpty(str)) {
                    toSaveComment(str);
                }

            }
        });
        dialog.setContentView(view);
        dialog.show();

    }

    //提交网络数据
    private void toSaveComment(String c) {
        Gson gson = new Gson();
        // The score is truncated to an int string, so a rating of 4.5 is sent as "4".
        CommentWecourse com = new CommentWecourse(wecourseId + "", c, (int) ratingBarDialog.getRating() + "");
        String data = gson.toJson(com);
        String url = "http://api.lessons.example/v4.2/student/token/save/comment";
        Http.getResponseData(url, data, new SaveEvaCallBack());
    }

    /**
     * Adapter for listview2, created anew by each non-empty comments response.
     */
    private WecourseCommentAdapter commentAdapter;

    private class SaveEvaCallBack extends RequestCallBack<String> {


        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("提交评论" + responseInfo.result);
            try {
                Gson gson = new Gson();
                GetData getData1 = gson.fromJson(responseInfo.result, GetData.class);
                // On mark "0", removing the click listener stops the dialog from opening again,
                // and the header rating bar takes the value from the dialog's bar.
                if (getData1.getMark().equals("0")) {
                    ToastUtil.showToast("评论成功");
                    dialog.dismiss();
                    llTocomment.setOnClickListener(null);
                    toscoreRbNum.setRating(ratingBarDialog.getRating());
                    tvComment.setText("已评价");
                    tvComment.setClickable(false);
                } else {
                    // Any other mark shows the server's tip and leaves the dialog open so the user
                    // can try again.
                    ToastUtil.showToast(getData1.getTip());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A response that cannot be parsed also leaves the dialog open.
                ToastUtil.showToast("评论失败");
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            // A network failure shows the message with the error text and keeps the dialog and its
            // input.
            ToastUtil.showToast("评论失败" + s);

        }
    }

    //显示已给出的评分
    private Handler handler = new Handler() {
        // Runs on the looper of the thread that created the fragment. For WHATHANDLE it unboxes
        // the Float posted by setData and sets the header rating bar.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHATHANDLE:

                    float number = (float) msg.obj;
                    toscoreRbNum.setRating(number);
                    break;

            }
        }
    };
}
