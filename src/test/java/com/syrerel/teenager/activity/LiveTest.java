/*
 * Robolectric tests that drive the live-course screens against a server that TestSupport starts:
 * listing and paging lives, gifts, following, categories, comments, buying a live from the
 * balance, and the popularity ranking, weekly ranking and weekly reward screens. Each test signs
 * in as the first member before it runs and posts to the reset path after it. The tests build
 * activities, tap views through TestSupport, and poll with waitUntil for asynchronous results.
 * Private helpers open the live tab, pay from the balance popup, read the balance over the API,
 * and read list rows past their header views.
 */
package com.syrerel.teenager.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    /**
     * Session token of the signed-in member. balance() sends it with its API call, and a test may
     * replace it by signing in as another member.
     */
    private String token;

    @Before
    public void setUp() {
        TestSupport.startServer();
        token = TestSupport.signIn("13800000001", "secret1");
        // The static field outlives a single test, so it is cleared before each test builds its
        // own MainActivity.
        MainActivity.instance = null;
    }

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed. The fixed counts, names and balances
        // asserted here rely on each test starting from the same server data.
        TestSupport.stub("/stub/reset", "{}");
    }

    @Test
    public void liveTabListsLivesEachTabReloadsAndMoreLoads() {
        MainActivity main = liveTab();
        ListView list = (ListView) main.findViewById(R.id.list_view_live_list);
        // The first page holds 10 lives, which liveTab waits for. row() skips the header views, so
        // index 0 is the first live.
        assertNotNull(TestSupport.withText(row(list, 0), "直播课 12：初中英语"));
        // The replay tab reloads this same ListView in place with 2 items, so the reference taken
        // above is the one polled.
        TestSupport.tap(main.findViewById(R.id.ll_replay));
        TestSupport.waitUntil("the replays", () -> rows(list).getCount() == 2);
        assertNotNull(TestSupport.withText(row(list, 0), "直播课 1：自然拼读"));
        assertNotNull(TestSupport.withText(row(list, 1), "直播课 6：新概念英语"));
        TestSupport.tap(main.findViewById(R.id.ll_all));
        TestSupport.waitUntil("all lives again", () -> rows(list).getCount() == 10);
        ((com.syrerel.teenager.custom.CustomListView) list).onLoadMore();
        // onLoadMore appends the next page rather than replacing the list: 10 from page one plus 2
        // more gives 12.
        TestSupport.waitUntil("the next page", () -> rows(list).getCount() == 12);
    }

    @Test
    public void giftListShowsTheMembersGifts() {
        MainActivity main = liveTab();
        TestSupport.tap(main.findViewById(R.id.ll_gift));
        // The gift tap starts a new screen, which followStarted hands back so its list can be
        // read.
        Activity gifts = TestSupport.followStarted(main);
        ListView list = (ListView) gifts.findViewById(R.id.rankinglist_clv_item);
        TestSupport.waitUntil("the gifts", () -> rows(list).getCount() == 2);
        assertNotNull(TestSupport.withText(row(list, 0), "送给Emma Brown掌声"));
    }

    @Test
    public void followingARowsTeacherTurnsItsButton() {
        MainActivity main = liveTab();
        ListView list = (ListView) main.findViewById(R.id.list_view_live_list);
        // The label is captured before the tap. The test passes on any change to it once the list
        // reloads, not on one particular text.
        String before = ((TextView) row(list, 0).findViewById(R.id.tv_follow)).getText().toString();
        // tapInRow takes an absolute position, so the header count is passed to hit the first
        // live's follow view.
        TestSupport.tapInRow(list, list.getHeaderViewsCount(), R.id.tv_follow);
        TestSupport.waitUntil("the list refreshed", () -> !before.equals(
                ((TextView) row(list, 0).findViewById(R.id.tv_follow)).getText().toString()));
    }

    @Test
    public void categoryFromTheStripNarrowsTheList() {
        MainActivity main = liveTab();
        ListView list = (ListView) main.findViewById(R.id.list_view_live_list);
        // The last header view (header count minus one) holds the category strip, a RecyclerView
        // of 3 categories.
        RecyclerView strip = (RecyclerView) TestSupport.row(list, list.getHeaderViewsCount() - 1)
                .findViewById(R.id.rv_sort);
        assertEquals(3, strip.getAdapter().getItemCount());
        // findViewByPosition returns only laid-out children. Position 1 is the second category,
        // and tapping its picture opens the category screen.
        TestSupport.tap(strip.getLayoutManager().findViewByPosition(1).findViewById(R.id.iv_pic));
        Activity sort = TestSupport.followStarted(main);
        assertEquals("青少英语", ((TextView) sort.findViewById(R.id.studycourse_tv_title)).getText().toString());
        ListView lives = (ListView) sort.findViewById(R.id.studycourse_clv_item);
        TestSupport.waitUntil("the category's lives", () -> rows(lives).getCount() == 4);
        // Each of the 4 lives in the category must be live 2, 5, 8 or 11. The name is passed as
        // the failure message.
        for (int i = 0; i < 4; i++) {
            String name = ((TextView) row(lives, i).findViewById(R.id.tv_live_name)).getText().toString();
            assertTrue(name, name.matches("直播课 (2|5|8|11)：.*"));
        }
    }

    @Test
    public void commentAppearsAfterSending() {
        MainActivity main = liveTab();
        ListView list = (ListView) main.findViewById(R.id.list_view_live_list);
        // Index 8 is the ninth live past the headers, and its comment count starts at 0.
        assertEquals("0", comments(list, 8));
        // The comment screen is built directly with a teacher id and a live id, not reached by
        // tapping.
        Activity comment = Robolectric.buildActivity(LiveCommentActivity.class, new Intent()
                .putExtra("TEA_ID", "102").putExtra("LIVE_ID", "402")).setup().get();
        EditText text = (EditText) comment.findViewById(R.id.et_comment);
        // Whitespace-only text is refused with a toast.
        text.setText("   ");
        TestSupport.tap(comment.findViewById(R.id.tv_send));
        assertEquals("至少说点什么吧!", toast());
        // Drains queued main-thread work before the second tap on the same send view.
        ShadowLooper.idleMainLooper();
        text.setText("讲得很清楚");
        TestSupport.tap(comment.findViewById(R.id.tv_send));
        // The screen finishing shows the comment was accepted. The live list still held by main
        // then shows 1 on item 8.
        TestSupport.waitUntil("the comment sent", comment::isFinishing);
        TestSupport.waitUntil("the comment counted", () -> "1".equals(comments(list, 8)));
    }

    @Test
    public void buyingALiveWithTheBalanceListsItAsUnfinished() {
        // The balance assertions here imply the first member starts at 200: 200 − 9.9 = 190.1
        // after this purchase, and 200 + 30 = 230 after the weekly reward.
        Activity proved = payFromBalance("404", 9.9);
        TestSupport.waitUntil("the purchase", proved::isFinishing);
        // A successful balance purchase ends the screen with result code 2006.
        assertEquals(2006, Shadows.shadowOf(proved).getResultCode());
        assertEquals(190.1, balance(), 0.001);
        Activity lives = Robolectric.buildActivity(ActivityLiveAndWe.class).setup().get();
        // Both embedded lists are searched within their own container views, live_unfinished and
        // live_finished.
        ListView unfinished = (ListView) lives.findViewById(R.id.live_unfinished).findViewById(R.id.list_view_live_list);
        TestSupport.waitUntil("the unfinished live", () -> rows(unfinished).getCount() == 1);
        assertNotNull(TestSupport.withText(row(unfinished, 0), "直播课 4：初中英语"));
        // The finished side shows its empty-state view instead of rows.
        assertEquals(View.VISIBLE, lives.findViewById(R.id.live_finished).findViewById(R.id.livelist_ll_nothing).getVisibility());
    }

    @Test
    public void buyingWithTooLittleBalanceIsRefused() {
        // The token is replaced so that balance() reads the second member's balance, which is 0.0
        // and cannot cover the 9.9 price.
        token = TestSupport.signIn("13800000002", "secret2");
        Activity proved = payFromBalance("404", 9.9);
        // The toast is read straight after payFromBalance idles the main looper, with no polling.
        assertEquals("您的余额不足", toast());
        assertTrue(!proved.isFinishing());
        assertEquals(0.0, balance(), 0.001);
    }

    @Test
    public void popularityRankingListsMembersByTheirGiftsAndLikes() {
        // Posts a like for teacher 101 on live record 401, the same id that the ranking below is
        // opened with.
        TestSupport.api("/app/9/live/his/likes", "{\"tea_id\":\"101\",\"live_cou_his_id\":\"401\"}", token);
        Activity ranking = Robolectric.buildActivity(GiftRankingListActivity.class, new Intent().putExtra("num", "401")).setup().get();
        ListView list = (ListView) ranking.findViewById(R.id.rankinglist_clv_item);
        TestSupport.waitUntil("the ranking", () -> rows(list).getCount() == 2);
        // Rows come highest contribution first: 10 and then 6.
        assertEquals("小红", ((TextView) row(list, 0).findViewById(R.id.rankinglist_tv_name)).getText().toString());
        assertEquals("贡献10人气值", ((TextView) row(list, 0).findViewById(R.id.rankinglist_tv_value)).getText().toString());
        assertEquals("小明", ((TextView) row(list, 1).findViewById(R.id.rankinglist_tv_name)).getText().toString());
        assertEquals("贡献6人气值", ((TextView) row(list, 1).findViewById(R.id.rankinglist_tv_value)).getText().toString());
    }

    @Test
    public void weekRankingListsMembersInOrder() {
        // Stores the signed-in member's own info, fetched over the API, through SpDataUtils before
        // RankingActivity is built.
        SpDataUtils.writeMyInfo(TestSupport.api("/app/8/token/member/me", "{}", token));
        Activity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
        ListView list = (ListView) ranking.findViewById(R.id.lv_rank);
        // Waits while the adapter is still null, then checks its raw count.
        TestSupport.waitUntil("the week's ranking", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("小明", ((TextView) row(list, 0).findViewById(R.id.tv_name_big)).getText().toString());
        assertEquals("13分钟", ((TextView) row(list, 0).findViewById(R.id.tv_time)).getText().toString());
        assertEquals("小红", ((TextView) row(list, 1).findViewById(R.id.tv_name_big)).getText().toString());
        // This tv_time is looked up from the activity root, not from a row.
        assertEquals("13分钟", ((TextView) ranking.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void weekRewardIsReceivedOnce() {
        Activity award = Robolectric.buildActivity(GetAwardActivity.class).setup().get();
        Button get = (Button) award.findViewById(R.id.btn_get_award);
        // The button label changes once the reward data has loaded.
        TestSupport.waitUntil("the reward data", () -> "未领奖".equals(get.getText().toString()));
        TestSupport.tap(get);
        TestSupport.waitUntil("the reward received", () -> "已领奖".equals(get.getText().toString()));
        assertEquals("已累计领取30.0", ((TextView) award.findViewById(R.id.tv_all_money)).getText().toString());
        // Receiving adds 30 to the balance: 200 + 30 = 230.
        assertEquals(230.0, balance(), 0.001);
        TestSupport.tap(get);
        // A second tap in the same week is refused by a toast, and the balance stays at 230.
        TestSupport.waitUntil("the refusal", () -> "本周奖励已领取".equals(toast()));
        assertEquals(230.0, balance(), 0.001);
    }


    /** MainActivity on the live tab, its first page listed. */
    private static MainActivity liveTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 3 selects the live tab. Its list is created later, so the wait first checks that
        // the list and its adapter exist.
        main.selectItem(3);
        TestSupport.waitUntil("the lives", () -> {
            ListView list = (ListView) main.findViewById(R.id.list_view_live_list);
            return list != null && list.getAdapter() != null && rows(list).getCount() == 10;
        });
        return main;
    }

    /** LiveProvedActivity as started with a live's id and price, paying from the balance in its popup. */
    private static Activity payFromBalance(String id, double amount) {
        Activity proved = Robolectric.buildActivity(LiveProvedActivity.class, new Intent()
                .putExtra("num", id).putExtra("amount", amount)).setup().get();
        TestSupport.tap(proved.findViewById(R.id.live_bt_pay));
        // The payment popup is looked up through the application shadow, because the activity
        // holds no reference to it in this test.
        TestSupport.waitUntil("the pay popup", () -> popup() != null && popup().isShowing());
        // Chooses paying from the balance.
        TestSupport.tap(popup().getContentView().findViewById(R.id.mealpurchase_pop_ll_yue));
        // Runs the main-thread work posted by that choice, so callers see its outcome or its
        // toast.
        ShadowLooper.idleMainLooper();
        return proved;
    }

    private static PopupWindow popup() {
        // The latest PopupWindow the application showed, as reported by Robolectric's shadow; null
        // until one has been shown.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Queries the balance endpoint with the current token and reads obj.memb_balance as a double.
     * It is an instance method because a test may change the token.
     */
    private double balance() {
        return JsonParser.parseString(TestSupport.api("/app/3/token/member/balance", "{}", token)).getAsJsonObject()
                .getAsJsonObject("obj").get("memb_balance").getAsDouble();
    }

    /**
     * Unwraps the HeaderViewListAdapter that a ListView with headers or footers uses, so
     * getCount() counts items only.
     */
    private static ListAdapter rows(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The laid-out row of the i-th item, past the list's headers. */
    private static View row(ListView list, int i) {
        return TestSupport.row(list, i + list.getHeaderViewsCount());
    }

    /**
     * The comment count text of the i-th live as displayed, for example "0".
     */
    private static String comments(ListView list, int i) {
        return ((TextView) row(list, i).findViewById(R.id.tv_comment_num)).getText().toString();
    }

    private static String toast() {
        // Toasts use a custom view, so the text is read from its tv_toast. Returns null when no
        // toast has been shown.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }
}
