/*
 * Robolectric tests drive the live classroom screen against a test server, with a raw socket
 * standing in for the teacher's side of room 9603. Each test signs member 1 in, has the teacher
 * open the room and waits until the server reports the teacher as the only client. enter() then
 * starts the lesson through StartClassActivity, builds the VideoChatActivity it launched, and
 * waits for a second client. The shadowed SurfaceView hands the board a DeviceHolder, so drawn
 * paths can be read from a 320 x 470 canvas. tearDown destroys the classroom and waits until the
 * link manager's static flag shows the connection down, then resets the server's stubs.
 */
package com.syrerel.teenager.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrerel.teenager.R;
import com.syrerel.teenager.TestSupport;
import com.syrerel.teenager.custom.GraffitiView;
import com.syrerel.teenager.rongim.VideoChatActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowPath;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The classroom: booked lesson 9603 of member 1 (teacher 107, course 202 with 7 courseware pages). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ClassroomTest.DeviceSurfaceView.class)
public class ClassroomTest {
    /**
     * Controller of the classroom built by enter(); it stays null in tests that never enter, and
     * then tearDown skips the destroy-and-wait step.
     */
    private ActivityController<VideoChatActivity> classroom;
    /**
     * A new socket for each test, opened in setUp and closed first thing in tearDown.
     */
    private Teacher teacher;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.signIn("13800000001", "secret1");
        // The static instance is cleared so a value left by an earlier test does not carry over
        // into this one.
        MainActivity.instance = null;
        // Only audio is granted here; the camera is granted in enter(), so
        // aDeniedCameraClosesTheClassroom can still see the camera being requested.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        teacher = new Teacher();
        // The teacher opens room 9603 with role 2 in the head; expectJoin(1) then waits for the
        // server's connect line to count only this socket.
        teacher.send("{\"head\":{\"ntClientRole\":2},\"body\":{\"action\":\"createSession\",\"roomId\":9603}}");
        teacher.expectJoin(1);
    }

    @After
    public void tearDown() throws Exception {
        // Closed before the activity is destroyed, so the server sees the teacher leave whether or
        // not a classroom was entered.
        teacher.socket.close();
        if (classroom != null) {
            classroom.pause().stop().destroy();
            // the link manager wakes every 5 s: let the next check see the room left before another test enters
            long end = System.currentTimeMillis() + 5200;
            // Holds only when both parts are true, so the wait lasts at least 5.2 s even if
            // connSuccessed drops at once.
            TestSupport.waitUntil("the link closed", () -> !linkUp() && System.currentTimeMillis() > end);
        }
        // Clears what the server stubs kept, such as the classroom's leave tip and the teacher's
        // page, so the next test starts from the seed data.
        TestSupport.stub("/stub/reset", "{}");
    }

    @Test
    public void enteringTheBookedLessonJoinsTheVideoChannelAndTheRoom() throws Exception {
        VideoChatActivity activity = enter();
        assertEquals("王老师", ((TextView) activity.findViewById(R.id.talkabout_iv_teacher_name)).getText().toString());
        assertEquals("1/7", ((TextView) activity.findViewById(R.id.talkabout_tv_curpageend)).getText().toString());
        // The local video container's first child must be a SurfaceView, the local preview that
        // joining the video channel adds.
        assertTrue(((FrameLayout) activity.findViewById(R.id.local_video_view_container)).getChildAt(0) instanceof SurfaceView);
        // The engine is read by reflection; its channel field holds the name joined, built from
        // the room id 9603.
        Object engine = ReflectionHelpers.getField(activity, "mRtcEngine");
        assertEquals("syrerel_teenager_9603", ReflectionHelpers.getField(engine, "channel"));
    }

    @Test
    public void theTeachersTrailIsDrawnScaledToThisScreen() throws Exception {
        VideoChatActivity activity = enter();
        GraffitiView board = (GraffitiView) activity.findViewById(R.id.graffiti_view);
        // The cast holds because the test's SurfaceView shadow returns its own DeviceHolder.
        DeviceHolder holder = (DeviceHolder) board.getHolder();
        // A three-point trail in the teacher's 640 x 940 coordinates, sent as a drawing line over
        // the socket.
        teacher.send("{\"action\":\"drawing\",\"trails\":{\"deviceWidth\":640,\"deviceHeight\":940,"
                + "\"path\":[{\"x\":100,\"y\":200},{\"x\":300,\"y\":400},{\"x\":500,\"y\":600}]}}");
        // The drawing arrives on another thread, so this polls; each lock makes a new canvas, so
        // the count of two path draws belongs to the latest lock alone.
        TestSupport.waitUntil("the trail drawn", () -> holder.canvas != null
                && ((ShadowCanvas) Shadow.extract(holder.canvas)).getPathPaintHistoryCount() == 2);
        ShadowCanvas canvas = Shadow.extract(holder.canvas);
        // the teacher's screen is twice this one (320 x 470): (300, 400) lands on (150, 200)
        ShadowPath.Point second = Shadows.shadowOf(canvas.getDrawnPath(1)).getPoints().get(1);
        // Worked through: 640 / 320 = 2 and 940 / 470 = 2, so x 300 / 2 = 150 and y 400 / 2 = 200.
        assertEquals(150f, second.getX(), 0);
        assertEquals(200f, second.getY(), 0);
    }

    @Test
    public void theTeachersPageTurnsTheCourseware() throws Exception {
        VideoChatActivity activity = enter();
        teacher.send("{\"action\":\"toPage\",\"page\":3}");
        TextView page = (TextView) activity.findViewById(R.id.talkabout_tv_curpageend);
        // The page line is handled off the main thread, so the label is polled until it reads 3 of
        // the 7 pages.
        TestSupport.waitUntil("page 3", () -> "3/7".equals(page.getText().toString()));
    }

    @Test
    public void leavingTellsTheServerAndClosesTheLink() throws Exception {
        VideoChatActivity activity = enter();
        // The back key opens a confirmation dialog instead of closing the screen at once.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestSupport.tap(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Runs what the confirm button posted, so the finish has happened before isFinishing is
        // checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // The stub keeps the last tip the app sent for room 9603; it matches once the leave
        // message has reached the server.
        TestSupport.waitUntil("the leave sent", () -> JsonParser.parseString(TestSupport.stub("/stub/classroom?roomId=9603", null))
                .getAsJsonObject().get("tip").getAsString().equals("点击返回按钮"));
        // Destroyed here and set to null so tearDown neither destroys it twice nor waits on the
        // link again.
        classroom.pause().stop().destroy();
        classroom = null;
        // Each poll sends a new createSession line; the server's connect answer counts one client
        // only after the student's link has left the room.
        TestSupport.waitUntil("the link closed", () -> {
            teacher.send("{\"action\":\"createSession\",\"roomId\":9603}");
            return teacher.joined(1);
        });
    }

    @Test
    public void aDeniedCameraClosesTheClassroom() throws Exception {
        // enter(false) leaves the camera ungranted and does not wait for a second client, since
        // the classroom should never join.
        VideoChatActivity activity = enter(false);
        assertEquals(Manifest.permission.CAMERA, Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is fed straight back with request code 23, as the system would after the
        // permission prompt.
        activity.onRequestPermissionsResult(23, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
        // With the camera denied, the video engine is never created.
        assertNull(ReflectionHelpers.getField(activity, "mRtcEngine"));
    }

    @Test
    public void aRoomNotBookedIsRefused() {
        // Room 9601 is not among member 1's bookings, unlike 9603 used by enter().
        StartClassActivity start = Robolectric.buildActivity(StartClassActivity.class, new Intent().putExtra("RoomId", "9601")
                .putExtra("teacherUrl", "/upload/teacher/t101.png")).setup().get();
        TestSupport.tap(start.findViewById(R.id.tv_start_class));
        // The refusal is a custom toast; it comes after the server answers, so it is polled.
        TestSupport.waitUntil("the refusal", () -> "您没有预约这节课".equals(toast()));
        // The refusal must not launch any classroom.
        assertNull(Shadows.shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void theClassroomOpensAtTheTeachersPageAndGoesNoFurther() throws Exception {
        // The teacher turns to page 4 before the student comes in, so the classroom has to read
        // the page from the room on entry.
        teacher.send("{\"action\":\"toPage\",\"page\":4}");
        // A heartbeat sent after the page line; once its answer comes back, the page line before
        // it has reached the server too.
        teacher.send("{\"action\":\"heartBeat\"}");
        TestSupport.waitUntil("the page kept", () -> teacher.latest("heartBeat") != null);
        VideoChatActivity activity = enter();
        assertEquals("4/7", ((TextView) activity.findViewById(R.id.talkabout_tv_curpageend)).getText().toString());
        // Tapping next on page 4, the teacher's page, is refused because the student may not go
        // past the teacher.
        TestSupport.tap(activity.findViewById(R.id.talkabout_iv_right));
        assertEquals("老师还没翻页", toast());
    }

    @Test
    public void theLessonChatSendsATypedText() throws Exception {
        VideoChatActivity activity = enter();
        // Opens the chat panel; the idle runs what the tap posted before the input field is used.
        TestSupport.tap(activity.findViewById(R.id.iv_to_talkabout_listview));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.conversation_et_input)).setText("Hello, teacher");
        TestSupport.tap(activity.findViewById(R.id.conversation_tv_send));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ListView messages = (ListView) activity.findViewById(R.id.conversation_lv_messages);
        assertEquals(1, messages.getAdapter().getCount());
        // The single message row ends with the own-side label and the text typed.
        assertTrue(messages.getAdapter().getItem(0).toString().endsWith("我：Hello, teacher"));
    }

    /**
     * Text of the app's custom toast layout, read from tv_toast; null when no toast has shown yet.
     */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    private VideoChatActivity enter() throws Exception {
        // Granting the camera lets the classroom pass its permission check and go on to join the
        // channel.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return enter(true);
    }

    /** Starts the lesson from StartClassActivity as the home page's reminder does, and waits for the link to join the room. */
    private VideoChatActivity enter(boolean joins) throws Exception {
        // Extras as the home page's reminder passes them: room, teacher picture, time and course
        // name.
        StartClassActivity start = Robolectric.buildActivity(StartClassActivity.class, new Intent().putExtra("RoomId", "9603")
                .putExtra("teacherUrl", "/upload/teacher/t107.png").putExtra("date", "10:00")
                .putExtra("inTheClassBeanCourseName", "少儿口语")).setup().get();
        TestSupport.tap(start.findViewById(R.id.tv_start_class));
        // A one-slot array, because the lambda below cannot assign a local variable.
        Intent[] next = new Intent[1];
        // The classroom is started only after the server checks the booking, so the started intent
        // is polled.
        TestSupport.waitUntil("the classroom opened", () -> (next[0] = Shadows.shadowOf(start).getNextStartedActivity()) != null);
        classroom = Robolectric.buildActivity(VideoChatActivity.class, next[0]).setup();
        GraffitiView board = (GraffitiView) classroom.get().findViewById(R.id.graffiti_view);
        // on a device the drawing surface is created once the board shows
        board.surfaceCreated(board.getHolder());
        if (joins) {
            // Two clients means the teacher plus this student's link.
            teacher.expectJoin(2);
        }
        return classroom.get();
    }

    private static boolean linkUp() throws Exception {
        // The link manager's static flag, read by reflection: true while its socket to the
        // classroom server is connected.
        return ReflectionHelpers.getStaticField(Class.forName("com.syrerel.teenager.rongim.TcpClientManager"), "connSuccessed");
    }

    /** The teacher's side of the room: a plain socket speaking the classroom server's lines. */
    private static final class Teacher {
        /**
         * Field initializers run before the empty constructor, so a failed connect throws out of
         * new Teacher().
         */
        final Socket socket = new Socket("live.teenager.example", 8813);
        /**
         * The server speaks UTF-8 lines, read one JSON object at a time.
         */
        final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        /**
         * Latest JSON object seen for each action name; a newer line of the same action replaces
         * the older one.
         */
        final Map<String, JsonObject> last = new HashMap<>();

        Teacher() throws Exception {
        }

        void send(String line) throws Exception {
            OutputStream out = socket.getOutputStream();
            // Each message is one line ended by CR LF, sent at once by the flush.
            out.write((line + "\r\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        }

        /** Reads the lines that came; the latest of each action is kept, and the one of action answered (or null). */
        JsonObject latest(String action) throws Exception {
            // A short pause lets replies arrive, because ready() reports only what is already
            // buffered and never waits.
            Thread.sleep(50);
            // Reads without blocking; with nothing buffered, the answer comes from the lines kept
            // so far.
            while (in.ready()) {
                JsonObject o = JsonParser.parseString(in.readLine()).getAsJsonObject();
                last.put(o.get("action").getAsString(), o);
            }
            return last.get(action);
        }

        boolean joined(int clients) throws Exception {
            JsonObject connect = latest("connect");
            // Compares the clients count of the latest connect line; with no connect line yet, the
            // answer is false.
            return connect != null && connect.get("clients").getAsInt() == clients;
        }

        void expectJoin(int clients) {
            // Polls joined() until the count matches, reading new lines on each try.
            TestSupport.waitUntil(clients + " in the room", () -> joined(clients));
        }
    }

    /** A drawing surface as a device has one: each lock hands out a fresh canvas. */
    public static class DeviceHolder extends ShadowSurfaceView.FakeSurfaceHolder {
        /**
         * The canvas of the latest lock, null until the board first locks the surface.
         */
        Canvas canvas;

        @Override
        public Canvas lockCanvas() {
            // 320 x 470 is the screen size the trail test scales against.
            canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
            return canvas;
        }
    }

    @Implements(SurfaceView.class)
    public static class DeviceSurfaceView extends ShadowSurfaceView {
        /**
         * One holder per shadowed view, so the test and the board see the same canvas field.
         */
        private final DeviceHolder holder = new DeviceHolder();

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }
}
