/*
 * Holds the client's server addresses and endpoint paths as constants, with no methods and no
 * state. Most roots carry scheme and host, some followed by an "/app/N" segment, and every
 * relative path begins with a slash, so a full address is formed by plain concatenation: Path +
 * login gives the root, then "/app/1", then "/member/login". Several names hold the same value, so
 * editing one leaves its twin unchanged. All fields are static final and built only from literals,
 * so callers receive the values inlined at compile time and must be rebuilt after any change.
 */
package com.syrerel.teenager.http;

public class HttpRequest {

    /**
     * Bare host name with no scheme and no trailing segment, unlike HOST1 and the other roots
     * below.
     */
    public static final String HOST = "live.app.example";
    //线上
    public static final String HOST1 = "http://student.app.example";
    //线上学员老师client
    public static final String Path_Noapp= "http://student.app.example";

    /**
     * This root has no "/app/N" segment, so a path joined to it follows the host directly.
     */
    public static final String WeCourse = "http://course.app.example";

    /**
     * The only int constant here; none of the string roots embeds it.
     */
    public static final int PORT1 = 8813;



    public static final String PayClient = "/token/book/transfer";/*支付客户端*/
    //线上
    public static final String Path = "http://student.app.example" + "/app/1";/*主路径*/

    public static final String RongIm = "/rongyun/getUserMessageById";/*融云*/

    public static final String start = "/start";/*初始化*/

    public static final String index = "/index";/*首页轮播图/最新最热老师*/

    public static final String teacherInfo = "/teachers/listInfo";/*老师详情*/

    public static final String teacherList = "/teachers/list";

    public static final String teacherListComment = "/teachers/listCommentInfo";

    public static final String teacherListCourse = "/teachers/listCourseInfo";

    public static final String teacherFansList = "/teachers/funslist";

    /*
    * 立即上课接口
    * */
    public static final String courseTrail = "/token/newmember/check/course/category/trail";

    public static final String CourseList = "/course/list";/*课程列表*/

    public static final String courseIndex = "/course/index";

    public static final String courseTeachers = "/course/teachers";

    public static final String courseComment = "/course/comment/list";


    public static final String tasteCourse = "/token/newmember/check/course/category";


    public static final String SchoolList = "/university/list";/*校园列表*/


    public static final String buyTryListen = "/token/book/listen/insert";/*商城/精品试听*/


    public static final String findBookCanconnect = "/token/book/canConnect";/*课程是否可以预约接口*/

    /**
     * Same value as findBookConnect, so both names reach one path.
     */
    public static final String courseed = "/token/book/connect";/*课程是否联系接口*/

    public static final String courseInfo = "/course/set/choose";/*一对一课程套餐*/

    public static final String courseCategoryList = "/courseCategoryList";/*今日推荐列表*/

    public static final String liveList = "/live/his/list";/*课程直播预告列表*/

    public static final String getSystemMessageList = "/token/system/message/list";//系统消息

    public static final String getTeacherLiveList = "/live/his/teacher/list";/*老师课程预告列表*/

    public static final String buySetMeal = "/token/member/buySetmeal";/*购买套餐*/

    public static final String setMeal = "/setmeal/detail";


    public static final String registerSms = "/member/registerSms";/*注册短信验证码*/

    public static final String register = "/member/register";/*注册*/

    public static final String thirdLofin = "/member/third/register";/*第三方登录接口*/

    public static final String retrievePsdSms = "/member/retrievePsdSms";//找回密码验证码

    public static final String retrievePsd = "/member/retrievePsd";//找回密码

    public static final String login = "/member/login";/*登录*/

    /**
     * Same value as getVideoSwitch; both names resolve to one path.
     */
    public static final String me = "/token/member/me";/*我的*/

    public static final String memberData = "/token/member/data";/*学员模块资料*/

    public static final String memberBalance = "/token/member/balance";/*学员模块余额*/

    public static final String rechargeUplod = "/token/member/update/balance";

