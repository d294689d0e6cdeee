/*
 * Robolectric tests for the Mine tab, the share dialog, the message pages with their token check,
 * and the question detail and answer screens. Each test runs between Harness.server() and
 * Harness.finish(). mine() logs in and opens the tab, and openShareDialog taps the recommend
 * entry, grants the permissions and waits for a new dialog to show. runTokenCheck advances the
 * main looper two seconds, confirms the screen evaluated tokenExpired(), pulls that function's
 * return literal from the page the server serves, and hands it to the WebView's callback. swipeUp
 * builds a finger drag from raw touch events, and rows counts the answer adapter's data, so paging
 * can be observed without relying on layout.
 */
package com.example.administrator.doctorapp.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import com.example.administrator.doctorapp.Harness;
import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.activity.AnswerDetailsActivity;
import com.example.administrator.doctorapp.activity.DataAuthActivity;
import com.example.administrator.doctorapp.activity.FillAnswerActivity;
import com.example.administrator.doctorapp.activity.LoginActivity;
import com.example.administrator.doctorapp.activity.MainActivity;
import com.example.administrator.doctorapp.activity.MessageActivity;
import com.example.administrator.doctorapp.activity.MessageDetailsActivity;
import com.example.administrator.doctorapp.activity.MyMessageActivity;
import com.example.administrator.doctorapp.activity.SetAndHelpActivity;
import com.example.administrator.doctorapp.activity.UserInfoActivity;
import com.example.administrator.doctorapp.activity.ZuoZhenAnpaiActivity;
import com.example.administrator.doctorapp.adapter.AnswerDetailsAdapter;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.UserManager;
import com.example.administrator.doctorapp.wxapi.WXEntryActivity;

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
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J33–J36: the Mine tab, sharing, messages, answering a question; then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @Before
    public void setUp() {
        Harness.server();
    }

    @After
    public void tearDown() {
        Harness.finish();
    }

    @Test
    public void j33MineTabShowsTheDoctorAndItsEntries() {
        // Started without a login, so the tab shows the guest state.
        MainActivity guest = Harness.start(MainActivity.class);
        Harness.tap(guest, R.id.main_mine);
        assertEquals("请登录", text(guest, R.id.mine_name));
        Harness.tap(guest, R.id.mine_tx);
        // On a guest screen, tapping the avatar opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), next(guest));
        MainActivity main = mine(); // the guest screen's "log in" replies land before it opens
        assertEquals("张明", text(main, R.id.mine_name));
        ImageView avatar = main.findViewById(R.id.mine_tx);
        // Polled because the avatar is loaded from the server after the name is set.
        Harness.waitFor("avatar", () -> photo(avatar));
        // The two arrays are matched by index: entry i must open screen i, so their orders must
        // stay aligned.
        int[] entries = {R.id.mine_baseinfo, R.id.mine_setandhelp, R.id.mine_dorctor};
        Class<?>[] screens = {DataAuthActivity.class, SetAndHelpActivity.class, ZuoZhenAnpaiActivity.class};
        for (int i = 0; i < entries.length; i++) {
            Harness.tap(main, entries[i]);
            assertEquals(screens[i].getName(), next(main));
        }
        // the server no longer knows the token: the next request (坐诊安排) is refused with 1001
        UserManager.getUser().token = "expired";
        Harness.tap(main, R.id.mine_dorctor);
        Harness.follow(main, ZuoZhenAnpaiActivity.class);
        // After the refused request, the header returns to the guest text and the default image.
        Harness.waitFor("header reset", () -> "请登录".equals(text(main, R.id.mine_name)));
        Harness.waitFor("default avatar", () -> !photo(avatar));
    }

    @Test
    public void aRebuiltMineViewStillHearsTheExpiredToken() {
        MainActivity main = mine();
        // Detaching and attaching the MineFragment rebuilds its view. The expired-token reset must
        // reach the new view too.
        Fragment tab = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineFragment).findFirst().get();
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        assertEquals("张明", text(main, R.id.mine_name));
        UserManager.getUser().token = "expired";
        Harness.tap(main, R.id.mine_dorctor);
        Harness.follow(main, ZuoZhenAnpaiActivity.class);
        Harness.waitFor("header reset", () -> "请登录".equals(text(main, R.id.mine_name)));
    }

    @Test
    public void j34ShareGoesToTheTappedPlatform() throws Exception {
        // WeChat hands its answer to the declared callback screen
        RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
                new ComponentName(RuntimeEnvironment.getApplication(), WXEntryActivity.class), 0);
        MainActivity main = mine();
        Dialog dialog = openShareDialog(main);
        // Logs are cleared, so only entries written by the share below are searched.
        ShadowLog.clear();
        Harness.tap(dialog.findViewById(R.id.mine_share_weixin));
        assertFalse(dialog.isShowing());
        assertEquals("分享成功!", Harness.toast());
        // The share's result for WEIXIN must be logged under the tag dev.
        assertTrue(ShadowLog.getLogsForTag("dev").stream().anyMatch(log -> "onResult   share_mediaWEIXIN".equals(log.msg)));
    }

    @Test
    public void leavingBeforeTheShareContentArrivesOpensNoDialog() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, Harness.login()).setup();
        MainActivity main = screen.get();
        Harness.tap(main, R.id.main_mine);
        Harness.settle(0);
        // The latest dialog is recorded first, so assertSame later proves that no new dialog
        // appeared.
        Dialog before = ShadowDialog.getLatestDialog();
        Harness.tap(main, R.id.mine_tuijian);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // A zero-filled result array grants every requested permission.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        screen.pause().stop().destroy(); // the user leaves before the content arrives
        Harness.settle(0);
        // The share content arrives only after the screen is gone, so the latest dialog must still
        // be the one from before.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void j35MessagesPageWithTheExpiredTokenCheck() throws Exception {
        MainActivity main = mine();
        Harness.tap(main, R.id.mine_message);
        MyMessageActivity messages = Harness.follow(main, MyMessageActivity.class);
        WebView web = messages.findViewById(R.id.mymessage_web);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page is loaded with the logged-in token as a query parameter.
        assertEquals(OkHttps.server() + "/guoyih5/docMessageList.html?token=" + UserManager.getUser().token, url);
        // The same URL is fetched directly, outside the WebView, to check the server's page
        // content.
        assertTrue(fetch(url).contains("新的预约"));
        runTokenCheck(web);
        // A valid token must not start any screen.
        assertNull(shadowOf(messages).getNextStartedActivity());

        UserManager.getUser().token = "expired";
        MyMessageActivity stale = Harness.start(MyMessageActivity.class);
        WebView staleWeb = stale.findViewById(R.id.mymessage_web);
        runTokenCheck(staleWeb);
        // With an expired token the page's answer starts LoginActivity for a result.
        ShadowActivity.IntentForResult login = shadowOf(stale).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        LoginActivity again = Harness.start(LoginActivity.class, login.intent);
        Harness.type(again, R.id.login_photonumber, Harness.PHONE);
        Harness.type(again, R.id.login_password, Harness.PASSWORD);
        Harness.tap(again, R.id.login_login);
        Harness.waitFor("login", again::isFinishing);
        // The login's own result code is passed back as if the system delivered it. The WebView's
        // reloaded URL must then serve the messages.
        shadowOf(stale).receiveResult(login.intent, shadowOf(again).getResultCode(), null);
        assertTrue(fetch(shadowOf(staleWeb).getLastLoadedUrl()).contains("新的预约"));

        MessageActivity list = Harness.start(MessageActivity.class);
        Harness.tap(list, R.id.message_first);
        MessageDetailsActivity details = Harness.follow(list, MessageDetailsActivity.class);
        assertEquals("消息详情", text(details, R.id.textViewTitle));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void j36AnswerAQuestionAndTheDetailReloads() {
        Harness.login();
        // Question 1 has 11 answers on the server, according to the comment below.
        AnswerDetailsActivity detail = Harness.start(AnswerDetailsActivity.class, new Intent().putExtra("problem_id", "1"));
        Harness.waitFor("question", () -> "小李".equals(text(detail, R.id.answerdetails_name)));
        assertEquals("男 56岁", text(detail, R.id.answerdetails_sex) + " " + text(detail, R.id.answerdetails_age));
        RecyclerView answers = detail.findViewById(R.id.answerdetails_recycleview);
        // 11 answers: a full first page; scrolling to its end loads page 2, the tenth is shown as an answer
        Harness.waitFor("first page", () -> rows(answers) == 10);
        // After a 200 ms settle the count must still be 10, which proves page 2 is not loaded
        // without a scroll.
        Harness.settle(200);
        assertEquals("page 2 waits for the user's scroll", 10, rows(answers));
        // Up to 20 swipes, stopping as soon as the count changes, so a slow layout does not hang
        // the test.
        for (int swipes = 0; swipes < 20 && rows(answers) == 10; swipes++) swipeUp(answers);
        Harness.waitFor("second page", () -> rows(answers) == 11);
        // Scrolls first, because answerText reads a bound holder.
        scroll(answers, 9);
        assertEquals("多吃新鲜蔬菜水果，少吃腌制食品。", answerText(answers, 9));

        Harness.tap(detail, R.id.answerdetails_answer);
        FillAnswerActivity fill = Harness.follow(detail, FillAnswerActivity.class);
        Harness.type(fill, R.id.fillanswer_edittext, "血压稳定在130/80以下可在医生指导下调整用药。");
        Harness.tap(fill, R.id.fillanswer_finish);
        Harness.waitForToast("回答成功");
        assertTrue(fill.isFinishing());
        // fill's own intent stands in for the request, and its result code is delivered back to
        // the detail screen.
        shadowOf(detail).receiveResult(fill.getIntent(), shadowOf(fill).getResultCode(), null);
        // The reply reloads page 1, so the count drops back to 10 with the new answer at position
        // 0.
        Harness.waitFor("reloaded", () -> rows(answers) == 10);
        scroll(answers, 0);
        assertEquals("血压稳定在130/80以下可在医生指导下调整用药。", answerText(answers, 0));

        Harness.tap(detail, R.id.answerdetails_image);
        UserInfoActivity user = Harness.follow(detail, UserInfoActivity.class);
        Harness.waitFor("patient", () -> "李华".equals(text(user, R.id.userinfo_name)));
    }

    @Test
    public void anEmptyAnswerIsRefusedAndAFailedNextPageKeepsTheTenthAnswer() throws Exception {
        Harness.login();
        FillAnswerActivity fill = Harness.start(FillAnswerActivity.class, new Intent().putExtra("problem_id", "2"));
        // Text made only of spaces counts as empty, and the screen stays open.
        Harness.type(fill, R.id.fillanswer_edittext, "   ");
        Harness.tap(fill, R.id.fillanswer_finish);
        assertEquals("内容不能为空!", Harness.toast());
        assertFalse(fill.isFinishing());

        AnswerDetailsActivity detail = Harness.start(AnswerDetailsActivity.class, new Intent().putExtra("problem_id", "1"));
        RecyclerView answers = detail.findViewById(R.id.answerdetails_recycleview);
        Harness.waitFor("first page", () -> rows(answers) == 10);
        // The last adapter position is reached while offline, so the page 2 request fails.
        Harness.offline(() -> scroll(answers, answers.getAdapter().getItemCount() - 1));
        scroll(answers, 9);
        // The failure must leave the tenth answer in place rather than replacing or dropping it.
        assertEquals("多吃新鲜蔬菜水果，少吃腌制食品。", answerText(answers, 9));
    }

    @Test
    public void shareWithoutContentOnlyClosesTheDialog() throws Exception {
        MainActivity main = mine();
        // A one-element array lets the lambda assign the dialog, since a local captured in a
        // lambda must be effectively final.
        Dialog[] dialog = new Dialog[1];
        // Opened while offline, so the dialog shows without share content.
        Harness.offline(() -> dialog[0] = openShareDialog(main));
        ShadowLog.clear();
        Harness.tap(dialog[0].findViewById(R.id.mine_share_qq));
        Harness.settle(200);
        assertFalse(dialog[0].isShowing());
        // No dev log lines and no success toast show that nothing was shared.
        assertTrue(ShadowLog.getLogsForTag("dev").isEmpty());
        assertFalse("分享成功!".equals(Harness.toast()));
    }

    /** Logs in and opens the Mine tab. */
    private static MainActivity mine() {
        MainActivity main = Harness.main();
        Harness.allow(main);
        Harness.tap(main, R.id.main_mine);
        return main;
    }

    /** 推荐给好友, the system grants the permissions, the share dialog opens. */
    private static Dialog openShareDialog(MainActivity main) {
        // Recorded so the wait below accepts only a dialog that is new and showing.
        Dialog before = ShadowDialog.getLatestDialog();
        Harness.tap(main, R.id.mine_tuijian);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        Harness.waitFor("share dialog", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** After 2 s the screen asks the page's tokenExpired(); it gets what the server's page script returns. */
    private static void runTokenCheck(WebView web) throws Exception {
        // idleFor runs the main looper's tasks posted up to two seconds ahead, which includes the
        // delayed token check.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("tokenExpired()", shadowOf(web).getLastEvaluatedJavascript());
        // The group captures the return literal with its quotes, matching how evaluateJavascript
        // hands string results to its callback.
        Matcher m = Pattern.compile("function tokenExpired\\(\\)\\{return (\"[^\"]*\");\\}").matcher(fetch(shadowOf(web).getLastLoadedUrl()));
        assertTrue(m.find());
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(m.group(1));
        // Lets the screen act on the answer, for example by starting the login.
        Harness.idle();
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The \A delimiter makes the whole stream one token. An empty body would make next()
            // throw NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }

    private static int rows(RecyclerView list) {
        AnswerDetailsAdapter adapter = (AnswerDetailsAdapter) list.getAdapter();
        // A missing adapter or data counts as 0, so waitFor can poll before the first reply.
        return adapter == null || adapter.getData() == null ? 0 : adapter.getData().size();
    }

    /** The user scrolls the list to the row. */
    private static void scroll(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Harness.idle();
    }

    /** The user swipes up across the visible part of the view, as a finger does on the screen. */
    private static void swipeUp(View view) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        long t = SystemClock.uptimeMillis();
        View root = view.getRootView();
        // The DOWN event is one pixel above the bottom, so it lands inside the visible rect.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, shown.centerX(), shown.bottom - 1, 0));
        for (int i = 1; i <= 10; i++)
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, shown.centerX(), shown.bottom - 1 - shown.height() * i / 11, 0));
        // UP at the top edge, 1100 ms after the DOWN, finishes the drag over the full visible
        // height.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, shown.centerX(), shown.top, 0));
        // Gives the scroll and any load it starts time to run.
        Harness.settle(50);
    }

    private static String answerText(RecyclerView list, int position) {
        // Expects a bound holder at that position. Callers scroll to it first, otherwise this
        // throws NullPointerException.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.answerdetails_inflate_content)).getText().toString();
    }

    /** The image shows a picture loaded from the server, not the default one. */
    private static boolean photo(ImageView image) {
        Drawable drawable = image.getDrawable();
        // Only an image loaded through Glide has a TransitionDrawable whose layer 1 is a
        // GlideDrawable; the default picture fails this test.
        return drawable instanceof TransitionDrawable && ((TransitionDrawable) drawable).getDrawable(1) instanceof GlideDrawable;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String next(Activity activity) {
        // Each call takes the next started activity off the shadow's queue, so consecutive taps
        // are checked in order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
