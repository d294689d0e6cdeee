/*
 * Robolectric tests that drive the start and account screens through Harness against the
 * in-process server. They check toasts, the screens that get started, the saved user and what the
 * server answers afterwards. Captchas are read back with server.captcha only after the screen has
 * asked for one. Setup and cross-checks that are not under test, such as registering a doctor or
 * trying a login, go straight to the server's /api endpoint through api(). Each test that
 * registers uses its own phone number, so no two tests register the same number.
 */
package com.example.administrator.doctorapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.administrator.doctorapp.Harness;
import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.User;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.SPUtils;
import com.example.administrator.doctorapp.utils.UserManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.StandInServer;

import static android.os.Looper.getMainLooper;
import static com.example.administrator.doctorapp.Harness.PASSWORD;
import static com.example.administrator.doctorapp.Harness.PHONE;
import static com.example.administrator.doctorapp.Harness.follow;
import static com.example.administrator.doctorapp.Harness.start;
import static com.example.administrator.doctorapp.Harness.tap;
import static com.example.administrator.doctorapp.Harness.toast;
import static com.example.administrator.doctorapp.Harness.waitFor;
import static com.example.administrator.doctorapp.Harness.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J1-J8 (start and account), then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Field ids of each form, in the order that fill and assertToasts fill them.
     */
    private static final int[] LOGIN = {R.id.login_photonumber, R.id.login_password};
    private static final int[] REGIST = {R.id.regist_photonumber, R.id.regist_yzm, R.id.regist_setpassword, R.id.regist_aginset};
    private static final int[] RESET = {R.id.findpassword_phone, R.id.findpassword_captcha, R.id.findpassword_password, R.id.findpassword_agin};
    private static final int[] CASH = {R.id.tixian_phone, R.id.tixian_captcha, R.id.tixian_password, R.id.tixian_agin};
    private static final int[] CHANGE = {R.id.change_old, R.id.change_new, R.id.change_newagin};

    private StandInServer server;

    @Before
    public void setUp() {
        // Harness.server starts the server only the first time and clears the saved user, so every
        // test starts logged out.
        server = Harness.server();
    }

    @After
    public void tearDown() {
        // Lets pending requests answer, then resets EventBus and Glide so that the next test's
        // application starts fresh.
        Harness.finish();
    }

    @Test
    public void j1SavedUserIsLoggedInAgainAndTheAdCountsDown() {
        // With this flag saved as false, the splash is expected to lead to MainActivity.
        SPUtils.saveBoolean(RuntimeEnvironment.getApplication(), "app", "isfirstgo", false);
        Harness.login();
        String token = UserManager.getUser().token;
        SplashActivity splash = start(SplashActivity.class);
        List<String> labels = texts((TextView) splash.findViewById(R.id.ad_time));
        waitFor("re-login", () -> !token.equals(UserManager.getUser().token));
        Harness.settle(500);
        // Moves the paused looper's clock 3 seconds ahead so that the countdown's delayed posts
        // run without real waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor("countdown", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(Arrays.asList("5秒", "4秒", "3秒", "2秒", "1秒"), labels);
        assertStarted(splash, MainActivity.class);
    }

    @Test
    public void j2RegisterWithTheCaptchaLogsInToMain() {
        String phone = "17700000002";
        LoginActivity login = loginScreen();
        tap(login, R.id.login_regist);
        RegistActivity regist = follow(login, RegistActivity.class);
        // Only the phone is filled here, which is all that is needed to request a captcha.
        fill(regist, REGIST, phone);
        tap(regist, R.id.regist_getyzm);
        waitForToast("验证码已发送");
        // The captcha is read from the server only after the screen has asked for it.
        fill(regist, REGIST, phone, server.captcha(phone), "abc123", "abc123");
        tap(regist, R.id.regist_regist);
        waitFor("register", () -> shadowOf(regist).peekNextStartedActivity() != null);
        assertEquals("注册成功!", toast());
        assertEquals(phone, UserManager.getUser().username);
        // The password typed at registration works in a direct login, which answers errcode 0.
        assertEquals(0, login(phone, "abc123").get("errcode").getAsInt());
        // The register screen starts MainActivity for a result, and sending
        // MainActivity.RESULTCODE back must finish the register screen.
        Intent main = shadowOf(regist).getNextStartedActivityForResult().intent;
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        shadowOf(regist).receiveResult(main, MainActivity.RESULTCODE, null);
        assertTrue(regist.isFinishing());
    }

    @Test
    public void j3WrongPasswordIsRefusedAndTheLoginOutlivesARestart() {
        LoginActivity login = loginScreen();
        fill(login, LOGIN, PHONE, "000000");
        tap(login, R.id.login_login);
        waitForToast("密码错误");
        assertNull(UserManager.getUser());
        logIn(login, PHONE, PASSWORD);
        assertStarted(login, MainActivity.class);
        User user = UserManager.getUser();
        // init reloads the user from storage. A different object with the same token shows that
        // the login was saved.
        UserManager.init(RuntimeEnvironment.getApplication()); // what the app does at its next start
        assertTrue(user != UserManager.getUser());
        assertEquals(user.token, UserManager.getUser().token);
        // the saved password goes into no backup
        assertEquals(0, RuntimeEnvironment.getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_ALLOW_BACKUP);
    }

    @Test
    public void j4ForgottenPasswordIsResetWithTheCaptcha() {
        String phone = "17700000004";
        // Registered straight at the server with 111111, so the reset is the only step that runs
        // through the app.
        register(phone, "111111");
        LoginActivity login = loginScreen();
        tap(login, R.id.login_forgetpassword);
        SetPassWordActivity reset = follow(login, SetPassWordActivity.class);
        fill(reset, RESET, phone);
        tap(reset, R.id.findpassword_getcaptcha);
        waitForToast("验证码已发送");
        fill(reset, RESET, phone, server.captcha(phone), "222222", "222222");
        tap(reset, R.id.findpassword_regist);
        waitForToast("密码修改成功!");
        assertEquals(phone, UserManager.getUser().username);
        // After the reset, the old password gets the server's 密码错误 and the new one answers errcode
        // 0.
        assertEquals("密码错误", login(phone, "111111").get("msg").getAsString());
        assertEquals(0, login(phone, "222222").get("errcode").getAsInt());
    }

    @Test
    public void j5AgreementPageIsTheServers() {
        LoginActivity login = loginScreen();
        tap(login, R.id.regist_xieyi);
        WebView web = (WebView) follow(login, XieyiActivity.class).findViewById(R.id.xieyi_webview);
        // The expected URL uses the same base that OkHttps.server() returns, so it follows
        // whichever server the tests point at.
        assertEquals(OkHttps.server() + "/guoyih5/doctorAgreement.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void j6ChangedPasswordThenLogsIn() {
        String phone = "17700000006";
        // Setting the user directly skips the login screen, because only the change-password flow
        // is under test.
        UserManager.setUser(register(phone, "111111"));
        SetAndHelpActivity settings = start(SetAndHelpActivity.class);
        tap(settings, R.id.setting_uppassword);
        ChangePasswordActivity change = follow(settings, ChangePasswordActivity.class);
        fill(change, CHANGE, "111111", "333333", "333333");
        tap(change, R.id.changepassword_ok);
        waitForToast("密码修改成功");
        assertTrue(change.isFinishing());
        // A fresh login screen accepts 333333, which shows that the server stored the change.
        logIn(loginScreen(), phone, "333333");
    }

    @Test
    public void j7SettingsCheckUpdatesCleanAndLogInAgain() {
        MainActivity main = Harness.main();
        tap(main, R.id.main_mine);
        tap(main, R.id.mine_setandhelp);
        SetAndHelpActivity settings = follow(main, SetAndHelpActivity.class);
        assertEquals("1.0", text(settings.findViewById(R.id.setting_version)));

        File apk = new File(Environment.getExternalStorageDirectory(), "user.apk");
        // A directory at the download's path keeps the file from being saved, so the first
        // download fails and its dialog closes.
        assertTrue(apk.mkdirs()); // the download cannot be saved: it fails
        Dialog failed = dialog(settings, R.id.setting_check);
        tap(failed.findViewById(R.id.dialog_check_upgrade));
        // Tapping upgrade opens a permission request, and allow answers it before the download
        // starts.
        allow(settings);
        waitFor("failed download", () -> !failed.isShowing());
        // The directory is removed so that the second download can write the file.
        assertTrue(apk.delete());

        Dialog offer = dialog(settings, R.id.setting_check); // 检查更新 asks again
        assertEquals("最新版本为1.1，是否升级？", text(offer.findViewById(R.id.dialog_check_tip)));
        List<String> progress = texts((TextView) offer.findViewById(R.id.dialog_check_loading_text));
        tap(offer.findViewById(R.id.dialog_check_upgrade));
        allow(settings);
        // The second download reaches 100% but fails the package check, and the file is gone
        // afterwards.
        waitForToast("安装包校验失败!");
        assertEquals("正在下载 100%", progress.get(progress.size() - 1));
        assertFalse(apk.exists());

        // Setting the installed versionName to 1.1, the version on offer, makes the next check
        // report the app as up to date.
        shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName()).versionName = "1.1";
        assertEquals("您已经是最新版本", text(dialog(settings, R.id.setting_check).findViewById(R.id.dialog_check_tip)));

        // Cleaning twice expects 清除缓存成功! the first time and 缓存已清理! the second.
        for (String done : new String[]{"清除缓存成功!", "缓存已清理!"}) {
            Dialog clean = dialog(settings, R.id.setting_clean);
            assertEquals("清除所有缓存？", text(clean.findViewById(R.id.dialog_check_tip)));
            tap(clean.findViewById(R.id.dialog_check_upgrade));
            assertEquals(done, toast());
        }

        tap(settings, R.id.setting_inlogin);
        LoginActivity login = follow(settings, LoginActivity.class);
        fill(login, LOGIN, PHONE, PASSWORD);
        tap(login, R.id.login_login);
        waitFor("login", login::isFinishing);
        // Opened from settings, the login screen finishes with LOGINRESPONSECODE once the login
        // succeeds.
        assertEquals(LoginActivity.LOGINRESPONSECODE, shadowOf(login).getResultCode());
    }

    @Test
    public void j7UpdateStopsAskingForPermissionsTheUserCancelledOrRefusedForGood() {
        SetAndHelpActivity settings = start(SetAndHelpActivity.class);
        Dialog offer = dialog(settings, R.id.setting_check);
        tap(offer.findViewById(R.id.dialog_check_upgrade));
        Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;
        // The first request is cancelled with no results, and the next tap on upgrade asks again.
        shadowOf(settings).receiveResult(request, Activity.RESULT_CANCELED, null); // cancelled: no results
        tap(offer.findViewById(R.id.dialog_check_upgrade));
        request = shadowOf(settings).getNextStartedActivityForResult().intent;
        String[] asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED); // with "don't ask again"
        shadowOf(settings).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, denied));
        // After a refusal with don't-ask-again, no new request may be started and the offer dialog
        // stays open.
        assertNull("asked again at once", shadowOf(settings).getNextStartedActivityForResult());
        assertTrue(offer.isShowing());
    }

    @Test
    public void j8WithdrawalPasswordIsSetWithTheCaptcha() {
        String phone = "17700000008";
        User doctor = register(phone, "111111");
        UserManager.setUser(doctor);
        SetTixianPasswordActivity cash = start(SetTixianPasswordActivity.class);
        fill(cash, CASH, phone);
        tap(cash, R.id.tixian_getcaptcha);
        waitForToast("验证码已发送");
        // The captcha is read back from the server after the tap on get-captcha has sent it.
        fill(cash, CASH, phone, server.captcha(phone), "778899", "778899");
        tap(cash, R.id.tixian_regist);
        waitForToast("提现密码设置成功");
        assertTrue(cash.isFinishing());
        // a withdrawal with it passes the password check and stops at the empty balance
        assertEquals("余额不足", api("opt", "Doctor/CashAmount", "token", doctor.token, "amount", "1",
                "bank_no", "6222000000001234", "password", "778899").get("msg").getAsString());
    }

    @Test
    public void emptyFieldsAreRefused() {
        // For example, on the login screen the first tap with both fields empty expects 账号不能为空!,
        // then PHONE goes into the first field, and the next tap expects 密码不能为空!.
        assertToasts(start(LoginActivity.class), R.id.login_login, LOGIN, "账号不能为空!", PHONE, "密码不能为空!");
        assertToasts(start(RegistActivity.class), R.id.regist_regist, REGIST,
                "号码不能为空!", "17700000010", "验证码不能为空!", "123456", "密码不能为空!");
        assertToasts(start(ChangePasswordActivity.class), R.id.changepassword_ok, CHANGE,
                "请输入旧密码!", "1", "请输入新密码!", "2", "请再次输入新密码!");
    }

    @Test
    public void badPhoneNumbersAreRefused() {
        // Ten digits, eleven digits starting with 2, and five digits; the last case taps the
        // submit button rather than get-captcha.
        refused(RegistActivity.class, REGIST, R.id.regist_getyzm, "号码不正确!", "1380000000");
        refused(SetPassWordActivity.class, RESET, R.id.findpassword_getcaptcha, "号码不正确!", "23800000000");
        refused(SetTixianPasswordActivity.class, CASH, R.id.tixian_regist, "号码不正确!", "12345");
    }

    @Test
    public void unequalPasswordsAreRefused() {
        // The two new passwords differ only in their last digit.
        refused(SetPassWordActivity.class, RESET, R.id.findpassword_regist, "密码不一致!", PHONE, "123456", "222222", "222223");
        refused(ChangePasswordActivity.class, CHANGE, R.id.changepassword_ok, "新密码不一致,请重新输入!!", "123456", "222222", "222223");
    }

    @Test
    public void untickedAgreementIsRefused() {
        LoginActivity login = loginScreen();
        fill(login, LOGIN, PHONE, PASSWORD);
        // Tapping the agreement box clears it, which must block both login and registration with
        // the same toast.
        tap(login, R.id.regist_check);
        tap(login, R.id.login_login);
        assertEquals("请阅读并同意国医服务协议!", toast());
        RegistActivity regist = start(RegistActivity.class);
        fill(regist, REGIST, "17700000012", "123456", "abc123", "abc123");
        tap(regist, R.id.regist_check);
        tap(regist, R.id.regist_regist);
        assertEquals("请阅读并同意国医服务协议!", toast());
        // Gives any request that was sent time to answer before checking that nothing started and
        // nobody is logged in.
        Harness.settle(300);
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertNull(UserManager.getUser());
    }

    @Test
    public void wrongCaptchaIsRefusedWithTheServersMessage() {
        RegistActivity regist = start(RegistActivity.class);
        // No captcha was ever asked for this number, so the server refuses 123456 with 验证码错误.
        fill(regist, REGIST, "17700000014", "123456", "abc123", "abc123");
        tap(regist, R.id.regist_regist);
        waitForToast("验证码错误");
        assertNull(UserManager.getUser());
        SetTixianPasswordActivity cash = start(SetTixianPasswordActivity.class);
        fill(cash, CASH, PHONE);
        tap(cash, R.id.tixian_getcaptcha);
        waitForToast("验证码已发送");
        // Picks a code sure to differ from the one sent: 222222 if 111111 was sent, otherwise
        // 111111.
        String wrong = "111111".equals(server.captcha(PHONE)) ? "222222" : "111111";
        fill(cash, CASH, PHONE, wrong, "654321", "654321");
        tap(cash, R.id.tixian_regist);
        waitForToast("验证码错误");
        // The screen stays open after a wrong captcha.
        assertFalse(cash.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    private static LoginActivity loginScreen() {
        // Opened with first=true, the same way Harness.login opens it.
        return start(LoginActivity.class, new Intent().putExtra("first", true));
    }

    private static void logIn(LoginActivity login, String phone, String password) {
        fill(login, LOGIN, phone, password);
        tap(login, R.id.login_login);
        // Waits until the login screen starts its next screen, then expects the success toast.
        waitFor("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("登录成功!", toast());
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    /** Records every text the view is given from now on. */
    private static List<String> texts(TextView view) {
        List<String> seen = new ArrayList<>();
        // Only afterTextChanged records anything; the text set before this call is not captured.
        view.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // toString copies the text out of the Editable as it stands at this moment.
                seen.add(s.toString());
            }
        });
        return seen;
    }

    /** The system's permission request ends with the user allowing all that was asked. */
    private static void allow(Activity activity) {
        // Answers the latest request started for a result; a new int array is all zeros, which is
        // PERMISSION_GRANTED, so every permission is allowed.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[asked.length]));
    }

    /** Taps the button and waits for the dialog it opens. */
    private static Dialog dialog(Activity activity, int button) {
        // The latest dialog before the tap lets the wait tell when a different one has opened; if
        // the tap reuses the same dialog object, the wait times out.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(activity, button);
        waitFor("dialog", () -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    private static void assertStarted(Activity from, Class<?> next) {
        assertEquals(next.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** Types the values into the first fields. */
    private static void fill(Activity activity, int[] fields, String... values) {
        // Fewer values than fields leave the rest untouched; more values than fields throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < values.length; i++) {
            Harness.type(activity, fields[i], values[i]);
        }
    }

    private static void refused(Class<? extends Activity> screen, int[] fields, int button, String toast, String... values) {
        Activity activity = start(screen);
        fill(activity, fields, values);
        tap(activity, button);
        assertEquals(toast, toast());
    }

    /** Taps the button, reads the refusal, fills the next field, taps again: {toast, value, toast, ...}. */
    private static void assertToasts(Activity activity, int button, int[] fields, String... steps) {
        // Steps alternate toast and value, and the value at i+1 goes into fields[i/2]. For
        // example, {A, v, B} taps and expects A, types v into fields[0], then taps and expects B.
        for (int i = 0; i < steps.length; i += 2) {
            tap(activity, button);
            assertEquals(steps[i], toast());
            if (i + 1 < steps.length) {
                Harness.type(activity, fields[i / 2], steps[i + 1]);
            }
        }
    }

    /**
     * Logs in straight at the server and returns its JSON reply, without going through any screen.
     */
    private JsonObject login(String phone, String password) {
        return api("opt", "Doctor/Login", "login_type", "default", "username", phone, "password", password);
    }

    /** A doctor registered straight at the server (setup, not the job under test). */
    private User register(String phone, String password) {
        // The first call makes the server send a captcha, which server.captcha then reads for the
        // second call; the reply's data becomes the User.
        api("opt", "Doctor/Register", "reg_type", "get_captcha", "phone", phone);
        JsonObject reply = api("opt", "Doctor/Register", "reg_type", "default", "phone", phone,
                "captcha", server.captcha(phone), "password", password);
        return new Gson().fromJson(reply.get("data"), User.class);
    }

    private static JsonObject api(String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        // Reads the arguments as name and value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(OkHttps.server() + "/api").post(form.build()).build();
        // A new OkHttpClient has its own dispatcher, so these synchronous calls are not counted
        // among the app's requests that settle waits for; the response is closed when the block
        // ends.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