    public static final String memberCallBack = "/token/member/callback";

    public static final String teacherOnLine = "/collection/online";/*老师里面的在线课程*/

    public static final String memberCourse = "/token/member/course";

    public static final String memberSetMeal = "/token/member/setmeal";

    /**
     * This and unfinishMeal extend the memberSetMeal value with "/finish" and "/unfinish"; each
     * repeats the prefix in full.
     */
    public static final String finishMeal = "/token/member/setmeal/finish";

    public static final String unfinishMeal = "/token/member/setmeal/unfinish";

    /**
     * Same value as payment, so both names address one path.
     */
    public static final String addSchedule = "/token/book/insert";


    public static final String headPortrait = "/token/member/headPortrait";/*头像*/

    public static final String versionUpdata = "/get/version";//检查版本管理接口

    public static final String liveDetail = "/live/his/detail";/*直播详情*/
    /**
     * Built the same way as the numbered roots further down, differing only in the trailing
     * number.
     */
    public static final String pathEight= "http://student.app.example" + "/app/8";

    public static final String liveBuy = "/token/live/his/buy";

    public static final String LiveLikeList = "/live/his/likes/list";/*直播点赞列表*/

    public static final String LiveSelect = "/live/his/selection";/*精彩回放心选直播*/

    public static final String LiveCommentList = "/live/his/comment/list";/*直播精彩回放评论列表*/

    public static final String LiveReplay = "/live/his/finish";/*课程直播回放列表*/

    /**
     * Same value as LiveCategory on the next declaration; the two names are interchangeable at
     * runtime.
     */
    public static final String LiveSortList = "/live/his/category";/*直播分类列表*/

    public static final String LiveCategory = "/live/his/category";

    public static final String LiveComment = "/live/his/comment";/*学生精彩回放评论*/

    public static final String Like = "/live/his/likes";/*学生点赞*/

    /**
     * This and unfinishLiveList differ only in the last segment, "finished" versus "unfinished".
     */
    public static final String finishLiveList = "/token/live/his/member/list/finished";

    public static final String unfinishLiveList = "/token/live/his/member/list/unfinished";

    public static final String addFeedBack = "/token/feedback/add";/*意见反馈*/

    public static final String reportPage = "/token/member/return/reportPage";/*我的页面举报*/


    public static final String Exit = "/token/member/out";/*退出登录*/

    public static final String uploadPlaySize = "/comment/update/recording/playSize";

    public static final String updateMembSex = "/token/member/updateMembSex";/*修改性别*/

    public static final String updateMembName = "/token/member/updateMembName";/*修改昵称*/

    public static final String upateMembBirthday = "/token/member/upateMembBirthday";

    public static final String upateMembSynopsis = "/token/member/upateMembSynopsis";

    public static final String updateRecording = "/token/member/update/recording";/*上传音频*/

    public static final String updateMembPsd = "/token/member/upateMembPsd";/*重置密码*/

    public static final String bindingSendMsg = "/token/member/binding/sendMsg";/*绑定发送短信*/

    public static final String bindingPhone = "/token/member/binding";/*绑定手机号*/

    public static final String Recharge = "/token/member/recharge";/*支付*/

    public static final String recordData = "/token/member/recording";/*资料页面播放音频*/

    /**
     * Same value as me; it is unrelated to videoSwitch, which holds a separate learn-center path.
     */
    public static final String getVideoSwitch = "/token/member/me";/*资料页面开关*/


    /**
     * Extends the value of Sign with "/data"; the prefix is repeated rather than built from Sign.
     */
    public static final String GetSign = "/token/clockin/data";/*是否已签到*/

    public static final String RankingList = "/token/week/ranking/list";/*排行榜一级列表*/

    public static final String giftRankingList = "/live/his/popularity/Ranking";/*礼物排行榜一级列表*/

    public static final String AwardInfo = "/token/week/ranking/reward/data";/*左前一排行榜领取之前信息*/

