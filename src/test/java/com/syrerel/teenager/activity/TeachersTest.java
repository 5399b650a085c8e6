/*
 * Robolectric tests of the teacher screens: the home tab's teacher list and its Chinese-teacher
 * filter, the category list's sort, keyword search with and without a school filter, the search's
 * "more" screen, following a teacher from the results, the selector's choice reaching the home
 * list, and the trial screen. Every test runs after setUp, which starts the test server, signs in
 * the first account and sets the static MainActivity.instance to null. tearDown resets the
 * server's stubs. Tests wait on visible row counts through the rows and name helpers, which skip
 * header and footer views.
 */
package com.syrerel.teenager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrerel.teenager.R;
import com.syrerel.teenager.TestSupport;
import com.syrerel.teenager.bean.MainResponse;
import com.syrerel.teenager.fragment.ScreenFragment;
import com.syrerel.teenager.utils.SpDataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.Serializable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TeachersTest {

    /**
     * Runs before each test. signIn stores the account's token, which later tests read back
     * through SpDataUtils.readToken for direct API calls. Setting MainActivity.instance to null
     * keeps a MainActivity from an earlier test from being held in the static field.
     */
    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.signIn("13800000001", "secret1");
        MainActivity.instance = null;
    }

    /**
     * Sends an empty JSON body to the stub-reset path after each test, so stub data changed by one
     * test does not carry into the next.
     */
    @After
    public void tearDown() {
        TestSupport.stub("/stub/reset", "{}");
    }

    @Test
    public void homeTabListsTeachers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.main_teachers_gv_item);
        // The list fills after an asynchronous request, so the test waits for 10 data rows before
        // reading the first name.
        TestSupport.waitUntil("the first page", () -> rows(list) == 10);
        assertEquals("Emma Brown", name(list, 0));
    }

    @Test
    public void chineseTeachersButtonNarrowsTheHomeList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.main_teachers_gv_item);
        TextView chinese = (TextView) main.findViewById(R.id.rb_cn_teach);
        // Tapping too early would hit a button whose label has not loaded yet, so the test waits
        // for both the "中教" label and the unfiltered first page of 10 rows before tapping.
        TestSupport.waitUntil("the languages and the list", () -> "中教".equals(chinese.getText().toString()) && rows(list) == 10);
        TestSupport.tap(chinese);
        TestSupport.waitUntil("the Chinese teachers", () -> rows(list) == 3);
        assertEquals("李老师", name(list, 0));
    }

    @Test
    public void chineseSortNarrowsTheCategoryList() {
        // Fetches the index response straight from the API and passes its category list as a
        // Serializable extra, so TeacherListActivity gets the same data the home screen would hand
        // it; COMMON_POSITION 0 selects the first category.
        MainResponse index = new Gson().fromJson(TestSupport.api("/app/10/index", "{}", SpDataUtils.readToken()), MainResponse.class);
        Activity teachers = Robolectric.buildActivity(TeacherListActivity.class, new Intent()
                .putExtra("COMMON_POSITION", 0).putExtra("COMMON_DATA", (Serializable) index.getObj().getCategory())).setup().get();
        AbsListView grid = (AbsListView) teachers.findViewById(R.id.lv_teacher_list);
        TestSupport.waitUntil("the category's teachers", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        TestSupport.tap(teachers.findViewById(R.id.rl_sort_right));
        // Opens the right-hand sort panel, then taps entry 3 of its filter list. The result must
        // narrow from 4 teachers to 1, and the panel's label must read "中教".
        TestSupport.tapRow((ListView) teachers.findViewById(R.id.filter_list), 3);
        TestSupport.waitUntil("the Chinese teacher", () -> grid.getAdapter().getCount() == 1);
        assertEquals("中教", ((TextView) teachers.findViewById(R.id.tv_sort_right_name)).getText().toString());
    }

    @Test
    public void searchFindsTheTeacherAndAnEmptyKeywordSendsNothing() {
        SearchTeacherActivity search = Robolectric.buildActivity(SearchTeacherActivity.class).setup().get();
        EditText keyword = (EditText) search.findViewById(R.id.et_search);
        ListView teachers = (ListView) search.findViewById(R.id.lv_teacher);
        // A keyword of only spaces must send no request. No response is expected, so the test
        // waits one wall-clock second and then checks that the empty view stayed GONE and no
        // adapter was ever set.
        keyword.setText("  ");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        long end = System.currentTimeMillis() + 1000;
        TestSupport.waitUntil("a second", () -> System.currentTimeMillis() > end);
        assertEquals(View.GONE, search.findViewById(R.id.tv_empty).getVisibility());
        assertNull(teachers.getAdapter());

        // The same screen is then used for a real search, which proves the blank attempt did not
        // leave the screen unusable.
        keyword.setText("Emma");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitUntil("the result", () -> rows(teachers) == 1);
        assertEquals("Emma Brown", name(teachers, 0));
    }

    @Test
    public void aSchoolPickedNarrowsTheSearchToItsTeachers() {
        SearchTeacherActivity search = Robolectric.buildActivity(SearchTeacherActivity.class).setup().get();
        TestSupport.tap(search.findViewById(R.id.iv_filter));
        // getNextStartedActivityForResult removes the filter request from the shadow's queue. Its
        // intent is kept so the picker's result can later be returned against it.
        ShadowActivity.IntentForResult filter = Shadows.shadowOf(search).getNextStartedActivityForResult();
        Activity schools = TestSupport.launch(filter.intent);
        ListView list = (ListView) schools.findViewById(R.id.lv_school);
        // Seven schools are listed. Row 1 must show "哈佛大学" before it is tapped.
        TestSupport.waitUntil("the schools", () -> list.getAdapter().getCount() == 7);
        assertNotNull(TestSupport.withText(TestSupport.row(list, 1), "哈佛大学"));
        TestSupport.tapRow(list, 1);
        // Robolectric does not pass results back between activities on its own. Here the school
        // screen's result code and intent are handed to the search activity's onActivityResult,
        // which applies the school filter.
        Shadows.shadowOf(search).receiveResult(filter.intent, Shadows.shadowOf(schools).getResultCode(),
                Shadows.shadowOf(schools).getResultIntent());
        EditText keyword = (EditText) search.findViewById(R.id.et_search);
        // The keyword "大学" alone matches 3 teachers (see moreShowsAFullPageOfTheSearch). With the
        // school filter applied, only 2 remain, in the order asserted below.
        keyword.setText("大学");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView teachers = (ListView) search.findViewById(R.id.lv_teacher);
        TestSupport.waitUntil("the school's teachers", () -> rows(teachers) == 2);
        assertEquals("Emma Brown", name(teachers, 0));
        assertEquals("王老师", name(teachers, 1));
    }

    @Test
    public void moreShowsAFullPageOfTheSearch() {
        SearchTeacherActivity search = Robolectric.buildActivity(SearchTeacherActivity.class).setup().get();
        EditText keyword = (EditText) search.findViewById(R.id.et_search);
        keyword.setText("大学");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView teachers = (ListView) search.findViewById(R.id.lv_teacher);
        // The search screen shows 3 teachers. The "more" screen for the same keyword shows a first
        // page of 10 and records totalPage 2.
        TestSupport.waitUntil("three of the teachers", () -> rows(teachers) == 3);
        TestSupport.tap(search.findViewById(R.id.rl_more_teacher));
        Activity more = TestSupport.followStarted(search);
        assertTrue(more instanceof SearcherMoreActivity);
        ListView list = (ListView) more.findViewById(R.id.lv_search);
        TestSupport.waitUntil("the first page", () -> rows(list) == 10);
        assertEquals(2, ((SearcherMoreActivity) more).totalPage);
    }

    @Test
    public void followingFromTheSearchListShowsItFollowed() {
        SearchTeacherActivity search = Robolectric.buildActivity(SearchTeacherActivity.class).setup().get();
        EditText keyword = (EditText) search.findViewById(R.id.et_search);
        keyword.setText("Oliver");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView teachers = (ListView) search.findViewById(R.id.lv_teacher);
        TestSupport.waitUntil("the result", () -> rows(teachers) == 1);
        // The follow label reads "+ 关注" before the tap and must change to "已关注" after it.
        assertEquals("+ 关注", ((TextView) TestSupport.row(teachers, 0).findViewById(R.id.tv_follow)).getText().toString());
        TestSupport.tapInRow(teachers, 0, R.id.tv_follow);
        TestSupport.waitUntil("followed", () -> "已关注".equals(((TextView) TestSupport.row(teachers, 0)
                .findViewById(R.id.tv_follow)).getText().toString()));
        // Runs the same search directly with the stored token and reads collection_flag of the
        // first teacher in the server's answer. The test asserts this value is "0".
        JsonObject found = JsonParser.parseString(TestSupport.api("/app/8/teacher/search/list",
                "{\"currentPage\":\"1\",\"obj\":\"Oliver\",\"dict_id\":\"0\"}", SpDataUtils.readToken())).getAsJsonObject();
        assertEquals("0", found.getAsJsonObject("obj").getAsJsonArray("teachers").get(0).getAsJsonObject()
                .get("collection_flag").getAsString());
    }

    @Test
    public void selectorsChoiceReachesTheHomeList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.main_teachers_gv_item);
        TestSupport.waitUntil("the first page", () -> rows(list) == 10);
        TestSupport.tap(main.findViewById(R.id.ck_home_screen));
        // peekNextStartedActivityForResult leaves the request in the queue, so followStarted can
        // still launch it. The peeked intent is kept to return the selector's result.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(main).peekNextStartedActivityForResult();
        Activity selector = TestSupport.followStarted(main);
        assertTrue(selector instanceof TeacherSelectorActivity);
        View root = selector.getWindow().getDecorView();
        // The selector's category buttons load asynchronously. The test waits until "考试英语"
        // appears, then taps it and "中教".
        TestSupport.waitUntil("the categories", () -> TestSupport.withText(root, "考试英语") != null);
        TestSupport.tap(TestSupport.withText(root, "考试英语"));
        TestSupport.tap(TestSupport.withText(root, "中教"));
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // butterknife takes one click a frame
        TestSupport.tap(selector.findViewById(R.id.tv_title_confirm));
        // Confirming must finish the selector. Its result is then forwarded by hand to
        // MainActivity, whose home list narrows to the one teacher, "李老师".
        assertTrue(selector.isFinishing());
        Intent result = Shadows.shadowOf(selector).getResultIntent();
        Shadows.shadowOf(main).receiveResult(started.intent, Shadows.shadowOf(selector).getResultCode(), result);
        TestSupport.waitUntil("the chosen teachers", () -> rows(list) == 1);
        assertEquals("李老师", name(list, 0));
    }

    @Test
    public void trialScreenShowsACategorysCoursesAlsoWhenRecreated() {
        // The controller is kept, not just the activity, because recreate() replaces the activity.
        // screen.get() then returns the new instance, so the second wait checks that the recreated
        // screen loads its courses again.
        ActivityController<TeacherScreenActivity> screen = Robolectric.buildActivity(TeacherScreenActivity.class).setup();
        TestSupport.waitUntil("the trial courses", () -> courses(screen.get()) > 0);
        screen.recreate();
        TestSupport.waitUntil("the trial courses again", () -> courses(screen.get()) > 0);
    }

    @Test
    public void trialCategoryRefusedAfterItWasLeftClosesQuietly() throws Exception {
        SpDataUtils.writeToken("");
        TeacherScreenActivity host = Robolectric.buildActivity(TeacherScreenActivity.class).setup().get();
        ScreenFragment category = ScreenFragment.newInstance("1");
        // commitNow attaches the fragment at once, so its category request is already under way
        // during the sleep.
        host.getSupportFragmentManager().beginTransaction().add(category, "category").commitNow();
        Thread.sleep(1000); // the refusal now waits on the main looper
        // The fragment is removed while its refused answer is still pending. The final idle then
        // runs the queued main-looper callbacks against the detached fragment. The test has no
        // assertion: it passes as long as nothing throws.
        host.getSupportFragmentManager().beginTransaction().remove(category).commitNow();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns 0 while the grid or its adapter is still missing, so waitUntil conditions can call
     * it before the fragment has inflated its view.
     */
    private static int courses(Activity screen) {
        GridView grid = (GridView) screen.findViewById(R.id.gv_screen);
        return grid == null || grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
    }

    /**
     * Counts data rows only. For example, an adapter count of 12 with one header and one footer
     * gives 10.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Adds the header count so that row 0 means the first data row and not a header view.
     */
    private static String name(ListView list, int row) {
        return ((TextView) TestSupport.row(list, list.getHeaderViewsCount() + row).findViewById(R.id.tv_name)).getText().toString();
    }
}
