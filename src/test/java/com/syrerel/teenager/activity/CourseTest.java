package com.syrerel.teenager.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrerel.teenager.R;
import com.syrerel.teenager.TestSupport;
import com.syrerel.teenager.utils.SpDataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
