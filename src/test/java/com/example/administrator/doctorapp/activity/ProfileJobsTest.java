/*
 * Robolectric tests for the doctor's profile screens: data authentication, qualification, personal
 * details and statistics, plus the rules each one enforces. Most tests register a new doctor by
 * posting forms straight to the server's /api and then log in, while others use the harness login.
 * The tests drive the screens by tapping views, answering the photo chooser's album, camera and
 * crop intents with generated JPEG bytes, and dragging the department wheel with touch events.
 * Results are checked both on screen and on the server: info() reads the stored profile, and
 * stored() downloads uploaded images so they can be compared byte for byte. setUp grants
 * permissions, mounts storage and registers the Media provider before any screen starts.
 */
package com.example.administrator.doctorapp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import com.example.administrator.doctorapp.Harness;
import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.ImageFileUtils;
import com.example.administrator.doctorapp.utils.UserManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J27-J30: data authentication, qualification, personal data, statistics; then their rules. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * One client is shared by every helper that calls the server outside the app.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    @Before
    public void setUp() {
        // The result is not kept here; newDoctor asks Harness.server() again when it needs a
        // captcha.
        Harness.server();
        // Both permissions are granted so the camera and file steps of the photo flow can run
        // without a permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Mounted external storage gives the photo flow a place to write its image files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers Media under the media store authority, so calls into that authority reach the
        // provider's empty answers.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        Harness.finish();
    }

    @Test
    public void j27DataAuthUploadsThreePhotosAndSubmits() throws Exception {
        // MainActivity starts with the intent that the new doctor's login returned.
        MainActivity main = Harness.start(MainActivity.class, newDoctor("13900009027"));
        Harness.tap(main, R.id.main_mine);
        Harness.tap(main, R.id.mine_baseinfo);
        DataAuthActivity auth = Harness.follow(main, DataAuthActivity.class);
        // The office text changing shows that the department list has arrived, so the picker has
        // rows to scroll.
        Harness.waitFor("offices", () -> "内科".equals(text(auth, R.id.dataauth_office_edit)));
        assertEquals("您还没有签约", text(auth, R.id.dataauth_save));
        // Three colours give three different JPEG byte arrays, so each stored image can be matched
        // to its own slot.
        byte[] head = jpeg(0xcc3333), one = jpeg(0x33cc33), two = jpeg(0x3333cc);
        // Each slot answers two screens and then waits for its named field to hold the uploaded
        // path.
        photo(auth, R.id.dataauth_upload, R.id.x, head, 2, "headUrl");
        photo(auth, R.id.dataauth_photo1_rela, R.id.z, one, 2, "oneUrl");
        photo(auth, R.id.dataauth_photo2_rela, R.id.x, two, 2, "twoUrl");
        shown(auth, R.id.dataauth_tx, R.id.dataauth_photo1, R.id.dataauth_photo2);
        fill(auth, R.id.dataauth_name_edit, "李青", R.id.dataauth_card_edit, "330106199001011234",
                R.id.dataauth_age_edit, "35", R.id.dataauth_major_edit, "小儿呼吸");
        Harness.tap(auth, R.id.dataauth_office_edit);
        // Dragging two rows down and confirming picks the row two below the start, and the field
        // then shows that department.
        office(2, R.id.myhealth_dialog_ownselect_yes);
        assertEquals("妇产科", text(auth, R.id.dataauth_office_edit));
        Harness.tap(auth, R.id.dataauth_auth);
        Harness.waitForToast("提交成功，请等待审核");
        // A successful submit starts ChoiceJigouActivity next.
        assertEquals(ChoiceJigouActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());

        JsonObject held = info();
        // The server marks the submitted profile with is_auth 3, and each stored image must return
        // exactly the bytes that were uploaded.
        assertEquals("3", held.get("is_auth").getAsString());
        assertArrayEquals(head, stored(held.get("icon").getAsString()));
        assertArrayEquals(one, stored(held.get("qualified_thumb1").getAsString()));
        assertArrayEquals(two, stored(held.get("qualified_thumb2").getAsString()));
        // Reopening the screen must load the saved profile back from the server.
        DataAuthActivity again = Harness.start(DataAuthActivity.class);
        Harness.waitFor("profile", () -> "妇产科".equals(text(again, R.id.dataauth_office_edit)));
        assertEquals("李青", text(again, R.id.dataauth_name_edit));
    }

    @Test
    public void j28QualificationUploadsThreeThenFinishShowsTheState() throws Exception {
        newDoctor("13900009028");
        // Built with a controller rather than Harness.start, so the test can destroy the activity
        // itself at the end.
        ActivityController<QualificationActivity> screen = Robolectric.buildActivity(QualificationActivity.class).setup();
        QualificationActivity q = screen.get();
        // Photos are picked only after the dorctorhead file has content.
        Harness.waitFor("portrait", () -> ImageFileUtils.getFile(q, "dorctorhead").length() > 0);
        byte[] one = jpeg(0x33cc33), two = jpeg(0x3333cc);
        // photo1 answers one screen and photo2 answers two. With null, no field is awaited; the
        // next test shows that uploads happen when the form is submitted.
        photo(q, R.id.personal_photo1, R.id.x, one, 1, null);
        photo(q, R.id.personal_photo2, R.id.z, two, 2, null);
        shown(q, R.id.personal_photo1, R.id.personal_photo2);
        fill(q, R.id.personal_card, "330106198505051234", R.id.personal_doctorcard, "110330100009028");
        Harness.tap(q, R.id.qualification_qualification);
        // peek leaves the started intent in place, so follow can take it.
        Harness.waitFor("Doctor/Auth", () -> shadowOf(q).peekNextStartedActivity() != null);
        FinishQualificationActivity finish = Harness.follow(q, FinishQualificationActivity.class);
        // The card number appearing on the finish screen marks that its reload of the user is
        // done.
        Harness.waitFor("re-login", () -> "110330100009028".equals(text(finish, R.id.qualification_qualificationocard)));
        assertEquals("330106198505051234", text(finish, R.id.qualification_idcard));
        assertEquals(View.GONE, finish.findViewById(R.id.qualification_auth).getVisibility());
        // UserManager now holds the reloaded user, and its image paths must serve the bytes that
        // were picked.
        assertArrayEquals(one, stored(UserManager.getUser().qualified_thumb1));
        assertArrayEquals(two, stored(UserManager.getUser().qualified_thumb2));

        Harness.tap(finish, R.id.imageViewBack);
        // Robolectric does not pass results back on its own. The finish screen's result code is
        // handed to QualificationActivity, which must then finish.
        shadowOf(q).receiveResult(finish.getIntent(), shadowOf(finish).getResultCode(), null);
        assertTrue(q.isFinishing());
        screen.destroy();
    }

    @Test
    public void qualificationUploadsThatCannotReachTheServerAreToldAndNothingIsSubmitted() throws Exception {
        newDoctor("13900009034");
        ActivityController<QualificationActivity> screen = Robolectric.buildActivity(QualificationActivity.class).setup();
        QualificationActivity q = screen.get();
        Harness.waitFor("portrait", () -> ImageFileUtils.getFile(q, "dorctorhead").length() > 0);
        photo(q, R.id.personal_photo1, R.id.x, jpeg(0x33cc33), 1, null);
        photo(q, R.id.personal_photo2, R.id.x, jpeg(0x3333cc), 1, null);
        fill(q, R.id.personal_card, "330106198909091234", R.id.personal_doctorcard, "110330100009034");
        // Both the submit and its error toast happen while offline. settle then lets any late work
        // run before the test checks that no next screen was started.
        Harness.offline(() -> {
            Harness.tap(q, R.id.qualification_qualification);
            Harness.waitForToast("网络错误");
        });
        Harness.settle(500);
        assertNull(shadowOf(q).getNextStartedActivity());
        screen.destroy();
    }

    @Test
    public void j29PersonalShowsAndSavesTheProfile() {
        newDoctor("13900009029");
        PersonalActivity p = Harness.start(PersonalActivity.class);
        Harness.waitFor("offices", () -> "内科".equals(text(p, R.id.personal_office_edit)));
        assertEquals("未认证", text(p, R.id.personal_auth));
        fill(p, R.id.personal_name_edit, "王芸", R.id.personal_age_edit, "38");
        // The girl button and the department picked below must both survive the save and the
        // reload.
        Harness.tap(p, R.id.personal_girl);
        Harness.tap(p, R.id.personal_office_edit);
        office(1, R.id.myhealth_dialog_ownselect_yes);
        Harness.tap(p, R.id.personal_save);
        Harness.waitForToast("保存成功");
        assertTrue(p.isFinishing());

        PersonalActivity again = Harness.start(PersonalActivity.class);
        Harness.waitFor("profile", () -> "儿科".equals(text(again, R.id.personal_office_edit)));
        assertEquals("王芸", text(again, R.id.personal_name_edit));
        assertEquals("38", text(again, R.id.personal_age_edit));
        // The reopened screen must restore every saved field, including the checked sex button.
        assertTrue(((RadioButton) again.findViewById(R.id.personal_girl)).isChecked());
    }

    @Test
    public void officePickerConfirmedBeforeTheOfficesCameClosesWithoutAPick() {
        PersonalActivity p = Harness.start(PersonalActivity.class); // nobody logged in: no profile, so no offices
        Harness.settle(0);
        String before = text(p, R.id.personal_office_edit);
        Harness.tap(p, R.id.personal_office_edit);
        // Confirming on a wheel that has no departments must close the dialog and leave the field
        // unchanged.
        office(0, R.id.myhealth_dialog_ownselect_yes);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, text(p, R.id.personal_office_edit));
    }

    @Test
    public void j30StatisticsShowTheServersCounts() {
        Harness.login();
        MyStatisActivity s = Harness.start(MyStatisActivity.class);
        // The counts are read from the server directly, so the test follows whatever the server
        // holds. Each shown count carries the 个 suffix.
        JsonObject d = api("opt", "Doctor/MyState", "token", UserManager.getUser().token).getAsJsonObject("data");
        Harness.waitFor("counts", () -> (d.get("month_appointment").getAsString() + "个").equals(text(s, R.id.mystatis_mouth_yuyue_sum)));
        assertEquals(d.get("today_answer").getAsString() + "个", text(s, R.id.mystatis_day_sum));
        assertEquals(d.get("month_answer").getAsString() + "个", text(s, R.id.mystatis_mouth_sum));
    }

    @Test
    public void dataAuthChecksRequiredFieldsInOrder() {
        Harness.login();
        // Opening the picker after the office load failed and confirming with no rows must
        // complete without error.
        Harness.offline(() -> { // no departments, picker empty
            DataAuthActivity down = Harness.start(DataAuthActivity.class);
            Harness.waitForToast("网络错误");
            Harness.tap(down, R.id.dataauth_office_edit);
            office(0, R.id.myhealth_dialog_ownselect_yes);
        });
        DataAuthActivity a = Harness.start(DataAuthActivity.class);
        Harness.waitFor("offices", () -> "内科".equals(text(a, R.id.dataauth_office_edit)));
        int[] fields = {R.id.dataauth_name_edit, R.id.dataauth_card_edit, R.id.dataauth_age_edit, R.id.dataauth_major_edit};
        String[] refusals = {"请输入真实姓名!", "请输入身份证号!", "请输入年龄!", "请输入专业特长!"};
        // All four fields are cleared first, so the refusals arrive in field order.
        for (int field : fields) {
            Harness.type(a, field, "");
        }
        for (int i = 0; i < 4; i++) { // each refusal names the first empty field; filling it moves on to the next
            Harness.tap(a, R.id.dataauth_auth);
            assertEquals(refusals[i], Harness.toast());
            Harness.type(a, fields[i], "1");
        }
    }

    @Test
    public void cancelledOrFailedPhotoIsNotSubmitted() throws Exception {
        newDoctor("13900009031");
        DataAuthActivity a = Harness.start(DataAuthActivity.class);
        Harness.waitFor("offices", () -> "内科".equals(text(a, R.id.dataauth_office_edit)));
        Harness.tap(a, R.id.dataauth_photo1_rela);
        // Cancels the camera step before any photo exists.
        Harness.tap(ShadowDialog.getLatestDialog().findViewById(R.id.z));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull("a cancelled camera opens no crop", shadowOf(a).getNextStartedActivity());
        photo(a, R.id.dataauth_photo2_rela, R.id.x, jpeg(0x3333cc), 2, "twoUrl");
        // The field's value after a complete pick is kept, to show that a later cancelled crop
        // leaves it unchanged.
        Object kept = field(a, "twoUrl");
        photo(a, R.id.dataauth_photo2_rela, R.id.z, jpeg(0x33cc33), 1, null); // a photo taken, its crop cancelled
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        Harness.settle(1000);
        assertFalse("a cancelled crop uploads nothing", ShadowToast.showedToast("请选择文件"));
        assertEquals(kept, field(a, "twoUrl"));
        // Empty image bytes bring the 请选择文件 toast and no upload, so the submit that follows stops
        // at the missing qualification photo.
        photo(a, R.id.dataauth_photo1_rela, R.id.x, new byte[0], 2, null);
        Harness.waitForToast("请选择文件");
        fill(a, R.id.dataauth_name_edit, "赵宁", R.id.dataauth_card_edit, "330106199202021234",
                R.id.dataauth_age_edit, "33", R.id.dataauth_major_edit, "针灸");
        Harness.tap(a, R.id.dataauth_auth);
        assertEquals("请上传行医资质照片!", Harness.toast());

        newDoctor("13900009032");
        ActivityController<QualificationActivity> screen = Robolectric.buildActivity(QualificationActivity.class).setup();
        QualificationActivity q = screen.get();
        // The same rules are then checked on QualificationActivity for a second new doctor.
        Harness.waitFor("portrait", () -> ImageFileUtils.getFile(q, "dorctorhead").length() > 0);
        photo(q, R.id.personal_photo2, R.id.z, jpeg(0x33cc33), 1, null); // a photo taken, its crop cancelled
        shadowOf(q).receiveResult(shadowOf(q).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        Harness.tap(q, R.id.personal_photo1);
        Harness.tap(ShadowDialog.getLatestDialog().findViewById(R.id.x)); // the album left without a pick
        shadowOf(q).receiveResult(shadowOf(q).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        Harness.settle(1000);
        // Neither a cancelled crop nor a cancelled album may put a Glide picture into either view.
        assertFalse("nothing shown after a cancel", ((ImageView) q.findViewById(R.id.personal_photo2)).getDrawable() instanceof GlideDrawable
                || ((ImageView) q.findViewById(R.id.personal_photo1)).getDrawable() instanceof GlideDrawable);
        // With photo1 empty, the submit stops at the file toast, and the server's is_auth stays 0.
        photo(q, R.id.personal_photo1, R.id.x, new byte[0], 1, null);
        photo(q, R.id.personal_photo2, R.id.x, jpeg(0x3333cc), 1, null);
        fill(q, R.id.personal_card, "330106198707071234", R.id.personal_doctorcard, "110330100009032");
        Harness.tap(q, R.id.qualification_qualification);
        Harness.waitForToast("请选择文件");
        Harness.settle(500);
        assertNull("no Doctor/Auth with a photo missing", shadowOf(q).getNextStartedActivity());
        assertEquals("0", info().get("is_auth").getAsString());
        // Once photo1 is replaced, a single submit starts FinishQualificationActivity. A second
        // queued intent would mean Doctor/Auth ran twice.
        photo(q, R.id.personal_photo1, R.id.x, jpeg(0x33cc33), 1, null);
        Harness.tap(q, R.id.qualification_qualification);
        Harness.waitFor("Doctor/Auth", () -> shadowOf(q).peekNextStartedActivity() != null);
        Harness.settle(500);
        assertEquals(FinishQualificationActivity.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());
        assertNull("Doctor/Auth posted once", shadowOf(q).getNextStartedActivity());
        screen.destroy();
    }

    @Test
    public void authStateShownByUserCodes() {
        Harness.login();
        PersonalActivity p = Harness.start(PersonalActivity.class);
        // The harness login's doctor is shown as 已认证, and the finish screen shows the auth view
        // for that doctor.
        Harness.waitFor("is_auth 2", () -> "已认证".equals(text(p, R.id.personal_auth)));
        FinishQualificationActivity f = Harness.start(FinishQualificationActivity.class);
        Harness.waitFor("re-login", () -> "张明".equals(text(f, R.id.qualification_name)));
        assertEquals(View.VISIBLE, f.findViewById(R.id.qualification_auth).getVisibility());
    }

    @Test
    public void personalSavesTheSexAndOfficeItShows() {
        newDoctor("13900009033");
        // Sex is set to 2 on the server before the screen opens, so the save must send back the
        // sex the screen loaded.
        api("opt", "Doctor/SaveInfo", "token", UserManager.getUser().token, "sex", "2");
        PersonalActivity p = Harness.start(PersonalActivity.class);
        Harness.waitFor("offices", () -> "内科".equals(text(p, R.id.personal_office_edit)));
        Harness.tap(p, R.id.personal_office_edit);
        // Dragging two rows and then cancelling keeps the earlier selection. Reopening and
        // confirming without a drag picks the wheel's current row.
        office(2, R.id.myhealth_dialog_ownselect_cancel);
        Harness.tap(p, R.id.personal_office_edit);
        office(0, R.id.myhealth_dialog_ownselect_yes);
        assertEquals("外科", text(p, R.id.personal_office_edit));
        Harness.tap(p, R.id.personal_save);
        Harness.waitForToast("保存成功");
        JsonObject held = info();
        assertEquals("2", held.get("sex").getAsString());
        assertEquals("146", held.get("department").getAsString());
    }

    /** The device's media provider, as far as a camera intent needs it: no content Uri, the file Uri stays. */
    public static class Media extends ContentProvider {
        /**
         * Each method returns an empty Bundle, true, null or 0, so the provider has no content to
         * give back.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) { return new Bundle(); }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Registers a doctor on the server, then logs in through the login screen; returns the screen it started. */
    private static Intent newDoctor(String phone) {
        // The first post has the server issue a captcha for the phone, and the second registers
        // with that captcha and the password 123456.
        api("opt", "Doctor/Register", "reg_type", "get_captcha", "phone", phone);
        api("opt", "Doctor/Register", "phone", phone, "captcha", Harness.server().captcha(phone), "password", "123456");
        return Harness.login(phone);
    }

    /** Taps a photo slot and a chooser button, then answers the album / camera / crop screens with the image. */
    private static void photo(Activity a, int slot, int source, byte[] image, int screens, String uploaded) throws IOException {
        Harness.tap(a, slot);
        // The chooser is the latest dialog, and source decides which of its buttons is tapped.
        Harness.tap(ShadowDialog.getLatestDialog().findViewById(source));
        for (int i = 0; i < screens; i++) {
            // Started intents are taken in order. An intent with EXTRA_OUTPUT gets the image
            // written to that file; otherwise the image goes to a new temp file.
            Intent asked = shadowOf(a).getNextStartedActivity();
            Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            File file = out != null ? new File(out.getPath()) : File.createTempFile("album", ".jpg");
            Files.write(file.toPath(), image);
            // The result carries the file's Uri as data. Idling lets the activity start its next
            // screen before the loop takes that intent.
            shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            Harness.idle();
        }
        if (uploaded != null) { // the screen shows nothing when the upload's path comes back: wait for the field it fills
            // Only a value containing _dorctor ends the wait. A null field becomes "null" and
            // keeps waiting.
            Harness.waitFor("upload", () -> String.valueOf(field(a, uploaded)).contains("_dorctor"));
        }
    }

    /** Waits until each view shows the picture that was picked for it, as Glide loaded it. */
    private static void shown(Activity a, int... ids) {
        for (int id : ids) {
            ImageView view = a.findViewById(id);
            // Ends only once Glide has put its drawable into the view.
            Harness.waitFor("picked picture shown", () -> view.getDrawable() instanceof GlideDrawable);
        }
    }

    /** Scrolls the open department wheel down by some rows, then taps a dialog button. */
    private static void office(int rows, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup box = dialog.findViewById(R.id.myhealth_dialog_ownselect);
        // The wheel is taken as the dialog box's last child.
        View wheel = box.getChildAt(box.getChildCount() - 1);
        // One row is taken as twice 20sp in pixels, and dragging up by rows times that distance
        // moves the wheel down that many rows.
        float row = 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, wheel.getResources().getDisplayMetrics());
        long t = SystemClock.uptimeMillis();
        // With zero rows no touch is sent, so the button acts on the wheel's current row.
        if (rows > 0) {
            // Down at y 300, a move up by the full distance one second later, and the lift two
            // seconds after that make a slow drag.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 300 - rows * row, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 10, 300 - rows * row, 0));
        }
        Harness.tap(dialog.findViewById(button));
    }

    /** Types the values into the fields: id, text, id, text, ... */
    private static void fill(Activity a, Object... pairs) {
        // The pairs must alternate an Integer id and a String text. An odd count or a wrong type
        // fails with an exception.
        for (int i = 0; i < pairs.length; i += 2) {
            Harness.type(a, (Integer) pairs[i], (String) pairs[i + 1]);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Object field(Object o, String name) {
        try {
            // getDeclaredField finds only fields declared on the object's own class, not inherited
            // ones. A missing field fails the test.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] jpeg(int rgb) throws IOException {
        // A 30 by 20 image holds 600 pixels, all filled with one colour, so the JPEG bytes differ
        // from colour to colour.
        BufferedImage image = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[600];
        java.util.Arrays.fill(pixels, rgb);
        image.setRGB(0, 0, 30, 20, pixels, 0, 30);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private static JsonObject api(String... pairs) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.add(pairs[i], pairs[i + 1]);
        }
        // Posts the form to the server's /api and parses the JSON reply. An I/O failure becomes an
        // AssertionError, so callers need not declare it.
        try (Response r = HTTP.newCall(new Request.Builder().url(OkHttps.server() + "/api").post(form.build()).build()).execute()) {
            return new JsonParser().parse(r.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The logged-in doctor as the server holds it. */
    private static JsonObject info() {
        // Returns the reply's data object, fetched with the current user's token.
        return api("opt", "Doctor/Info", "token", UserManager.getUser().token).getAsJsonObject("data");
    }

    /** The bytes the server serves for an image path such as "./Uploads/3_x.jpg". */
    private static byte[] stored(String path) throws IOException {
        // Dropping the leading "." turns "./Uploads/3_x.jpg" into "/Uploads/3_x.jpg", which is
        // appended to the server root.
        try (Response r = HTTP.newCall(new Request.Builder().url(OkHttps.server() + path.substring(1)).build()).execute()) {
            return r.body().bytes();
        }
    }
}
