/*
 * Shows the member's balance, lets the user pick or type a top-up amount, and runs a two-step
 * payment flow against the backend. Creating the view loads the balance. The pay button dims the
 * window and opens a bottom popup, where choosing a channel posts the amount to the recharge
 * endpoint. A successful reply launches the in-app payment activity with the charge text and
 * stores the order number in mfchg_number. onActivityResult posts that number to the callback
 * endpoint, and after a five-second wait the handler opens the pay-status screen, whose return
 * reloads the balance.
 */
package com.syrerel.teenager.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;
import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.LoginActivity;
import com.syrerel.teenager.activity.MainActivity;
import com.syrerel.teenager.activity.PayStatusActivity;
import com.syrerel.teenager.activity.RechargeRecordActivity;
import com.syrerel.teenager.custom.CustomLoadingDialogUseForPay;
import com.syrerel.teenager.custom.CustomWebView;
import com.syrerel.teenager.domain.Balance;
import com.syrerel.teenager.domain.ChargerMode;
import com.syrerel.teenager.domain.RechargeCallBack;
import com.syrerel.teenager.domain.RechargeOfMoney;
import com.syrerel.teenager.domain.ResponseInfos;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;

/**
 * 充值Fragment
 */
public class RechargeFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Request code for the payment activity; onActivityResult handles only this code and 1533 and
     * ignores all others.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;
    private View view;
    private RelativeLayout rechargeRlYue;
    private TextView rechargeTvHistory;
    private GridView rechargeGvMoey;
    private EditText rechargeEtMoey;
    private Button rechargeBtnPay;
    private RelativeLayout rechargeRlAllscreen;
    private TextView rechargeTvYue;
    private RelativeLayout rechargeRlRechargemoey;
    private Context context;
    private TextView textView2;
    private ImageView imageView;
    private CustomWebView rechargeWvInfo;
    private TextView rechargeTvRechargemoey;
    private int amount = 0;
    /**
     * Loading dialog shown after a successful callback reply and dismissed by the handler just
     * before the pay-status screen opens.
     */
    private CustomLoadingDialogUseForPay cldup;
    /**
     * Order number from the last successful recharge reply; it outlives the external payment
     * screen so onActivityResult can send it to the callback endpoint.
     */
    private String mfchg_number;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.recharge_fragment_layout, container, false);
        //获取上下文
        context = container.getContext();
        assignViews(view);
        //初始化Dialog
        cldup = new CustomLoadingDialogUseForPay(context);
        //请求数据
        getResponseData();
        return view;
    }

    /**
     * 加载组件
     * @param v
     */
    private void assignViews(View v) {
        // Runs once per onCreateView: binds the views, then wires the info page, the amount grid
        // and the two click handlers.
        rechargeRlYue = (RelativeLayout) v.findViewById(R.id.recharge_rl_yue);
        imageView = (ImageView) v.findViewById(R.id.imageView);
        textView2 = (TextView) v.findViewById(R.id.textView2);
        rechargeTvYue = (TextView) v.findViewById(R.id.recharge_tv_yue);
        rechargeTvHistory = (TextView) v.findViewById(R.id.recharge_tv_history);
        rechargeRlRechargemoey = (RelativeLayout) v.findViewById(R.id.recharge_rl_rechargemoey);
        rechargeTvRechargemoey = (TextView) v.findViewById(R.id.recharge_tv_rechargemoey);
        rechargeGvMoey = (GridView) v.findViewById(R.id.recharge_gv_moey);
        rechargeEtMoey = (EditText) v.findViewById(R.id.recharge_et_moey);
        rechargeRlAllscreen = (RelativeLayout) v.findViewById(R.id.recharge_rl_allscreen);
        rechargeWvInfo = (CustomWebView) v.findViewById(R.id.recharge_wv_info);
        rechargeBtnPay = (Button) v.findViewById(R.id.recharge_btn_pay);
        //加载HTML充值说明页面
        rechargeWvInfo.loadUrl("http://service.example/article/detail?arti_id=5");
        // Overriding URL loading keeps followed links inside this WebView instead of handing them
        // to another app; returning true marks the load as handled here.
        rechargeWvInfo.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
        //填充Gridview
        rechargeGvMoey.setAdapter(new MyGridViewAdapter(getData()));
        //GridView点击事件
        rechargeGvMoey.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //当点击是布局控件为RelativeLayout操作
                if(parent.getChildAt(position) instanceof RelativeLayout){
                    // Example: tapping the second cell reads "100元", strips the unit and puts
                    // "100" into the amount box, which the pay button reads later.
                    RelativeLayout rl= (RelativeLayout) parent.getChildAt(position);
                    //获取当前布局控件下第一个控件也就是金额的TextView
                    TextView tv = (TextView) rl.getChildAt(0);
                    //获取TetView里的文本信息，去掉单位后填入编辑框
                    String money = tv.getText().toString().trim().replace("元","");
                    rechargeEtMoey.setText(money);

                }

            }
        });
        // Both views route to this fragment's onClick, which dispatches by view id.
        rechargeBtnPay.setOnClickListener(this);
        rechargeTvHistory.setOnClickListener(this);
    }

    /**
     * 显示进入充值记录界面
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Only the history link and the pay button are registered, so no other id reaches this
        // switch.
        switch (view.getId()){
            case R.id.recharge_tv_history:
                startIntent(context,RechargeRecordActivity.class);
                break;
            case R.id.recharge_btn_pay:
                //调用第三方支付
                final String ss=rechargeEtMoey.getText().toString().trim();
                // Only emptiness is checked; the trimmed text is passed on unchanged. The 0.3
                // alpha set here is replaced by 0.6 as soon as rechargeMoney runs, so the popup
                // appears over the 0.6 dim.
                if(ss.length()>0){
                    final WindowManager.LayoutParams lp=getActivity().getWindow().getAttributes();
                    lp.alpha = 0.3f;
                    getActivity().getWindow().setAttributes(lp);
                    rechargeMoney();
                }else {
                    ToastUtil.showToast("时间不能为空");
                }
                break;
        }
    }

    /**
     * pop弹窗
     */
    private void rechargeMoney() {
        // The amount is read once when the popup opens, and the channel handlers capture num, so
        // edits made while the popup is open are not seen.
        final String num=rechargeEtMoey.getText().toString().trim();
        final View view = LayoutInflater.from(context).inflate(R.layout.recharge_popupwindow, null);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Window alpha is reset to 1.0 only inside the three button handlers below, and each of
        // them resets it before dismissing the popup.
        window.setFocusable(false);
        window.setAnimationStyle(R.anim.popshow_anim);
        //调整背景透明度
        final WindowManager.LayoutParams lp=getActivity().getWindow().getAttributes();
        lp.alpha = 0.6f;
        getActivity().getWindow().setAttributes(lp);
        // The pay button serves only as the anchor for a window token; Gravity.BOTTOM with zero
        // offsets puts the popup at the bottom edge of the screen.
        window.showAtLocation(rechargeBtnPay, Gravity.BOTTOM, 0, 0);
        //取消按钮
        view.findViewById(R.id.recharge_pop_btn_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //还原弹窗的背景色
                final WindowManager.LayoutParams lp=getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
                window.dismiss();
            }
        });
        //微信支付
        view.findViewById(R.id.recharge_pop_ll_weixinpay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event is recorded before the request, so the channel choice is
                // counted even when the request later fails.
                MobclickAgent.onEvent(context,"recharge","wxrecharge");
                //还原弹窗的背景色
                final WindowManager.LayoutParams lp=getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
                // Serialises the amount and the channel string "wx" into the JSON body; num+""
                // keeps the amount a string.
                getResponseDataOfMoney(new Gson().toJson(new RechargeOfMoney(num+"","wx")));
                window.dismiss();
            }
        });
        //支付宝支付
        view.findViewById(R.id.recharge_pop_ll_zhifupay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context,"recharge","alipayrecharge");
                //还原弹窗的背景色
                final WindowManager.LayoutParams lp=getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
                // Same flow as the other channel, differing only in the event label and the
                // channel string "alipay".
                getResponseDataOfMoney(new Gson().toJson(new RechargeOfMoney(num+"","alipay")));
                window.dismiss();
            }
        });

    }

    /**
     * 获取GridView的数据信息
     * @return
     */
    private List<String> getData(){
        // Labels carry the 元 unit, which the grid click handler strips before filling the amount
        // box; the grid shows exactly these three amounts.
        List<String> moneyList=new ArrayList<>();
        moneyList.add("50元");
        moneyList.add("100元");
        moneyList.add("200元");
        return moneyList;
    }

    /**
     * GridView的适配器
     */
    private class MyGridViewAdapter extends BaseAdapter{
        private List<String> list;
        private int clickTemp=-1;

        public MyGridViewAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            GridHolder gridHolder = null;
            // A cell is inflated only when no recycled view is given; its holder is kept in the
            // tag so later binds skip findViewById.
            if(view==null){
                view = LayoutInflater.from(context).inflate(R.layout.recharge_gridview_layout,null);
                gridHolder = new GridHolder();
                gridHolder.tv = (TextView) view.findViewById(R.id.recharge_gv_tv_money);
                view.setTag(gridHolder);
            } else {
                gridHolder = (GridHolder) view.getTag();
            }
            gridHolder.tv.setText(list.get(i));
            return view;
        }


    }

    /**
     * 自定义ViewHolder
     */
    static class GridHolder{
        private TextView tv;
    }

    /**
     * 微信、支付宝调用后台接口
     * 使用post
     */
    private void getResponseDataOfMoney(String priKey) {

        // Posts the JSON built in rechargeMoney as a raw body. Building the StringEntity can
        // throw, and any exception while building or sending is dropped with no message.
        try {

            RequestParams requestParams = new RequestParams();
            requestParams.setBodyEntity(new StringEntity(priKey));
            requestParams.setContentType("application/json;charset=utf-8");
            String host = "https://service.example/app/1/token/member/recharge";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST,
                    host,requestParams,
                    new RequestCallBack<String>() {
                        @Override
                        public void onLoading(long total, long current, boolean isUploading) {
                            super.onLoading(total, current, isUploading);

                        }

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            //获取返回的对象
                            try {
                                // The same reply is parsed twice: as ChargerMode for the order
                                // number and as ResponseInfos for mark and tip.
                                ChargerMode chargerMode = new Gson().fromJson(responseInfo.result,ChargerMode.class);
                                ResponseInfos responseInfos  = new Gson().fromJson(responseInfo.result,ResponseInfos.class);
                                L.e(responseInfo.result);
                                //通过截取字符串获取charge
                                String charge = null;
                                //判断返回状态
                                if(responseInfos.getMark().equals("0")){
                                    // The charge text is cut from the raw reply by fixed character
                                    // offsets, from index 41 to two characters before the end, so
                                    // it depends on the exact layout of the reply text rather than
                                    // on the parsed fields.
                                    charge = responseInfo.result.substring(41,responseInfo.result.length()-2);
                                    // The order number is stored before payment starts so that
                                    // onActivityResult can send it in the callback.
                                    mfchg_number = chargerMode.getObj().getCharge().getOrderNo();
                                    if(charge == null){
                                        ToastUtil.showToast("请求失败");
                                        return;
                                    }else {
                                        Intent intent=new Intent();
                                        String packageName = context.getPackageName();
                                        // The target activity is resolved by class name under this
                                        // app's package, so that class must be declared in the
                                        // manifest; the charge travels in the extra whose key the
                                        // payment activity reads.
                                        ComponentName contentName = new ComponentName(context,packageName + ".wxapi.WXPayEntryActivity");
                                        intent.setComponent(contentName);
                                        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE",charge);
                                        // Started from the fragment, so the result comes back to
                                        // this fragment's onActivityResult under
                                        // REQUEST_CODE_PAYMENT.
                                        startActivityForResult(intent,REQUEST_CODE_PAYMENT);
                                    }
                                    //100、101返回为登录过期
                                }else if(responseInfos.getMark().equals("100") || responseInfos.getMark().equals("101")){
                                    // Mark 100 or 101 clears the stored token, opens the login
                                    // screen and finishes both the main activity and the host
                                    // activity.
                                    SpDataUtils.writeToken("");
                                    startIntent(context,LoginActivity.class);
                                    if (MainActivity.instance!=null&&!MainActivity.instance.isFinishing()){
                                        MainActivity.instance.finish();
                                    }
                                    getActivity().finish();
                                }else {
                                    ToastUtil.showToast(""+responseInfos.getTip());
                                }
                                // charge is set only on the mark "0" branch, so only a successful
                                // reply is written to storage.
                                if (charge != null) {
                                    SpDataUtils.writeCharge(charge);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            // Network or HTTP failures show only a generic server-error toast and
                            // leave mfchg_number unchanged.
                            ToastUtil.showToast(context.getResources().getString(R.string.server_error));
                        }
                    });
        }catch (Exception e){

        }


    }

    /**
     * 获取余额信息
     */
    private void getResponseData(){
        try {
            RequestParams requestParams = new RequestParams();
            requestParams.setContentType("application/json;charset=utf-8");
            String host = "https://service.example/app/3/token/member/balance";
            // Sends an empty POST. On mark "0" the balance text shows memb_balance, while amount
            // stores a separate field of the same object.
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST,
                    host,requestParams,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            L.e("获取金额信息"+responseInfo.result);
                            // Parse errors or a missing obj are caught and ignored, which leaves
                            // the previous balance text on screen.
                            try {
                                Balance balance = new Gson().fromJson(responseInfo.result,Balance.class);
                                if(balance.getMark().equals("0")){
                                    amount = balance.getObj().getAmount();
                                    rechargeTvYue.setText(""+ balance.getObj().getMemb_balance());
                                } else if(balance.getMark().equals("100") || balance.getMark().equals("101")){
                                    SpDataUtils.writeToken("");
                                    startIntent(context,LoginActivity.class);
                                    if (MainActivity.instance!=null&&!MainActivity.instance.isFinishing()){
                                        MainActivity.instance.finish();
                                    }
                                    getActivity().finish();
                                } else {
                                    ToastUtil.showToast(""+ balance.getTip());
                                }
                            } catch (Exception e) {

                            }
                        }
                        @Override
                        public void onFailure(HttpException e, String s) {
                            ToastUtil.showToast(context.getResources().getString(R.string.server_error));
                        }
                    });
        }catch (Exception e){

        }
    }

    /**
     * 充值回调执行
     */
    private void getResponseDataRecharge(String priKey){
        // Confirms a finished payment by posting the order number JSON built in onActivityResult;
        // the reply is read as Balance only for its mark and tip.
        try {
            RequestParams requestParams = new RequestParams();
            requestParams.setBodyEntity(new StringEntity(priKey));
            requestParams.setContentType("application/json;charset=utf-8");
            String host = "https://service.example/app/1/token/member/callback";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST,
                    host,requestParams,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            try {
                                Balance balance = new Gson().fromJson(responseInfo.result,Balance.class);
                                if(balance.getMark().equals("0")){
                                    // The dialog covers the fixed five-second wait in MyThread,
                                    // after which the handler opens the pay-status screen with
                                    // status "0".
                                    cldup.show();
                                    //使用线程和Handler实现延时操作
                                    new MyThread().start();

                                } else if(balance.getMark().equals("100") || balance.getMark().equals("101")){
                                    startIntent(context,LoginActivity.class);
                                    if (MainActivity.instance!=null&&!MainActivity.instance.isFinishing()){
                                        MainActivity.instance.finish();
                                    }
                                    getActivity().finish();
                                } else {
                                    // Any other mark opens the pay-status screen with status "2"
                                    // and shows the server tip.
                                    startIntent(context,PayStatusActivity.class,"2");
                                    ToastUtil.showToast(""+ balance.getTip());
                                }
                            } catch (Exception e) {

                            }
                        }
                        @Override
                        public void onFailure(HttpException e, String s) {
                            // isAdded guards the navigation because the reply can arrive after the
                            // fragment has been detached from its activity.
                            if (isAdded()) {
                                startIntent(context,PayStatusActivity.class,"2");
                            }
                        }
                    });
        }catch (Exception e){

        }
    }

    /**
     * onActivityResult 获得支付结果，支付界面返回 RESULT_OK 时，
     * extra 中包含支付结果及错误信息
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two request codes are handled. REQUEST_CODE_PAYMENT returns from the payment activity.
        // 1533 returns from the pay-status screen the handler opens and only reloads the balance.
        super.onActivityResult(requestCode, resultCode, data);
        //call back 进行支付回调
        //从支付状态界面返回后刷新金额信息
        if (requestCode == REQUEST_CODE_PAYMENT) {
            // Results other than RESULT_OK are ignored with no message.
            if (resultCode == Activity.RESULT_OK) {
                // 支付结果
                String result = data.getExtras().getString("pay_result");
                // 错误信息
                String errorMsg = data.getExtras().getString("error_msg");
                String extraMsg = data.getExtras().getString("extra_msg");
                L.e(result+"==="+errorMsg+"==="+extraMsg);
                // Example: pay_result "success" stores the order number and posts it to the
                // callback; error_msg "wx_app_not_support" only shows a toast; any other outcome
                // opens the pay-status screen with status "2".
                if(result.equals("success")){
                    SpDataUtils.writeChargeInfo(mfchg_number);
                    getResponseDataRecharge(new Gson().toJson(new RechargeCallBack(mfchg_number)));

                }else if(errorMsg.equals("wx_app_not_support")){
                    ToastUtil.showToast("请先下载最新版的微信");
                }else {
                    startIntent(context,PayStatusActivity.class,"2");
                }
            }
        }else if(requestCode==1533){
            getResponseData();
        }
    }

    /**
     * 利用Handler的延时操作
     * 实现进入到支付状态界面
     */
    private class MyThread extends Thread{
        /**
         * Waits off the main thread, then posts message 1 so that dismissing the dialog and
         * navigating run on handler's thread.
         */
        @Override
        public void run() {
            super.run();
            try {
                // If the thread is interrupted, the wait ends early but the message is still sent.
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    //声明Handler
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Message 1 is the only code handled. It dismisses the dialog and opens the pay-status
            // screen with status "0" under request code 1533, so returning from that screen
            // triggers a balance refresh in onActivityResult.
            switch (message.what){
                case 1:
                    if(cldup!=null){
                        cldup.dismiss();
                    }
                    startIntent(context,PayStatusActivity.class,"0",1533);
                    break;
            }
        }
    };
}
