package com.syrerel.teenager.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrerel.teenager.R;
import com.syrerel.teenager.TestSupport;
import com.syrerel.teenager.custom.CustomListViewLoadData;
import com.syrerel.teenager.fragment.TeachDetailAllFragment;
import com.syrerel.teenager.fragment.TeachDetailCatalogFragment;
import com.syrerel.teenager.fragment.TeachDetailCommentFragment;
import com.syrerel.teenager.fragment.TeachDetailProfilesFragment;
import com.syrerel.teenager.utils.SpDataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        JsonObject login = JsonParser.parseString(TestSupport.api("/app/1/member/login",
                "{\"memb_phone\":\"13800000001\",\"memb_password\":\"secret1\"}", null)).getAsJsonObject();
        SpDataUtils.writeToken(login.getAsJsonObject("obj").get("token").getAsString());
        MainActivity.instance = null;
    }

    @After
    public void tearDown() {
        TestSupport.stub("/stub/reset", "{}");
    }

    @Test
    public void courseTabListsTheCategories() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectItem(1);
        TestSupport.waitUntil("the categories", () -> {
            ListView list = (ListView) main.findViewById(R.id.rv_course_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 3;
        });
        ListView list = (ListView) main.findViewById(R.id.rv_course_list);
        assertNotNull(TestSupport.withText(list.getAdapter().getView(0, null, list), "少儿英语"));
    }

    @Test
    public void courseListShowsTheCategorysCourses() {
        Activity list = Robolectric.buildActivity(CourseListActivity.class, new Intent()
                .putExtra("JUMP_TO_COURSE_LIST", 1).putExtra("JUMP_TO_COURSE_LIST_TITLE", "少儿英语")).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lv_course_list);
        TestSupport.waitUntil("the courses", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3);
        assertNotNull(TestSupport.withText(lv.getAdapter().getView(0, null, lv), "自然拼读"));
        assertEquals("少儿英语", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void courseOpensItsDetailWithEveryTab() {
        Activity list = Robolectric.buildActivity(CourseListActivity.class, new Intent()
                .putExtra("JUMP_TO_COURSE_LIST", 1).putExtra("JUMP_TO_COURSE_LIST_TITLE", "少儿英语")).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lv_course_list);
        TestSupport.waitUntil("the courses", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3);
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        Activity detail = TestSupport.followStarted(list);
        ListView teachers = (ListView) page(detail, TeachDetailAllFragment.class).findViewById(R.id.listview_teachdetailall);
        CustomListViewLoadData comments = (CustomListViewLoadData) page(detail, TeachDetailCommentFragment.class).findViewById(R.id.teachteacher_lv_item);
        TestSupport.waitUntil("every tab", () -> profilesAndCatalogFilled(detail)
                && rows(teachers) == 4 && rows(comments) == 10);
        assertEquals("自然拼读", ((TextView) detail.findViewById(R.id.teachdetail_tv_title)).getText().toString());
        assertNotNull(TestSupport.withText(teachers.getAdapter().getView(1, null, teachers), "Emma Brown"));
        comments.onLoadMore();
        TestSupport.waitUntil("the second page of comments", () -> rows(comments) == 12);
    }

    @Test
    public void detailFillsItsTabsWhenTheCourseArrivesBeforeThePages() {
        ActivityController<TeachingDetailActivity> controller = Robolectric.buildActivity(TeachingDetailActivity.class,
                new Intent().putExtra("id", "201").putExtra("title", ""));
        TeachingDetailActivity detail = controller.create().get();
        TestSupport.waitUntil("the course", () -> detail.resopnseInfo != null);
        controller.start().resume().visible();
        assertTrue(profilesAndCatalogFilled(detail));
    }

    private static boolean profilesAndCatalogFilled(Activity detail) {
        View profiles = page(detail, TeachDetailProfilesFragment.class);
        ExpandableListView catalog = (ExpandableListView) page(detail, TeachDetailCatalogFragment.class).findViewById(R.id.teachcatalog_lv_item);
        return "共6课时".equals(((TextView) profiles.findViewById(R.id.teachdet_tv_content)).getText().toString())
                && catalog.getExpandableListAdapter() != null && catalog.getExpandableListAdapter().getGroupCount() == 7;
    }

    private static View page(Activity detail, Class<?> type) {
        for (Fragment f : detail.getFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
