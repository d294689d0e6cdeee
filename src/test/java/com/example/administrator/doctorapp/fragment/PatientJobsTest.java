/*
 * Robolectric tests that drive the doctor app's screens through taps, typing, pulls and results
 * handed back between activities, then check the texts and views those screens show. The tests
 * cover the clinical tab's month and history lists, the records and prescriptions reached from
 * them, appointments and a patient's profile, a scanned visit code, and the status rules of
 * orders. The helpers column, text, page and historyRecord find lists and read their rows, so each
 * test can compare them with one string such as "[小李, 芳芳, 芳芳]". Every test runs between
 * Harness.server in setUp and Harness.finish in tearDown.
 */
package com.example.administrator.doctorapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.administrator.doctorapp.Harness;
import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.activity.AgreeActivity;
import com.example.administrator.doctorapp.activity.DiagnoseRecordActivity;
import com.example.administrator.doctorapp.activity.FillAgreeActivity;
import com.example.administrator.doctorapp.activity.MainActivity;
import com.example.administrator.doctorapp.activity.SubscribeListActivity;
import com.example.administrator.doctorapp.activity.UserInfoActivity;
import com.example.administrator.doctorapp.activity.ZXingActivity;
import com.example.administrator.doctorapp.activity.ZhenduanJiluActivity;
import com.example.administrator.doctorapp.entry.FillResultBean;
import com.example.administrator.doctorapp.widget.zxing.CaptureActivity;
import com.example.camera.CameraFrames;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * RobolectricTestRunner runs the Android framework classes on the JVM, so activities, fragments
 * and the main looper here are simulated rather than on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientJobsTest {

    /**
     * JUnit calls setUp before each test, so Harness.server comes before any screen that test
     * starts.
     */
    @Before
    public void setUp() {
        Harness.server();
    }

    /**
     * JUnit calls tearDown after each test, whether it passed or failed.
     */
    @After
    public void tearDown() {
        Harness.finish();
    }

    /** The texts of one view id in the rows of a list, e.g. "[a, b]". */
    private static String column(RecyclerView list, int id) {
        // Only the rows laid out as children of the RecyclerView are read, in child index order,
        // not every adapter item, so an empty list gives "[]".
        List<String> out = new ArrayList<>();
        // A row whose view with this id is missing or is not a TextView throws instead of being
        // skipped.
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return out.toString();
    }

    private static String text(Activity a, int id) {
        // A wrong id gives a null view and a NullPointerException here, not an empty string.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static MainActivity clinicalTab() {
        // The same MainActivity is returned after the tap, so callers read both the bottom tabs
        // and the clinical pages from it.
        MainActivity main = Harness.main();
        Harness.tap(main, R.id.main_clinical);
        return main;
    }

    private static RecyclerView page(MainActivity main, Class<?> type) {
        // The month and history pages share the view id clinical_left_recycleview, so the
        // fragment's class picks the page, and only children of a ClinicalFragment are searched.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ClinicalFragment)
                for (android.support.v4.app.Fragment c : f.getChildFragmentManager().getFragments())
                    if (type.isInstance(c)) return c.getView().findViewById(R.id.clinical_left_recycleview);
        // When no child fragment matches, the message is the class's simple name, e.g.
        // "HistoryFragment".
        throw new AssertionError(type.getSimpleName());
    }

    /** Opens the clinical tab's 历史接诊 and taps the row, as a user does; returns the record it opens. */
    private static DiagnoseRecordActivity historyRecord(int row) {
        // The row must be 0, 1 or 2, since exactly three history rows are awaited and getChildAt
        // returns null past them.
        MainActivity main = clinicalTab();
        ((TabLayout) main.findViewById(R.id.clinical_tabs)).getTabAt(1).select();
        RecyclerView history = page(main, HistoryFragment.class);
        Harness.waitFor("history rows", () -> history.getChildCount() == 3);
        Harness.tap(history.getChildAt(row));
        return Harness.follow(main, DiagnoseRecordActivity.class);
    }

    /**
     * After tab 1 is selected, the shared clinical_num header changes from the month count "2" to
     * the history count "3", so its last check waits instead of asserting once.
     */
    @Test
    public void j21_clinicalTabListsMonthAndHistoryWithTheirCounts() {
        MainActivity main = clinicalTab();
        RecyclerView month = page(main, MouthFragment.class);
        Harness.waitFor("month rows", () -> month.getChildCount() == 2);
        assertEquals("[强子, 小李]", column(month, R.id.clinical_inflate_name));
        assertEquals("2", text(main, R.id.clinical_num));
        TabLayout tabs = main.findViewById(R.id.clinical_tabs);
        tabs.getTabAt(1).select();
        RecyclerView history = page(main, HistoryFragment.class);
        Harness.waitFor("history rows", () -> history.getChildCount() == 3);
        assertEquals("[小李, 芳芳, 芳芳]", column(history, R.id.clinical_inflate_name));
        assertEquals("[男, 女, 女]", column(history, R.id.clinical_inflate_sex));
        Harness.waitFor("history count", () -> "3".equals(text(main, R.id.clinical_num)));
    }

    /** A pull that fails ends the spinner; a closed main screen's lists are not woken by the next one's tabs. */
    @Test
    public void j21FailedPullEndsTheSpinnerAndAClosedScreensListsHearNoMore() throws Exception {
        Intent logged = Harness.login();
        // The activity is built through an ActivityController so its lifecycle can be taken down
        // by hand below.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, logged).setup();
        Harness.tap(first.get(), R.id.main_clinical);
        ((TabLayout) first.get().findViewById(R.id.clinical_tabs)).getTabAt(1).select();
        RecyclerView history = page(first.get(), HistoryFragment.class);
        Harness.waitFor("history rows", () -> history.getChildCount() == 3);
        // The cast holds only while the history list sits directly inside a SwipeRefreshLayout.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) history.getParent();
        // The pull runs inside Harness.offline, and the test then expects the "网络错误" toast with
        // the spinner stopped.
        Harness.offline(() -> Harness.pull(refresh));
        assertEquals("网络错误", Harness.toast());
        assertFalse(refresh.isRefreshing());
        // After destroy, none of the first screen's fragments may still be registered on the
        // default EventBus.
        first.pause().stop().destroy();
        for (android.support.v4.app.Fragment f : first.get().getSupportFragmentManager().getFragments())
            assertFalse(f + " still on the bus", EventBus.getDefault().isRegistered(f));

        // The second MainActivity loads the same history page, and settle lets queued work run
        // afterwards, so anything the destroyed screen's fragments did in response would happen
        // inside this test.
        MainActivity main = Harness.start(MainActivity.class, logged);
        Harness.tap(main, R.id.main_clinical);
        ((TabLayout) main.findViewById(R.id.clinical_tabs)).getTabAt(1).select();
        RecyclerView again = page(main, HistoryFragment.class);
        Harness.waitFor("history rows", () -> again.getChildCount() == 3);
        Harness.settle(200);
    }

    /**
     * Tapping the first month row (强子) opens ZhenduanJiluActivity, whose list holds one check with
     * the phone and complaint asserted below.
     */
    @Test
    public void j22_monthRowOpensThePatientsCheckHistory() {
        MainActivity main = clinicalTab();
        RecyclerView month = page(main, MouthFragment.class);
        Harness.waitFor("month rows", () -> month.getChildCount() == 2);
        Harness.tap(month.getChildAt(0));
        ZhenduanJiluActivity jilu = Harness.follow(main, ZhenduanJiluActivity.class);
        RecyclerView list = jilu.findViewById(R.id.zhenduanjilu_recycleview);
        Harness.waitFor("check rows", () -> list.getChildCount() == 1);
        assertEquals("[13900000003]", column(list, R.id.zhenduanjilu_phone));
        assertEquals("[感冒发热两天]", column(list, R.id.zhenduanjilu_content));
    }

    /**
     * Row 0 of the history (小李) opens a record whose change button stays GONE, and whose drug list
     * has one line joining quantity and unit, "2盒".
     */
    @Test
    public void j23_historyRowOpensTheOrderRecord() {
        DiagnoseRecordActivity record = historyRecord(0);
        Harness.waitFor("record", () -> "GY000101".equals(text(record, R.id.diagnoserecord_inflate_cast)));
        assertEquals(View.GONE, record.findViewById(R.id.diagnoserecord_inflate_change).getVisibility());
        RecyclerView drugs = record.findViewById(R.id.diagnoserecord_inflate_recycleview);
        assertEquals("[硝苯地平缓释片]", column(drugs, R.id.prescriptiondatails_inflate_name));
        assertEquals("[2盒]", column(drugs, R.id.prescriptiondatails_inflate_num));
    }

    /**
     * Row 2, the second 芳芳, is the editable record, so its change button becomes VISIBLE and leads
     * to the prescription screen.
     */
    @Test
    public void j24_prescriptionFromTheRecordIsSentAndTheRecordReloads() {
        DiagnoseRecordActivity record = historyRecord(2);
        View change = record.findViewById(R.id.diagnoserecord_inflate_change);
        Harness.waitFor("editable record", () -> change.getVisibility() == View.VISIBLE);
        Harness.tap(change);
        AgreeActivity agree = Harness.follow(record, AgreeActivity.class);
        RecyclerView cats = agree.findViewById(R.id.agree_drawerstate_leftrecycleview);
        RecyclerView drugs = agree.findViewById(R.id.agree_drawerstate_rightrecycleview);
        // Both conditions are awaited together: the patient's name and the three drugs of the
        // first category.
        Harness.waitFor("patient and first category", () -> "芳芳".equals(text(agree, R.id.agree_content_name))
                && drugs.getChildCount() == 3);
        assertEquals("胃痛复诊，反酸仍有", text(agree, R.id.agree_content_content));
        DrawerLayout drawer = agree.findViewById(R.id.agree_content_drawerlayout);
        // The category and drug lists live in the end drawer, so it is opened and the looper idled
        // before a category is tapped.
        drawer.openDrawer(GravityCompat.END);
        Harness.idle();
        Harness.tap(cats.getChildAt(1));
        Harness.waitFor("category drugs", () -> column(drugs, R.id.search_drawerfilter_inflate_text).equals("[硝苯地平缓释片, 阿司匹林肠溶片]"));
        // The tap picks 阿司匹林肠溶片, index 1 of the second category.
        Harness.tap(drugs.getChildAt(1));
        drawer.openDrawer(GravityCompat.END);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Two searches are typed in turn, and the second must open a new popup and close the first
        // one's.
        Harness.type(agree, R.id.agree_drawerstate_edit, "片");
        Harness.waitFor("first search popup", () -> app.getLatestPopupWindow() != null);
        android.widget.PopupWindow first = app.getLatestPopupWindow();
        Harness.type(agree, R.id.agree_drawerstate_edit, "蒙脱");
        Harness.waitFor("search popup", () -> app.getLatestPopupWindow() != first);
        assertTrue("the earlier search's list is closed", !first.isShowing());
        // The popup's content view holds the search results in its own list with id recyclerView.
        RecyclerView found = app.getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        Harness.idle();
        assertEquals("[蒙脱石散]", column(found, R.id.inflate_drugsearch_text));
        // The tap goes to the row's inner inflate_drugsearch_rela view, and it switches the drawer
        // to the found drug's category, [奥美拉唑肠溶胶囊, 蒙脱石散].
        Harness.tap(found.getChildAt(0).findViewById(R.id.inflate_drugsearch_rela));
        Harness.waitFor("searched category", () -> column(drugs, R.id.search_drawerfilter_inflate_text).equals("[奥美拉唑肠溶胶囊, 蒙脱石散]"));
        Harness.tap(drugs.getChildAt(1));
        RecyclerView chosen = agree.findViewById(R.id.agree_content_recycleview);
        Harness.idle();
        // The later pick 蒙脱石散 is expected above the earlier 阿司匹林肠溶片.
        assertEquals("[蒙脱石散, 阿司匹林肠溶片]", column(chosen, R.id.agree_inflate_name));
        ((TextView) chosen.getChildAt(0).findViewById(R.id.agree_inflate_edit)).setText("3");
        Harness.tap(agree, R.id.agree_content_next);
        FillAgreeActivity fill = Harness.follow(agree, FillAgreeActivity.class);
        Harness.type(fill, R.id.fillagree_way, "每日两次");
        Harness.type(fill, R.id.fillagree_record, "清淡饮食");
        Harness.tap(fill, R.id.fillagree_finish);
        Harness.waitForToast("处方已提交");
        assertEquals(FillAgreeActivity.RESPONSECODE, shadowOf(fill).getResultCode());
        // Robolectric does not deliver activity results by itself, so receiveResult passes
        // FillAgreeActivity's result to AgreeActivity by hand, matched through the intent that
        // started it.
        shadowOf(agree).receiveResult(fill.getIntent(), FillAgreeActivity.RESPONSECODE, null);
        assertTrue(agree.isFinishing());
        // AgreeActivity's own result is then passed to the record in the same way, and the record
        // reloads with the new way, drugs and warning.
        shadowOf(record).receiveResult(agree.getIntent(), shadowOf(agree).getResultCode(), null);
        RecyclerView lines = record.findViewById(R.id.diagnoserecord_inflate_recycleview);
        Harness.waitFor("reloaded record", () -> "每日两次".equals(text(record, R.id.diagnoserecord_inflate_way)));
        Harness.idle();
        assertEquals("[蒙脱石散, 阿司匹林肠溶片]", column(lines, R.id.prescriptiondatails_inflate_name));
        assertEquals("[3袋, 10盒]", column(lines, R.id.prescriptiondatails_inflate_num));
        assertEquals("清淡饮食", text(record, R.id.diagnoserecord_inflate_warming));
    }

    @Test
    public void j25_appointmentOpensThePatientWhoCanBeDialled() {
        MainActivity main = Harness.main();
        Harness.allow(main);
        // The appointment count is tapped only once today's clinic block on the home page is
        // visible.
        Harness.waitFor("today's clinic", () -> main.findViewById(R.id.home_today).getVisibility() == View.VISIBLE);
        Harness.tap(main, R.id.home_appointment_num_rela);
        SubscribeListActivity list = Harness.follow(main, SubscribeListActivity.class);
        RecyclerView rows = list.findViewById(R.id.subscribelist_recycleview);
        // At least three rows are awaited and only prefixes compared, so appointments beyond the
        // seed's first three do not fail the test.
        Harness.waitFor("appointments", () -> rows.getChildCount() >= 3);
        assertTrue(column(rows, R.id.subscribe_name).startsWith("[芳芳, 强子, 小李"));
        assertTrue(column(rows, R.id.subscribe_centent).startsWith("[腹泻三天"));
        Harness.tap(rows.getChildAt(0));
        UserInfoActivity info = Harness.follow(list, UserInfoActivity.class);
        // The profile shows the name 王芳 for the row listed as 芳芳, and both texts are asserted as
        // they stand.
        Harness.waitFor("profile", () -> "王芳".equals(text(info, R.id.userinfo_name)));
        assertEquals("女 34岁 慢性胃炎", text(info, R.id.userinfo_sex) + " " + text(info, R.id.userinfo_age) + " " + text(info, R.id.userinfo_dabin));
        Harness.tap(info, R.id.userinfo_lianxi);
        // getNextStartedActivity returns the intent Robolectric recorded without launching a
        // dialer, so its action and tel: URI can be checked.
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());
    }

    @Test
    public void appointmentsComeWithAPullAfterAnEmptyFirstLoad_aFailedPullEndsTheSpinner() {
        Harness.login("13700001234"); // a doctor with no appointments
        // While the list is empty, the clinical_rela view is the one made visible.
        SubscribeListActivity list = Harness.start(SubscribeListActivity.class);
        View empty = list.findViewById(R.id.clinical_rela);
        Harness.waitFor("no appointments", () -> empty.getVisibility() == View.VISIBLE);
        Harness.login(); // the seed doctor, with appointments, pulls the list down
        SwipeRefreshLayout pull = list.findViewById(R.id.subscribelist_refresh);
        // The same activity is pulled without restarting, so the rows come from the refresh, which
        // also hides the empty view.
        Harness.pull(pull);
        RecyclerView rows = list.findViewById(R.id.subscribelist_recycleview);
        Harness.waitFor("appointments", () -> rows.getChildCount() >= 3);
        assertEquals(View.GONE, empty.getVisibility());

        // A failed pull must show the network-error toast and stop the spinner, just as on the
        // history page.
        Harness.offline(() -> Harness.pull(pull));
        assertEquals("网络错误", Harness.toast());
        assertTrue(!pull.isRefreshing());
    }

    @Test
    public void j26_scannedVisitCodeOpensTheClinicalTabReloaded() throws Exception {
        MainActivity main = clinicalTab();
        RecyclerView month = page(main, MouthFragment.class);
        Harness.waitFor("month rows", () -> month.getChildCount() == 2);
        // The month list's adapter is kept so that the reload after the scan can be told apart by
        // a new adapter object.
        Object before = month.getAdapter();
        Harness.tap(main, R.id.main_home);
        Harness.tap(main, R.id.home_user);
        CaptureActivity capture = Harness.follow(main, CaptureActivity.class);
        // QRCodeWriter scales the code for "105" to a 240 by 240 BitMatrix, and each set module
        // becomes a black pixel, others white.
        BitMatrix code = new QRCodeWriter().encode("105", BarcodeFormat.QR_CODE, 240, 240);
        Bitmap frame = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++)
            for (int y = 0; y < 240; y++) frame.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
        // The frame is handed to CameraFrames for the capture screen to decode.
        CameraFrames.offer(frame);
        // One second of simulated main-looper time is run so the decoder can finish and
        // CaptureActivity can close with its result.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(capture.isFinishing());
        assertEquals(CaptureActivity.RESULTCODE, shadowOf(capture).getResultCode());
        assertEquals("105", shadowOf(capture).getResultIntent().getStringExtra("result"));
        // The scan's result intent, carrying "105" under "result", is passed to MainActivity by
        // hand, which then checks the clinical tab and reloads the month list.
        shadowOf(main).receiveResult(capture.getIntent(), CaptureActivity.RESULTCODE, shadowOf(capture).getResultIntent());
        Harness.idle();
        assertTrue(((RadioButton) main.findViewById(R.id.main_clinical)).isChecked());
        Harness.waitFor("month list reloaded", () -> month.getAdapter() != before && month.getChildCount() == 2);

        // ZXingActivity is started on its own only to check its title text.
        ZXingActivity zxing = Harness.start(ZXingActivity.class);
        assertEquals("扫描就诊码", text(zxing, R.id.textViewTitle));
    }

    @Test
    public void rules_prescriptionNeedsADrug_sendsItsJson_andTheRecordShowsItsStatus() {
        Harness.login();
        AgreeActivity agree = Harness.start(AgreeActivity.class, new Intent().putExtra("cure_token", "103").putExtra("order_id", "103"));
        // With no drug chosen, Next shows "请选择药名!" and starts no activity.
        Harness.tap(agree, R.id.agree_content_next);
        assertEquals("请选择药名!", Harness.toast());
        assertNull(shadowOf(agree).getNextStartedActivity());

        // the chosen drugs go to Doctor/CreateOrder as a JSON array of {id, qty}
        ArrayList<FillResultBean> chosen = new ArrayList<>();
        // Each FillResultBean carries an id, a quantity and a unit, and order 103's record later
        // shows them joined, e.g. 2 and 瓶 as "2瓶".
        chosen.add(drug("8", 2, "瓶"));
        chosen.add(drug("9", 5, "袋"));
        FillAgreeActivity fill = Harness.start(FillAgreeActivity.class, new Intent().putParcelableArrayListExtra("list", chosen)
                .putExtra("appointment_id", "103").putExtra("order_id", "103"));
        Harness.tap(fill, R.id.fillagree_finish);
        Harness.waitForToast("处方已提交");
        // an order that is no longer editable is refused and nothing is reported back
        FillAgreeActivity refused = Harness.start(FillAgreeActivity.class, new Intent().putParcelableArrayListExtra("list", chosen)
                .putExtra("appointment_id", "101").putExtra("order_id", "101"));
        Harness.tap(refused, R.id.fillagree_finish);
        Harness.waitForToast("该处方已处理，不能修改");
        assertTrue(refused.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).getResultCode());

        // Each row pairs an order id with its status text, and icons lists the matching background
        // drawables at the same index.
        String[][] records = {{"101", "已取药"}, {"102", "已处理"}, {"103", "待处理"}, {"104", "未取药"}};
        int[] icons = {R.drawable.alreadget, R.drawable.waitget, R.drawable.noclean, R.drawable.noget};
        for (int i = 0; i < records.length; i++) {
            DiagnoseRecordActivity record = Harness.start(DiagnoseRecordActivity.class, new Intent().putExtra("order_id", records[i][0]));
            // The status text loads later, so each record is awaited until that text is non-empty.
            Harness.waitFor("record " + records[i][0], () -> !text(record, R.id.diagnoserecord_inflate_typetext).isEmpty());
            assertEquals(records[i][1], text(record, R.id.diagnoserecord_inflate_typetext));
            ImageView icon = record.findViewById(R.id.diagnoserecord_inflate_typeimage);
            // getCreatedFromResId checks which drawable resource the status icon's background was
            // built from.
            assertEquals(icons[i], shadowOf(icon.getBackground()).getCreatedFromResId());
            // Only index 2, order 103 in 待处理, shows the change button.
            assertEquals(i == 2, record.findViewById(R.id.diagnoserecord_inflate_change).getVisibility() == View.VISIBLE);
            if (i == 2) {
                Harness.idle();
                RecyclerView lines = record.findViewById(R.id.diagnoserecord_inflate_recycleview);
                // Order 103's lines are the two drugs sent above, ids 8 and 9, shown as 2瓶 and 5袋.
                assertEquals("[六味地黄丸, 板蓝根颗粒]", column(lines, R.id.prescriptiondatails_inflate_name));
                assertEquals("[2瓶, 5袋]", column(lines, R.id.prescriptiondatails_inflate_num));
            }
        }
    }

    private static FillResultBean drug(String id, int qty, String unit) {
        // Only id, qty and unit are set; the bean's other fields keep their defaults.
        FillResultBean bean = new FillResultBean();
        bean.id = id;
        bean.qty = qty;
        bean.unit = unit;
        return bean;
    }
}
