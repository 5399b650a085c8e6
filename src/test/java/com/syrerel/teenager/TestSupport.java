package com.syrerel.teenager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.syrerel.teenager.stub.ApiServer;
import com.syrerel.teenager.utils.SpDataUtils;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Shared by the tests and the start command: starts the API server stand-in once per JVM, waits
 * for pending HTTP while idling the main looper, and follows the activities a screen starts.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void startServer() {
        ApiServer.start();
    }

    /** Calls a test-only path of the server stand-in (/stub/...) and answers its body. */
    public static String stub(String path, String json) {
        return api(path, json, null);
    }

    /** Signs a member in through the server stand-in and keeps its token as LoginActivity does; answers the token. */
    public static String signIn(String phone, String password) {
        String token = JsonParser.parseString(api("/app/1/member/login", "{\"memb_phone\":\"" + phone
                + "\",\"memb_password\":\"" + password + "\"}", null)).getAsJsonObject().getAsJsonObject("obj").get("token").getAsString();
        SpDataUtils.writeToken(token);
        return token;
    }

    /** Calls the server stand-in as the app would (POST when json is given), with a token if given. */
    public static String api(String path, String json, String token) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL("http://api.example" + path).openConnection();
            if (token != null) {
                conn.setRequestProperty("token", token);
            }
            if (json != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(json.getBytes("UTF-8"));
                }
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) != -1; ) {
                    body.write(buf, 0, n);
                }
            }
            return body.toString("UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper (its clock 100 ms a step, for delayed posts) until cond holds; fails after 10 s. */
    public static void waitUntil(String what, Callable<Boolean> cond) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!cond.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits for the activity that from starts, then creates, starts and resumes it. */
    public static Activity followStarted(final Activity from) {
        final Intent[] next = new Intent[1];
        waitUntil("an activity started from " + from.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = Shadows.shadowOf(from).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return launch(next[0]);
    }

    /**
     * Taps view as a user does: brings it on screen as a user would scroll to it (its ScrollView or
     * list), fails unless it is then shown with a size inside its window, then clicks it.
     */
    public static void tap(View view) {
        show(view);
        view.performClick();
    }

    /** Brings view on screen as a user would scroll to it; fails unless it is then shown with a size inside its window. */
    public static void show(View view) {
        idle();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        Rect seen = new Rect();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(seen)
                || seen.height() < Math.min(view.getHeight(), 10) || seen.width() < Math.min(view.getWidth(), 10)) {
            throw new AssertionError("not on screen: " + describe(view) + " " + view.getWidth() + "x" + view.getHeight()
                    + " seen " + seen.toShortString() + " in " + view.getRootView().getWidth() + "x" + view.getRootView().getHeight());
        }
    }

    /** Scrolls list to row position as a user would, then taps that row. */
    public static void tapRow(AbsListView list, int position) {
        View row = row(list, position);
        show(row);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    /** Scrolls list to row position as a user would, then taps the view id inside that row. */
    public static void tapInRow(AbsListView list, int position, int id) {
        tap(row(list, position).findViewById(id));
    }

    /** The laid-out row of list at position, scrolled to as a user would. */
    public static View row(AbsListView list, int position) {
        idle();
        list.setSelection(position);
        idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null) {
            throw new AssertionError("row " + position + " of " + describe(list) + " not laid out");
        }
        return row;
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static String describe(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName();
        }
    }

    /** The first view under view whose text is text, or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
