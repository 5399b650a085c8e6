/*
 * Robolectric tests of the member's study screens: the study centre tab, course lists, learning
 * records, the timetable and its week view, added schedules, appointment cancelling and lesson
 * scoring. Each test signs in one member and keeps the token for direct API calls. Those calls
 * check what the server holds after a tap, such as the video switch, the balance or a booking.
 * Shared helpers wait for a fragment's view, count the data rows of a list without headers or
 * footers, turn the order screen's pager and read the latest toast. lessonThisWeek must run before
 * a timetable screen loads, since it may stub where booking 603 starts.
 */
package com.syrerel.teenager.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrerel.teenager.R;
import com.syrerel.teenager.fragment.OrderCompletedFragment;
import com.syrerel.teenager.fragment.OrderForCanclFragment;
import com.syrerel.teenager.fragment.OrderForClassFragment;
import com.syrerel.teenager.fragment.TimetableArrangementFragment;
import com.syrerel.teenager.fragment.TimetableCompletedFragment;
import com.syrerel.teenager.fragment.TimetableUnfinishFragment;
import com.syrerel.teenager.TestSupport;
import com.syrerel.teenager.custom.CustomListView;
import com.syrerel.teenager.domain.ReserveListEntity;
import com.syrerel.teenager.utils.SpDataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StudyTest {

    /**
     * The first member's token, used by lesson and balance. Tests that sign in another member
     * leave it unchanged, so those helpers still query the first member.
     */
    private String token;

    @Before
    public void setUp() {
        TestSupport.startServer();
        token = TestSupport.signIn("13800000001", "secret1");
        // Cleared so a test does not start with a MainActivity that a previous test left in this
        // static field.
        MainActivity.instance = null;
    }

    @After
    public void tearDown() {
        TestSupport.stub("/stub/reset", "{}");
    }

    @Test
    public void studyCentreTabShowsTheMembersCourseAndOpensItsScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 4 is the tab this test treats as the study centre.
        main.selectItem(4);
        // The course loads after the tab opens, so the test waits until the title view exists and
        // shows the course.
        TestSupport.waitUntil("the course", () -> main.findViewById(R.id.studycenter_rl_tv_title) != null
                && "少儿口语".equals(((TextView) main.findViewById(R.id.studycenter_rl_tv_title)).getText().toString()));
        assertEquals("进度 05/20", ((TextView) main.findViewById(R.id.studycenter_rl_tv_speed)).getText().toString());
        CompoundButton videos = (CompoundButton) main.findViewById(R.id.main_switchbutton_lock);
        assertFalse(videos.isChecked());
        TestSupport.tap(videos);
        // Checks the server side: after the tap, the member record's video_switch reads "0" while
        // the switch shows checked.
        TestSupport.waitUntil("the video switch kept", () -> "0".equals(JsonParser.parseString(TestSupport.api(
                "/app/8/token/member/me", "{}", token)).getAsJsonObject().getAsJsonObject("obj").get("video_switch").getAsString()));
        assertTrue(videos.isChecked());

        TestSupport.tap(main.findViewById(R.id.studycenter_rl_subject));
        Activity courses = TestSupport.followStarted(main);
        ListView list = (ListView) courses.findViewById(R.id.studycourse_clv_item);
        // rows counts data rows only, so a single course means exactly one row between the headers
        // and footers.
        TestSupport.waitUntil("the study courses", () -> rows(list) == 1);
        View row = TestSupport.row(list, list.getHeaderViewsCount());
        assertEquals("进度05/20", ((TextView) row.findViewById(R.id.studycourse_lv_rl_tv_speed)).getText().toString());
    }

    @Test
    public void aCourseNotStartedShowsSoInARowReusedFromOneBeingLearned() {
        // Signs in the third member, who has more than one course. The token field still holds the
        // first member's token.
        TestSupport.signIn("13800000003", "secret3");
        Activity courses = Robolectric.buildActivity(StudyCourseActivity.class).setup().get();
        ListView list = (ListView) courses.findViewById(R.id.studycourse_clv_item);
        TestSupport.waitUntil("the study courses", () -> rows(list) > 1);
        // The second data row is a course being learned.
        View learning = TestSupport.row(list, list.getHeaderViewsCount() + 1);
        TextView state = (TextView) learning.findViewById(R.id.studycourse_lv_rl_tv_startstudy);
        assertEquals("学习中", state.getText().toString());
        // Passes that row back as the convertView for the first data row, a course not started.
        // The adapter must reuse the view and overwrite the state text, not keep the old one.
        assertEquals(learning, list.getAdapter().getView(list.getHeaderViewsCount(), learning, list));
        assertEquals("开始学习", state.getText().toString());
    }

    @Test
    public void learningRecordListsTheFinishedLessonsAndOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectItem(4);
        TestSupport.waitUntil("the study centre", () -> main.findViewById(R.id.studycenter_rl_record) != null);
        TestSupport.tap(main.findViewById(R.id.studycenter_rl_record));
        Activity records = TestSupport.followStarted(main);
        ListView list = (ListView) records.findViewById(R.id.learnrecord_lv_item);
        TestSupport.waitUntil("the records", () -> rows(list) == 1);
        TestSupport.tapRow(list, list.getHeaderViewsCount());
        Activity detail = TestSupport.followStarted(records);
        // The "num" extra carries the record's reserve id, 601 here.
        assertEquals("601", detail.getIntent().getStringExtra("num"));
        TextView teacher = (TextView) detail.findViewById(R.id.learndetail_tv_teacher);
        TestSupport.waitUntil("the record", () -> "老师：Emma Brown".equals(teacher.getText().toString()));
        assertEquals("自然拼读", ((TextView) detail.findViewById(R.id.learndetail_tv_course)).getText().toString());
    }

    @Test
    public void myCoursesLoadTheNextPage() {
        TestSupport.signIn("13800000003", "secret3");
        Activity mine = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        CustomListView list = (CustomListView) mine.findViewById(R.id.listview_mycourse);
        // The first page holds 10 rows. onLoadMore is expected to append one more, giving 11.
        TestSupport.waitUntil("the first page", () -> rows(list) == 10);
        list.onLoadMore();
        TestSupport.waitUntil("the second page", () -> rows(list) == 11);
    }

    @Test
    public void timetableTabsSplitTheCoursesAndShowTheBookedLessonsWeek() {
        // Called before the activity is built, so any stub that moves booking 603 is in place when
        // the lists load.
        Calendar at = lessonThisWeek();
        Activity table = Robolectric.buildActivity(TimetableActivity.class).setup().get();
        ListView unfinished = timetable(table, TimetableUnfinishFragment.class);
        TestSupport.waitUntil("the course being taken", () -> rows(unfinished) == 1);
        View course = TestSupport.row(unfinished, unfinished.getHeaderViewsCount());
        assertNotNull(TestSupport.withText(course, "少儿口语"));
        // the row names the course's next lesson: its teacher and when it starts
        TestSupport.show(TestSupport.withText(course, lesson(603).get("tea_name").getAsString()));
        TestSupport.show(TestSupport.withText(course, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(at.getTime())));

        // Tapping the course opens its week view.
        TestSupport.tapRow(unfinished, unfinished.getHeaderViewsCount());
        Activity week = TestSupport.followStarted(table);
        ViewPager pager = (ViewPager) week.findViewById(R.id.vp_content);
        TestSupport.waitUntil("the week", () -> pager.getAdapter() != null);
        int hour = at.get(Calendar.HOUR_OF_DAY);
        // Pages are indexed by DAY_OF_WEEK - 1, so Sunday (1) is page 0 and Saturday (7) is page
        // 6.
        pager.setCurrentItem(at.get(Calendar.DAY_OF_WEEK) - 1);
        // The slot label is built from the start hour. For example, hour 14 gives "14:00-15:00".
        TestSupport.waitUntil("the lesson in the week", () ->
                TestSupport.withText(week.getWindow().getDecorView(), hour + ":00-" + (hour + 1) + ":00") != null);

        TestSupport.tap(table.findViewById(R.id.timetable_btn_completed));
        ListView completed = timetable(table, TimetableCompletedFragment.class);
        TestSupport.waitUntil("the finished course", () -> rows(completed) == 1);
        assertNotNull(TestSupport.withText(TestSupport.row(completed, completed.getHeaderViewsCount()), "自然拼读"));
    }

    @Test
    public void curriculumTimetableOpensOnTodayWithTheWeeksLessons() {
        Calendar at = lessonThisWeek();
        // Opens the week for course 202 directly, without going through the timetable list.
        Intent intent = new Intent().putExtra("entity", new ReserveListEntity(202, "2", "", "少儿口语", ""));
        Activity week = Robolectric.buildActivity(CurriculumTimeTableActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) week.findViewById(R.id.timetable_vp_bg);
        int hour = at.get(Calendar.HOUR_OF_DAY);
        TestSupport.waitUntil("the lesson in the week", () -> TestSupport.withText(pager, hour + ":00-" + (hour + 1) + ":00") != null);
        // The pager must open on today. For example, a Wednesday (4) gives item 3.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1, pager.getCurrentItem());
    }

    @Test
    public void addedScheduleShowsInTheCurriculumPlan() {
        Activity add = Robolectric.buildActivity(AddScheduleActivity.class, new Intent().putExtra("num", "203")).setup().get();
        GridView grid = (GridView) add.findViewById(R.id.course_gv_time);
        // Picks grid item 9 as a free time slot for course 203, then submits.
        TestSupport.tapRow(grid, 9);
        TestSupport.tap(add.findViewById(R.id.tv_submit));
        // The activity finishes only once the schedule is kept, so the test polls isFinishing.
        TestSupport.waitUntil("the schedule kept", add::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(add).getResultCode());

        Activity table = Robolectric.buildActivity(TimetableActivity.class).setup().get();
        TestSupport.tap(table.findViewById(R.id.timetable_btn_arrangement));
        ListView list = timetable(table, TimetableArrangementFragment.class);
        TestSupport.waitUntil("the course waiting for lessons", () -> rows(list) == 1);
        assertNotNull(TestSupport.withText(TestSupport.row(list, list.getHeaderViewsCount()), "绘本阅读"));
        TestSupport.tapRow(list, list.getHeaderViewsCount());
        Activity plan = TestSupport.followStarted(table);
        // The plan screen receives the course id 203 as a string extra named "entity".
        assertEquals("203", plan.getIntent().getStringExtra("entity"));
        GridView planGrid = (GridView) plan.findViewById(R.id.course_gv_time);
        // Grid items are maps, and "ispic" marks each slot's state. The first two slots are
        // expected to hold "2" and "1".
        TestSupport.waitUntil("the Sunday morning", () -> "2".equals(((Map<?, ?>) planGrid.getAdapter().getItem(0)).get("ispic")));
        assertEquals("1", ((Map<?, ?>) planGrid.getAdapter().getItem(1)).get("ispic"));
    }

    @Test
    public void appointmentsCancelUnderTheRuleAndShowCancelledInTheCompletedList() {
        Activity orders = Robolectric.buildActivity(MyOrderCourseActivity.class).setup().get();
        ListView[] tabs = tabs(orders);
        // Seeded data: two lessons to attend, two cancellable, and two finished or cancelled.
        TestSupport.waitUntil("the booked lessons", () -> rows(tabs[0]) == 2 && rows(tabs[1]) == 2);
        TestSupport.waitUntil("the finished and cancelled", () -> rows(tabs[2]) == 2);

        TestSupport.tap(orders.findViewById(R.id.iv_appointment_why));
        // Waits until the latest dialog has its confirm button. This makes sure it is the rule
        // dialog and not a dialog that was shown earlier.
        TestSupport.waitUntil("the rule", () -> ShadowDialog.getLatestDialog() != null
                && TestSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        TextView rule = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_msg1);
        // The rule text must name the 20 fee.
        assertTrue(rule.getText().toString().contains("20元"));
        ShadowDialog.getLatestDialog().dismiss();

        // 603 starts in 150 minutes: cancelling costs the fee, after a confirmation
        page(orders, 1);
        TestSupport.tapInRow(tabs[1], tabs[1].getHeaderViewsCount(), R.id.bt_appointment_cancel);
        // Cancelling this lesson first asks for confirmation in a dialog.
        TestSupport.tap(TestSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        TestSupport.waitUntil("the cancel", () -> "取消预约成功".equals(toast()));
        // The cancelled lesson leaves the list. The balance read from the server is expected at
        // 180.0, with a tolerance of 0.001 for the double.
        assertEquals(1, rows(tabs[1]));
        assertEquals(180.0, balance(), 0.001);

        // A fresh activity reloads every tab from the server: the to-attend tab drops to 1 and the
        // completed tab grows to 3.
        Activity again = Robolectric.buildActivity(MyOrderCourseActivity.class).setup().get();
        ListView[] tabs2 = tabs(again);
        TestSupport.waitUntil("the cancelled lesson listed", () -> rows(tabs2[0]) == 1 && rows(tabs2[2]) == 3);
        page(again, 2);
        // The cancelled lesson is the first data row of the completed tab.
        View cancelled = TestSupport.row(tabs2[2], tabs2[2].getHeaderViewsCount());
        assertNotNull(TestSupport.withText(cancelled, "已取消"));
    }

    @Test
    public void aLessonStartingWithinTheHourCannotBeCancelled() {
        // 30 minutes is 1,800,000 ms ahead, inside the one-hour window in which cancelling is
        // refused.
        long start = System.currentTimeMillis() + 30 * 60_000L;
        JsonObject booked = JsonParser.parseString(TestSupport.api("/app/7/token/reserve/insert",
                "{\"tea_id\":\"109\",\"cou_id\":\"202\",\"reserve_start_time\":\"" + start + "\"}", token)).getAsJsonObject();
        // A mark of "0" is the answer this test expects for an accepted booking.
        assertEquals("0", booked.get("mark").getAsString());
        Activity orders = Robolectric.buildActivity(MyOrderCourseActivity.class).setup().get();
        ListView cancellable = tabs(orders)[1];
        // Two seeded cancellable lessons plus the one just booked.
        TestSupport.waitUntil("the booked lessons", () -> rows(cancellable) == 3);
        page(orders, 1);
        TestSupport.tapInRow(cancellable, cancellable.getHeaderViewsCount(), R.id.bt_appointment_cancel);
        // The refusal comes as a toast, and no row leaves the list.
        assertEquals("开始前1个小时不能取消预约", toast());
        assertEquals(3, rows(cancellable));

        String id = booked.getAsJsonObject("obj").get("reserve_id").getAsString();
        // The server refuses the same cancel with a mark of "1", and the booking is still listed
        // afterwards.
        JsonObject refused = JsonParser.parseString(TestSupport.api("/app/7/token/teacher/reserve/cancel",
                "{\"reserve_id\":\"" + id + "\"}", token)).getAsJsonObject();
        assertEquals("1", refused.get("mark").getAsString());
        assertNotNull(lesson(Integer.parseInt(id)));
    }

    @Test
    public void scoringAFinishedLessonAnswers2303AndTheListReloads() {
        Activity orders = Robolectric.buildActivity(MyOrderCourseActivity.class).setup().get();
        ListView completed = tabs(orders)[2];
        TestSupport.waitUntil("the finished lesson", () -> rows(completed) == 2);
        // newest first: 602 (cancelled, to start in an hour), then 601 (finished two days ago)
        page(orders, 2);
        // headerCount + 1 is the second data row, booking 601.
        View row = TestSupport.row(completed, completed.getHeaderViewsCount() + 1);
        TestSupport.tap(TestSupport.withText(row, "待评价"));
        // The score screen is started for a result, with request code 1280 and the reserve id as
        // an extra.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(orders).getNextStartedActivityForResult();
        assertEquals(1280, started.requestCode);
        assertEquals("601", started.intent.getStringExtra("reserve_id"));

        // Launches that intent as its own activity so the score can be filled in.
        Activity score = TestSupport.launch(started.intent);
        TextView course = (TextView) score.findViewById(R.id.toscore_tv_course_name);
        TestSupport.waitUntil("the lesson", () -> "自然拼读".equals(course.getText().toString()));
        ((RatingBar) score.findViewById(R.id.toscore_rb_num)).setRating(4);
        ((TextView) score.findViewById(R.id.toscore_et_content)).setText("很好");
        TestSupport.tap(score.findViewById(R.id.toscore_tv_submit));
        TestSupport.waitUntil("the score kept", score::isFinishing);
        // A kept score finishes with RESULT_SCORED.
        assertEquals(ToScoreActivity.RESULT_SCORED, Shadows.shadowOf(score).getResultCode());

        // Feeds the result back to the order screen. The completed list is then expected to reload
        // and show the row as scored.
        Shadows.shadowOf(orders).receiveResult(started.intent, ToScoreActivity.RESULT_SCORED, null);
        TestSupport.waitUntil("the list reloaded", () -> TestSupport.withText(
                TestSupport.row(completed, completed.getHeaderViewsCount() + 1), "已评价") != null);
    }


    /**
     * The start of booking 603, kept inside this week (Sunday to Saturday) that the week views show: 150 minutes
     * ahead, or as far behind when that would fall into next week (late on a Saturday).
     */
    private Calendar lessonThisWeek() {
        Calendar now = Calendar.getInstance();
        Calendar later = Calendar.getInstance();
        later.add(Calendar.MINUTE, 150);
        // Only a Saturday whose time 150 minutes later falls on Sunday is moved. For example,
        // Saturday 22:30 plus 150 minutes is Sunday 01:00, so the booking is stubbed to start 150
        // minutes earlier instead.
        if (now.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY && later.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            TestSupport.stub("/stub/reserve", "{\"reserve_id\":603,\"starts_in_minutes\":-150}");
        }
        Calendar at = Calendar.getInstance();
        // Reads the start back from the server, so the test follows whatever time the server
        // holds.
        at.setTimeInMillis(lesson(603).get("reserve_start_time").getAsLong());
        return at;
    }

    /**
     * Finds a booking by reserve_id in the first member's unfinished list and returns null when it
     * is not there.
     */
    private JsonObject lesson(int id) {
        JsonObject week = JsonParser.parseString(TestSupport.api("/app/7/token/teacher/reserve/list/unfinish", "{}", token)).getAsJsonObject();
        for (com.google.gson.JsonElement e : week.getAsJsonObject("obj").getAsJsonArray("reserveList")) {
            if (e.getAsJsonObject().get("reserve_id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Reads memb_balance with the first member's token.
     */
    private double balance() {
        return JsonParser.parseString(TestSupport.api("/app/3/token/member/balance", "{}", token)).getAsJsonObject()
                .getAsJsonObject("obj").get("memb_balance").getAsDouble();
    }

    /** The list of each tab of MyOrderCourseActivity: to attend, cancellable, completed. */
    private static ListView[] tabs(Activity orders) {
        // The order of the fragment kinds matches the tab index used by the tests: 0 to attend, 1
        // cancellable, 2 completed.
        Class<?>[] kinds = {OrderForClassFragment.class, OrderForCanclFragment.class, OrderCompletedFragment.class};
        ListView[] out = new ListView[3];
        for (int i = 0; i < 3; i++) {
            out[i] = (ListView) fragment(orders, kinds[i]).getView().findViewById(R.id.list_view_order_list);
        }
        return out;
    }

    /** Taps the tab of page i of MyOrderCourseActivity, as a user turns to it. */
    private static void page(Activity orders, int i) {
        // The tab strip's first child holds the tab views, and child i is tab i.
        TestSupport.tap(((ViewGroup) ((ViewGroup) orders.findViewById(R.id.tablayout_ordercourse)).getChildAt(0)).getChildAt(i));
        ViewPager pager = (ViewPager) orders.findViewById(R.id.viewpager_ordercourse);
        // the pager slides a frame at a time, as its drawing asks
        TestSupport.waitUntil("page " + i, () -> {
            pager.computeScroll();
            // The page has settled when scrollX equals i times the pager width. For example, with
            // a width of 480, page 2 settles at 960.
            return pager.getScrollX() == i * pager.getWidth();
        });
    }

    /**
     * First waits until a fragment of the given kind has a view, then returns the first fragment
     * of that kind the manager lists.
     */
    private static Fragment fragment(Activity host, Class<?> kind) {
        TestSupport.waitUntil(kind.getSimpleName(), () -> {
            for (Fragment f : host.getFragmentManager().getFragments()) {
                if (kind.isInstance(f) && f.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        for (Fragment f : host.getFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    private static ListView timetable(Activity table, Class<?> kind) {
        return (ListView) fragment(table, kind).getView().findViewById(R.id.list_view_timetable_list);
    }

    /**
     * Returns 0 while no adapter is set, so it can be polled before data arrives. Otherwise it
     * subtracts headers and footers; for example, a count of 12 with one header and one footer
     * gives 10.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Returns null when no toast has been shown yet. Otherwise it reads tv_toast from the toast's
     * custom view.
     */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }
}
