/*
 * Checks that MainActivity opens on the teachers fragment, and that selecting tab index 1 shows
 * the course fragment, hides the first one and checks the course radio button.
 */
package com.syrerel.teenager.activity;

import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.syrerel.teenager.R;
import com.syrerel.teenager.TestSupport;
import com.syrerel.teenager.fragment.MainTeachersFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void selectItemShowsThatTabsFragment() {
        TestSupport.startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.main_fl_content);
        assertTrue(home instanceof MainTeachersFragment);

        main.selectItem(1);
        // A one-element array lets the polling lambda hand the fragment out, since captured locals
        // must be effectively final.
        Fragment[] course = new Fragment[1];
        TestSupport.waitUntil("the course tab", () -> {
            // The course fragment is added asynchronously, so all fragments in the manager are
            // searched until it appears.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof CourseIndexFragment) {
                    course[0] = f;
                }
            }
            return course[0] != null;
        });
        assertTrue(course[0].isVisible());
        // The first fragment stays in the manager but hidden, rather than being replaced.
        assertTrue(home.isHidden());
        assertEquals(R.id.main_rb_course, ((RadioGroup) main.findViewById(R.id.main_rg_tabs)).getCheckedRadioButtonId());
    }
}
