/*
 * Robolectric tests of the micro-lesson ("微课") screens. They cover the discover tab and its list
 * screens, a lesson's detail, outline and comment pages, the system class tabs, unlocking a free
 * lesson by sharing, playing audio and video parts, writing a comment, a paid lesson's locked
 * state and its failing channel payment, buying a lesson or a VIP year with the balance, listing
 * unlocked lessons, and the media player's length display. Lessons are opened through open(),
 * which waits for the lesson pager before returning. Server-side effects are checked through
 * direct API calls with the token from setUp.
 */
package com.syrerel.teenager.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrerel.teenager.R;
import com.syrerel.teenager.TestSupport;
import com.syrerel.teenager.systemlesson.SystemClassActivity;
import com.syrerel.teenager.systemlesson.activity.WeCourseDetailActivity;
import com.syrerel.teenager.systemlesson.activity.WeCourseVideoActivity;
import com.syrerel.teenager.utils.SpDataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WeCourseTest {
    private String token;

    @Before
    public void setUp() {
        TestSupport.startServer();
        token = TestSupport.signIn("13800000001", "secret1");
        MainActivity.instance = null;
    }

    @After
    public void tearDown() {
        TestSupport.stub("/stub/reset", "{}");
    }

    @Test
    public void discoverTabShowsTypesTodayHotAndAllLessons() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 2 holds the discover page. Its lists load asynchronously, so the wait covers
        // the all-lessons list and the types grid.
        main.selectItem(2);
        TestSupport.waitUntil("the discover page", () -> {
            ListView all = (ListView) main.findViewById(R.id.customlistview_allcourse);
            GridView types = (GridView) main.findViewById(R.id.gv_title_type);
            return all != null && all.getAdapter() != null && types.getAdapter() != null;
        });
        GridView types = (GridView) main.findViewById(R.id.gv_title_type);
        // The page shows 3 lesson types, 4 of today's choices, a hot grid whose first cell is "微课
        // 12：听力技巧", and 10 lessons in the full list.
        assertEquals(3, types.getAdapter().getCount());
        assertEquals(4, ((GridView) main.findViewById(R.id.listview_choice)).getAdapter().getCount());
        GridView hot = (GridView) main.findViewById(R.id.gridView_hotwecourse);
        assertNotNull(TestSupport.withText(TestSupport.row(hot, 0), "微课 12：听力技巧"));
        assertEquals(10, rows((ListView) main.findViewById(R.id.customlistview_allcourse)));

        // Tapping the first type opens its own screen, titled "少儿英语", with 4 lessons.
        TestSupport.tapRow(types, 0);
        Activity type = TestSupport.followStarted(main);
        ListView lessons = (ListView) type.findViewById(R.id.lv_allcourse);
        TestSupport.waitUntil("the type's lessons", () -> rows(lessons) == 4);
        assertEquals("少儿英语", ((TextView) type.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void listScreensShowTodayHotBoutiqueAndAllLessons() {
        // Each list screen is built on its own and waited on for its item count: 5 today, 10 hot,
        // 5 boutique and 10 in the full list.
        Activity today = Robolectric.buildActivity(ActivityTodayChoice.class).setup().get();
        GridView todayList = (GridView) today.findViewById(R.id.listview);
        TestSupport.waitUntil("today's choice", () -> todayList.getAdapter() != null && todayList.getAdapter().getCount() == 5);
        Activity hot = Robolectric.buildActivity(ActivityFindHostWeCourse.class).setup().get();
        GridView hotList = (GridView) hot.findViewById(R.id.gridview_course);
        TestSupport.waitUntil("the hot lessons", () -> hotList.getAdapter() != null && hotList.getAdapter().getCount() == 10);
        Activity boutique = Robolectric.buildActivity(ActivityAllWeCourse.class).setup().get();
        ListView boutiqueList = (ListView) boutique.findViewById(R.id.listview_allwecourse);
        TestSupport.waitUntil("the boutique lessons", () -> rows(boutiqueList) == 5);
        Activity all = Robolectric.buildActivity(ActivityFindAllCourse.class).setup().get();
        ListView allList = (ListView) all.findViewById(R.id.listview);
        TestSupport.waitUntil("all lessons", () -> rows(allList) == 10);
        // Offsets past the header views, so this checks the second lesson's price of ￥10.9.
        assertNotNull(TestSupport.withText(TestSupport.row(allList, allList.getHeaderViewsCount() + 1), "￥10.9"));
    }

    @Test
    public void lessonOpensItsDetailOutlineAndComments() {
        // isLock 0 opens lesson 501 unlocked. Its pager has three pages, and the title of page 2
        // carries the comment count.
        WeCourseActivity lesson = open(501, 0);
        ViewPager pager = (ViewPager) lesson.findViewById(R.id.course_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("评价(1)", pager.getAdapter().getPageTitle(2).toString());
        // The outline fragment's list is read without a wait. open() has already waited for the
        // pager, and the test expects the outline's 3 rows to be in place by then.
        assertEquals(3, rows((ListView) lesson.fragments.get(1).getView().findViewById(R.id.listview)));
        ListView comments = (ListView) lesson.fragments.get(2).getView().findViewById(R.id.teachteacher_lv_item);
        TestSupport.waitUntil("the comments", () -> rows(comments) == 1);
        assertNotNull(TestSupport.withText(TestSupport.row(comments, comments.getHeaderViewsCount()), "讲得很清楚"));
    }

    @Test
    public void systemClassShowsItsThreeTabs() {
        Activity lesson = Robolectric.buildActivity(SystemClassActivity.class, new Intent().putExtra("id", 502)).setup().get();
        ViewPager pager = (ViewPager) lesson.findViewById(R.id.viewpager);
        TestSupport.waitUntil("the lesson's tabs", () -> pager.getAdapter() != null);
        assertEquals("课表", pager.getAdapter().getPageTitle(1).toString());
        TestSupport.waitUntil("the outline", () -> TestSupport.withText(pager, "第4节") != null);
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.ll_foot).getVisibility());
    }

    @Test
    public void freeLessonUnlocksBySharingAndPlays() {
        // With isLock 1, a share dialog appears. Tapping its WeChat button unlocks the lesson,
        // which makes the entry button visible.
        WeCourseActivity lesson = open(501, 1);
        Dialog share = ShadowDialog.getLatestDialog();
        TestSupport.tap(share.findViewById(R.id.send_we_chat));
        View entry = lesson.findViewById(R.id.tv_entry_wecourse);
        TestSupport.waitUntil("the unlocked lesson", () -> entry.getVisibility() == View.VISIBLE);
        TestSupport.tap(entry);
        Activity detail = TestSupport.followStarted(lesson);
        assertTrue(detail instanceof WeCourseDetailActivity);
        ListView parts = (ListView) detail.findViewById(R.id.recyclerView);
        TestSupport.waitUntil("the lesson's parts", () -> parts.getAdapter() != null && rows(parts) == 3);
        // Each part row holds its own nested list of contents. Tapping the first content of part 0
        // plays it.
        ListView contents = (ListView) TestSupport.row(parts, 0).findViewById(R.id.item_listview);
        TestSupport.tapInRow(contents, 0, R.id.rl_bg);
        // The test polls the lesson detail API until part 0 reports isStudy 1, which shows that
        // playing was recorded on the server.
        TestSupport.waitUntil("the audio marked played", () -> JsonParser.parseString(TestSupport.api("/v4.2/student/find/detail",
                "{\"weike_id\":\"501\"}", token)).getAsJsonObject().getAsJsonObject("obj").getAsJsonArray("parts")
                .get(0).getAsJsonObject().get("isStudy").getAsInt() == 1);

        // Lesson 505 is a video lesson. Its entry opens WeCourseVideoActivity, whose VideoView is
        // given the lesson's mp4 address.
        WeCourseActivity video = open(505, 0);
        TestSupport.tap(video.findViewById(R.id.tv_entry_wecourse));
        Activity player = TestSupport.followStarted(video);
        assertTrue(player instanceof WeCourseVideoActivity);
        VideoView view = (VideoView) player.findViewById(R.id.video_view);
        TestSupport.waitUntil("the video", () -> Shadows.shadowOf(view).getVideoURIString() != null);
        assertEquals("http://files.example/upload/weike/w505.mp4", Shadows.shadowOf(view).getVideoURIString());
    }

    @Test
    public void writtenCommentAppearsAndEmptyOneIsNotSent() {
        // Unlocks lesson 505 through the API first, so the detail screen opens with the lesson
        // unlocked.
        TestSupport.api("/v4.2/student/unlockWeike", "{\"id\":505}", token);
        Activity detail = Robolectric.buildActivity(WeCourseDetailActivity.class, new Intent()
                .putExtra("weike_id", "505").putExtra("weike_title", "微课 5：日常口语")).setup().get();
        ListView parts = (ListView) detail.findViewById(R.id.recyclerView);
        // The test waits until the footer holding the comment entry is added. The footer is the
        // last adapter position, which is the one tapped next.
        TestSupport.waitUntil("the lesson", () -> parts.getFooterViewsCount() == 1);
        TestSupport.tapInRow(parts, parts.getAdapter().getCount() - 1, R.id.ll_toeva);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Submitting with no rating or text must leave the dialog open. The looper is idled first
        // so that any dismissal would already have happened.
        TestSupport.tap(dialog.findViewById(R.id.tv_submit));
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        ((RatingBar) dialog.findViewById(R.id.rb_dialog)).setRating(4);
        ((EditText) dialog.findViewById(R.id.et_content)).setText("很实用");
        TestSupport.tap(dialog.findViewById(R.id.tv_submit));
        TestSupport.waitUntil("the comment saved", () -> !dialog.isShowing());

        // Reopening the lesson must show the saved comment in both the page title count, "评价(1)",
        // and the comment list.
        WeCourseActivity lesson = open(505, 0);
        ViewPager pager = (ViewPager) lesson.findViewById(R.id.course_viewpager);
        assertEquals("评价(1)", pager.getAdapter().getPageTitle(2).toString());
        ListView comments = (ListView) lesson.fragments.get(2).getView().findViewById(R.id.teachteacher_lv_item);
        TestSupport.waitUntil("the comment listed", () -> rows(comments) == 1);
        assertNotNull(TestSupport.withText(TestSupport.row(comments, comments.getHeaderViewsCount()), "很实用"));
    }

    @Test
    public void paidLessonStaysLockedAndItsBuyPathEndsUnpaid() {
        // Lesson 502 opened locked shows the subscription promotion. Closing it shows the "已关闭"
        // toast.
        WeCourseActivity lesson = open(502, 1);
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.subscription_advertising).getVisibility());
        TestSupport.tap(lesson.findViewById(R.id.iv_cancel_subscription));
        TestSupport.waitUntil("the promotion closed", () -> ShadowToast.getLatestToast() != null && "已关闭".equals(((TextView)
                ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString()));
        // A different lesson, 503, opened afterwards has no promotion, so closing it affects
        // lessons opened later.
        assertEquals(View.GONE, open(503, 1).findViewById(R.id.subscription_advertising).getVisibility());
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.ll_foot).getVisibility());
        assertEquals(View.GONE, lesson.findViewById(R.id.tv_entry_wecourse).getVisibility());
        // The buy button shows a popup. The looper is idled so the popup is in place before its
        // confirm button is tapped.
        TestSupport.tap(lesson.findViewById(R.id.ll_buy_wecourse));
        ShadowLooper.idleMainLooper();
        TestSupport.tap(Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.bt_confirm));
        // The started pay screen must be PayWecourseActivity, and it must carry weike_id "502".
        Intent pay = Shadows.shadowOf(lesson).getNextStartedActivity();
        assertEquals(PayWecourseActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("502", pay.getStringExtra("weike_id"));
        Activity payment = TestSupport.launch(pay);
        TestSupport.waitUntil("the balance", () -> "200.0".equals(((TextView) payment.findViewById(R.id.tv_account_yue)).getText().toString()));
        TestSupport.tap(payment.findViewById(R.id.account_payyue)); // pay it all by WeChat instead
        ShadowLooper.idleMainLooper();
        TestSupport.tap(payment.findViewById(R.id.entry_weixinpay));
        Activity channel = TestSupport.followStarted(payment);
        Shadows.shadowOf(payment).receiveResult(channel.getIntent(), Shadows.shadowOf(channel).getResultCode(),
                Shadows.shadowOf(channel).getResultIntent());
        // The channel screen's result is forwarded by hand. The failure shows the "支付失败" toast and
        // leaves the payment screen open.
        assertEquals("支付失败", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString());
        assertTrue(!payment.isFinishing());

        ShadowLooper.idleMainLooper();
        // The trial entry of the still-locked lesson lists only 1 part.
        TestSupport.tap(lesson.findViewById(R.id.ll_listen));
        Activity listen = TestSupport.followStarted(lesson);
        ListView parts = (ListView) listen.findViewById(R.id.listview);
        TestSupport.waitUntil("the trial part", () -> parts.getAdapter() != null);
        assertEquals(1, rows(parts));
    }

    @Test
    public void buyingALessonWithTheBalanceOpensAllItsParts() {
        Activity pay = Robolectric.buildActivity(PayWecourseActivity.class, new Intent()
                .putExtra("weike_id", "502").putExtra("weike_price", "10.9")).setup().get();
        TestSupport.waitUntil("the balance", () -> "200.0".equals(((TextView) pay.findViewById(R.id.tv_account_yue)).getText().toString()));
        TestSupport.tap(pay.findViewById(R.id.bt_payment_buy));
        // Paying from the 200.0 balance covers the 10.9 price. The screen finishes with result
        // code 2213.
        TestSupport.waitUntil("paid", pay::isFinishing);
        assertEquals(2213, Shadows.shadowOf(pay).getResultCode());

        // After the purchase, the same lesson opened unlocked shows all 4 parts.
        WeCourseActivity lesson = open(502, 0);
        TestSupport.tap(lesson.findViewById(R.id.tv_entry_wecourse)); // bought: the foot gives way to 进入学习
        ListView parts = (ListView) TestSupport.followStarted(lesson).findViewById(R.id.listview); // a video lesson
        TestSupport.waitUntil("all four parts", () -> rows(parts) == 4);
    }

    @Test
    public void myLessonsListTheUnlockedOne() {
        // Unlocks lesson 509 through the API. It is then the only entry in "my lessons", and
        // tapping it opens its detail screen.
        TestSupport.api("/v4.2/student/unlockWeike", "{\"id\":509}", token);
        Activity mine = Robolectric.buildActivity(MyWecourseActivity.class).setup().get();
        ListView list = (ListView) mine.findViewById(R.id.listview_mycourse);
        TestSupport.waitUntil("my lessons", () -> rows(list) == 1);
        View row = TestSupport.row(list, list.getHeaderViewsCount());
        assertNotNull(TestSupport.withText(row, "微课 9：日常口语"));
        TestSupport.tap(row);
        assertTrue(TestSupport.followStarted(mine) instanceof WeCourseDetailActivity);
    }

    @Test
    public void vipYearBoughtWithTheBalanceOpensPaidLessons() {
        Activity vip = Robolectric.buildActivity(VipInfoActivity.class, new Intent()
                .putExtra("vipPic", "http://app.example/weike/vip.html")).setup().get();
        TestSupport.tap(vip.findViewById(R.id.btn_buy_vip));
        // A one-element array lets the lambda store the started intent, since a local variable
        // captured by a lambda cannot be reassigned.
        final Intent[] next = new Intent[1];
        TestSupport.waitUntil("the VIP payment", () -> (next[0] = Shadows.shadowOf(vip).getNextStartedActivity()) != null);
        assertEquals(PayWecourseVIPActivity.class.getName(), next[0].getComponent().getClassName());
        // The VIP price of 198.0 and the 200.0 balance travel to the payment screen as extras.
        assertEquals("198.0", next[0].getStringExtra("vipPrice"));
        assertEquals("200.0", next[0].getStringExtra("accountYue"));
        Activity pay = TestSupport.launch(next[0]);
        TestSupport.tap(pay.findViewById(R.id.bt_payment_buy));
        TestSupport.waitUntil("paid", pay::isFinishing);
        assertEquals(2213, Shadows.shadowOf(pay).getResultCode());
        // After the VIP year is bought, paid lesson 503 opens unlocked and lists all 5 parts.
        WeCourseActivity lesson = open(503, 0);
        TestSupport.tap(lesson.findViewById(R.id.tv_entry_wecourse));
        ListView parts = (ListView) TestSupport.followStarted(lesson).findViewById(R.id.recyclerView);
        TestSupport.waitUntil("all five parts of a paid lesson", () -> rows(parts) == 5);
    }

    @Test
    public void mediaPlayerPlaysTheGivenVideo() {
        // Registers the video at the full address the player builds from the "num" path. It is
        // given a duration of 65000 ms and no preparation delay, so the shadow media player can
        // prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.student.example/upload/weike/w505.mp4"),
                new ShadowMediaPlayer.MediaInfo(65000, 0));
        Activity player = Robolectric.buildActivity(MediaPlayingActivity.class, new Intent()
                .putExtra("num", "upload/weike/w505.mp4")).setup().get();
        SurfaceView surface = (SurfaceView) player.findViewById(R.id.mediaplay_sv_media);
        ShadowSurfaceView.FakeSurfaceHolder holder = Shadows.shadowOf(surface).getFakeSurfaceHolder();
        // The fake surface holder does not call its callbacks by itself. Calling surfaceCreated on
        // each one lets the player start with the surface.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        TextView end = (TextView) player.findViewById(R.id.mediaplay_tv_endtime);
        // 65000 ms is 65 seconds, which the end-time label shows as "1:05".
        TestSupport.waitUntil("the video's length", () -> "1:05".equals(end.getText().toString()));
    }

    /** Opens a lesson as the lists do and waits for its detail and comments. */
    private static WeCourseActivity open(int id, int isLock) {
        WeCourseActivity lesson = Robolectric.buildActivity(WeCourseActivity.class, new Intent()
                .putExtra("id", id).putExtra("isLock", isLock)).setup().get();
        ViewPager pager = (ViewPager) lesson.findViewById(R.id.course_viewpager);
        TestSupport.waitUntil("the lesson", () -> pager.getAdapter() != null);
        return lesson;
    }

    /**
     * Counts data rows only. An adapter count of 6 with one header and one footer gives 4.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
