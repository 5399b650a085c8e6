/*
 * Robolectric tests of the wallet and set-meal purchase flows: balance and bill records,
 * recharging through a pay channel, listing owned, finished and on-sale set meals, buying with the
 * balance, refusals when the balance is short, audition bookings, and the order-confirmation and
 * payment screens. The signed-in account starts with a balance of 200.0. Most tests check the
 * server-side balance afterwards through balance(), which calls the API with the token kept from
 * setUp. The helpers build MealPurchaseActivity and EnsureOrderActivity from their intent extras,
 * open the buy popup, and pass a pay screen's result back to the activity that started it.
 */
package com.syrerel.teenager.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrerel.teenager.R;
import com.syrerel.teenager.TestSupport;
import com.syrerel.teenager.domain.PositionBean;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Token returned by signIn in setUp, used for direct API checks. It is not updated when a test
     * signs in as another account.
     */
    private String token;

    @Before
    public void setUp() {
        TestSupport.startServer();
        token = TestSupport.signIn("13800000001", "secret1");
        MainActivity.instance = null;
    }

    @After
    public void tearDown() {
        TestSupport.stub("/stub/reset", "{}");
    }

    @Test
    public void walletFromTheAccountTabShowsBalanceAndRecords() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches MainActivity to tab index 5. The wallet entry exists only once that tab's view
        // is in place, hence the wait before tapping it.
        main.selectItem(5);
        TestSupport.waitUntil("the account tab", () -> main.findViewById(R.id.my_wallet) != null);
        TestSupport.tap(main.findViewById(R.id.my_wallet));
        Activity wallet = TestSupport.followStarted(main);
        assertTrue(wallet instanceof MyWalletActivity);
        TextView balance = (TextView) wallet.findViewById(R.id.tv_balance);
        ListView records = (ListView) wallet.findViewById(R.id.listview);
        // The records list has header views, so its adapter is a HeaderViewListAdapter. The
        // wrapped adapter's count of 2 counts records only.
        TestSupport.waitUntil("balance and records", () -> "￥200.0".equals(balance.getText().toString())
                && ((HeaderViewListAdapter) records.getAdapter()).getWrappedAdapter().getCount() == 2);
        // The first row after the headers holds the newest bill: a "基础套餐" payment of 1999.00 shown
        // as successful.
        View newest = TestSupport.row(records, records.getHeaderViewsCount());
        assertNotNull(TestSupport.withText(newest, "基础套餐"));
        assertNotNull(TestSupport.withText(newest, "-¥1999.00"));
        assertNotNull(TestSupport.withText(newest, "支付成功"));
    }

    @Test
    public void rechargeThroughAChannelEndsUnpaid() {
        Activity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TestSupport.tap(wallet.findViewById(R.id.tv_recharge));
        Activity recharge = TestSupport.followStarted(wallet);
        TestSupport.tap(recharge.findViewById(R.id.wechat_pay));
        // The recharge goes through the chosen channel's screen, whose answer leads to a failure
        // status. The balance must stay 200.0.
        Activity status = payAndFollow(recharge);
        assertEquals("您的支付失败了", ((TextView) status.findViewById(R.id.paystatus_tv_pay)).getText().toString());
        assertEquals(200.0, balance(), 0);
        // Reads the first bill on page 1 of the wallet API. The unpaid recharge is still recorded
        // as a "recharge" of 50.0, with paymentStatus 1.
        JsonObject bill = JsonParser.parseString(TestSupport.api("/payment/token/student/wallet", "{\"currentPage\":\"1\"}", token))
                .getAsJsonObject().getAsJsonObject("obj").getAsJsonObject("bills").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("recharge", bill.get("goodsCategoryCode").getAsString());
        assertEquals(50.0, bill.get("amount").getAsDouble(), 0);
        assertEquals(1, bill.get("paymentStatus").getAsInt());
    }

    @Test
    public void rechargeAndMealScreenListsTheMembersAndTheOnSaleSetMeals() {
        Activity screen = Robolectric.buildActivity(RechargeAndMealActivity.class).setup().get();
        TestSupport.tap(screen.findViewById(R.id.recharge_btn_meal));
        // Counts the set meals the API returns for currentPage "0". The list on screen must match
        // that count.
        int onSale = JsonParser.parseString(TestSupport.api("/app/5/member/setmeal/list", "{\"currentPage\":\"0\"}",
                SpDataUtils.readToken())).getAsJsonObject().getAsJsonObject("obj").getAsJsonArray("setmeals").size();
        TestSupport.waitUntil("the set meals", () -> {
            ListView list = (ListView) screen.findViewById(R.id.mymeal_lv_recommend);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == onSale;
        });
        // If the API returned no set meals, the wait above could succeed on an empty list, so the
        // test also requires the count to be above zero.
        assertTrue(onSale > 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mymeal_lv_have).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.mymeal_ll_nohave).getVisibility());
    }

    @Test
    public void finishedSetMealsListThoseUsedUpOrRunOut() {
        // Signs in a third account before the screen is built, so MyMealActivity loads that
        // account's set meals. Exactly one of them is finished: "体验套餐".
        TestSupport.signIn("13800000003", "secret3");
        Activity mine = Robolectric.buildActivity(MyMealActivity.class).setup().get();
        TestSupport.tap(mine.findViewById(R.id.mymeal_tv_certain));
        Activity finished = TestSupport.followStarted(mine);
        ListView list = (ListView) finished.findViewById(R.id.mymealfinish_lv_item);
        TestSupport.waitUntil("the finished set meal", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertNotNull(TestSupport.withText(TestSupport.row(list, 0), "体验套餐"));
    }

    @Test
    public void buyingASetMealWithTheBalanceListsItAsUnfinished() {
        Activity purchase = mealPurchase("305", "周末套餐", "150.0");
        View pop = openBuyPopup(purchase);
        TextView balance = (TextView) pop.findViewById(R.id.mealpurchase_tv_yue);
        // The popup's balance row must show the 200.0 balance before it is tapped.
        TestSupport.waitUntil("the balance", () -> "余额（剩余￥200.0）".equals(balance.getText().toString()));
        TestSupport.tap(pop.findViewById(R.id.mealpurchase_pop_ll_yue));
        Activity status = TestSupport.followStarted(purchase);
        assertEquals("您的支付成功了", ((TextView) status.findViewById(R.id.paystatus_tv_pay)).getText().toString());
        assertEquals(View.GONE, status.findViewById(R.id.paystatus_btn_faild).getVisibility());
        // Paying 150.0 from 200.0 leaves 50.0 on the server.
        assertEquals(50.0, balance(), 0);
        Activity mine = Robolectric.buildActivity(MyMealActivity.class).setup().get();
        ListView have = (ListView) mine.findViewById(R.id.mymeal_lv_have);
        // The account already owns one set meal (see myMealsListTheBoughtAndMoreSetMeals). After
        // the purchase there are 2, and the new "周末套餐" is row 1.
        TestSupport.waitUntil("the unfinished set meals", () -> have.getAdapter() != null && have.getAdapter().getCount() == 2);
        assertNotNull(TestSupport.withText(TestSupport.row(have, 1), "周末套餐"));
    }

    @Test
    public void buyingWithTooLittleBalanceIsRefused() {
        // A price of 1999.0 is more than the 200.0 balance. Paying from the balance must show the
        // "您的余额不足" toast and leave the balance unchanged.
        Activity purchase = mealPurchase("302", "基础套餐", "1999.0");
        TestSupport.tap(openBuyPopup(purchase).findViewById(R.id.mealpurchase_pop_ll_yue));
        assertEquals("您的余额不足", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString());
        assertEquals(200.0, balance(), 0);
    }

    @Test
    public void myMealsListTheBoughtAndMoreSetMeals() {
        Activity mine = Robolectric.buildActivity(MyMealActivity.class).setup().get();
        ListView have = (ListView) mine.findViewById(R.id.mymeal_lv_have);
        ListView recommend = (ListView) mine.findViewById(R.id.mymeal_lv_recommend);
        TestSupport.waitUntil("my set meals", () -> have.getAdapter() != null && recommend.getAdapter() != null);
        assertEquals(1, have.getAdapter().getCount());
        assertNotNull(TestSupport.withText(TestSupport.row(have, 0), "剩余时长：375分钟"));
        TestSupport.tap(mine.findViewById(R.id.mymeal_btn_more));
        Activity more = TestSupport.followStarted(mine);
        ListView all = (ListView) more.findViewById(R.id.mymealmore_lv_item);
        // The "more" screen lists 5 on-sale set meals. The last, row 4, shows an original price of
        // ￥199.
        TestSupport.waitUntil("the set meals on sale", () -> all.getAdapter() != null && all.getAdapter().getCount() == 5);
        assertNotNull(TestSupport.withText(TestSupport.row(all, 4), "原价：￥199"));
    }

    @Test
    public void setMealFromMyMealsBoughtWithTheBalanceOnThePaymentScreen() {
        Activity mine = Robolectric.buildActivity(MyMealActivity.class).setup().get();
        ListView recommend = (ListView) mine.findViewById(R.id.mymeal_lv_recommend);
        TestSupport.waitUntil("the set meals", () -> recommend.getAdapter() != null && recommend.getAdapter().getCount() == 5);
        // Row 4 of the recommendations is "周末套餐", at 30 minutes per lesson. Its confirmation
        // screen leads to a payment screen.
        TestSupport.tapRow(recommend, 4);
        Activity ensure = TestSupport.followStarted(mine);
        assertEquals("周末套餐", ((TextView) ensure.findViewById(R.id.tv_course_name)).getText().toString());
        assertEquals("30分钟/课时", ((TextView) ensure.findViewById(R.id.tv_course_min)).getText().toString());
        TestSupport.tap(ensure.findViewById(R.id.bt_commit));
        Activity payment = TestSupport.followStarted(ensure);
        // An amount to pay of "0" means the balance covers the whole price. After paying, 200.0
        // minus 150.0 leaves 50.0.
        TestSupport.waitUntil("the balance", () -> "0".equals(((TextView) payment.findViewById(R.id.tv_need_pay)).getText().toString()));
        TestSupport.tap(payment.findViewById(R.id.bt_payment_buy));
        Activity status = TestSupport.followStarted(payment);
        assertEquals("您的支付成功了", ((TextView) status.findViewById(R.id.paystatus_tv_pay)).getText().toString());
        assertEquals(50.0, balance(), 0);
    }

    @Test
    public void auditionPaidFromTheBalanceIsBookedAndASecondIsRefusedOnceShort() {
        // Both payment screens are built before either pays, so each reads the 200.0 balance and
        // shows "0" to pay. The second, for 150, is refused only after the first has cut the
        // balance to 50.0.
        Activity first = auditionPayment(3);
        Activity second = auditionPayment(2);
        TestSupport.tap(first.findViewById(R.id.bt_payment_buy));
        Activity status = TestSupport.followStarted(first);
        assertEquals("您的支付成功了", ((TextView) status.findViewById(R.id.paystatus_tv_pay)).getText().toString());
        assertEquals(50.0, balance(), 0);
        String booked = TestSupport.api("/app/7/token/teacher/reserve/list/unfinish", "{\"currentPage\":\"1\"}", token);
        // The first booking holds teacher 101 and course 201, as the auditionPayment extras give.
        assertTrue(booked.contains("\"tea_id\":101,\"cou_id\":201"));
        // Builds noon, three days from today, in the default time zone, with seconds and
        // milliseconds at zero. The booking made from slot 3 must start at exactly that time in
        // epoch milliseconds.
        Calendar noon = Calendar.getInstance();
        noon.add(Calendar.DAY_OF_MONTH, 3);
        noon.set(noon.get(Calendar.YEAR), noon.get(Calendar.MONTH), noon.get(Calendar.DAY_OF_MONTH), 12, 0, 0);
        noon.set(Calendar.MILLISECOND, 0);
        assertTrue(booked.contains("\"reserve_start_time\":" + noon.getTimeInMillis()));
        TestSupport.tap(second.findViewById(R.id.bt_payment_buy));
        // The refusal arrives after a server call, so the test waits for the toast instead of
        // reading it straight away.
        TestSupport.waitUntil("the refusal", () -> ShadowToast.getLatestToast() != null && "您的余额不足".equals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString()));
        assertEquals(50.0, balance(), 0);
    }

    @Test
    public void ensureOrderAndPaymentShowTheOrderAndAChannelLeavesItUnpaid() {
        // Order-confirmation extras for the "基础套餐" set meal 302 at a price of 1999.0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnsureOrderActivity2.class)
                .putExtra("couID", "202").putExtra("setname", "基础套餐").putExtra("set_id", "302")
                .putExtra("now_price", "1999.0").putExtra("cou_size", "20").putExtra("cou_time", "25");
        Activity ensure = Robolectric.buildActivity(EnsureOrderActivity2.class, intent).setup().get();
        assertEquals("基础套餐", ((TextView) ensure.findViewById(R.id.tv_course_name)).getText().toString());
        TestSupport.tap(ensure.findViewById(R.id.bt_commit));
        Activity payment = TestSupport.followStarted(ensure);
        TextView needPay = (TextView) payment.findViewById(R.id.tv_need_pay);
        TestSupport.waitUntil("the balance", () -> "200.0".equals(((TextView) payment.findViewById(R.id.tv_account_yue)).getText().toString()));
        assertEquals("1999.0", ((TextView) payment.findViewById(R.id.tv_pay_money)).getText().toString());
        // Amount to pay = price − balance: 1999.0 − 200.0 = 1799.00, shown with two decimals.
        assertEquals("1799.00", needPay.getText().toString());
        TestSupport.tap(payment.findViewById(R.id.entry_weixinpay));
        Activity pay = TestSupport.followStarted(payment);
        assertTrue(pay instanceof WXPayEntryActivity);
        // The WeChat pay entry screen finishes without paying. Its result passed back gives the
        // "支付失败:用户取消支付" toast, and the balance stays 200.0.
        returnResult(payment, pay);
        assertEquals("支付失败:用户取消支付", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString());
        assertEquals(200.0, balance(), 0);
    }

    @Test
    public void payStatusShowsFailureWhenTheChannelIsNotPaid() {
        Activity purchase = mealPurchase("303", "进阶套餐", "4299.0");
        TestSupport.tap(openBuyPopup(purchase).findViewById(R.id.mealpurchase_pop_ll_zhifupay));
        Activity status = payAndFollow(purchase);
        assertEquals("您的支付失败了", ((TextView) status.findViewById(R.id.paystatus_tv_pay)).getText().toString());
        TestSupport.show(status.findViewById(R.id.paystatus_btn_faild));
    }

    /** MealPurchaseActivity with the set meal extras it reads. */
    private Activity mealPurchase(String setId, String name, String amount) {
        // Besides the id, name and price, the purchase screen reads these fixed type, time, limit
        // and size extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MealPurchaseActivity.class)
                .putExtra("set_id", setId).putExtra("setname", name).putExtra("setamount", amount)
                .putExtra("settype", "2").putExtra("settime", "25").putExtra("set_limit", "0").putExtra("set_size", "4");
        return Robolectric.buildActivity(MealPurchaseActivity.class, intent).setup().get();
    }

    /** Opens the buy popup: the balance row and the pay channels. */
    private View openBuyPopup(Activity purchase) {
        TestSupport.tap(purchase.findViewById(R.id.mealpurchase_btn_buy));
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The pay screen the activity starts answers; its answer goes back to the activity, which starts the next one. */
    private Activity payAndFollow(Activity from) {
        Activity pay = TestSupport.followStarted(from);
        returnResult(from, pay);
        return TestSupport.followStarted(from);
    }

    private void returnResult(Activity from, Activity pay) {
        ShadowActivity shadow = Shadows.shadowOf(pay);
        // The pay screen must already be finishing, so its result code and intent are final when
        // they are forwarded. Its own launch intent serves as the request intent.
        assertTrue(pay.isFinishing());
        Shadows.shadowOf(from).receiveResult(pay.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    /** The audition of course 201 with teacher 101 for 150 in three days at the hour of the given slot, up to its payment screen. */
    private Activity auditionPayment(int slot) {
        // PositionBean(3, slot) picks the day three days ahead and the given slot. With slot 3,
        // the booking starts at noon (see the audition test).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnsureOrderActivity.class)
                .putExtra("tea_id", "101").putExtra("tea_name", "Emma Brown").putExtra("tea_time", "30")
                .putExtra("couId", "201").putExtra("cou_name", "自然拼读").putExtra("listen_price", "150")
                .putExtra("position", new PositionBean(3, slot));
        Activity ensure = Robolectric.buildActivity(EnsureOrderActivity.class, intent).setup().get();
        TestSupport.tap(ensure.findViewById(R.id.bt_commit));
        Activity payment = TestSupport.followStarted(ensure);
        // Waiting for "0" to pay makes sure the balance has loaded before the caller taps buy.
        TestSupport.waitUntil("the balance", () -> "0".equals(((TextView) payment.findViewById(R.id.tv_need_pay)).getText().toString()));
        return payment;
    }

    private double balance() {
        // Reads obj.memb_balance from the balance API as a double, so the test checks the server's
        // state, not the screen.
        return JsonParser.parseString(TestSupport.api("/app/3/token/member/balance", "{}", token)).getAsJsonObject()
                .getAsJsonObject("obj").get("memb_balance").getAsDouble();
    }
}
