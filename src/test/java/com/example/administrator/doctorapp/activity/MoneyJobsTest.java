/*
 * Robolectric tests that drive the earnings and withdrawal screens against the Harness server.
 * Each test logs a doctor in, starts or follows an activity, waits for its asynchronous loads, and
 * then reads the shown texts or list rows. The helpers lay RecyclerViews out at a fixed size so
 * their rows can be read, find a fragment page inside EarmActivity by its type, and join the two
 * balance views into one decimal string. The withdrawal test moves through the screens in order:
 * MyEarmActivity opens TixianActivity, which opens SetTixianPasswordActivity, and the result is
 * then handed back to MyEarmActivity before its history screen is checked.
 */
package com.example.administrator.doctorapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.doctorapp.Harness;
import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.adapter.BaseAdapter;
import com.example.administrator.doctorapp.fragment.EarmAllFragment;
import com.example.administrator.doctorapp.fragment.EarmMouthFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

    /**
     * Kept so the withdrawal test can read the captcha the server issued for the harness phone.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        // The server is fetched before the default login. Tests that need another doctor log in
        // again themselves.
        server = Harness.server();
        Harness.login();
    }

    @After
    public void tearDown() {
        // JUnit runs this after each test, whether it passed or failed.
        Harness.finish();
    }

    private static String text(Activity activity, int id) {
        // The cast means an id that is missing fails with an exception rather than an assertion.
        // So does an id that names a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays the list out as the screen would and reads one text of every row shown. */
    private static List<String> rows(View root, int listId, int textId) {
        RecyclerView list = (RecyclerView) root.findViewById(listId);
        // A RecyclerView creates child views only for rows that fit its laid-out area. The list is
        // therefore measured and laid out at 1080 by 20000 pixels, so that as many rows as fit in
        // that height are bound as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> texts = new ArrayList<>();
        // Only attached children are read. The result reflects getChildCount, not the adapter's
        // item count.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i).findViewById(textId);
            // Children that lack the textId view add nothing, so the list holds only rows that
            // carry that text.
            if (row != null) {
                texts.add(row.getText().toString());
            }
        }
        return texts;
    }

    private static <F extends Fragment> F page(EarmActivity earm, Class<F> type) {
        // Returns the first attached fragment of the requested type. A page that was never created
        // fails the test with the class name instead of returning null.
        for (Fragment f : earm.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static MyEarmActivity myEarm() {
        MyEarmActivity earm = Harness.start(MyEarmActivity.class);
        // The test treats "0" in the cashed-out text as not yet loaded. Waiting for any other
        // value means the sums checked next come from the server's answer.
        Harness.waitFor("MyProfit", () -> !"0".equals(text(earm, R.id.myearm_tixian_text)));
        return earm;
    }

    private static String balance(Activity a) {
        // The whole and fractional parts sit in two views, and joining them with a dot gives a
        // string BigDecimal can parse. For example, "1280" and "05" become "1280.05".
        return text(a, R.id.myearm_balance) + "." + text(a, R.id.myearm_balances);
    }

    @Test
    public void j31EarningsShowTheSumsAndTheMonthAndAllLists() {
        MyEarmActivity my = myEarm();
        assertEquals("我的余额  (元)", text(my, R.id.myearm_b));
        assertEquals("63.0", text(my, R.id.myearm_mouth_text));
        assertEquals("1900.5", text(my, R.id.myearm_totle_text));

        // Tapping the month row starts EarmActivity, and follow returns the activity that the tap
        // started.
        Harness.tap(my, R.id.myearm_mouth_linear);
        EarmActivity earm = Harness.follow(my, EarmActivity.class);
        View month = page(earm, EarmMouthFragment.class).getView();
        Harness.waitFor("month list", () -> !rows(month, R.id.earm_mouth_recycleview, R.id.earm_inflate_sum).isEmpty());
        assertEquals("63.00", ((TextView) month.findViewById(R.id.earm_sum)).getText().toString());
        assertEquals(2, rows(month, R.id.earm_mouth_recycleview, R.id.earm_inflate_sum).size());
        assertTrue(rows(month, R.id.earm_mouth_recycleview, R.id.earm_inflate_jiangli).contains("处方收益（订单GY000104）"));

        ((TabLayout) earm.findViewById(R.id.earm_tabs)).getTabAt(1).select();
        // Selecting the second tab only queues the page switch. Idling lets the all-earnings
        // fragment be created before page() looks for it.
        Harness.idle();
        View all = page(earm, EarmAllFragment.class).getView();
        // 17 rows: the first page of 16 ends in the loading row, which asks for page 2
        Harness.waitFor("all list, both pages", () -> rows(all, R.id.earm_all_recycleview, R.id.earm_inflate_sum).size() == 17);
        // The adapter's count agrees with the laid-out rows, so every item was bound within the
        // 20000-pixel layout.
        assertEquals(17, ((RecyclerView) all.findViewById(R.id.earm_all_recycleview)).getAdapter().getItemCount());

        Harness.tap(my, R.id.myearm_totle_linear);
        // The total row opens the same activity with "index" set to "all", which is how a start
        // page is chosen. The mouth test below passes "mouth" the same way.
        assertEquals("all", Harness.follow(my, EarmActivity.class).getIntent().getStringExtra("index"));
        Harness.tap(my, R.id.myearm_setmima_linear);
        Harness.follow(my, SetTixianPasswordActivity.class);
    }

    /** An empty month, then a pull that brings rows shows them and their sum; a pull that fails ends the spinner. */
    @Test
    public void j31MonthEarningsPullShowsRowsAfterAnEmptyMonthAndEndsOnAFailure() throws Exception {
        Harness.login("13700001234"); // the seed's other doctor has no earnings
        EarmActivity earm = Harness.start(EarmActivity.class, new Intent().putExtra("index", "mouth"));
        View month = page(earm, EarmMouthFragment.class).getView();
        // An empty month shows the earm_mouth_rela notice in place of the list.
        Harness.waitFor("empty month", () -> month.findViewById(R.id.earm_mouth_rela).getVisibility() == View.VISIBLE);
        Harness.login(); // the server now answers with the two of the seed doctor's month
        SwipeRefreshLayout refresh = month.findViewById(R.id.clinical_left_refresh);
        // The pull reloads under the new login, so the same fragment now receives rows. The list
        // becomes visible and the notice is hidden.
        Harness.pull(refresh);
        Harness.waitFor("pulled rows", () -> rows(month, R.id.earm_mouth_recycleview, R.id.earm_inflate_sum).size() == 2);
        assertEquals(View.VISIBLE, month.findViewById(R.id.earm_mouth_recycleview).getVisibility());
        assertEquals(View.GONE, month.findViewById(R.id.earm_mouth_rela).getVisibility());
        assertEquals("63.00", ((TextView) month.findViewById(R.id.earm_sum)).getText().toString());
        // Even with the network cut, the pull must end: the error toast appears and the spinner
        // stops rather than staying on.
        Harness.offline(() -> Harness.pull(refresh));
        assertEquals("网络错误", Harness.toast());
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void allEarningsShowRowsAfterAnEmptyFirstLoadAndAskAgainForAPageThatFailed() {
        Harness.login("13700001234"); // a doctor with no earnings yet
        View all = page(Harness.start(EarmActivity.class, new Intent().putExtra("index", "all")), EarmAllFragment.class).getView();
        Harness.waitFor("empty notice", () -> all.findViewById(R.id.earm_all_rela).getVisibility() == View.VISIBLE);
        Harness.login(); // the seed doctor, with 17 earnings, logs in and pulls the list
        SwipeRefreshLayout refresh = all.findViewById(R.id.clinical_left_refresh);
        Harness.pull(refresh);
        RecyclerView list = all.findViewById(R.id.earm_all_recycleview);
        // A one-element array lets the waitFor lambda store the adapter, since a lambda may only
        // capture effectively final locals.
        BaseAdapter<?, ?>[] adapter = new BaseAdapter<?, ?>[1];
        // The adapter is read inside the wait because it may be attached only after the first
        // load. The first page holds 16 items.
        Harness.waitFor("first page", () -> (adapter[0] = (BaseAdapter<?, ?>) list.getAdapter()) != null && adapter[0].getData().size() == 16);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, all.findViewById(R.id.earm_all_rela).getVisibility());

        // A failed pull must not leave the spinner running.
        Harness.offline(() -> Harness.pull(refresh));
        assertFalse(refresh.isRefreshing());
        Harness.offline(() -> scroll(list, 16)); // the loading row asks for page 2, which fails
        for (int row : new int[]{0, 8, 16}) scroll(list, row); // up the list and down to the loading row again
        // Reaching the loading row again after its request failed must ask for page 2 again, and
        // the data grows from 16 to 17 items.
        Harness.waitFor("page 2", () -> adapter[0].getData().size() == 17);
    }

    private static void scroll(RecyclerView list, int position) {
        // scrollToPosition only requests a layout. Idling runs it, so the target row binds, and a
        // loading row starts its request before the next step.
        list.scrollToPosition(position);
        Harness.idle();
    }

    @Test
    public void j32WithdrawLowersTheBalanceAndShowsInTheHistory() {
        MyEarmActivity my = myEarm();
        // BigDecimal keeps the amounts exact, so the expected balance compares as the same string
        // the screen shows.
        BigDecimal before = new BigDecimal(balance(my));
        BigDecimal cashed = new BigDecimal(text(my, R.id.myearm_tixian_text));

        Harness.tap(my, R.id.myearm_shenqing_linear);
        TixianActivity tixian = Harness.follow(my, TixianActivity.class);
        // TixianActivity shows the same two-part balance as the screen that opened it.
        assertEquals(balance(my), balance(tixian));
        assertEquals("张明", text(tixian, R.id.tixian_name));

        Harness.tap(tixian, R.id.tixian_setpassword);
        SetTixianPasswordActivity set = Harness.follow(tixian, SetTixianPasswordActivity.class);
        Harness.type(set, R.id.tixian_phone, Harness.PHONE);
        Harness.tap(set, R.id.tixian_getcaptcha);
        Harness.waitForToast("验证码已发送");
        // The captcha is read from the server for the harness phone rather than from any message.
        Harness.type(set, R.id.tixian_captcha, server.captcha(Harness.PHONE));
        Harness.type(set, R.id.tixian_password, "123456");
        Harness.type(set, R.id.tixian_agin, "123456");
        Harness.tap(set, R.id.tixian_regist);
        Harness.waitForToast("提现密码设置成功");
        // A successful set finishes the password screen, leaving the withdrawal form open beneath
        // it.
        assertTrue(set.isFinishing());

        Harness.type(tixian, R.id.tixian_cast, "6222020000001234");
        Harness.type(tixian, R.id.tixian_money, "80.50");
        Harness.type(tixian, R.id.tixian_tixianpassword, "123456");
        Harness.tap(tixian, R.id.tixian_tixian);
        Harness.waitForToast("提现申请已提交");
        assertTrue(tixian.isFinishing());
        // Robolectric does not deliver results between activities on its own. This code is
        // therefore handed to MyEarmActivity by hand in the next step.
        assertEquals(TixianActivity.RESPONSECODE, shadowOf(tixian).getResultCode());

        shadowOf(my).receiveResult(tixian.getIntent(), TixianActivity.RESPONSECODE, null);
        // For example, a balance of 1000.00 must reload as 919.50, and the cashed-out total grows
        // by the same 80.50.
        String after = before.subtract(new BigDecimal("80.50")).toPlainString();
        Harness.waitFor("balance reloaded", () -> after.equals(balance(my)));
        String total = cashed.add(new BigDecimal("80.50")).toPlainString();
        assertEquals(total, text(my, R.id.myearm_tixian_text));

        Harness.tap(my, R.id.myearm_tixianjilu_linear);
        TixianJiluActivity jilu = Harness.follow(my, TixianJiluActivity.class);
        View root = jilu.getWindow().getDecorView();
        Harness.waitFor("history", () -> !rows(root, R.id.tixianjilu_recycleview, R.id.tixianjilu_inflate_sum).isEmpty());
        assertEquals(total, text(jilu, R.id.earm_sum));
        // The newest withdrawal is the first row. It shows its amount, the last four digits of the
        // card number typed earlier, and a pending state.
        assertEquals("80.50", rows(root, R.id.tixianjilu_recycleview, R.id.tixianjilu_inflate_sum).get(0));
        assertEquals("提现到银行卡(尾号1234)", rows(root, R.id.tixianjilu_recycleview, R.id.tixianjilu_inflate_weihao).get(0));
        assertEquals("审核中", rows(root, R.id.tixianjilu_recycleview, R.id.tixianjilu_inflate_type).get(0));
    }

    @Test
    public void withdrawalHistoryPullThatFailsEndsTheSpinner() {
        TixianJiluActivity jilu = Harness.start(TixianJiluActivity.class);
        // Lets pending work run before the offline pull, so the spinner being checked belongs to
        // that pull.
        Harness.settle(0);
        SwipeRefreshLayout pull = jilu.findViewById(R.id.clinical_left_refresh);
        Harness.offline(() -> Harness.pull(pull));
        assertEquals("网络错误", Harness.toast());
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void withdrawalNeedsCardAmountPasswordAndACoveredAmount() {
        // The balance is passed in as account_amount, so the form can be checked without opening
        // the earnings screen first.
        TixianActivity tixian = Harness.start(TixianActivity.class, new Intent().putExtra("account_amount", "10.00"));
        // Empty fields are refused in order: card, then amount, then password. Each toast is read
        // at once rather than waited for.
        Harness.tap(tixian, R.id.tixian_tixian);
        assertEquals("卡号不能为空!", Harness.toast());
        Harness.type(tixian, R.id.tixian_cast, "6222020000005678");
        Harness.tap(tixian, R.id.tixian_tixian);
        assertEquals("金额不能为空!", Harness.toast());
        Harness.type(tixian, R.id.tixian_money, "1.00");
        Harness.tap(tixian, R.id.tixian_tixian);
        assertEquals("密码不能为空!", Harness.toast());

        Harness.type(tixian, R.id.tixian_tixianpassword, "000000");
        Harness.tap(tixian, R.id.tixian_tixian);
        // The wrong-password and over-balance refusals arrive asynchronously, so these toasts are
        // awaited.
        Harness.waitForToast("提现密码错误");
        Harness.type(tixian, R.id.tixian_tixianpassword, "123456");
        Harness.type(tixian, R.id.tixian_money, "99999999");
        Harness.tap(tixian, R.id.tixian_tixian);
        Harness.waitForToast("余额不足");
        // Neither refusal finishes the screen or sets a result.
        assertFalse(tixian.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(tixian).getResultCode());
    }

    @Test
    public void balanceIsSplitIntoItsTwoParts() {
        // 1280.05 is split at the dot into 1280 and 05. A whole 100 is shown as 100 and 00. With
        // no extra at all, the screen shows 0 and 0.
        TixianActivity cents = Harness.start(TixianActivity.class, new Intent().putExtra("account_amount", "1280.05"));
        assertEquals("1280", text(cents, R.id.myearm_balance));
        assertEquals("05", text(cents, R.id.myearm_balances));
        TixianActivity whole = Harness.start(TixianActivity.class, new Intent().putExtra("account_amount", "100"));
        assertEquals("100.00", balance(whole));
        TixianActivity none = Harness.start(TixianActivity.class);
        assertEquals("0.0", balance(none));
    }
}