    public static final String getAward = "/token/week/ranking/reward/receive";/*领取奖品*/

    public static final String InsertNote = "/token/note/insert";/*添加笔记*/

    public static final String UpdateNote = "/token/note/update";/*修改笔记*/

    public static final String NoteList = "/token/note/list";/*课程笔记*/

    public static final String DeleteNote = "/token/note/delete";/*删除笔记*/

    public static final String LiveHot = "/live/his/hot";/*直播课程分类列表*/

    public static final String Search = "/search";/*课程查找接口*/

    public static final String HotKeyWord = "/search/hot";/*热门关键字接口*/

    public static final String KeyWord = "/search/list";/*关键字接口*/

    public static final String SortTeacher = "/search/teacher";/*搜索老师条件*/

    public static final String courseTeacherList = "/search/course/teacher";/*筛选条件一级*/

    public static final String MessageTeacher = "/message/teacher";/*关注老师发布课程信息*/

    public static final String TeacherList = "/teacher/search/list";/*课程老师列表*/

    /**
     * Starts with the teacherDetail value followed by "/comment", written as a separate literal.
     */
    public static final String TeacherCommentList = "/teacher/detail/comment";

    public static final String LiveBuyList = "/token/live/his/me";/*直播课程购买列表*/

    public static final String InTheClass = "/token/index/appointment/upcoming";/*上课*/

    public static final String getMessageSum = "/token/message/size";/*消息盒子数量*/

    public static final String getMessageItem = "/token/message/list";/*消息盒子列表*/

    public static final String receiveMessage = "/token/message/collect";/*审批消息*/

    public static final String sendMessageDealWith = "/token/message/send";/*消息通知*/

    public static final String LiveAll = "/live/his/all";/*直播全部*/

    public static final String LiveTeacherInfo = "/token/live/teacher/detail";/*直播详情中的老师信息*/

    public static final String mainTeachInfo = "/search/index/teacher";/*搜索主页面老师信息*/

    public static final String filteTeacherList = "/index/teacher/list";/*筛选老师*/

    public static final String getLanguage = "/search/index/teacher/language";/*语言获取*/

    public static final String articleDetail = "/article/detail";/*公告详情*/

    public static final String helpCenter = "/article/helpCenter";

    public static final String hotTeacher = "/index/teacher/recommend";/*精品老师*/

    public static final String getUserDemand = "/token/demand";/*求职者获取求老师的信息*/

    public static final String reserveCancel = "/token/teacher/reserve/cancel";/*老师提前取消约课*/

    /**
     * This and unfinishOrderList share the reserve list prefix and differ only in the last
     * segment.
     */
    public static final String finishOrderList = "/token/teacher/reserve/list/finish";

    public static final String unfinishOrderList = "/token/teacher/reserve/list/unfinish";

    public static final String submitDemand = "/token/demand/write";/*求职者添加的求课信息*/

    public static final String teacherCallCourse = "/token/teacher/studyTeach/oneKeyCallTeacher";/*课程回调接口*/

    /**
     * This and the following studyTeach paths all extend this value, each as a full literal, so a
     * change to the shared prefix must be made in every one.
     */
    public static final String memberStudyTeach = "/token/member/studyTeach";
    public static final String memberStudyTeachDetail = "/token/member/studyTeach/detail";
    public static final String studyTeachFeedBack = "/token/member/studyTeach/feedback";
    public static final String studyTeachTocomment = "/token/member/studyTeach/tocomment";
    public static final String teachCancel = "/token/member/studyTeach/cancel";
    public static final String teachEnd = "/token/member/studyTeach/end";
    public static final String teachMembSetMeal = "/token/member/studyTeach/membSetMeal";
    public static final String teachOneKeyCall = "/token/member/studyTeach/oneKeyCall";
    public static final String teachStart = "/token/member/studyTeach/start";

    public static final String teacherCollection = "/token/collection/collect";/*老师接单和忽略*/

