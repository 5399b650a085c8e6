/*
 * Robolectric tests for the member service screens, backed by a server that TestSupport starts:
 * settings and cache clearing, invite code, feedback, demand choice, promo codes, paged system
 * messages, notes, recordings and the help center. Each test signs in as the first member before
 * it runs and posts to the reset path after it. The tests build activities, tap views through
 * TestSupport and poll with waitUntil. Where it matters, they also check the server data fetched
 * over the API, using the token read back through SpDataUtils.readToken().
 */
package com.syrerel.teenager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrerel.teenager.R;
import com.syrerel.teenager.TestSupport;
import com.syrerel.teenager.bean.SystemMessageResponse;
import com.syrerel.teenager.custom.CustomListView;
import com.syrerel.teenager.utils.SpDataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        // The returned token is not kept here; API calls below read it through
        // SpDataUtils.readToken().
        TestSupport.signIn("13800000001", "secret1");
        MainActivity.instance = null;
    }

    @After
    public void tearDown() {
        // Runs after every test. Counts such as 10 notes and 10 recordings rely on each test
        // starting from the same server data.
        TestSupport.stub("/stub/reset", "{}");
    }

    @Test
    public void aboutMoreOpensItsScreensAndClearsTheCache() throws Exception {
        AboutMoreActivity more = Robolectric.buildActivity(AboutMoreActivity.class).setup().get();
        File cached = new File(more.getCacheDir(), "picture.jpg");
        assertTrue(cached.createNewFile());
        TestSupport.tap(more.findViewById(R.id.rl_clear_cache));
        // The file is checked right after the tap with no waiting, so the cache must be cleared
        // during the click.
        assertFalse(cached.exists());
        // rows and screens are parallel arrays: the i-th row must start the i-th activity class.
        int[] rows = {R.id.rl_invite, R.id.rl_benefit, R.id.rl_feedback, R.id.rl_about_us};
        Class<?>[] screens = {InviteFriendsActivity.class, PromoCodeActivity.class, ServiceCenterActivity.class, AboutUsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            TestSupport.tap(more.findViewById(rows[i]));
            Activity screen = TestSupport.followStarted(more);
            assertEquals(screens[i], screen.getClass());
        }
    }

    @Test
    public void inviteFriendsShowsTheMembersCode() {
        Activity invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        // The code may sit in any view, so the whole decor view is searched.
        TestSupport.waitUntil("the invite code", () -> TestSupport.withText(invite.getWindow().getDecorView(), "TLLPR") != null);
    }

    @Test
    public void feedbackIsSentAndATooShortOneRefused() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_et_content)).setText("好");
        // A one-character text is refused with the toast that asks for at least 5 characters.
        TestSupport.tap(feedback.findViewById(R.id.feedback_tv_submit));
        assertEquals("亲，您的意见最少5个字", toast());
        ((EditText) feedback.findViewById(R.id.feedback_et_content)).setText("老师讲得很清楚，谢谢");
        // The ten-character text passes the check. That it was sent is known only from the success
        // toast.
        TestSupport.tap(feedback.findViewById(R.id.feedback_tv_submit));
        TestSupport.waitUntil("the feedback sent", () -> "提交反馈成功".equals(toast()));
    }

    @Test
    public void demandNeedsAChoiceThenIsSent() {
        // The demand choices arrive as JSON in the intent extra: two entries, with dict_id 1 and
        // 2.
        String json = "{\"mark\":\"0\",\"obj\":[{\"code_name\":\"口语\",\"dict_id\":1},{\"code_name\":\"考试\",\"dict_id\":2}]}";
        DemandActivity demand = Robolectric.buildActivity(DemandActivity.class,
                new Intent().putExtra("JUMP_TO_DEMAND", json)).setup().get();
        // Next with nothing selected is refused with a toast.
        TestSupport.tap(demand.findViewById(R.id.btn_next));
        assertEquals("请至少选择一个需求", toast());
        GridView grid = (GridView) demand.findViewById(R.id.gv_demand_list);
        // Selecting the first grid item is enough for the demand to be sent and the screen to
        // finish with RESULT_OK.
        TestSupport.tapRow(grid, 0);
        TestSupport.tap(demand.findViewById(R.id.btn_next));
        TestSupport.waitUntil("the demand sent", demand::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(demand).getResultCode());
    }

    @Test
    public void promoCodeIsReceivedOnlyOnce() {
        PromoCodeActivity promo = Robolectric.buildActivity(PromoCodeActivity.class).setup().get();
        ((EditText) promo.findViewById(R.id.promocode_et_code)).setText("WELCOME50");
        TestSupport.tap(promo.findViewById(R.id.promocode_btn_submit));
        TestSupport.waitUntil("the promo code received", promo::isFinishing);
        // A fresh screen with the same code is refused by a toast and stays open, so the code is
        // redeemable once.
        PromoCodeActivity again = Robolectric.buildActivity(PromoCodeActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.promocode_et_code)).setText("WELCOME50");
        TestSupport.tap(again.findViewById(R.id.promocode_btn_submit));
        TestSupport.waitUntil("the second try refused", () -> "该优惠码已兑换".equals(toast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void systemMessagesArePagedEachOnce() {
        Activity messages = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        CustomListView list = (CustomListView) messages.findViewById(R.id.lv_system_message);
        // rows() excludes headers and footers, so 10 is the first page's item count.
        TestSupport.waitUntil("page one", () -> rows(list) == 10);
        TestSupport.show(TestSupport.row(list, list.getHeaderViewsCount()).findViewById(R.id.tv_message_content));
        list.onLoadMore();
        // Waits for any change from 10 rather than for 12, so a wrong page size fails on the exact
        // assertions below instead of timing out.
        TestSupport.waitUntil("page two", () -> rows(list) != 10);
        // Titles go into a set: 12 rows with 12 distinct titles means the second page repeated
        // none of the first.
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < rows(list); i++) {
            titles.add(((SystemMessageResponse.SystemMessages) list.getItemAtPosition(list.getHeaderViewsCount() + i)).getSys_mes_title());
        }
        assertEquals(12, rows(list));
        assertEquals(12, titles.size());
    }

    @Test
    public void noteIsEditedThenDeleted() {
        MyNoteActivity notes = Robolectric.buildActivity(MyNoteActivity.class).setup().get();
        ListView list = (ListView) notes.findViewById(R.id.lv_note);
        TestSupport.waitUntil("the notes", () -> rows(list) == 10);
        // Opens the first note. Its id is taken from the detail's intent so the note can be
        // reopened after that screen closes.
        TestSupport.tapRow(list, list.getHeaderViewsCount());
        Activity detail = TestSupport.followStarted(notes);
        String id = detail.getIntent().getStringExtra("ID");

        // The share icon opens a dialog sheet, whose items are picked by their text.
        TestSupport.tap(detail.findViewById(R.id.iv_share));
        sheetItem("编辑");
        ((EditText) detail.findViewById(R.id.et_title)).setText("新的标题");
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // butterknife takes one click a frame
        TestSupport.tap(detail.findViewById(R.id.tv_save));
        TestSupport.waitUntil("the note saved", detail::isFinishing);
        // noteList fetches pages 1 and 2 from the server, so the edit is checked in stored data
        // and not only on screen.
        assertTrue(noteList().toString().contains("新的标题"));

        // The first detail screen finished on save, so a new one is built with the same id to
        // reach the delete item.
        Activity again = Robolectric.buildActivity(NoteDetailActivity.class, new Intent()
                .putExtra("ID", id).putExtra("TITLE", "新的标题").putExtra("CONTENT", "x")).setup().get();
        TestSupport.tap(again.findViewById(R.id.iv_share));
        sheetItem("删除");
        TestSupport.waitUntil("the note deleted", again::isFinishing);
        assertFalse(noteList().toString().contains("新的标题"));
    }

    @Test
    public void recordingsAreListedAndOneDeleted() {
        Activity records = Robolectric.buildActivity(MyRecordActivity.class).setup().get();
        ListView list = (ListView) records.findViewById(R.id.listview_record);
        TestSupport.waitUntil("the recordings", () -> rows(list) == 10);
        // The first row's more icon shows a popup whose delete item removes that recording.
        TestSupport.tapInRow(list, list.getHeaderViewsCount(), R.id.iv_ac_item_more);
        TestSupport.tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_record_dialog_delete));
        TestSupport.waitUntil("the recording deleted", () -> "删除成功".equals(toast()));
        JsonObject page = JsonParser.parseString(TestSupport.api("/app/11/token/member/recording",
                "{\"currentPage\":\"2\"}", SpDataUtils.readToken())).getAsJsonObject().getAsJsonObject("obj");
        // After the deletion, page 2 of the recordings from the server holds one item.
        assertEquals(1, page.getAsJsonArray("recordingLists").size());
    }

    @Test
    public void helpArticleListOpensADetail() {
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        ListView list = (ListView) help.findViewById(R.id.helpcenter_lv_item);
        // Uses the raw adapter count and waits only for at least one article.
        TestSupport.waitUntil("the articles", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        TestSupport.tapRow(list, 0);
        Activity detail = TestSupport.followStarted(help);
        assertTrue(detail instanceof HelpCenterDetailActivity);
        // The detail is started with an id extra ending in arti_id=20.
        assertTrue(detail.getIntent().getStringExtra("id").endsWith("arti_id=20"));
        WebView page = (WebView) detail.findViewById(R.id.wv);
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "jstoapp://weikeVIP");
        assertEquals(VipInfoActivity.class.getName(), Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    private static int rows(ListView list) {
        // Returns 0 before an adapter is set, so waitUntil can poll while loading. Otherwise it
        // returns the adapter count less the header and footer views.
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }



    private static void sheetItem(String text) {
        // Taps the view with this text in the window of the most recent dialog.
        TestSupport.tap(TestSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    private static JsonArray noteList() {
        // Merges the notes arrays of pages 1 and 2 only, so a note on any later page is not
        // included.
        JsonArray all = new JsonArray();
        for (String page : new String[]{"1", "2"}) {
            all.addAll(JsonParser.parseString(TestSupport.api("/app/10/token/note/list", "{\"currentPage\":\"" + page + "\"}",
                    SpDataUtils.readToken())).getAsJsonObject().getAsJsonObject("obj").getAsJsonArray("notes"));
        }
        return all;
    }

    private static String toast() {
        // Toasts use a custom view, so the text is read from its tv_toast. Returns null when no
        // toast has been shown.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }
}
