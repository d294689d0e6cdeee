/*
 * Drives the doctor's clinic-schedule screens end to end under Robolectric. These are the weekly
 * schedule reached from the Mine tab, the weekday rule editor and its dated variant, the site list
 * and site form, and the time-and-quota picker. Each test opens screens through Harness, taps and
 * types into them, then calls back to hand each finished child's result to its parent explicitly.
 * Rows are read through list and row, which wait until the adapter holds enough items and then lay
 * the RecyclerView out tall enough that every row has a bound holder. The helpers site, time and
 * pick replay the user's path through the site list and the wheel pickers.
 */
package com.example.administrator.doctorapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.doctorapp.Harness;
import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.widget.choicetimewidget.lib.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.time.LocalDate;

import server.StandInServer;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScheduleJobsTest {

    /**
     * The rule list id is shared by ChoiceDorctorActivity and SlickChoiceDorctorActivity, so the
     * helpers below work on either editor; SITES is the site list's RecyclerView.
     */
    private static final int RULES = R.id.choice_dorctor_recycleview, SITES = R.id.choicedorctorsite_recycleview;

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, leaving cleanup of whatever the test started to
        // Harness.
        Harness.finish();
    }

    @Test
    public void j16_mineOpensTheWeeklySchedule() {
        MainActivity main = Harness.main();
        Harness.tap(main, R.id.main_mine);
        Harness.tap(main, R.id.mine_dorctor);
        // list waits for the seven weekday rows; row 0 of the weekly schedule is expected to be
        // Monday.
        View monday = row(list(Harness.follow(main, ZuoZhenAnpaiActivity.class), R.id.zuozhenanpai_recycleview, 7), 0);
        assertEquals("星期一", text(monday, R.id.anpai_item_inflate_week));
        assertEquals("明德诊所", text(monday, R.id.anpai_item_inflate_site));
        assertEquals("上午 08:30-12:00", text(monday, R.id.anpai_item_inflate_time));
        assertEquals("20  人", text(monday, R.id.anpai_item_inflate_num));
    }

    @Test
    public void j17_newDoctorsRegularRowShowsInTheScheduleAndOnHome() {
        // Uses a phone number of its own, so the rows saved below belong to a doctor no other test
        // touches.
        register("13966660017");
        // getValue() is 1 for Monday through 7 for Sunday, so mod 7 gives tomorrow's zero-based
        // index in a Monday-first list: on a Wednesday (3) it picks index 3, Thursday's row, and
        // on a Sunday 7 wraps to 0, Monday.
        int day = LocalDate.now().getDayOfWeek().getValue() % 7; // tomorrow: no clinic today, Home lists the week
        ChoiceDorctorActivity rule = Harness.start(ChoiceDorctorActivity.class);
        RecyclerView list = list(rule, RULES, 7);
        // Tapping the row's address opens the site list for that weekday.
        Harness.tap(row(list, day).findViewById(R.id.rule_dress));
        ChoiceDorctorSiteActivity sites = Harness.follow(rule, ChoiceDorctorSiteActivity.class);
        Harness.tap(sites, R.id.choicedorctorsite_add);
        ChoiceSiteActivity add = Harness.follow(sites, ChoiceSiteActivity.class);
        Harness.type(add, R.id.choicesite_name, "安康诊所");
        Harness.type(add, R.id.choicesite_details_site, "文二路5号");
        Harness.tap(add, R.id.choicesite_finish);
        // back asserts the child is finishing, so the form's reply must be awaited before handing
        // its result over.
        Harness.waitForToast("添加成功");
        back(sites, add);
        // siteRow waits until the reloaded list shows the new site; its check box then picks it
        // for the rule row.
        Harness.tap(siteRow(sites, "安康诊所").findViewById(R.id.choice_dorctorsite_check));
        back(rule, sites);
        // The numbers are wheel positions, not clock values: morning hour position 1 with minute 0
        // reads 09:00, and hour position 3 with minute position 2 reads 11:30, as the next
        // assertion checks.
        time(rule, day, R.id.choicetime_aday_onetext, 1, 0, R.id.choicetime_aday_twotext, 3, 2, "12");
        assertEquals("上午  09:00至11:30", text(row(list, day), R.id.rule_detailstime));
        // A saved row is recognised by its button bar going GONE once the list reloads; an edited
        // but unsaved row keeps it visible.
        Harness.tap(row(list, day).findViewById(R.id.rule_effect));
        Harness.waitForToast("保存成功");
        Harness.waitFor("reload", () -> row(list, day).findViewById(R.id.rule_buttom).getVisibility() == View.GONE);

        // The next weekday's index, wrapping 6 to 0, so it is never the saved row.
        int other = (day + 1) % 7;
        // Afternoon hour positions 1 and 2 read 14:00 and 15:00; the empty quota leaves the field
        // blank.
        time(rule, other, R.id.choicetime_pday_onetext, 1, 0, R.id.choicetime_pday_twotext, 2, 0, "");
        assertEquals("下午  14:00至15:00", text(row(list, other), R.id.rule_detailstime));
        // Giving up drops the unsaved edit, and the row shows the unset-time prompt again.
        Harness.tap(row(list, other).findViewById(R.id.rule_giveup));
        assertEquals("设置时间", text(row(list, other), R.id.rule_detailstime));

        // The weekly schedule and Home use the same index as the editor, so the saved row is read
        // at day in both.
        View shown = row(list(Harness.start(ZuoZhenAnpaiActivity.class), R.id.zuozhenanpai_recycleview, 7), day);
        assertEquals("安康诊所", text(shown, R.id.anpai_item_inflate_site));
        assertEquals("浙江省杭州市西湖区", text(shown, R.id.anpai_item_inflate_place));
        assertEquals("12  人", text(shown, R.id.anpai_item_inflate_num));
        MainActivity main = Harness.start(MainActivity.class);
        Harness.allow(main);
        View home = row(list(main, R.id.home_anpai_recycleview, 7), day);
        assertEquals("安康诊所", text(home, R.id.anpai_item_inflate_site));
        // Home shows the time with a dash, while the editor joins the two times differently.
        assertEquals("上午 09:00-11:30", text(home, R.id.anpai_item_inflate_time));
    }

    @Test
    public void j18_flexibleSessionIsSavedForItsDateKeepingOtherEdits() {
        Harness.login();
        ChoiceDorctorActivity rule = Harness.start(ChoiceDorctorActivity.class);
        // The title's right button opens the dated editor, SlickChoiceDorctorActivity.
        Harness.tap(rule, R.id.title_right_buttom);
        SlickChoiceDorctorActivity slick = Harness.follow(rule, SlickChoiceDorctorActivity.class);
        RecyclerView list = list(slick, RULES, 7);
        // Row 2 gets a site, an afternoon and a quota, while row 3 only gets a morning time and is
        // never saved.
        site(slick, 2, "仁和门诊部");
        time(slick, 2, R.id.choicetime_pday_onetext, 1, 0, R.id.choicetime_pday_twotext, 4, 0, "5");
        time(slick, 3, R.id.choicetime_aday_onetext, 2, 0, R.id.choicetime_aday_twotext, 4, 0, "");
        // Only row 2 is saved; the checks after the reload show row 3's unsaved time survives with
        // its button bar still visible.
        Harness.tap(row(list, 2).findViewById(R.id.rule_effect));
        Harness.waitForToast("保存成功");
        Harness.waitFor("reload", () -> row(list, 2).findViewById(R.id.rule_buttom).getVisibility() == View.GONE);
        View day = row(list, 2);
        // Row i in this editor is dated i days from today, so row 2 shows the date two days ahead
        // in LocalDate's ISO form.
        assertEquals(LocalDate.now().plusDays(2).toString(), text(day, R.id.rule_calendertime));
        // Once saved, the address field holds the site's province, city, district and street in
        // one string.
        assertEquals("浙江省杭州市上城区解放路88号", text(day, R.id.rule_dress));
        assertEquals("下午  14:00至17:00", text(day, R.id.rule_detailstime));
        assertEquals("预约名额：5人", text(day, R.id.rule_detailsnum));
        assertEquals("上午  10:00至12:00", text(row(list, 3), R.id.rule_detailstime));
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.rule_buttom).getVisibility());
    }

    @Test
    public void flexibleTodayRowOnARecycledHolderOpensNoEditor() {
        Harness.login();
        SlickChoiceDorctorActivity slick = Harness.start(SlickChoiceDorctorActivity.class);
        RecyclerView list = list(slick, RULES, 7);
        // scrollToPosition(6) and then 0, each followed by idle, rebinds row 0 on a holder that
        // last showed another row.
        list.scrollToPosition(6); // the user scrolls down and back: today's row gets another row's holder
        Harness.idle();
        list.scrollToPosition(0);
        Harness.idle();
        View today = list.findViewHolderForAdapterPosition(0).itemView;
        // Today's row in the dated editor must start nothing from either field, even after
        // rebinding.
        Harness.tap(today.findViewById(R.id.rule_dress));
        Harness.tap(today.findViewById(R.id.rule_detailstime));
        assertNull(shadowOf(slick).getNextStartedActivity());
    }

    @Test
    public void j19_siteIsAddedEditedPickedAndDeleted() {
        Harness.login();
        ChoiceDorctorActivity rule = Harness.start(ChoiceDorctorActivity.class);
        RecyclerView rules = list(rule, RULES, 7);
        Harness.tap(row(rules, 3).findViewById(R.id.rule_dress));
        ChoiceDorctorSiteActivity sites = Harness.follow(rule, ChoiceDorctorSiteActivity.class);
        Harness.tap(sites, R.id.choicedorctorsite_add);
        ChoiceSiteActivity add = Harness.follow(sites, ChoiceSiteActivity.class);
        Harness.type(add, R.id.choicesite_name, "康宁诊所");
        // The province button opens a popup window whose rows are picked by text in popupRow.
        Harness.tap(add, R.id.choicesite_pro_button);
        popupRow("江苏省");
        // The county text is polled because it changes only after the province pick; the city is
        // checked once the county is there.
        Harness.waitFor("county", () -> "玄武区".equals(text(add, R.id.choicesite_county_text)));
        assertEquals("南京市", text(add, R.id.choicesite_city_text));
        Harness.type(add, R.id.choicesite_details_site, "中山路1号");
        Harness.tap(add, R.id.choicesite_finish);
        Harness.waitForToast("添加成功");
        back(sites, add);
        View added = siteRow(sites, "康宁诊所");
        assertEquals("中山路1号", text(added, R.id.choice_dorctorsite_site));

        // The updater button reopens the same form, now for editing the row's site.
        Harness.tap(added.findViewById(R.id.choice_dorctorsite_updater));
        ChoiceSiteActivity edit = Harness.follow(sites, ChoiceSiteActivity.class);
        Harness.type(edit, R.id.choicesite_name, "康宁门诊部");
        Harness.type(edit, R.id.choicesite_details_site, "中山路2号");
        Harness.tap(edit, R.id.choicesite_finish);
        Harness.waitForToast("修改成功");
        back(sites, edit);
        // Tapped at once on the third row, while the list is still reloading; the started intent
        // must carry type "2".
        Harness.tap(row(sites.findViewById(SITES), 2).findViewById(R.id.choice_dorctorsite_updater)); // while the list reloads
        assertEquals("2", shadowOf(sites).getNextStartedActivity().getStringExtra("type"));
        // Picking the edited site makes rule row 3 show its new name and street.
        Harness.tap(siteRow(sites, "康宁门诊部").findViewById(R.id.choice_dorctorsite_check));
        back(rule, sites);
        assertEquals("康宁门诊部", text(row(rules, 3), R.id.rule_name));
        assertEquals("中山路2号", text(row(rules, 3), R.id.rule_dress));

        Harness.tap(row(rules, 3).findViewById(R.id.rule_dress));
        ChoiceDorctorSiteActivity again = Harness.follow(rule, ChoiceDorctorSiteActivity.class);
        Harness.tap(siteRow(again, "康宁门诊部").findViewById(R.id.choice_dorctorsite_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm text sits inside the dialog's rule_view container.
        assertEquals("是否确认删除?", text(confirm.findViewById(R.id.rule_view), R.id.dialog_check_tip));
        // In this dialog rule_cancel is the button that carries out the delete.
        Harness.tap(confirm.findViewById(R.id.rule_cancel));
        Harness.tap(confirm.findViewById(R.id.rule_cancel)); // a double tap deletes one row
        Harness.waitForToast("删除成功");
        // Gives the second tap's request time to reply; no not-found toast may appear.
        Harness.settle(300);
        assertFalse(ShadowToast.showedToast("地址不存在"));
        // With atLeast 2 siteRow does not wait for the name; it returns null once the list has two
        // rows and none shows it.
        assertNull(siteRow(again, "康宁门诊部", 2));
        // A freshly started site list lacks the row too, so the delete reached the server.
        assertNull(siteRow(Harness.start(ChoiceDorctorSiteActivity.class), "康宁门诊部", 2));
    }

    @Test
    public void siteScreenThatWasLeftIsNotKeptByTheLocationService() throws InterruptedException {
        Harness.login();
        // setup() runs create, start and resume; type "1" opens the form directly.
        var site = Robolectric.buildActivity(ChoiceSiteActivity.class, new Intent().putExtra("type", "1")).setup();
        WeakReference<ChoiceSiteActivity> left = new WeakReference<>(site.get());
        site.pause().stop().destroy();
        // Clearing the local leaves the weak reference as the test's only hold on the activity.
        site = null;
        Harness.idle();
        // Up to 50 collections, 20 ms apart, until the activity is gone; anything still holding
        // it, such as the location service, makes the assertion fail.
        for (int i = 0; i < 50 && left.get() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertNull(left.get());
    }

    @Test
    public void j20_allDayTimesAndQuotaReturnToTheRow() {
        Harness.login();
        ChoiceDorctorActivity rule = Harness.start(ChoiceDorctorActivity.class);
        RecyclerView list = list(rule, RULES, 7);
        Harness.tap(row(list, 5).findViewById(R.id.rule_detailstime));
        ChoiceTimeActivity time = Harness.follow(rule, ChoiceTimeActivity.class);
        // All-day positions 1,1 read 09:15 and 4,3 read 17:45; the two middle labels keep 12:00
        // and 13:00.
        pick(time, R.id.choicetime_allday_onetext, 1, 1);
        pick(time, R.id.choicetime_allday_fourtext, 4, 3);
        Harness.tap(time, R.id.choicetime_finish);
        // The result's type extra marks the all-day choice.
        assertEquals("all", shadowOf(time).getResultIntent().getStringExtra("type"));
        back(rule, time);
        assertEquals("上午  09:15至12:00   下午  13:00至17:45", text(row(list, 5), R.id.rule_detailstime));
        // No quota is typed, so the row shows 1 person.
        assertEquals("预约名额：1人", text(row(list, 5), R.id.rule_detailsnum));
    }

    @Test
    public void rules_endAfterStart_rowNeedsSiteAndTime_savedRowAsksFirst() {
        Harness.login();
        ChoiceDorctorActivity rule = Harness.start(ChoiceDorctorActivity.class);
        RecyclerView list = list(rule, RULES, 7);
        Harness.tap(row(list, 6).findViewById(R.id.rule_detailstime));
        ChoiceTimeActivity time = Harness.follow(rule, ChoiceTimeActivity.class);
        // Afternoon position 4 reads 17:00 and position 1 reads 14:00, so the end is earlier than
        // the start.
        pick(time, R.id.choicetime_pday_onetext, 4, 0);
        pick(time, R.id.choicetime_pday_twotext, 1, 0);
        Harness.tap(time, R.id.choicetime_finish);
        assertEquals("结束时间必须大于开始时间!", Harness.toast());
        // The picker stays open on the error, so no result is handed back.
        assertFalse(time.isFinishing());

        // With neither site nor time set, the save asks for the site first; once a site is picked,
        // it asks for the time.
        Harness.tap(row(list, 6).findViewById(R.id.rule_effect));
        assertEquals("请设置地点", Harness.toast());
        site(rule, 6, "明德诊所");
        Harness.tap(row(list, 6).findViewById(R.id.rule_effect));
        assertEquals("请设置时间", Harness.toast());

        // Row 4 already has a saved rule, so saving it shows a confirm dialog first.
        time(rule, 4, R.id.choicetime_aday_onetext, 2, 0, R.id.choicetime_aday_twotext, 4, 0, "8");
        Harness.tap(row(list, 4).findViewById(R.id.rule_effect));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Here rule_cancel closes the dialog without saving.
        Harness.tap(confirm.findViewById(R.id.rule_cancel));
        assertFalse(confirm.isShowing());
        Harness.settle(300);
        // The latest toast is still row 6's prompt, so the cancel sent no save.
        assertEquals("请设置时间", Harness.toast());
        Harness.tap(row(list, 4).findViewById(R.id.rule_effect));
        // rule_change confirms, and the save goes ahead.
        Harness.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rule_change));
        Harness.waitForToast("保存成功");
        Harness.waitFor("saved", () -> row(list, 4).findViewById(R.id.rule_buttom).getVisibility() == View.GONE);
        assertEquals("上午  10:00至12:00", text(row(list, 4), R.id.rule_detailstime));
        assertEquals("明德诊所", text(row(list, 6), R.id.rule_name)); // the reload keeps the unsaved edit
    }

    /** Registers a new doctor through the register screen, which logs them in. */
    private static void register(String phone) {
        StandInServer server = Harness.server();
        RegistActivity reg = Harness.start(RegistActivity.class);
        Harness.type(reg, R.id.regist_photonumber, phone);
        Harness.tap(reg, R.id.regist_getyzm);
        // The harness's server records the code sent to each phone; waitFor polls until it exists.
        Harness.waitFor("captcha", () -> server.captcha(phone) != null);
        Harness.type(reg, R.id.regist_yzm, server.captcha(phone));
        Harness.type(reg, R.id.regist_setpassword, "abc123");
        Harness.type(reg, R.id.regist_aginset, "abc123");
        Harness.tap(reg, R.id.regist_regist);
        // Registration is done once the register screen starts its next screen; peek leaves that
        // intent unconsumed.
        Harness.waitFor("registered", () -> shadowOf(reg).peekNextStartedActivity() != null);
    }

    /** From the row, picks the named site in the site list. */
    private static void site(Activity editor, int index, String name) {
        Harness.tap(row(editor.findViewById(RULES), index).findViewById(R.id.rule_dress));
        ChoiceDorctorSiteActivity sites = Harness.follow(editor, ChoiceDorctorSiteActivity.class);
        // The check box picks the site and finishes the site list, which back then asserts.
        Harness.tap(siteRow(sites, name).findViewById(R.id.choice_dorctorsite_check));
        back(editor, sites);
    }

    /** From the row, picks a half-day's two times (tapping a time checks its half-day) and the quota. */
    private static void time(Activity editor, int index, int start, int h1, int m1, int end, int h2, int m2, String quota) {
        Harness.tap(row(editor.findViewById(RULES), index).findViewById(R.id.rule_detailstime));
        ChoiceTimeActivity time = Harness.follow(editor, ChoiceTimeActivity.class);
        pick(time, start, h1, m1);
        pick(time, end, h2, m2);
        // An empty quota string leaves the field blank.
        Harness.type(time, R.id.choicetime_edittext, quota);
        Harness.tap(time, R.id.choicetime_finish);
        back(editor, time);
    }

    /** Taps a time label, turns the hour and minute wheels and confirms. */
    private static void pick(Activity time, int label, int hour, int minute) {
        Harness.tap(time, label);
        // The time picker is the latest dialog; setCurrentItem takes wheel positions, not hours or
        // minutes.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.pickerview_options1)).setCurrentItem(hour);
        ((WheelView) picker.findViewById(R.id.pickerview_options2)).setCurrentItem(minute);
        Harness.tap(picker.findViewById(R.id.pickerview_submit));
    }

    /** The finished child's result, handed to the screen that started it. */
    private static void back(Activity parent, Activity child) {
        // Fails fast if the child did not finish, for example when it rejected the input.
        assertTrue(child.isFinishing());
        // Delivers the result to the parent's onActivityResult, matched by the child's own
        // starting intent.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Runs the work the parent posted while handling the result, such as redrawing its rows.
        Harness.idle();
    }

    private static void popupRow(String text) {
        // The popup may open only after its data loads, so its presence is polled first.
        Harness.waitFor("popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        // Scans the popup's rows for the text and taps that row's container; fails when no row
        // matches.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text.equals(text(row(list, i), R.id.inflate_procitycounty_text))) {
                Harness.tap(row(list, i).findViewById(R.id.inflate_procitycounty_rela));
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    private static View siteRow(Activity sites, String name) {
        // A one-element array lets the lambda hand the found row back out.
        View[] found = new View[1];
        // Polls until a row with the name shows up.
        Harness.waitFor(name, () -> (found[0] = siteRow(sites, name, 1)) != null);
        return found[0];
    }

    /** The site list's row showing the name, once the list has that many rows; null if none. */
    private static View siteRow(Activity sites, String name, int atLeast) {
        // Waits for at least atLeast rows before scanning, so a null means absent rather than not
        // loaded yet.
        RecyclerView list = list(sites, SITES, atLeast);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (name.equals(text(row(list, i), R.id.choice_dorctorsite_name))) {
                return row(list, i);
            }
        }
        return null;
    }

    private static RecyclerView list(Activity activity, int id, int atLeast) {
        RecyclerView list = activity.findViewById(id);
        // Polls until an adapter is attached and holds enough items.
        Harness.waitFor("rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= atLeast);
        return list;
    }

    /** The row's view, the list laid out tall enough to hold every row. */
    private static View row(RecyclerView list, int position) {
        // Measures and lays out exactly 1080 by 20000 on every call, so each row fits, has a bound
        // holder and reflects current data; otherwise findViewHolderForAdapterPosition returns
        // null for rows off screen.
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(20000, EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        // The cast fails if the id names a view that is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