    /**
     * This and the following paths keep their versioned prefix inside each constant, so changing
     * that prefix means editing every one of them.
     */
    public static final String findAllCourse = "/v4.2/student/find/weike";/*微课列表*/

    public static final String isPurchased = "/v4.2/student/token/ispurchased";/*是否已购买*/

    public static final String UnlockWeike = "/v4.2/student/unlockWeike";/*课程解锁*/

    public static final String wecourseDetail = "/v4.2/student/find/detail";/*微课详情*/

    public static final String wecourseData = "/v4.2/student/token/find/content";/*微课是否已购买的详情*/

    public static final String wecourseChoice = "/v4.2/student/boutique/list";/*微课精彩视频*/

    public static final String todayChoice = "/v4.2/student/find/today-boutique/all";

    public static final String todayHotWe = "/v4.2/student/hot/list";

    public static final String myWecourse = "/v4.2/student/token/my/weike";

    public static final String buyWecourse = "/v4.2/student/token/payment";

    public static final String createWecourseOrder = "/v4.2/student/token/create/order";

    public static final String closeSalesPromotion = "/v4.2/student/salesPromotion/close";

    public static final String collectUserScholarship = "/v4.2/student/token/collectUserScholarship";

    public static final String searchUserScholarship = "/v4.2/student/searchUserScholarship";

    public static final String teaCourseStudy = "/token/course/study";/*老师免费试听*/

    public static final String tokenStudyTeacher = "/token/study/teacher";

    public static final String studyCancle = "/token/study/cancel";

    public static final String uploadDeviceToken = "/token/member/deviceid/update";/*上传设备号*/

    public static final String getUserAccountBindInfo = "/token/member/bind/info";/*绑定账号列表*/

    public static final String bindOtherAccount = "/token/member/thirdParty/bind";/*绑定第三方账号*/

    public static final String unBindOtherAccount = "/token/member/thirdParty/unbind";/*解绑第三方账号*/

    public static final String Invitation = "/token/member/invitation";/*邀请码*/

    public static final String mainFind = "/v4.2/student/find/index";/*精彩推荐*/

    public static final String queryFindType = "/live/his/type";/*查询直播课程分类*/

    /**
     * Shares its "/course/detail" tail with courseIndex-style course paths only by text, not by
     * any reference.
     */
    public static final String tokenCourseDetail = "/token/course/detail";/*免费试听课程详细*/

    public static final String getRegidterReward = "/token/member/register/reward";/*查询奖励金额*/

    public static final String receiveReward = "/token/member/register/reward/receive";/*领奖*/

    public static final String category = "/index/category";/*学校界面分类*/

    public static final String tokenPromoReceive = "/token/promo/receive";/*获得金额*/

    public static final String couponDetail = "/token/coupon/detail";

    public static final String couponReceive = "/token/coupon/receive";

    public static final String teacherWecourses = "/v4.2/student/find/list/for/teacher";


    public static final String attentionList = "/token/teachers/attentionlist";/*关注老师列表*/

    /**
     * attentionTeacher extends this value with "/follow" as its own full literal.
     */
    public static final String randomAttentoinTeacher = "/token/member/teacher/random";


    /**
     * These three paths carry a different versioned prefix from the group above; each repeats it
     * in full.
     */
    public static final String clickRecomend = "/v4.3/student/index/recomend/click";
    public static final String homeRecomend = "/v4.3/student/index/recomend";
    public static final String receiveStatus = "/v4.3/student/token/content/audio/play/status/receive";


    //开关判断
    public static final String videoSwitch = "/learn/center/videoswitch";


    /**
     * TeacherCommentList and teaPhone both start with this value followed by one more segment.
     */
    public static final String teacherDetail = "/teacher/detail";

    /*老师接受预约*/
    public static final String appoinrmentTeacher = "/token/reserve/insert";

    public static final String experience = "/token/reserve/experience";

    /**
     * Extends the experience value with "/his".
     */
    public static final String query = "/token/reserve/experience/his";

