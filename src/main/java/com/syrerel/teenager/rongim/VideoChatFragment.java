/*
 * Shows a classroom slide deck parsed from a JSON argument and keeps it in step with the teacher
 * over a Netty TCP connection. initData picks the starting slide and starts a background
 * TcpClientManager thread around a NettyClient. The NettyClient's pipeline splits CRLF-terminated
 * UTF-8 lines and hands them to HeartBeatReqHandler, which sends createSession and a 5-second
 * heartbeat once connected. Each received line is posted to the main-thread handler, which
 * dispatches on its action to turn pages, draw scaled strokes, erase or log out. Page state
 * (picIndex, maxCurrentIndex) is only changed on the main thread, while the connection state lives
 * in static TcpClientManager fields.
 */
package com.syrerel.teenager.rongim;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.DrawReciver;
import com.syrerel.teenager.bean.IntoClassRoom;
import com.syrerel.teenager.bean.PptToPager;
import com.syrerel.teenager.bean.TcpBaseResult;
import com.syrerel.teenager.bean.TcpPptEntity;
import com.syrerel.teenager.custom.GraffitiView;
import com.syrerel.teenager.http.MD5;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerAdapter;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.DelimiterBasedFrameDecoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.util.CharsetUtil;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class VideoChatFragment extends Fragment {
    /**
     * Message code for lines received from the socket; handleMessage matches the same value as a
     * literal 2748, so both must change together.
     */
    private static final int WHATHANDLE = 2748;
    @BindView(R.id.doodle_viewpager)
    ViewPager doodleViewpager;
    @BindView(R.id.talkabout_tv_curpageend)
    TextView talkaboutTvCurpageend;
    @BindView(R.id.talkabout_iv_left)
    ImageView talkaboutIvLeft;
    @BindView(R.id.talkabout_iv_right)
    ImageView talkaboutIvRight;
    @BindView(R.id.iv_to_talkabout_listview)
    ImageView ivToTalkaboutListview;
    @BindView(R.id.unread_message)
    TextView unreadMessage;
    @BindView(R.id.et_talkabout_ppt)
    EditText etTalkaboutPpt;
    @BindView(R.id.iv_talkabout_ppt)
    ImageView ivTalkaboutPpt;
    @BindView(R.id.rl_talkabout_ppt)
    RelativeLayout rlTalkaboutPpt;
    @BindView(R.id.talkabout_ll_bg_ppt)
    LinearLayout talkaboutLlBgPpt;
    @BindView(R.id.iv_ppt)
    ImageView ivPpt;
    @BindView(R.id.graffiti_view)
    GraffitiView graffitiView;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    Unbinder unbinder;
    private String data;
    private List<IntoClassRoom.ObjBean.CourseInfoBean.PptsBean> ppts;
    /**
     * Zero-based, while the page label shows picIndex + 1.
     */
    private int picIndex = 0;  //当前页码
    /**
     * Stays 1 when the deck is empty, because initData only overwrites it for a non-empty list.
     */
    private int maxIndex = 1;  //最大页码
    private int lastPage;   //老师讲到的页码
    private int roomId;
    /**
     * Full display size, not the view size; it is the target for scaling the teacher's drawing
     * coordinates.
     */
    private int widthPixels;
    private int heightPixels;
    /**
     * Scratch list rebuilt for every drawing message and emptied after use.
     */
    private List<DrawReciver.TrailsBean.PathBean> pathList;
    /**
     * Zero-based upper bound for the right arrow; a toPage message sets it to the teacher's page
     * even when that page is lower than before.
     */
    private int maxCurrentIndex = 0;   //老师当前最大页码
    /**
     * One-based page from the latest valid toPage message.
     */
    private int currentPPTpager;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.video_chat_fragment, container, false);
        // Views must be bound before initView, which touches a bound field.
        unbinder = ButterKnife.bind(this, inflate);
        // Requires arguments holding a "data" JSON string; without arguments getArguments()
        // returns null and this line throws.
        data = getArguments().getString("data");
        WindowManager windowManager = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        widthPixels = outMetrics.widthPixels;
        heightPixels = outMetrics.heightPixels;
        initView();
        return inflate;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views, so initData can write to them.
        initData();
    }
    private void initView() {
        etTalkaboutPpt.clearFocus();
    }
    private void initData() {
        IntoClassRoom roomInfo = new Gson().fromJson(data, IntoClassRoom.class);
        IntoClassRoom.ObjBean obj = roomInfo.getObj();
        roomId = obj.getRoom().getRoomId();
        ppts = obj.getCourseInfo().getPpts();
        // With an empty deck the label and image are left untouched and maxCurrentIndex stays 0,
        // so the right arrow is blocked.
        if (ppts.size() != 0) {
            maxIndex = ppts.size();
            lastPage = obj.getCourseInfo().getLastPage();  //老师最后翻页数
            // lastPage is one-based and 0 means no page turned yet; e.g. lastPage 3 of 10 gives
            // picIndex 2, maxCurrentIndex 2, label "3/10" and the image at index 2.
            if (lastPage != 0) {
                //翻页到老师讲到的位置
                picIndex=lastPage - 1;
                maxCurrentIndex = lastPage-1;
                talkaboutTvCurpageend.setText(lastPage + "/" + ppts.size());
                ImageUtil.getInstance().loadImage(this, ppts.get(lastPage - 1).getPictureUrl(), ivPpt);
            } else {
                talkaboutTvCurpageend.setText("1/" + ppts.size());
                ImageUtil.getInstance().loadImage(this, ppts.get(0).getPictureUrl(), ivPpt);
            }
        }
        // isInRoom is set true before the thread starts and is cleared again in onDestroyView.
        TcpClientManager clientManager = new TcpClientManager(new NettyClient());
        TcpClientManager.isInRoom = true;
        Thread thread = new Thread(clientManager);
        thread.start();
    }

    @OnClick({R.id.talkabout_iv_left, R.id.talkabout_iv_right, R.id.iv_to_talkabout_listview, R.id.et_talkabout_ppt, R.id.iv_clear, R.id.iv_talkabout_ppt, 2131756731})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.talkabout_iv_left:
                // Going back clears the strokes because they were drawn for the page being left.
                if (picIndex > 0) {
                    picIndex--;
                    ImageUtil.getInstance().loadImage(getContext(), ppts.get(picIndex).getPictureUrl(), ivPpt);
                    talkaboutTvCurpageend.setText(picIndex+ 1 + "/" + maxIndex);
                    graffitiView.clearTuya();
                } else {
                    ToastUtil.showToast("已经是第一页了哦");
                }
                break;
            case R.id.talkabout_iv_right:
                // The student may not pass the teacher's page; e.g. with the teacher on page 5
                // (maxCurrentIndex 4), picIndex 1 can step up to 4, then a toast says the teacher
                // has not turned further.
                if (picIndex < maxCurrentIndex) {
                    picIndex++;
                    ImageUtil.getInstance().loadImage(getContext(), ppts.get(picIndex).getPictureUrl(), ivPpt);
                    talkaboutTvCurpageend.setText(picIndex+ 1 + "/" + maxIndex);
                }else if(maxIndex-1==picIndex){
                    ToastUtil.showToast("已经是最后一页了哦");
                }else {
                    ToastUtil.showToast("老师还没翻页");
                }
                break;
            case R.id.iv_to_talkabout_listview:
                graffitiView.clearTuya();
                ((VideoChatActivity)getActivity()).selectFragment(1);
                break;
            case R.id.et_talkabout_ppt:
                graffitiView.clearTuya();
                ((VideoChatActivity)getActivity()).selectFragment(1);
                break;
            case R.id.iv_clear:
                graffitiView.clearTuya();
                break;
            case R.id.iv_talkabout_ppt:
                graffitiView.clearTuya();
                ((VideoChatActivity)getActivity()).selectFragment(1);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        TcpClientManager.isInRoom=false;
    }

    /**
     * Connects only while TcpClientManager.connSuccessed is false, so a call made while the link
     * is up does nothing; each instance owns its own event loop group.
     */
    public class NettyClient {
        EventLoopGroup group = new NioEventLoopGroup();
        public void connect(int port, String host) throws Exception {
            try {
                if (!TcpClientManager.connSuccessed) {
                    Bootstrap bootstrap = new Bootstrap();
                    bootstrap.group(group)
                            .channel(NioSocketChannel.class)
                            .option(ChannelOption.TCP_NODELAY, true)
                            .handler(new ChannelInitializer<SocketChannel>() {
                                @Override
                                protected void initChannel(SocketChannel socketChannel) throws Exception {
                                    //解码转String，注意调用编码后的解码要放在其handler前边
                                    ChannelPipeline pipeline = socketChannel.pipeline();
                                    // Messages are framed by CRLF, the decoder strips the
                                    // delimiter, and a frame longer than 1 MiB raises an exception
                                    // that reaches exceptionCaught.
                                    ByteBuf delimiter = Unpooled.copiedBuffer("\r\n".getBytes());
                                    // The frame decoder must come before StringDecoder so each
                                    // decoded String is one complete line; outbound senders append
                                    // "\r\n" themselves because the encoder adds nothing.
                                    pipeline.addLast(new DelimiterBasedFrameDecoder(1024 * 1024, delimiter));
                                    //解码字符串
                                    pipeline.addLast("decoder", new StringDecoder(CharsetUtil.UTF_8));
                                    //编码字符串
                                    pipeline.addLast("encoder", new StringEncoder(CharsetUtil.UTF_8));

                                    // Placed last so it receives decoded Strings, which
                                    // channelRead casts directly.
                                    pipeline.addLast("HeartBeatHandler", new HeartBeatReqHandler());
                                }
                            });
                    // sync() blocks this thread until the connect attempt finishes and rethrows on
                    // failure, so the success check only logs.
                    ChannelFuture future = bootstrap.connect(new InetSocketAddress(host, port)).sync();
                    L.e(future.isSuccess() + "");
                    if (future.isSuccess()) {
                        L.e("connect server  成功");
                    }
                    // closeFuture() is not awaited, so connect returns as soon as the connection
                    // is made.
                    future.channel().closeFuture();
                }
            } catch (Exception e) {

                // A failed connect is only logged, leaving connSuccessed false so a later connect
                // call will try again.
                e.printStackTrace();
            }
        }

    }
    /**
     * Per-connection handler that owns the heartbeat schedule and forwards every inbound line to
     * the main thread.
     */
    public class HeartBeatReqHandler extends ChannelHandlerAdapter {
        /**
         * Holds the scheduled ping so both teardown paths can cancel it; it is reset to null so
         * the second of them skips the cancel.
         */
        private volatile ScheduledFuture<?> heartBeat;


        @Override
        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
            if (evt instanceof IdleStateEvent) {
                IdleStateEvent e = (IdleStateEvent) evt;
                switch (e.state()) {
                    case WRITER_IDLE://等待写入信息时

                        break;
                }
            }

        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
            L.e("exceptionCaught");
            TcpClientManager.connSuccessed = false;
            if (heartBeat != null) {
                heartBeat.cancel(true);
                heartBeat = null;
                L.e("exceptionCaught  关闭心跳");
            }
            ctx.close();
        }


        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            L.e("channelInactive");
            TcpClientManager.connSuccessed = false;
            if (heartBeat != null) {
                heartBeat.cancel(true);
                heartBeat = null;
                L.e("channelInactive  关闭心跳");
            }
            ctx.close();
        }

        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
            L.e("channelRead");
            // Netty calls this on its event loop thread, so the line is handed to the main-thread
            // handler rather than touching views here.
            Message message=new Message();
            message.what=WHATHANDLE;
            message.obj= (String) msg;
            handler.sendMessage(message);
        }

        @Override
        public void channelActive(ChannelHandlerContext ctx) throws Exception {
            L.e("channelActive");
            // Order matters: the flag and the shared channel are published first, then
            // createSession is queued, then pings start with no initial delay and repeat every
            // 5000 ms.
            TcpClientManager.connSuccessed = true;
            TcpClientManager.channel = ctx.channel();
            sendCreateSessionMessage(ctx);
            L.e("userEventTriggered    scheduleAtFixedRate");
            heartBeat = ctx.executor().scheduleAtFixedRate(new
                    HeartBeatReqHandler.HeartBeatTask(ctx), 0, 5 * 1000, TimeUnit.MILLISECONDS);
            L.e("send ping to server-");
        }

        /**
         * 发送心跳
         */
        private class HeartBeatTask implements Runnable {
            private final ChannelHandlerContext ctx;

            private HeartBeatTask(ChannelHandlerContext ctx) {
                this.ctx = ctx;

            }

            @Override
            public void run() {
                try {
                    // Timestamp in seconds; the signature is the MD5 of that number joined with
                    // the key string, and the same scheme is used for createSession.
                    long timestamp = System.currentTimeMillis() / 1000;
                    TcpPptEntity deviceStateEntity = new TcpPptEntity();
                    TcpPptEntity.HeadBean headBean = deviceStateEntity.getHead();
                    headBean.setNtClientRole(1);
                    headBean.setNtApiVersion("1.0.0");
                    headBean.setNtSignature(MD5.code(timestamp + "YOUR_IM_SIGN_KEY"));
                    headBean.setNtClientType(1);
                    headBean.setNtClientLanguage("zh-cn");
                    headBean.setNtClientOSType(1);
                    headBean.setNtTimestamp(timestamp);
                    // The token header is set only when a stored token is non-empty.
                    if (!SpDataUtils.readToken().equals("")){
                        headBean.setNtToken(SpDataUtils.readToken());
                    }
                    TcpPptEntity.BodyBean bodyBean = deviceStateEntity.getBody();
                    bodyBean.setAction("heartBeat");
                    bodyBean.setMessage("android syrerel Ping");
                    // CLOSE_ON_FAILURE closes the channel when a ping cannot be written, which
                    // leads to channelInactive cancelling this task.
                    ctx.writeAndFlush(new Gson().toJson(deviceStateEntity) + "\r\n").addListener(ChannelFutureListener.CLOSE_ON_FAILURE);

                } catch (Exception e) {
                    L.e("心跳异常  ------>>>" + e.getMessage());
                    e.printStackTrace();
                }
            }
        }

    }
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2748:
                    // Each line is parsed twice: once generically to read action and status, then
                    // again as the type matching that action.
                    TcpBaseResult tcpBaseResult = new Gson().fromJson(msg.obj.toString(), TcpBaseResult.class);
                    if (tcpBaseResult.getAction().equals("toPage")){
                        // A non-200 status only shows the error; the page change below still runs.
                        if (tcpBaseResult.getStatus()!=200){
                            ToastUtil.showToast(tcpBaseResult.getError());
                        }
                        PptToPager pptToPager=new Gson().fromJson(msg.obj.toString(),PptToPager.class);
                        int page = pptToPager.getPage();
                        // Pages are one-based and out-of-range values are dropped; e.g. with 10
                        // slides, page 0 or 11 changes nothing.
                        if (ppts == null || page < 1 || page > ppts.size()) {
                            break;
                        }
                        currentPPTpager = page;
                        // The teacher's page overrides both the shown page and the forward limit;
                        // e.g. page 4 gives picIndex 3, maxCurrentIndex 3 and label "4/10".
                        picIndex=currentPPTpager-1;
                        maxCurrentIndex=currentPPTpager-1;
                        talkaboutTvCurpageend.setText(currentPPTpager+"/"+maxIndex);
                        ImageUtil.getInstance().loadImage(getContext(), ppts.get(currentPPTpager-1).getPictureUrl(), ivPpt);
                        if (graffitiView.getVisibility()==View.VISIBLE){
                            graffitiView.clearTuya();
                        }
                    }else if (tcpBaseResult.getAction().equals("connect")){
                    }else if(tcpBaseResult.getAction().equals("drawing")){

                        L.e("msg.obj.toString()"+msg.obj.toString());

                        DrawReciver drawReciver=new Gson().fromJson(msg.obj.toString(),DrawReciver.class);
                        List<DrawReciver.TrailsBean.PathBean> pathlist1 = drawReciver.getTrails().getPath();
                        int deviceHeight = drawReciver.getTrails().getDeviceHeight();
                        int deviceWidth = drawReciver.getTrails().getDeviceWidth();
                        // Guards the divisions below against a zero or negative sender size.
                        if (deviceHeight <= 0 || deviceWidth <= 0) {
                            break;
                        }
                        // Scale factors from the sender's screen to this one; e.g. sender
                        // 1080x1920 and local 720x1280 give 0.667 for both, so point (540, 960)
                        // maps to (360, 640). The axes are scaled separately, so different aspect
                        // ratios stretch the drawing.
                        float drawHeightBL=heightPixels*1.0f/deviceHeight*1.0f;
                        float drawWidthBL=widthPixels*1.0f/deviceWidth*1.0f;
                        pathList = new ArrayList<>();
                        if (pathlist1.size()!=0){
                            for (int i = 0; i < pathlist1.size(); i++) {
                                pathList.add(new DrawReciver.TrailsBean.PathBean(pathlist1.get(i).getX()*drawWidthBL,pathlist1.get(i).getY()*drawHeightBL));
                            }
                            // Strokes are drawn only while the drawing view is visible; otherwise
                            // they are discarded.
                            if (graffitiView.getVisibility()==View.VISIBLE){
                                graffitiView.Darwing(pathList);
                            }
                            pathList.clear();
                        }

                    }else if (tcpBaseResult.getAction().equals("eraser")){
                        graffitiView.clearTuya();
                    }else if (tcpBaseResult.getAction().equals("heartBeat")){

                    }else if (tcpBaseResult.getAction().equals("logout")){
                        ToastUtil.showToast(tcpBaseResult.getMessage());
                        // Logout shows the server's message and finishes the host activity, which
                        // tears this fragment down.
                        getActivity().finish();
                    }
                    break;
            }

        }
    };
    /**
     * 向服务器发送createSession消息
     */
    private void sendCreateSessionMessage(final ChannelHandlerContext ctx) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    long timestamp = System.currentTimeMillis()/1000;
                    TcpPptEntity sessionEntity = new TcpPptEntity();
                    TcpPptEntity.HeadBean headBean = sessionEntity.getHead();
                    headBean.setNtApiVersion("1.0.0");
                    headBean.setNtTimestamp(timestamp);
                    headBean.setNtSignature(MD5.code(timestamp+"YOUR_IM_SIGN_KEY"));
                    headBean.setNtClientType(1);
                    headBean.setNtClientOSType(1);
                    headBean.setNtClientRole(1);
                    headBean.setNtClientLanguage("zh-cn");
                    if (!SpDataUtils.readToken().equals("")){
                        headBean.setNtToken(SpDataUtils.readToken());
                    }


                    TcpPptEntity.BodyBean body = sessionEntity.getBody();
                    body.setAction("createSession");
                    body.setRoomId(roomId);
                    ctx.writeAndFlush(new Gson().toJson(sessionEntity)+ "\r\n");
                    L.e("发送成功");
                } catch (Exception e) {
                    e.printStackTrace();
                    L.e("------------发送 失败");
                }
            }
        });



    }
}
