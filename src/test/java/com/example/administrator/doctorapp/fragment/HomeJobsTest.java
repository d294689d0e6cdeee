/*
 * Robolectric tests that drive the home tab, the institutions tab, search, the institution choice
 * screen, the sign form and the contracts screen, and check each list by the institution names in
 * its adapter's data. Every test calls Harness.server() before and Harness.finish() after. The
 * helpers build on each other: item scrolls and idles so a holder exists, row and text read a
 * child view of that holder, and waitForRows polls names until a list starts with the expected
 * names. home() is the usual entry point. It opens the main screen, allows the permissions, and
 * returns only after the first page is settled. Several tests steer the location fix through the
 * doctorapp.location system property and clear it in a finally block, so no later test inherits
 * it.
 */
package com.example.administrator.doctorapp.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.doctorapp.Harness;
import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.activity.CanAnpaiTimeActivity;
import com.example.administrator.doctorapp.activity.ChoiceJigouActivity;
import com.example.administrator.doctorapp.activity.MainActivity;
import com.example.administrator.doctorapp.activity.MyContractActivity;
import com.example.administrator.doctorapp.activity.SearchActivity;
import com.example.administrator.doctorapp.adapter.BaseAdapter;
import com.example.administrator.doctorapp.entry.MerchantListBean;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.UserManager;
import com.example.administrator.doctorapp.widget.choicetimewidget.lib.WheelView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J10-J15, then their rules. J9: StartTest, J11's tab switch, PatientJobsTest's scan (J26). */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * The first four names expected at the top of an institution list sorted by distance.
     * waitForRows compares only this prefix, so a list of 10 or 12 rows still matches when these
     * four lead it.
     */
    private static final List<String> NEAREST = Arrays.asList("湖滨门诊部", "杭州仁爱医院", "上城区中医院", "西湖社区卫生服务中心");

    @Before
    public void setUp() {
        // Called before every test. The result is not kept here; later code reaches the same
        // server again through Harness.server().captcha and OkHttps.server().
        Harness.server();
    }

    @After
    public void tearDown() {
        // Runs after every test, including one that failed, so the next test starts from Harness's
        // reset state.
        Harness.finish();
    }

    /** Names of the institutions the list holds, top first. */
    private static List<String> names(RecyclerView list) {
        // Filled from the adapter's data, not from bound views, so rows that are scrolled off
        // screen are still counted.
        List<String> names = new ArrayList<>();
        // A list with no adapter yet, or an adapter with null data, yields an empty list instead
        // of throwing, so waitFor predicates can poll this before the first reply arrives.
        List<?> rows = list.getAdapter() == null ? null : ((BaseAdapter<?, ?>) list.getAdapter()).getData();
        // Every row is cast to RowsBean, so this only fits lists whose adapter holds institutions.
        for (Object row : rows == null ? new ArrayList<>() : rows) names.add(((MerchantListBean.DataBean.RowsBean) row).getName());
        return names;
    }

    private static RecyclerView list(Fragment fragment, int id) {
        return (RecyclerView) fragment.getView().findViewById(id);
    }

    private static View item(RecyclerView list, int position) {
        // RecyclerView creates holders only for laid-out positions. The scroll and the idle let
        // layout run first, otherwise findViewHolderForAdapterPosition would return null for a row
        // off screen.
        list.scrollToPosition(position);
        Harness.idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // The result is null when the position still has no holder, for example past the last
        // item. row and text pass that null through instead of failing.
        return holder == null ? null : holder.itemView;
    }

    private static View row(RecyclerView list, int position, int id) {
        View item = item(list, position);
        // A null item view gives null, which lets position() and the waitFor predicates compare
        // the result safely.
        return item == null ? null : item.findViewById(id);
    }

    /**
     * Scans every adapter position, scrolling to each through row, and returns the first one whose
     * text equals name. It returns -1 when none matches. A missing holder gives a null text, and
     * name.equals(null) is false.
     */
    private static int position(RecyclerView areas, String name) {
        for (int i = 0; i < areas.getAdapter().getItemCount(); i++)
            if (name.equals(text(row(areas, i, R.id.bottomdialog_recyclerView_inflate_text)))) return i;
        return -1;
    }

    private static String text(View view) {
        // A null view gives null rather than throwing, because callers feed it the result of
        // row().
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        // Returns the first added fragment of the requested type. Failing fast with the class name
        // makes a missing tab obvious in the test report.
        throw new AssertionError(type.getSimpleName() + " not added");
    }

    private static void waitForRows(RecyclerView list, List<String> first) {
        // The size is checked first, so subList never goes past the end. For example, with first =
        // NEAREST (4 names), a list of 10 names passes when its first four are exactly NEAREST in
        // that order.
        Harness.waitFor("rows " + first, () -> names(list).size() >= first.size() && names(list).subList(0, first.size()).equals(first));
    }

    /** Opens a time picker from a cell of the sign form and confirms the hour and minute positions. */
    private static void pick(View cell, int hour, int minute) {
        // Takes the latest dialog to be the picker this tap opened. The arguments are wheel
        // indexes, not clock values: in this file, positions 3 and 2 on the end cell give "11:30",
        // and positions 0 and 0 give "08:00".
        Harness.tap(cell);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.pickerview_options1)).setCurrentItem(hour);
        ((WheelView) picker.findViewById(R.id.pickerview_options2)).setCurrentItem(minute);
        Harness.tap(picker.findViewById(R.id.pickerview_submit));
    }

    private static HomeFragment home() {
        MainActivity main = Harness.main();
        Harness.allow(main); // the first start asks for location and storage
        HomeFragment home = fragment(main, HomeFragment.class);
        // The home is handed back only once the distance-sorted rows are on top, so callers can
        // read row 0 at once.
        waitForRows(list(home, R.id.home_recycleview), NEAREST);
        Harness.settle(0); // the start's other loads of page 1 answer before the user scrolls
        return home;
    }

    @Test
    public void j10_homeShowsTodaysClinicBadgeAndNearestInstitutions() {
        HomeFragment home = home();
        View view = home.getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.home_today).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.home_anpai).getVisibility());
        // The "." after 星期 matches any single weekday character, so the assertion holds on
        // whichever day the test runs.
        assertTrue(text(view.findViewById(R.id.home_time)).matches("星期.    09:00 - 11:30"));
        assertEquals("浙江省杭州市上城区解放路88号", text(view.findViewById(R.id.home_site)));
        assertTrue(text(view.findViewById(R.id.home_appointment_num)).matches("共有\\d+位预约"));
        assertEquals("2", text(view.findViewById(R.id.home_message_num)));
        RecyclerView list = list(home, R.id.home_recycleview);
        assertEquals("湖滨门诊部", text(row(list, 0, R.id.jigou_item_inflate_name)));
        // The distance is shown as a whole number followed by m, with no decimals.
        assertTrue(text(row(list, 0, R.id.jigou_item_inflate_dis)).matches("\\d+m"));

        Harness.tap(view.findViewById(R.id.home_search));
        // The home's search box leads to SearchActivity.
        Harness.follow(home.getActivity(), SearchActivity.class);
    }

    @Test
    public void aZeroFixWithGpsOnKeepsOneLocationClientThatEndsWithTheHome() {
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is reported on here, unlike the next test, so the zero fix must not send the user to
        // the location settings.
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        System.setProperty("doctorapp.location", "0,0"); // no fix yet
        try {
            // A controller is built by hand instead of using Harness.main(), so the test can drive
            // the activity through its lifecycle to destroy.
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, Harness.login()).setup();
            Harness.allow(main.get());
            RecyclerView list = list(fragment(main.get(), HomeFragment.class), R.id.home_recycleview);
            // Without a fix the order is not by distance, so only the count of a full first page
            // (10) is checked.
            Harness.waitFor("institutions, not by distance", () -> names(list).size() == 10);
            Harness.settle(0);
            // The home is destroyed before the login that follows, so that login and the settle
            // check that the destroyed screen reacts to nothing.
            main.pause().stop().destroy();
            Harness.login(); // the closed home hears no later login
            Harness.settle(0);
        } finally {
            // Cleared in finally, so a failed assertion cannot leave the zero fix in place for
            // later tests.
            System.clearProperty("doctorapp.location");
        }
    }

    @Test
    public void withGpsOffAZeroFixOpensTheSettingsAndLocationStartsAgainOnReturn() {
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        System.setProperty("doctorapp.location", "0,0");
        try {
            MainActivity main = Harness.main();
            Harness.allow(main);
            // Whatever loads while the settings screen is open is let finish before the toast and
            // the started intent are checked.
            Harness.settle(0); // the list without distances, while the user is in the settings
            assertEquals("请开启GPS导航...", Harness.toast());
            // The settings screen was started for a result. That lets the test hand the return
            // back through receiveResult below.
            ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
            shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true); // the user turns GPS on
            System.setProperty("doctorapp.location", "30.2741,120.1551");
            // The result code is RESULT_CANCELED with no data. The restart of location therefore
            // cannot depend on an OK result, only on the return itself and the new fix set just
            // above.
            shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
            waitForRows(list(fragment(main, HomeFragment.class), R.id.home_recycleview), NEAREST);
        } finally {
            System.clearProperty("doctorapp.location");
        }
    }

    @Test
    public void j11_institutionsTabListsNearestAndSearchOpensTheChoice() {
        // Going through home() first ensures the home's loads are finished before the tab switch,
        // so the answer tab's list is the only one still loading.
        MainActivity main = (MainActivity) home().getActivity();
        Harness.tap(main, R.id.main_answer);
        AnswerFragment answer = fragment(main, AnswerFragment.class);
        // The institutions tab must show the same distance-sorted prefix as the home.
        waitForRows(list(answer, R.id.answer_recycleview), NEAREST);
        Harness.tap(answer.getView().findViewById(R.id.home_search));
        Harness.follow(main, ChoiceJigouActivity.class);
    }

    @Test
    public void j12_searchFindsByNameAndOpensTheTappedOnesForm() {
        HomeFragment home = home();
        Harness.tap(home.getView().findViewById(R.id.home_search));
        SearchActivity search = Harness.follow(home.getActivity(), SearchActivity.class);
        Harness.type(search, R.id.search_edit, "社区");
        Harness.tap(search, R.id.search_search);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.search_recycleview);
        // The text "社区" matches these three names in this order. The size check that follows
        // proves there are no extra rows.
        waitForRows(list, Arrays.asList("西湖社区卫生服务中心", "大关社区卫生服务站", "文新社区诊所"));
        assertEquals(3, names(list).size());

        // Position 1 is the second hit. Its mer_id "7" comes from the server's data for that
        // institution.
        Harness.tap(row(list, 1, R.id.jigou_item_inflate_rela));
        CanAnpaiTimeActivity sign = Harness.follow(search, CanAnpaiTimeActivity.class);
        assertEquals("7", sign.getIntent().getStringExtra("mer_id"));

        Harness.type(search, R.id.search_edit, "牙科");
        Harness.tap(search, R.id.search_search);
        // A search with no match must empty the list, not leave the previous three rows.
        Harness.waitFor("no rows for a name with no match", () -> names(list).isEmpty());
    }

    /** Logs in and opens the institution choice, which asks for location; the user allows it. */
    private static ChoiceJigouActivity choice() {
        Harness.login();
        ChoiceJigouActivity choice = Harness.start(ChoiceJigouActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(choice).getLastRequestedPermission();
        // new int[n] is filled with zeros, and PackageManager.PERMISSION_GRANTED is 0, so every
        // requested permission comes back granted.
        choice.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        return choice;
    }

    @Test
    public void j13_choiceListsNearestThenFindsByName() {
        ChoiceJigouActivity choice = choice();
        RecyclerView list = (RecyclerView) choice.findViewById(R.id.choice_recycleview);
        waitForRows(list, NEAREST);
        EditText name = (EditText) choice.findViewById(R.id.choice_edit);
        name.setText("医院");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForRows(list, Arrays.asList("杭州仁爱医院", "上城区中医院", "拱墅区人民医院", "杭州下沙医院"));
        // The text "医院" has six hits. Only the first four are compared by name; the size check
        // covers the rest.
        assertEquals(6, names(list).size());
        name.setText("牙科");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Harness.waitFor("no rows for a name with no match", () -> names(list).isEmpty());
    }

    /** Permissions refused on the home's first start: not asked again, the institutions still come. */
    @Test
    public void homeRefusedPermissionsAreNotAskedAgain() {
        MainActivity main = Harness.main();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The rationale flag is set for every permission, so nothing in the platform blocks a
        // second request. assertSame below therefore shows that the screen itself chose not to ask
        // again.
        for (String p : asked.requestedPermissions) shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        // The array must have one entry per requested permission, here four.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PERMISSION_DENIED, PERMISSION_DENIED, PERMISSION_DENIED, PERMISSION_DENIED}); // all denied
        Harness.idle();
        // Compares the very request object, so any new request, even one for the same permissions,
        // would replace it and fail this check.
        assertSame("not asked again", asked, shadowOf(main).getLastRequestedPermission());
        waitForRows(list(fragment(main, HomeFragment.class), R.id.home_recycleview), NEAREST);
    }

    /** Location refused and no fix (GPS on): not asked again, the client's next fix is awaited, names are still found. */
    @Test
    public void choiceRefusedLocationWithoutAFixStillFindsByNameAndLeavesTheBusWhenClosed() {
        Harness.login();
        ActivityController<ChoiceJigouActivity> screen = Robolectric.buildActivity(ChoiceJigouActivity.class).setup();
        ChoiceJigouActivity choice = screen.get();
        ShadowActivity.PermissionsRequest asked = shadowOf(choice).getLastRequestedPermission();
        for (String p : asked.requestedPermissions) shadowOf(choice.getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        // The zero fix is set only while the denial is delivered, and is cleared right after.
        System.setProperty("doctorapp.location", "0,0");
        try {
            choice.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PERMISSION_DENIED, PERMISSION_DENIED, PERMISSION_DENIED, PERMISSION_DENIED}); // all denied
        } finally {
            System.clearProperty("doctorapp.location");
        }
        assertSame("not asked again", asked, shadowOf(choice).getLastRequestedPermission());
        EditText name = (EditText) choice.findViewById(R.id.choice_edit);
        name.setText("医院");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Name search must work with no location at all. The count of six is the same as in the
        // allowed case.
        Harness.waitFor("found by name", () -> names((RecyclerView) choice.findViewById(R.id.choice_recycleview)).size() == 6);
        screen.destroy();
        // Destroying the screen must unregister it from the default EventBus, so later events do
        // not reach a dead activity.
        assertFalse(EventBus.getDefault().isRegistered(choice));
    }

    @Test
    public void j14_applyingSendsTheTappedInstitutionAndShowsItApplied() throws IOException {
        HomeFragment home = home();
        RecyclerView list = list(home, R.id.home_recycleview);
        // Before the application, the first row's button reads "申请签约"; after it, the button must
        // read "已申请".
        assertEquals("申请签约", text(row(list, 0, R.id.jigou_item_inflate_rela_text)));
        Harness.tap(row(list, 0, R.id.jigou_item_inflate_rela));
        CanAnpaiTimeActivity sign = Harness.follow(home.getActivity(), CanAnpaiTimeActivity.class);
        RecyclerView days = (RecyclerView) sign.findViewById(R.id.cananpaitime_recycleview);
        // The morning cell of day 0 is tapped to select that day before its end time is picked.
        Harness.tap(row(days, 0, R.id.zuozhenshijian_morning_linear));
        pick(row(days, 0, R.id.zuozhenshijian_morning_time_rela_end), 3, 2);
        assertEquals("11:30", text(row(days, 0, R.id.zuozhenshijian_morning_time_text_end)));
        Harness.tap(sign, R.id.cananpaitime_commit);
        Harness.waitForToast("申请已提交，请等待机构审核");
        // The home row changes its label while the home stays open, so this is polled rather than
        // read once.
        Harness.waitFor("applied on home", () -> "已申请".equals(text(row(list, 0, R.id.jigou_item_inflate_rela_text))));
        assertEquals("湖滨门诊部", text(row(list, 0, R.id.jigou_item_inflate_name)));

        // The submit leaves a dialog showing. Its OK text leads to MyContractActivity.
        Harness.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_check_ok_text));
        MyContractActivity contracts = Harness.follow(sign, MyContractActivity.class);
        ((TabLayout) contracts.findViewById(R.id.mycontract_tabs)).getTabAt(1).select();
        RecyclerView applied = list(fragment(contracts, ShenqingHistoryFragment.class), R.id.clinical_left_recycleview);
        waitForRows(applied, Arrays.asList("湖滨门诊部"));
        assertEquals("审核中", text(row(applied, 0, R.id.history_type)));
        // Posts straight to the server's /api with the logged-in token, outside the app's UI, to
        // confirm what was stored for the application.
        String held = new OkHttpClient().newCall(new Request.Builder().url(OkHttps.server() + "/api").post(new FormBody.Builder()
                .add("opt", "Doctor/SignRecord").add("type", "2").add("token", UserManager.getUser().token).build()).build())
                .execute().body().string();
        // mer_id 5 is the first home row, and the hours combine the start the form kept (08:30)
        // with the end the picker set (11:30).
        assertTrue(held.contains("\"mer_id\":\"5\",\"sign_status\":\"1\",\"sign_status_text\":\"审核中\",\"hours\":\"date1_morning=08:30~11:30\""));
    }

    @Test
    public void j15_contractsShowSignedAndAppliedTabsAndTitleOpensChoice() {
        Harness.login();
        MyContractActivity contracts = Harness.start(MyContractActivity.class);
        // Tab 0, ContractFragment, lists signed institutions with the contact name and phone.
        RecyclerView signed = list(fragment(contracts, ContractFragment.class), R.id.clinical_left_recycleview);
        waitForRows(signed, Arrays.asList("西湖社区卫生服务中心"));
        assertEquals("李主任", text(row(signed, 0, R.id.mycontract_name)));
        assertEquals("0571-88000002", text(row(signed, 0, R.id.mycontract_phone)));

        ((TabLayout) contracts.findViewById(R.id.mycontract_tabs)).getTabAt(1).select();
        RecyclerView applied = list(fragment(contracts, ShenqingHistoryFragment.class), R.id.clinical_left_recycleview);
        Harness.waitFor("applications", () -> names(applied).contains("上城区中医院"));
        // Looked up only after contains has passed, so refused is never -1 here.
        int refused = names(applied).indexOf("上城区中医院");
        assertEquals("未通过", text(row(applied, refused, R.id.history_type)));
        // A refused application also shows its history_faile view.
        assertEquals(View.VISIBLE, row(applied, refused, R.id.history_faile).getVisibility());

        Harness.tap(contracts, R.id.title_right_buttom);
        Harness.follow(contracts, ChoiceJigouActivity.class);
    }

    @Test
    public void contractTabsShowRowsAfterAnEmptyFirstLoadAndSurviveARebuiltViewAndAFailedRefresh() {
        Harness.login("13700001234"); // no contracts yet
        MyContractActivity contracts = Harness.start(MyContractActivity.class);
        Fragment signed = fragment(contracts, ContractFragment.class), applied = fragment(contracts, ShenqingHistoryFragment.class);
        // Both tabs must show the empty notice for a doctor with no contracts.
        Harness.waitFor("empty notices", () -> shown(signed, R.id.clinical_rela) && shown(applied, R.id.clinical_rela));
        Harness.login(); // the seed doctor, who has contracts, logs in; the user pulls both lists
        // Pulling each SwipeRefreshLayout reloads that tab for the newly logged-in doctor.
        for (Fragment tab : new Fragment[]{signed, applied}) Harness.pull(tab.getView().findViewById(R.id.clinical_left_refresh));
        waitForRows(list(signed, R.id.clinical_left_recycleview), Arrays.asList("西湖社区卫生服务中心"));
        Harness.waitFor("applications", () -> names(list(applied, R.id.clinical_left_recycleview)).contains("上城区中医院"));
        // Once rows arrive, each list must be visible and its empty notice hidden again.
        for (Fragment tab : new Fragment[]{signed, applied})
            assertTrue(shown(tab, R.id.clinical_left_recycleview) && !shown(tab, R.id.clinical_rela));

        // the pager takes the view of the applications away and builds it again
        contracts.getSupportFragmentManager().beginTransaction().detach(applied).commitNow();
        // Detaching and then attaching the fragment destroys its view and builds a new one. The
        // names below are read from the new view's list.
        contracts.getSupportFragmentManager().beginTransaction().attach(applied).commitNow();
        // The rebuilt view must be filled again, not left empty.
        Harness.waitFor("applications again", () -> names(list(applied, R.id.clinical_left_recycleview)).contains("上城区中医院"));

        // Each refresh fails while Harness.offline runs. The spinner must still stop afterwards.
        Harness.offline(() -> Harness.pull(signed.getView().findViewById(R.id.clinical_left_refresh)));
        Harness.offline(() -> Harness.pull(applied.getView().findViewById(R.id.clinical_left_refresh)));
        for (Fragment tab : new Fragment[]{signed, applied})
            assertFalse(((SwipeRefreshLayout) tab.getView().findViewById(R.id.clinical_left_refresh)).isRefreshing());
    }

    @Test
    public void leavingBeforeTheListsArriveLeavesTheGoneViewsAlone() {
        Harness.login();
        // A controller is used so the screen can be destroyed while its replies are still on the
        // way.
        ActivityController<MyContractActivity> contracts = Robolectric.buildActivity(MyContractActivity.class).setup();
        Harness.idle();
        // The first load is waited for, so that only the refreshes below are still pending when
        // the screen goes away.
        waitForRows(list(fragment(contracts.get(), ContractFragment.class), R.id.clinical_left_recycleview), Arrays.asList("西湖社区卫生服务中心"));
        for (Class<? extends Fragment> tab : Arrays.asList(ContractFragment.class, ShenqingHistoryFragment.class))
            ((SwipeRefreshLayout.OnRefreshListener) fragment(contracts.get(), tab)).onRefresh(); // the user pulls the lists
        contracts.pause().stop().destroy(); // and leaves before they arrive
        // A second screen is opened and closed while the late replies are still due.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Harness.allow(main.get());
        main.pause().stop().destroy();
        // The test passes if the late replies, delivered against destroyed views, throw nothing.
        Harness.settle(0);
    }

    @Test
    public void applicationsAskAgainForAFailedPageAndPageOnFromAReloadAfterAnApplication() throws IOException {
        String phone = "13900002412";
        // Registers a fresh doctor: first a captcha is requested, then the account is created
        // using the code the server reports for that phone.
        api("opt", "Doctor/Register", "reg_type", "get_captcha", "phone", phone);
        api("opt", "Doctor/Register", "phone", phone, "captcha", Harness.server().captcha(phone), "password", "123456");
        Harness.login(phone);
        // Applies to merchants 1 through 11, so the applications fill one page of 10 plus one row
        // on page 2.
        for (int mer = 1; mer <= 11; mer++)
            api("opt", "Doctor/SignMerchant", "token", UserManager.getUser().token, "mer_id", "" + mer, "date1_morning", "08:00~11:30");
        MyContractActivity contracts = Harness.start(MyContractActivity.class);
        ((TabLayout) contracts.findViewById(R.id.mycontract_tabs)).getTabAt(1).select();
        RecyclerView applied = list(fragment(contracts, ShenqingHistoryFragment.class), R.id.clinical_left_recycleview);
        Harness.waitFor("first page", () -> names(applied).size() == 10);
        // After 10 rows, position 10 is the loading row. Reaching it offline makes the page 2
        // request fail.
        Harness.offline(() -> item(applied, 10)); // the loading row asks for page 2, which fails
        // Scrolling up and back down to the loading row must ask for page 2 again, not give up
        // after the failure.
        for (int row : new int[]{0, 5, 10}) item(applied, row); // up the list and down to the loading row again
        Harness.waitFor("page 2", () -> names(applied).size() == 11);

        // A twelfth application, to mer_id 12, is made through the form.
        CanAnpaiTimeActivity sign = Harness.start(CanAnpaiTimeActivity.class, new Intent().putExtra("mer_id", "12"));
        RecyclerView days = (RecyclerView) sign.findViewById(R.id.cananpaitime_recycleview);
        Harness.tap(row(days, 0, R.id.zuozhenshijian_morning_linear));
        pick(row(days, 0, R.id.zuozhenshijian_morning_time_rela_end), 3, 2);
        Harness.tap(sign, R.id.cananpaitime_commit);
        // The new application reloads the list from page 1, which holds 10 rows again.
        Harness.waitFor("reloaded page 1", () -> names(applied).size() == 10);
        item(applied, 10);
        // Paging goes on from the reload: page 2 now holds two rows, 12 in all, instead of the
        // earlier 11.
        Harness.waitFor("page 2 after the reload", () -> names(applied).size() == 12);
    }

    private static String api(String... pairs) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // Arguments are read two at a time as name and value. An odd count would throw
        // ArrayIndexOutOfBoundsException at pairs[i + 1].
        for (int i = 0; i < pairs.length; i += 2) form.add(pairs[i], pairs[i + 1]);
        return new OkHttpClient().newCall(new Request.Builder().url(OkHttps.server() + "/api").post(form.build()).build()).execute().body().string();
    }

    private static boolean shown(Fragment tab, int id) {
        // True only for VISIBLE; INVISIBLE and GONE both count as not shown.
        return tab.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void homeWithoutAClinicTodayShowsTheWeeksScheduleAboveTheInstitutions() {
        MainActivity main = Harness.start(MainActivity.class, Harness.login("13700001234"));
        Harness.allow(main);
        HomeFragment home = fragment(main, HomeFragment.class);
        RecyclerView week = list(home, R.id.home_anpai_recycleview);
        // The week list gets its adapter only after its data arrives.
        Harness.waitFor("week", () -> week.getAdapter() != null);
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.home_anpai).getVisibility());
        assertEquals(View.GONE, home.getView().findViewById(R.id.home_today).getVisibility());
        // One row for each of the seven days, starting with 星期一.
        assertEquals(7, week.getAdapter().getItemCount());
        assertEquals("星期一", text(row(week, 0, R.id.anpai_item_inflate_week)));
        RecyclerView list = list(home, R.id.home_recycleview);
        waitForRows(list, NEAREST);
        // getGlobalVisibleRect returns false when no part of the view is on screen. Here it must
        // be true, with the week's schedule shown above the list.
        assertTrue("the institutions are on screen", item(list, 0).getGlobalVisibleRect(new Rect()));
        assertEquals(10, names(list).size()); // its footer waits for the user's scroll
    }

    @Test
    public void pagingFooterLoadsTheNextPageBelowTheFirst() {
        RecyclerView list = list(home(), R.id.home_recycleview);
        assertEquals(10, names(list).size());
        // 11 items are the 10 rows plus the loading footer at position 10.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals(BaseAdapter.VIEW_TYPE_FOOTER, list.getAdapter().getItemViewType(10));

        // Bringing the footer into view triggers page 2.
        list.scrollToPosition(10);
        Harness.waitFor("page 2", () -> names(list).size() == 12);
        assertEquals(NEAREST, names(list).subList(0, 4));
        assertEquals(Arrays.asList("玄武中医门诊", "南京鼓楼诊所"), names(list).subList(10, 12));
        // 12 items for 12 rows means the footer is gone: page 2 brought two rows, fewer than a
        // full page.
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void homeAreaFilterAfterPagingStartsFromItsFirstPage() {
        HomeFragment home = home();
        RecyclerView list = list(home, R.id.home_recycleview);
        // Page 2 is loaded first, so the filter must reset paging to page 1.
        list.scrollToPosition(10);
        Harness.waitFor("page 2", () -> names(list).size() == 12);
        Harness.tap(home.getView().findViewById(R.id.home_site_filter));
        RecyclerView areas = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.bottomdialog_recyclerView);
        for (String area : new String[]{"江苏省", "南京市", "玄武区"}) {
            // Each level is waited for, then tapped. The 300 ms settle lets the pick's reply and
            // the next level's load finish.
            Harness.waitFor(area, () -> position(areas, area) >= 0);
            Harness.tap(item(areas, position(areas, area)));
            Harness.settle(300);
        }
        waitForRows(list, Arrays.asList("玄武中医门诊", "南京鼓楼诊所"));
        // Exactly two rows shows the filtered list started over, instead of being appended to the
        // 12 rows already there.
        assertEquals(2, names(list).size());
    }

    @Test
    public void areaPickerGoesLevelByLevelAndBackToALeafThenNearestClearsIt() {
        ChoiceJigouActivity choice = choice();
        RecyclerView list = (RecyclerView) choice.findViewById(R.id.choice_recycleview);
        waitForRows(list, NEAREST);
        list.scrollToPosition(10);
        Harness.waitFor("page 2", () -> names(list).size() == 12);

        Harness.tap(choice, R.id.choice_site_filter);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView areas = (RecyclerView) dialog.findViewById(R.id.bottomdialog_recyclerView);
        TabLayout tabs = (TabLayout) dialog.findViewById(R.id.bottomdialog_tabs);
        // An empty entry marks a step back: after two levels the tab texts are checked, tab 0 is
        // reselected, and a second province is picked.
        for (String area : new String[]{"浙江省", "杭州市", "", "江苏省", "南京市", "玄武区"}) {
            if (area.isEmpty()) {
                // The third tab still shows 请选择 because the district was not yet chosen.
                assertEquals("浙江省 杭州市 请选择", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
                tabs.getTabAt(0).select();
                continue;
            }
            Harness.waitFor(area, () -> position(areas, area) >= 0);
            Harness.tap(item(areas, position(areas, area)));
            Harness.settle(300); // the pick's reply, then the reload of the tab it selects
        }
        // Picking the lowest level closes the dialog by itself.
        Harness.waitFor("the leaf closes the picker", () -> !dialog.isShowing());
        assertEquals("江苏省南京市玄武区", text(choice.findViewById(R.id.choice_place)));
        waitForRows(list, Arrays.asList("玄武中医门诊", "南京鼓楼诊所"));
        assertEquals(2, names(list).size());

        Harness.tap(choice, R.id.choice_zuijin);
        // Choosing nearest resets the place text to 不限 and goes back to the distance order.
        assertEquals("不限", text(choice.findViewById(R.id.choice_place)));
        Harness.waitFor("nearest", () -> names(list).size() == 10 && names(list).subList(0, 4).equals(NEAREST));

        Harness.tap(choice, R.id.choice_site_filter); // back on the first tab, a region with no cities is the whole choice
        Dialog again = ShadowDialog.getLatestDialog();
        RecyclerView regions = (RecyclerView) again.findViewById(R.id.bottomdialog_recyclerView);
        for (String area : new String[]{"浙江省", "杭州市", "", "澳门特别行政区"}) {
            if (area.isEmpty()) {
                ((TabLayout) again.findViewById(R.id.bottomdialog_tabs)).getTabAt(0).select();
                continue;
            }
            Harness.waitFor(area, () -> position(regions, area) >= 0);
            Harness.tap(item(regions, position(regions, area)));
            Harness.settle(300);
        }
        Harness.waitFor("the region closes the picker", () -> !again.isShowing());
        // The region itself becomes the whole place text, since it has no cities to choose.
        assertEquals("澳门特别行政区", text(choice.findViewById(R.id.choice_place)));
    }

    @Test
    public void signFormRefusesNoDayAndAnEndBeforeTheStart() {
        Harness.login();
        CanAnpaiTimeActivity sign = Harness.start(CanAnpaiTimeActivity.class, new Intent().putExtra("mer_id", "3"));
        // Committing with no day selected must be refused with a toast.
        Harness.tap(sign, R.id.cananpaitime_commit);
        assertEquals("请选择坐诊时间!", Harness.toast());

        RecyclerView days = (RecyclerView) sign.findViewById(R.id.cananpaitime_recycleview);
        // An end of 08:00 is set without first selecting the morning. The commit must then fail on
        // the times instead of the day.
        pick(row(days, 0, R.id.zuozhenshijian_morning_time_rela_end), 0, 0);
        assertEquals("08:00", text(row(days, 0, R.id.zuozhenshijian_morning_time_text_end)));
        Harness.tap(sign, R.id.cananpaitime_commit);
        assertEquals("坐诊时间设置错误", Harness.toast());
    }
}
