/*
 * Robolectric tests of course browsing, course detail, booking, trial and audition screens, run
 * against the test server's seed data. Each test signs member 1 in, clears MainActivity.instance,
 * and resets the server's stubs afterward; some switch to member 2. Screens fill from asynchronous
 * requests, so tests poll with TestSupport.waitUntil until lists reach their seeded counts before
 * asserting or tapping. Shared helpers find a fragment's view by class, count list rows without
 * headers or footers, locate cells of a teacher's seven-day schedule, and ask the server's
 * reserve-time API whether a slot is taken. openDetail() and filled() define when course 201's
 * detail counts as loaded.
 */
package com.syrerel.teenager.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrerel.teenager.R;
import com.syrerel.teenager.TestSupport;
import com.syrerel.teenager.custom.CustomListViewLoadData;
import com.syrerel.teenager.fragment.TeachDetailAllFragment;
import com.syrerel.teenager.fragment.TeachDetailCatalogFragment;
import com.syrerel.teenager.fragment.TeachDetailCommentFragment;
import com.syrerel.teenager.fragment.TeachDetailProfilesFragment;
import com.syrerel.teenager.http.GenerRequest;
import com.syrerel.teenager.utils.SpDataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.signIn("13800000001", "secret1");
        // Cleared so a MainActivity kept from an earlier test does not carry over.
        MainActivity.instance = null;
    }

    @After
    public void tearDown() {
        // Undoes bookings and other stub state a test made, so the seed counts hold for the next
        // test.
        TestSupport.stub("/stub/reset", "{}");
    }

    @Test
    public void courseTabListsTheCategories() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selects the bottom item at index 1, whose page holds the course category list.
        main.selectItem(1);
        TestSupport.waitUntil("the categories", () -> {
            // Looked up inside the poll, because the tab's view may not exist until the page is
            // shown.
            ListView list = (ListView) main.findViewById(R.id.rv_course_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 3;
        });
        ListView list = (ListView) main.findViewById(R.id.rv_course_list);
        // Row 0 must hold the first seeded category's name.
        assertNotNull(TestSupport.withText(TestSupport.row(list, 0), "少儿英语"));
    }

    @Test
    public void courseListShowsTheCategorysCourses() {
        // Category 1 and its title are passed as the course list expects them; the title is shown
        // in the header.
        Activity list = Robolectric.buildActivity(CourseListActivity.class, new Intent()
                .putExtra("JUMP_TO_COURSE_LIST", 1).putExtra("JUMP_TO_COURSE_LIST_TITLE", "少儿英语")).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lv_course_list);
        TestSupport.waitUntil("the courses", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3);
        assertNotNull(TestSupport.withText(TestSupport.row(lv, 0), "自然拼读"));
        assertEquals("少儿英语", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void courseOpensItsDetailWithEveryTab() {
        Activity list = Robolectric.buildActivity(CourseListActivity.class, new Intent()
                .putExtra("JUMP_TO_COURSE_LIST", 1).putExtra("JUMP_TO_COURSE_LIST_TITLE", "少儿英语")).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lv_course_list);
        TestSupport.waitUntil("the courses", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3);
        // Tapping row 0 starts the detail; followStarted builds and sets up the activity that was
        // started.
        TestSupport.tapRow(lv, 0);
        Activity detail = TestSupport.followStarted(list);
        // The detail is used only once all four tabs have their data; see filled().
        TestSupport.waitUntil("every tab", () -> filled(detail));
        ListView teachers = (ListView) page(detail, TeachDetailAllFragment.class).findViewById(R.id.listview_teachdetailall);
        CustomListViewLoadData comments = (CustomListViewLoadData) page(detail, TeachDetailCommentFragment.class).findViewById(R.id.teachteacher_lv_item);
        assertEquals("自然拼读", ((TextView) detail.findViewById(R.id.teachdetail_tv_title)).getText().toString());
        assertNotNull(TestSupport.withText(TestSupport.row(teachers, 1), "Emma Brown"));
        // Asks for the next page of comments: 10 rows on the first page plus 2 more gives 12.
        comments.onLoadMore();
        TestSupport.waitUntil("the second page of comments", () -> rows(comments) == 12);
    }

    @Test
    public void detailFillsItsTabsWhenTheCourseArrivesBeforeThePages() {
        ActivityController<TeachingDetailActivity> controller = Robolectric.buildActivity(TeachingDetailActivity.class,
                new Intent().putExtra("id", "201").putExtra("title", ""));
        // Only created, not started, so the course request can answer before the tabs' fragments
        // make their views.
        TeachingDetailActivity detail = controller.create().get();
        // The pager's adapter is set once the course has arrived; only then does the activity go
        // on to start and resume.
        TestSupport.waitUntil("the course", () -> ((ViewPager) detail.findViewById(R.id.teachdetail_viewpager)).getAdapter() != null);
        controller.start().resume().visible();
        // The tabs must still fill although the course came before their pages existed.
        TestSupport.waitUntil("every tab", () -> filled(detail));
    }

    @Test
    public void buyingACourseOffersItsSetMeals() {
        TeachingDetailActivity detail = openDetail();
        TestSupport.tap(detail.findViewById(R.id.profiles_tv_buymeal));
        // The set meal popup opens after a request, so the latest popup window is polled.
        TestSupport.waitUntil("the set meals", () -> popup() != null);
        View meals = popup().getContentView();
        assertEquals("体验课", ((TextView) meals.findViewById(R.id.tv_course_format1)).getText().toString());
        // The second format row is hidden, so only one set meal is offered.
        assertEquals(View.GONE, meals.findViewById(R.id.tv_course_format2).getVisibility());
        TestSupport.tap(meals.findViewById(R.id.tv_course_order));
        // Ordering starts EnsureOrderActivity2 with set meal 301 and course 201 as extras.
        Intent order = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(EnsureOrderActivity2.class.getName(), order.getComponent().getClassName());
        assertEquals("301", order.getStringExtra("set_id"));
        assertEquals("201", order.getStringExtra("couID"));
    }

    @Test
    public void previewShowsTheCoursesPictures() {
        TeachingDetailActivity detail = openDetail();
        TestSupport.tap(detail.findViewById(R.id.teachdetail_ll_lookbg));
        Activity preview = TestSupport.followStarted(detail);
        ViewGroup banner = (ViewGroup) preview.findViewById(R.id.subpreview_convenientbanner_bg);
        // The banner's first child is its ViewPager; at least one picture page must be there.
        assertTrue(((ViewPager) banner.getChildAt(0)).getAdapter().getCount() > 0);
    }

    @Test
    public void tasteCourseListOpensByItsIntent() {
        Activity taste = Robolectric.buildActivity(TasteCourseListActivity.class, new Intent()
                .putExtra("JUMP_TO_COURSE_LIST", 2).putExtra("JUMP_TO_COURSE_LIST_TITLE", "青少英语")).setup().get();
        // The taste list uses a GridView under the same id as the course list's ListView.
        GridView grid = (GridView) taste.findViewById(R.id.lv_course_list);
        TestSupport.waitUntil("the courses", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        // The title is the passed category title followed by the trial-course suffix.
        assertEquals("青少英语体验课", ((TextView) taste.findViewById(R.id.tv_title)).getText().toString());
        TestSupport.tapRow(grid, 1);
        // Row 1 of the grid opens course 205.
        assertEquals("205", Shadows.shadowOf(taste).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void trialCategoriesAskedAtAMembersStartShowOnTheFirstOpening() throws Exception {
        TestSupport.signIn("13800000002", "secret2");
        // The stored trial categories are set to null by reflection, so their arrival from the
        // splash path can be seen.
        Field stored = GenerRequest.class.getDeclaredField("tasteCourseType");
        stored.setAccessible(true);
        stored.set(GenerRequest.getInstance(), null);
        // Sets the first-entry flag before the splash runs.
        SpDataUtils.writeFirstEntryApp("1");
        TestSupport.followStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // Polls until the request made from the splash path has stored the categories again.
        TestSupport.waitUntil("the trial categories", () -> stored.get(GenerRequest.getInstance()) != null);
        RecyclerView types = (RecyclerView) Robolectric.buildActivity(TasteCourse.class).setup().get().findViewById(R.id.rlv_taste_head);
        // The RecyclerView's bound child views are counted until all three categories are there.
        TestSupport.waitUntil("the rows", () -> types.getChildCount() == 3);
        assertNotNull(TestSupport.withText(types, "少儿英语"));
        assertNotNull(TestSupport.withText(types, "考试英语"));
    }

    @Test
    public void bookingAFreeTimeSucceedsAndTheSameTimeIsThenRefused() {
        TeachingDetailActivity detail = openDetail();
        // Looked up before switching tabs; the fragment's view is the same one once the pager
        // shows it.
        ListView teachers = (ListView) page(detail, TeachDetailAllFragment.class).findViewById(R.id.listview_teachdetailall);
        // Taps the tab whose text is the teacher label, turning the pager to the teachers' page.
        TestSupport.tap(TestSupport.withText(detail.findViewById(R.id.teachdetail_vg_tab), "老师"));
        // Lets the pager's scroll finish so row 1's order button is laid out and takes the tap.
        pageTurned(detail);
        TestSupport.tapInRow(teachers, 1, R.id.tv_course_order_teacher);
        Activity times = TestSupport.followStarted(detail);
        ListView grid = (ListView) times.findViewById(R.id.lv_data);
        // The first open cell, searched row by row then day by day.
        int[] cell = openCell(grid);
        TestSupport.tap(cell(grid, cell));
        Dialog first = ShadowDialog.getLatestDialog();
        // A second dialog is opened on the same cell before the first is confirmed, so two
        // bookings of one time reach the server.
        TestSupport.tap(cell(grid, cell));
        Dialog second = ShadowDialog.getLatestDialog();
        TestSupport.tap(first.findViewById(R.id.rb_dialog_update_sure));
        // After the first confirm, the cell's text turns to booked once the server answers.
        TestSupport.waitUntil("the time booked", () -> "booked".equals(cell(grid, cell).getText().toString()));
        assertEquals("预约成功，请在我的预约中查看", toast());
        // The second confirm asks for a time just taken, so the server refuses it and the refusal
        // toast shows.
        TestSupport.tap(second.findViewById(R.id.rb_dialog_update_sure));
        TestSupport.waitUntil("the refusal", () -> "该时间已被预约".equals(toast()));
    }

    @Test
    public void memberWithoutLessonsIsSentToTheTeachersCourses() {
        TestSupport.signIn("13800000002", "secret2");
        TeacherInfoActivity unknown = Robolectric.buildActivity(TeacherInfoActivity.class, new Intent().putExtra("id", "999").putExtra("title", "")).setup().get();
        // The field is set when the server answers, even with a refusal, so the buy tap below
        // meets a loaded screen.
        TestSupport.waitUntil("the refused teacher", () -> unknown.detailResponse != null);
        TestSupport.tap(unknown.findViewById(R.id.tv_buy));
        // For the unknown teacher, buying starts nothing.
        assertNull(Shadows.shadowOf(unknown).getNextStartedActivity());
        Activity info = Robolectric.buildActivity(TeacherInfoActivity.class, new Intent().putExtra("id", "101").putExtra("title", "")).setup().get();
        TestSupport.waitUntil("the teacher", () -> "Emma Brown".equals(((TextView) info.findViewById(R.id.teacherinfo_head_tv_name)).getText().toString()));
        TestSupport.tap(info.findViewById(R.id.tv_buy));
        // Runs the previous tap's queued work so ButterKnife takes the next tap.
        idleAfterButterKnifeTap();
        Activity times = TestSupport.followStarted(info);
        ListView grid = (ListView) times.findViewById(R.id.lv_data);
        TestSupport.tap(cell(grid, openCell(grid)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Member 2 has no lessons left, so tapping an open time shows a dialog saying the teacher
        // cannot be booked.
        assertEquals("当前不能预约老师", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        TestSupport.tap(dialog.findViewById(R.id.rb_dialog_update_sure));
        // Confirming closes the schedule and turns the teacher's page to item 1, the teacher's
        // courses.
        assertTrue(times.isFinishing());
        assertEquals(1, ((ViewPager) info.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void startButtonOpensTheScheduleForAMemberWithLessonsLeft() {
        TeachingDetailActivity detail = openDetail();
        TestSupport.tap(detail.findViewById(R.id.teachdetail_btn_start));
        // The start button starts the schedule for a result rather than a plain activity.
        ShadowActivity.IntentForResult schedule = Shadows.shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(AddScheduleActivity.class.getName(), schedule.intent.getComponent().getClassName());
        // The course id 201 travels in the extra named num, with request code 1618.
        assertEquals("201", schedule.intent.getStringExtra("num"));
        assertEquals(1618, schedule.requestCode);
    }

    @Test
    public void reservingATeacherAddsTheLesson() {
        // Tomorrow at 10:00; the end time passed below is 25 minutes later, as 25 x 60000 ms.
        long start = tomorrowAt(10);
        Activity pay = Robolectric.buildActivity(OrderTeacherPayActivity.class, new Intent().putExtra("teaid", "101")
                .putExtra("minamount", "1.5").putExtra("showtime", "明天 10:00")
                .putExtra("starttime", "" + start).putExtra("endtime", "" + (start + 25 * 60000))).setup().get();
        TestSupport.tap(pay.findViewById(R.id.order_rl_select_topic));
        // The topic list lives in a dialog, so it is found through the latest dialog.
        ListView topics = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.order_lv_topic);
        // Four topics come from the teacher's courses request, hence the poll.
        TestSupport.waitUntil("the teacher's courses", () -> topics.getAdapter().getCount() == 4);
        TestSupport.tapRow(topics, 1);
        // Picking row 1 sets the topic name, the per-minute price and the total to pay.
        assertEquals("自然拼读", ((TextView) pay.findViewById(R.id.order_tv_topic_name)).getText().toString());
        assertEquals("0.33元/分钟", ((TextView) pay.findViewById(R.id.order_tv_price_unit)).getText().toString());
        assertEquals("￥19", ((TextView) pay.findViewById(R.id.order_tv_need_pay)).getText().toString());
        TestSupport.tap(pay.findViewById(R.id.order_rl_select_topic));
        // The dialog is opened again and fetched anew, since the latest dialog is now a different
        // one.
        ListView again = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.order_lv_topic);
        TestSupport.tapRow(again, 0);
        assertEquals("自由话题", ((TextView) pay.findViewById(R.id.order_tv_topic_name)).getText().toString());
        // Going back to row 0 changes the total to that topic's price.
        assertEquals("￥90", ((TextView) pay.findViewById(R.id.order_tv_need_pay)).getText().toString());
        TestSupport.tap(pay.findViewById(R.id.order_btn_pay));
        // The activity finishes after the server accepts the booking, so this polls.
        TestSupport.waitUntil("the booking", pay::isFinishing);
        assertEquals("预约成功", toast());
        // The server's reserve times must now show tomorrow 10:00 as booked for teacher 101.
        assertTrue(taken("101", start));
    }

    @Test
    public void auditionBookingTakesTheTeachersTimeAndShowsInTheAppointments() {
        long start = tomorrowAt(11);
        // Teacher 101 and a start of tomorrow 11:00 are passed in; three courses are expected.
        Activity select = Robolectric.buildActivity(SelectAuditionClassActivity.class, new Intent()
                .putExtra("teaid", "101").putExtra("starttime", "" + start)).setup().get();
        ListView courses = (ListView) select.findViewById(R.id.lv_course);
        TestSupport.waitUntil("the teacher's courses", () -> courses.getAdapter() != null && courses.getAdapter().getCount() == 3);
        TestSupport.tapRow(courses, 0);
        TestSupport.tap(select.findViewById(R.id.btn_submit));
        // Runs what the submit tap posted before the booking is awaited.
        idleAfterButterKnifeTap();
        TestSupport.waitUntil("the audition booked", select::isFinishing);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        // Finishing with RESULT_OK tells the caller that the audition was booked.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(select).getResultCode());
        assertTrue(taken("101", start));
        // The member's unfinished appointments, fetched with the stored token, must include a
        // lesson with teacher 101.
        assertTrue(TestSupport.api("/app/7/token/teacher/reserve/list/unfinish", "{\"currentPage\":\"1\"}", SpDataUtils.readToken())
                .contains("\"tea_id\":101,\"cou_id\":"));
    }

    @Test
    public void auditionOfferSwitchesToItsSecondPanel() {
        Activity audition = Robolectric.buildActivity(AuditionActivity.class).setup().get();
        Button button = (Button) audition.findViewById(R.id.bt_audition);
        // The first tap on the offer button switches panels rather than starting anything.
        TestSupport.tap(button);
        idleAfterButterKnifeTap();
        // Panel 1 is hidden and panel 2 shown, and the button's text changes with the switch.
        assertEquals(View.GONE, audition.findViewById(R.id.ll_show1).getVisibility());
        assertEquals(View.VISIBLE, audition.findViewById(R.id.ll_show2).getVisibility());
        assertEquals("立即体验", button.getText().toString());
    }

    /** Opens course 201's detail as the course list does and waits until every tab is filled. */
    private static TeachingDetailActivity openDetail() {
        // Course 201 with an empty title, as the tests' other openings of the detail pass it.
        TeachingDetailActivity detail = Robolectric.buildActivity(TeachingDetailActivity.class,
                new Intent().putExtra("id", "201").putExtra("title", "")).setup().get();
        TestSupport.waitUntil("the detail", () -> filled(detail));
        return detail;
    }

    /** ButterKnife's click listeners take no tap until the main looper has run the one before: run it within the test. */
    private static void idleAfterButterKnifeTap() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the pager's page turn run out, as the screen draws it: a second passes, then frames are drawn. */
    private static void pageTurned(Activity activity) {
        // Advances the main looper clock one second so delayed work of the page turn runs.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Two frames are drawn into a 320 x 470 bitmap, so work done while drawing also runs.
        for (int frame = 0; frame < 2; frame++) {
            activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        }
    }

    private static PopupWindow popup() {
        // The latest popup window the application has shown, or null if none.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Reads the app's custom toast text from tv_toast; null when no toast has shown yet.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** Row and column of the first time the grid offers. */
    private static int[] openCell(ListView grid) {
        // Scans rows top to bottom and the seven day columns left to right, so the first open time
        // found is the earliest row's leftmost.
        for (int row = 0; row < grid.getAdapter().getCount(); row++) {
            for (int col = 0; col < 7; col++) {
                if ("open".equals(cell(grid, new int[]{row, col}).getText().toString())) {
                    return new int[]{row, col};
                }
            }
        }
        // Fails the test when the grid offers no open time at all.
        throw new AssertionError("no open time");
    }

    private static TextView cell(ListView grid, int[] at) {
        // Each row holds seven day TextViews; at[0] picks the row and at[1], 0 to 6, picks the
        // day.
        int[] days = {R.id.tv_data, R.id.tv_data1, R.id.tv_data2, R.id.tv_data3, R.id.tv_data4, R.id.tv_data5, R.id.tv_data6};
        return (TextView) TestSupport.row(grid, at[0]).findViewById(days[at[1]]);
    }

    private static long tomorrowAt(int hour) {
        // Uses the default time zone; adding one day first and then zeroing minute, second and
        // millisecond gives tomorrow at hour:00:00.000.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_MONTH, 1);
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, 0);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        // An exact millisecond value, because taken() compares slot dates with ==.
        return at.getTimeInMillis();
    }

    /** Whether the teacher's reserve times show the hour starting at start as booked. */
    private static boolean taken(String teaId, long start) {
        // Asks for the teacher's reserve times for the week around the current time, without a
        // token.
        JsonObject times = JsonParser.parseString(TestSupport.api("/app/11/teacher/reservetime",
                "{\"tea_id\":\"" + teaId + "\",\"date\":\"" + System.currentTimeMillis() + "\"}", null)).getAsJsonObject();
        for (JsonElement slot : times.getAsJsonObject("obj").getAsJsonArray("weekReservetime")) {
            // Only a slot whose date equals start exactly is checked; the first match decides the
            // answer.
            if (slot.getAsJsonObject().get("date").getAsLong() == start) {
                return slot.getAsJsonObject().get("is_valid").getAsInt() == 2;
            }
        }
        // No slot at start, for example a time outside the returned week, gives false.
        return false;
    }

    /** Whether course 201's detail shows its lessons, catalog, first page of comments and teachers. */
    private static boolean filled(Activity detail) {
        View profiles = page(detail, TeachDetailProfilesFragment.class);
        // Before the profile and comment fragments exist there is nothing to read, so the check
        // fails early.
        if (profiles == null || page(detail, TeachDetailCommentFragment.class) == null) {
            return false;
        }
        ExpandableListView catalog = (ExpandableListView) page(detail, TeachDetailCatalogFragment.class).findViewById(R.id.teachcatalog_lv_item);
        // All four must hold: the lesson count text of 6, 7 catalog groups, 4 teacher rows and 10
        // comment rows, the first page.
        return "共6课时".equals(((TextView) profiles.findViewById(R.id.teachdet_tv_content)).getText().toString())
                && catalog.getExpandableListAdapter() != null && catalog.getExpandableListAdapter().getGroupCount() == 7
                && rows((ListView) page(detail, TeachDetailAllFragment.class).findViewById(R.id.listview_teachdetailall)) == 4
                && rows((ListView) page(detail, TeachDetailCommentFragment.class).findViewById(R.id.teachteacher_lv_item)) == 10;
    }

    private static View page(Activity detail, Class<?> type) {
        // Uses the framework FragmentManager; the first fragment of the type wins, and its view is
        // null until created.
        for (Fragment f : detail.getFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    private static int rows(ListView list) {
        // A list with header or footer views counts them in its adapter, so they are subtracted to
        // leave data rows; no adapter yet gives 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