    public static final String courseList = "/token/experience/courseList";


    /*学员中心*/
    public static final String studyCenter = "/learn/center";

    public static final String biaoqian = "/courseTeaLaberList";/*标签*/
    public static final String indexCourse = "/index/course";/*商城/一对一课程*/

    /**
     * Ends with a slash, while picPath does not; pick by whether the appended piece starts with a
     * slash, so filePath + "a.png" and picPath + "/a.png" give the same string.
     */
    public static final String filePath = "http://file.app.example/";
    public static final String picPath = "http://file.app.example";
    public static final String intoClassRom = "/v4.3.1/student/appointment/token/intoClassRoom";
    public static final String leaveClassRoom = "/v4.3.1/student/appointment/token/leaveClassRoom";



    /*运营后台*/
    public static final String mediaFilePath = "http://admin.app.example/";
    public static final String mediaPath = "http://admin.app.example";

    /* 各子应用的接口根路径 */
    public static final String pathTwo = "http://student.app.example" + "/app/2";
    public static final String pathThree = "http://student.app.example" + "/app/3";/*主路径*/
    public static final String pathFive = "http://student.app.example" + "/app/5";
    public static final String pathSix = "http://student.app.example" + "/app/6";
    public static final String pathSeven = "http://student.app.example" + "/app/7";
    public static final String pathNine = "http://student.app.example" + "/app/9";
    public static final String pathEleven = "http://student.app.example" + "/app/11";
    public static final String pathTen     = "http://student.app.example" + "/app/10";
    public static final String pathTwelve = "http://student.app.example" + "/app/12";
    public static final String pathThirteen = "http://student.app.example" + "/app/13";
    public static final String pathFourteen = "http://student.app.example" + "/app/14";
    public static final String pathFifteen = "http://student.app.example" + "/app/15";

    public static final String customerService = "/customer";
    public static final String appointment= "/v4.3.1/student/appointment/token/add";
    public static final String appointmentRule = "/get/cancel/rule";
    /**
     * Same value as courseAppointment, so both names address one path.
     */
    public static final String lessoned= "/teacher/reservetime";


    /*微课*/
    public static final String queryWecourseEva = "/v4.2/student/find/comments";
    public static final String saveWecourseEva = "/v4.2/student/token/save/comment";
    /**
     * findBookConnectWeek adds "/week" to this value and findBookConnectWeekHis adds "/week/his";
     * all three are separate literals.
     */
    public static final String findBookConnect = "/token/book/connect";/*课程是否联系接口*/
    public static final String findBookConnectWeek = "/token/book/connect/week";
    public static final String findBookConnectWeekHis = "/token/book/connect/week/his";/*上一周课程列表*/


    /*
    * 课程意向
    * */
    public static final String comment = "/token/member/oneToOne/comment";

    public static final String courseAppointment = "/teacher/reservetime";
    public static final String teaPhone = "/teacher/detail/picture";
    /**
     * Same value as addSchedule; changing one leaves the other pointing at the old path.
     */
    public static final String payment = "/token/book/insert";
    public static final String myWallet = "/payment/token/student/wallet";
    public static final String newPayment = "/payment/token/create/order";
    public static final String shareReceive ="/live/share/coupon" ;
    public static final String attentionTeacher ="/token/member/teacher/random/follow" ;

    public static final String mealList ="/member/setmeal/list" ;

    /**
     * This and the following live member paths share a "/live/member" prefix, written out in each
     * literal.
     */
    public static final String queLiveInfo  = "/live/member/queueInfo";/*排队观看直播*/

    public static final String divLive = "/live/member/out";/*离开直播间*/
    public static final String entryLive = "/live/member/in";/*进入直播间*/
    public static final String sendGiftListRecord = "/token/giving/his/list";/*已送记录*/

    public static final String userChatInfo  = "/live/member/data";

    /**
     * Base of GetSign, which appends "/data" in its own literal.
     */
    public static final String Sign= "/token/clockin";
}
