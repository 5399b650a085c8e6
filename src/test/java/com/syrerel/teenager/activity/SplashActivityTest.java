/*
 * Robolectric tests of the launch screen. They cover the first-launch welcome pages, which are
 * swiped through by flinging, and a later launch that goes straight on to MainActivity. They also
 * cover the update dialog shown for a stubbed server version, the clearing of an unknown token,
 * and the splash picture kept for the next launch. setUp seeds the stored token and first-entry
 * flag before each test builds the activity.
 */
package com.syrerel.teenager.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.syrerel.teenager.R;
import com.syrerel.teenager.TestSupport;
import com.syrerel.teenager.utils.SpDataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Seeds a signed-out later launch: an empty token and a first-entry flag of "1". The
     * first-launch test overrides the flag.
     */
    @Before
    public void setUp() {
        TestSupport.startServer();
        SpDataUtils.writeToken("");
        SpDataUtils.writeFirstEntryApp("1");
    }

    @After
    public void tearDown() {
        // Runs after every test and asks for the stubs a test set, such as the version answer, to
        // be reset.
        TestSupport.stub("/stub/reset", "{}");
    }

    @Test
    public void firstLaunchShowsWelcomePagesAndFlingPastLastOpensMain() {
        // An empty flag marks a first launch. After the last page the flag is expected to read "1"
        // again.
        SpDataUtils.writeFirstEntryApp("");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewFlipper pages = (ViewFlipper) splash.findViewById(R.id.splash_vf_bg);
        assertEquals(View.VISIBLE, pages.getVisibility());
        assertEquals(4, pages.getChildCount());
        // Four flings over four pages: three move from child 0 to child 3, and the fourth, made on
        // the last page, starts MainActivity.
        for (int i = 0; i < 4; i++) {
            flingLeft(splash);
        }
        assertEquals(3, pages.getDisplayedChild());
        Activity main = TestSupport.followStarted(splash);
        assertTrue(main instanceof MainActivity);
        assertEquals("1", SpDataUtils.readFirstEntryApp());
    }

    @Test
    public void laterLaunchChecksVersionAndMemberThenOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(TestSupport.followStarted(splash) instanceof MainActivity);
    }

    @Test
    public void otherServerVersionShowsUpdateDialog() {
        // Replaces the version answer with "2.0" and an instruction. The dialog's first message
        // line is expected to show that instruction.
        TestSupport.stub("/stub/version", "{\"version\":\"2.0\",\"instruction\":\"new lessons\"}");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The dialog comes after the version answer arrives, so the test polls instead of checking
        // at once.
        TestSupport.waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("new lessons", ((TextView) dialog.findViewById(R.id.tv_dialog_msg1)).getText().toString());
    }

    @Test
    public void unknownTokenIsCleared() {
        SpDataUtils.writeToken("not-a-token");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(TestSupport.followStarted(splash));
        assertEquals("", SpDataUtils.readToken());
    }

    @Test
    public void splashPictureIsStoredForNextLaunch() {
        // A blank picture with time "0", so any picture read afterwards was stored by this launch.
        SpDataUtils.writeSplash("", "0");
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestSupport.waitUntil("the splash picture", () -> !"".equals(SpDataUtils.readSplash()));
        assertEquals("http://files.example/upload/start/start1.png", SpDataUtils.readSplash());
        // The stored time must lie ahead of now.
        assertTrue(Long.parseLong(SpDataUtils.readSplashTime()) > System.currentTimeMillis());
    }

    /**
     * A right-to-left swipe of 200 px on one row (x 300 to x 100 in 50 ms), passed straight to
     * onFling with an x velocity of -2000.
     */
    private static void flingLeft(SplashActivity splash) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 200, 0);
        splash.onFling(down, up, -2000, 0);
    }
}
