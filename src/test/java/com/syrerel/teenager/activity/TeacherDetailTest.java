/*
 * Robolectric tests of a teacher's screens: the info header and its tabs, the teacher's courses
 * with paging, following and unfollowing, photos, fans, evaluations, lives with likes, the
 * introduction, and the private-message refusal. open builds TeacherInfoActivity with the extras
 * the lists pass. It then waits until the header shows the name the detail API returns. tabList
 * taps a tab and returns the list of the matching fragment in fragmentList. attention and the API
 * checks read the server with the stored token of whoever signed in last.
 */
package com.syrerel.teenager.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrerel.teenager.R;
import com.syrerel.teenager.TestSupport;
import com.syrerel.teenager.custom.CustomListView;
import com.syrerel.teenager.utils.SpDataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TeacherDetailTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        // The first member is signed in for every test. The messaging test signs in another member
        // on top of this.
        TestSupport.signIn("13800000001", "secret1");
        // Cleared so a test does not start with a MainActivity that a previous test left in this
        // static field.
        MainActivity.instance = null;
    }

    @After
    public void tearDown() {
        TestSupport.stub("/stub/reset", "{}");
    }

    @Test
    public void teacherInfoShowsTheTeacherAndItsTabs() {
        TeacherInfoActivity info = open("101");
        assertEquals("Emma Brown", text(info, R.id.teacherinfo_head_tv_name));
        assertEquals("哈佛大学", text(info, R.id.teacherinfo_head_tv_university));
        // The header shows the follower count, and the follow label reads as followed for teacher
        // 101.
        assertEquals("6", text(info, R.id.teacherinfo_head_ll_collectionnum));
        assertEquals("已关注", text(info, R.id.tv_collection));
        // The evaluations tab title carries the count, 12.
        assertNotNull(TestSupport.withText(info.findViewById(R.id.navig_tab), "评价(12)"));
    }

    @Test
    public void teachersCoursesAreListedAndTheNextPageAppended() {
        Activity courses = Robolectric.buildActivity(TeachersSubjectActivity.class, new Intent().putExtra("num", "112")).setup().get();
        CustomListView list = (CustomListView) courses.findViewById(R.id.studycourse_clv_item);
        // The first page has three courses. Row 1 is taken as the first course, so the list has
        // one header.
        TestSupport.waitUntil("the first page", () -> courseRows(list) == 3);
        View first = TestSupport.row(list, 1);
        assertEquals("雅思口语", ((TextView) first.findViewById(R.id.tv_course_name)).getText().toString());
        assertEquals("12课时", ((TextView) first.findViewById(R.id.tv_course_min)).getText().toString());
        assertEquals("322人已购买", ((TextView) first.findViewById(R.id.tv_person_count)).getText().toString());
        // The next page appends two rows (3 to 5). Row 5, the last of them, opens course 206.
        list.onLoadMore();
        TestSupport.waitUntil("the next page", () -> courseRows(list) == 5);
        TestSupport.tap(TestSupport.row(list, 5));
        assertEquals("206", Shadows.shadowOf(courses).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void followThenUnfollowChangesTheCollectionList() {
        TeacherInfoActivity info = open("102");
        // Teacher 102 starts unfollowed.
        assertEquals("加关注", text(info, R.id.tv_collection));
        TestSupport.tap(info.findViewById(R.id.ll_collect));
        TestSupport.waitUntil("followed", () -> "已关注".equals(text(info, R.id.tv_collection)));
        // Checks the server's attention list holds the teacher after the follow.
        assertTrue(attention().toString().contains("\"tea_id\":102"));
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // butterknife takes one click a frame
        TestSupport.tap(info.findViewById(R.id.ll_collect));
        TestSupport.waitUntil("unfollowed", () -> "加关注".equals(text(info, R.id.tv_collection)));
        // After unfollowing, the list is back to its two seeded entries.
        assertEquals(2, attention().size());
    }

    @Test
    public void collectionListShowsTheFollowedTeachers() {
        Activity collection = Robolectric.buildActivity(TeacherCollectionActivity.class).setup().get();
        ListView list = (ListView) collection.findViewById(R.id.main_collection_clv_item);
        TestSupport.waitUntil("the followed teachers", () -> rows(list) == 2);
        assertNotNull(TestSupport.withText(TestSupport.row(list, list.getHeaderViewsCount()), "Emma Brown"));
    }

    @Test
    public void photosOpenAndPage() {
        TeacherInfoActivity info = open("101");
        // The header states three photos.
        assertEquals("3张", text(info, R.id.tv_photo_num));
        TestSupport.tap(info.findViewById(R.id.teacherinfo_head_cci_head));
        Activity photos = TestSupport.followStarted(info);
        GridView grid = (GridView) photos.findViewById(R.id.gv_photo);
        TestSupport.waitUntil("the photos", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        // Tapping the photo at index 1 opens the wall on that same photo, with all three photos
        // paged.
        TestSupport.tapRow(grid, 1);
        Activity wall = TestSupport.followStarted(photos);
        ViewPager pager = (ViewPager) wall.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void fansListShowsTheFollowingMembers() {
        TeacherInfoActivity info = open("101");
        TestSupport.tap(info.findViewById(R.id.teacherinfo_fans_ll_bg));
        Activity fans = TestSupport.followStarted(info);
        ListView list = (ListView) fans.findViewById(R.id.studycourse_clv_item);
        TestSupport.waitUntil("the fans", () -> rows(list) == 1);
        assertNotNull(TestSupport.withText(TestSupport.row(list, list.getHeaderViewsCount()), "小明"));
    }

    @Test
    public void evaluationsTabPagesTheComments() {
        TeacherInfoActivity info = open("101");
        // Tab 3 is the evaluations tab. Its first page holds 10 comments.
        ListView list = tabList(info, 3, "评价(12)");
        TestSupport.waitUntil("the first page", () -> rows(list) == 10);
        assertNotNull(TestSupport.withText(TestSupport.row(list, list.getHeaderViewsCount()), "会根据孩子水平调整。"));
    }

    @Test
    public void homeTabsMoreListsTheTeachersLivesAndCountsALike() {
        TeacherInfoActivity info = open("101");
        // fragmentList index 0 is the home tab.
        Fragment home = info.fragmentList.get(0);
        TestSupport.waitUntil("the home tab", () -> home.getView() != null);
        RecyclerView inline = (RecyclerView) home.getView().findViewById(R.id.teacherinfo_head_ll_lv_live_item);
        // Three lives plus one trailing "more" item, four in all.
        TestSupport.waitUntil("three lives and more", () -> inline.getAdapter() != null && inline.getAdapter().getItemCount() == 4);
        inline.scrollToPosition(3); // a user swipes the strip to its end
        TestSupport.waitUntil("the footer", () -> TestSupport.withText(inline, "更多") != null);
        TestSupport.tap(TestSupport.withText(inline, "更多"));
        Activity lives = TestSupport.followStarted(info);
        assertEquals(TeacherLiveListActivity.class, lives.getClass());
        ListView list = (ListView) lives.findViewById(R.id.studycourse_clv_item);
        TestSupport.waitUntil("the lives", () -> rows(list) == 4);
        // Likes the first live. The check matches an exact substring of the server's answer, so it
        // depends on the field order and spacing in that JSON.
        TestSupport.tapInRow(list, list.getHeaderViewsCount(), R.id.v_like);
        TestSupport.waitUntil("the like", () -> TestSupport.api("/app/9/live/his/teacher/list",
                "{\"id\":\"101\",\"currentPage\":\"1\"}", SpDataUtils.readToken()).contains("\"likes_size\":1,\"is_like\":0"));
    }

    @Test
    public void courseAndLessonTabsListTheTeachersOwn() {
        TeacherInfoActivity info = open("101");
        // Tab 1 lists the teacher's one-to-one courses and tab 2 the teacher's lessons.
        ListView courses = tabList(info, 1, "一对一");
        TestSupport.waitUntil("the courses", () -> rows(courses) == 3);
        assertNotNull(TestSupport.withText(TestSupport.row(courses, courses.getHeaderViewsCount()), "自然拼读"));
        ListView lessons = tabList(info, 2, "系统课");
        TestSupport.waitUntil("the lessons", () -> rows(lessons) == 1);
        assertNotNull(TestSupport.withText(TestSupport.row(lessons, lessons.getHeaderViewsCount()), "微课 1：日常口语"));
    }

    @Test
    public void talkAboutShowsTheTeachersIntroduction() {
        Activity talk = Robolectric.buildActivity(TalkAboutSeeInfoActivity.class,
                new Intent().putExtra("num", "101")).setup().get();
        // The name arrives after loading, so the test waits for it before checking the time and
        // score.
        TestSupport.waitUntil("the teacher", () -> "Emma Brown".equals(text(talk, R.id.talkaboutseeinfo_tv_name)));
        assertEquals("30M", text(talk, R.id.talkaboutseeinfo_tv_time));
        assertEquals("4.2", text(talk, R.id.talkaboutseeinfo_tv_score));
    }

    @Test
    public void evaluationsScreenListsTheComments() {
        Activity evaluations = Robolectric.buildActivity(TeacherEvaluateActivity.class,
                new Intent().putExtra("num", "101")).setup().get();
        ListView list = (ListView) evaluations.findViewById(R.id.studycourse_clv_item);
        TestSupport.waitUntil("the first page", () -> rows(list) == 10);
        assertNotNull(TestSupport.withText(TestSupport.row(list, list.getHeaderViewsCount()), "会根据孩子水平调整。"));
    }

    @Test
    public void messagingATeacherNeedsABoughtSetMeal() {
        // A member expected not to have bought a set meal, so messaging is refused with a toast.
        TestSupport.signIn("13800000002", "secret2");
        TeacherInfoActivity info = open("101");
        TestSupport.tap(info.findViewById(R.id.ll_message));
        TestSupport.waitUntil("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals("购买了课程才能给老师发私信喔~",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString());
    }

    /** Opens the teacher as the lists do (BaseActivity.startIntentWeb: "id" and "title") and waits for its name. */
    private static TeacherInfoActivity open(String teaId) {
        Bundle extras = new Bundle();
        extras.putString("id", teaId);
        extras.putString("title", "");
        TeacherInfoActivity info = Robolectric.buildActivity(TeacherInfoActivity.class,
                new Intent().putExtras(extras)).setup().get();
        // The expected name comes from the detail API, called with no token, so the test does not
        // hard-code it.
        String name = JsonParser.parseString(TestSupport.api("/app/8/teacher/detail", "{\"tea_id\":\"" + teaId + "\"}", null))
                .getAsJsonObject().getAsJsonObject("obj").getAsJsonObject("teacher_detail").get("tea_name").getAsString();
        // Waiting for the name makes sure the detail has loaded before the tests read other header
        // fields.
        TestSupport.waitUntil("the teacher's name", () -> name.equals(text(info, R.id.teacherinfo_head_tv_name)));
        return info;
    }

    /**
     * First page of the followed teachers, read with the stored token.
     */
    private static JsonArray attention() {
        return JsonParser.parseString(TestSupport.api("/app/3/token/teachers/attentionlist", "{\"currentPage\":\"1\"}",
                SpDataUtils.readToken())).getAsJsonObject().getAsJsonObject("obj").getAsJsonArray("attentionList");
    }

    /**
     * Assumes the view with that id is a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the tab titled title, as a user does, and answers its page's list. */
    private static ListView tabList(TeacherInfoActivity info, int tab, String title) {
        TestSupport.tap(TestSupport.withText(info.findViewById(R.id.navig_tab), title));
        // The fragmentList index must match the position of the tab titled title.
        Fragment fragment = info.fragmentList.get(tab);
        // The page is created lazily, so the test waits until its view exists.
        TestSupport.waitUntil("tab " + tab, () -> fragment.getView() != null);
        return (ListView) fragment.getView().findViewById(R.id.teachteacher_lv_item);
    }

    /**
     * Returns 0 while no adapter is set. Otherwise it counts data rows only, without headers and
     * footers.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Has no null guard, so it must only be called once the list has an adapter.
     */
    private static int courseRows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
