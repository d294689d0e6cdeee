/*
 * Lets a signed-in doctor review and submit qualification details: a head photo, an ID card
 * number, a qualification number and two certificate photos. On start it fills the form from
 * UserManager and copies each existing remote image into a fixed local file on a background
 * thread. Each image slot is edited through a picker sheet (album, camera or cancel) that checks
 * permissions, launches album or camera plus crop, and writes into the slot's local file. The
 * photo field selects which slot and file every step uses. Submitting validates the form, uploads
 * the three files and collects server paths in pathMap, and the EventBus handler commits once all
 * three paths exist.
 */
package com.example.administrator.doctorapp.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.CommitQualificationBean;
import com.example.administrator.doctorapp.entry.ResponseImageDataBean;
import com.example.administrator.doctorapp.event.QualificationEvent;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.ImageFileUtils;
import com.example.administrator.doctorapp.utils.ImageUtils;
import com.example.administrator.doctorapp.utils.SPUtils;
import com.example.administrator.doctorapp.utils.T;
import com.example.administrator.doctorapp.utils.UserManager;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QualificationActivity extends TitleBarActivity implements View.OnClickListener {
    @BindView(R.id.qualification_tx)
    ImageView userImageView;//头像
    @BindView(R.id.qualification_name)
    TextView name;//姓名
    @BindView(R.id.personal_card)
    EditText card;//身份证
    @BindView(R.id.personal_doctorcard)
    EditText doctorcard;//行医资质证号
    @BindView(R.id.personal_photo1)
    ImageView imageView1;//行医资质证照片一
    @BindView(R.id.personal_photo2)
    ImageView imageView2;//行医资质证照片二
    @BindView(R.id.personal_photo1_add)
    ImageView imageViewadd1;//添加图片
    @BindView(R.id.personal_photo2_add)
    ImageView imageViewadd2;//添加图片

    /**
     * The bottom picker sheet; showDialog builds a new one each time, and onClick dismisses
     * whichever was shown last.
     */
    private Dialog dialog;
    /**
     * The full-screen loading overlay; commit's network callbacks dismiss it, so showLoadDialog
     * must run before any of them can fire.
     */
    Dialog dialogs;
    /**
     * These distinct codes route results in onActivityResult and onRequestPermissionsResult;
     * reusing a value would send one flow's result into another's branch.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 101;
    private static final int PICK_IMAGE_ACTIVITY_REQUEST_CODE = 201;
    private static final int IMAGE_REQUEST_CODE = 301;
    private static final int GOTOFINISHQUALIFICATION = 456;
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 291;
    private static final int REQUEST_CODE_PHOTO_PERMISSION = 292;

    /**
     * Set by uploadphoto or onClick before the sheet opens, then read by getFiles, openAlbum,
     * cropPhoto and displayImageView. It must not change between launching the camera or album and
     * handling its result, or the image lands in the wrong slot.
     */
    private Photo photo = Photo.USERIMAGE;//选择的图片类型
    /**
     * These three paths are read by the download threads started in initView, so they are assigned
     * before each thread starts.
     */
    private String userimageurl = null;//头像图片路径
    private String imageviewurl1 = null;//行医资质证照片一路径
    private String imageviewurl2 = null;//行医资质证照片二路径

    /**
     * Keys are the upload file names and values are server paths; a failed upload stores null,
     * which blocks the commit in getPathCount.
     */
    private Map<String, String> pathMap = new HashMap<>();       //上传图片后返回路径用的map
    /**
     * Measured from imageView2 when window focus changes; both stay 0 until then, and they size
     * the certificate crop output.
     */
    private int width;
    private int height;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualification);
        setTitle("资质认证");
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs on every focus change, so the size is re-read each time the window regains
        // focus, for example after returning from the camera.
        width = imageView2.getWidth();
        height = imageView2.getHeight();
    }

    private void init() {

        initView();
        initListener();

    }

    /**
     * 显示信息
     */
    private void initView() {
        // With no user, every field keeps its layout default and no images are fetched.
        if (UserManager.getUser() != null) {
            name.setText(UserManager.getUser().truename == null ? "" : UserManager.getUser().truename);

            if (TextUtils.isEmpty(UserManager.getUser().idcard) == false) {
                card.setText(UserManager.getUser().idcard);
            }
            if (TextUtils.isEmpty(UserManager.getUser().qualified_no) == false) {
                doctorcard.setText(UserManager.getUser().qualified_no);
            }

            String userurl = UserManager.getUser().icon;
            // A stored path longer than one character has its first character dropped before it is
            // appended to the server base string. For example, "/a/b.jpg" becomes "a/b.jpg". The
            // shorter form is loaded into the view unchanged.
            if (userurl.length() > 1) {
                userurl = userurl.substring(1, userurl.length());
                ImageFileUtils.setFileName(this, "dorctorhead");
                userimageurl = userurl;
                // The download runs off the main thread; it fills the same local file that
                // getFiles and qualification later read, so an unchanged image can be resubmitted
                // without being picked again.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        ImageFileUtils.savePicture(QualificationActivity.this, "dorctorhead", "http://203.0.113.1" + userimageurl);
                    }
                }).start();
            }
            ImageUtils.glideLoader(this, "http://203.0.113.1" + userurl, R.mipmap.default1, R.mipmap.default1, userImageView, 1, 0);//用户头像
            String qualified_thumb1 = UserManager.getUser().qualified_thumb1;
            // A stored path of length 0 or 1 counts as no photo, so the add overlay stays visible
            // and the local file is not filled.
            if (qualified_thumb1.length() > 1) {
                qualified_thumb1 = qualified_thumb1.substring(1, qualified_thumb1.length());
                imageViewadd1.setVisibility(View.GONE);
                ImageFileUtils.setFileName(this, "dorctorqualificationone");
                imageviewurl1 = qualified_thumb1;
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        ImageFileUtils.savePicture(QualificationActivity.this, "dorctorqualificationone", "http://203.0.113.1" + imageviewurl1);
                    }
                }).start();
                ImageUtils.glideLoader(this, "http://203.0.113.1" + qualified_thumb1, R.mipmap.default1, R.mipmap.default1, imageView1, 1, 0);//行医资质照片一
            } else {
                imageViewadd1.setVisibility(View.VISIBLE);
            }

            String qualified_thumb2 = UserManager.getUser().qualified_thumb2;
            if (qualified_thumb2.length() > 1) {
                qualified_thumb2 = qualified_thumb2.substring(1, qualified_thumb2.length());
                imageViewadd2.setVisibility(View.GONE);
                ImageFileUtils.setFileName(this, "dorctorqualificationtwo");
                imageviewurl2 = qualified_thumb2;
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        ImageFileUtils.savePicture(QualificationActivity.this, "dorctorqualificationtwo", "http://203.0.113.1" + imageviewurl2);
                    }
                }).start();
                ImageUtils.glideLoader(this, "http://203.0.113.1" + qualified_thumb2, R.mipmap.default1, R.mipmap.default1, imageView2, 1, 0);//行医资质照片二
            } else {
                imageViewadd2.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * The two certificate images route through onClick below; the other buttons are wired by
     * annotation.
     */
    private void initListener() {
        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);
    }

    @OnClick(R.id.imageViewBack)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.qualification_upload)
    public void uploadphoto(View view) {
        // The slot is fixed before the sheet opens, so the later album, camera and crop steps all
        // target the head-photo file.
        photo = Photo.USERIMAGE;
        ImageFileUtils.setFileName(this, "dorctorhead");
        showDialog();
    }

    @OnClick(R.id.personal_tip)
    public void tip(View view) {

    }

    /**
     * The picker's three buttons also route through onClick, keyed by their ids in the dialog
     * layout.
     */
    private void showDialog() {

        View view = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        Button albumButton = (Button) view.findViewById(R.id.x);
        Button cameraButton = (Button) view.findViewById(R.id.z);
        Button cancelButton = (Button) view.findViewById(R.id.q);

        dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));

        Window window = dialog.getWindow();
        // 设置窗口动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        // 根据xy坐标设置窗口需要显示的位置
        wl.x = 0; // x小于0左移，大于0右移
        // The offset is set to the full display height so the sheet sits as low as the window
        // allows.
        wl.y = getWindowManager().getDefaultDisplay().getHeight(); // y小于0上移，大于0下移

        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        albumButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // The certificate cases fix the slot and reopen the sheet. The album and camera cases
        // either start their action or request the permission first. In every branch for the
        // sheet's buttons, the sheet is then dismissed.
        switch (v.getId()) {
            case R.id.personal_photo1:
                photo = Photo.PHOTOONE;
                ImageFileUtils.setFileName(this, "dorctorqualificationone");
                showDialog();
                break;
            case R.id.personal_photo2:
                photo = Photo.PHOTOTWO;
                ImageFileUtils.setFileName(this, "dorctorqualificationtwo");
                showDialog();
                break;
            case R.id.x:
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // When Android says a rationale should be shown, the explanation dialog asks
                    // for the permission from its OK button. Otherwise the permission is requested
                    // at once. Either path resumes in onRequestPermissionsResult.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showFilePerDialog();
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PHOTO_PERMISSION);
                    }

                } else {
                    openAlbum();
                }
                dialog.dismiss();
                break;
            case R.id.z:
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.CAMERA)) {
                        showPhotoPerDialog();
                    } else {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CAMERA},
                                REQUEST_CODE_CAMERA_PERMISSION);
                    }

                } else {
                    takePicture();
                }
                dialog.dismiss();
                break;
            case R.id.q:
                dialog.dismiss();
                break;
        }
    }

    /**
     * Only the positive button is set, so dismissing this dialog in any other way leaves the
     * permission unrequested and the camera closed.
     */
    private void showPhotoPerDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("需要获取访问您的相机权限，以确保您可以正常拍照。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(QualificationActivity.this,
                                new String[]{Manifest.permission.CAMERA},
                                REQUEST_CODE_CAMERA_PERMISSION);
                    }
                })
                .create()
                .show();
    }

    /**
     * As with the camera prompt, only the OK button goes on to the storage permission request.
     */
    private void showFilePerDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("需要获取存储文件权限，以确保可以正常保存拍摄或选取的图片。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(QualificationActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                REQUEST_CODE_PHOTO_PERMISSION);
                    }
                })
                .create()
                .show();
    }

    /**
     * The picker is asked to crop and write straight into the slot's file. The head photo uses a
     * 9:10 ratio at 180 by 200. Certificates use 10:7 at two thirds of imageView2's size with
     * integer division; for example, width 100 gives 100/3 = 33, then 66.
     */
    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        File outFile = getFiles();
        intent.putExtra("crop", "true");
        if (photo == Photo.USERIMAGE) {

            intent.putExtra("aspectX", 9);
            intent.putExtra("aspectY", 10);
            intent.putExtra("outputX", 180);
            intent.putExtra("outputY", 200);
        } else {

            intent.putExtra("aspectX", 10);
            intent.putExtra("aspectY", 7);
            intent.putExtra("outputX", width / 3 * 2);
            intent.putExtra("outputY", height / 3 * 2);
        }
        intent.putExtra("output", Uri.fromFile(outFile));
        startActivityForResult(intent, PICK_IMAGE_ACTIVITY_REQUEST_CODE);

    }

    public void takePicture() {
        // If external storage is not mounted, nothing is launched and the user gets no message.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) // 判断SD卡是否存在
        {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The full-size capture is written to the current slot's file, which onActivityResult
            // reads back through getFiles.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getFiles()));
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            startActivityForResult(intent,
                    CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A capture goes on to the crop step. An album pick is already cropped into the file, so
        // it is displayed directly, as is a finished crop. Returning from the finish screen closes
        // this screen whatever its result code.
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            File outFile = getFiles();
            if (Uri.fromFile(outFile) != null) {
                cropPhoto(Uri.fromFile(outFile)); // 裁剪图片
            }
        } else if (requestCode == PICK_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            File outFile = getFiles();
            if (Uri.fromFile(outFile) != null) {
                displayImageView();
            }
        } else if (requestCode == IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            displayImageView();
        } else if (requestCode == GOTOFINISHQUALIFICATION) {
            finish();
        }

    }

    /**
     * Loads the slot's local file with Glide, centre-cropped. For the certificate slots it also
     * hides the add overlay once the image is ready.
     */
    private void displayImageView() {
        final File outFile = getFiles();
        if (photo == Photo.USERIMAGE) {
            Glide.with(this).load(Uri.fromFile(outFile)).centerCrop().into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    userImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    userImageView.setImageDrawable(resource);
                }
            });
        } else if (photo == Photo.PHOTOONE) {
            Glide.with(this).load(Uri.fromFile(outFile)).centerCrop().into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView1.setImageDrawable(resource);
                    imageViewadd1.setVisibility(View.GONE);
                }
            });
        } else if (photo == Photo.PHOTOTWO) {
            Glide.with(this).load(Uri.fromFile(outFile)).centerCrop().into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView2.setImageDrawable(resource);
                    imageViewadd2.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    public void cropPhoto(Uri uri) {
        // Crops the given image into the current slot's file with the same ratios and sizes as
        // openAlbum. The result arrives under IMAGE_REQUEST_CODE and is then displayed.
        if (uri != null) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            File outFile = getFiles();
            // aspectX aspectY 是宽高的比例
            if (photo == Photo.USERIMAGE) {

                intent.putExtra("aspectX", 9);
                intent.putExtra("aspectY", 10);
                intent.putExtra("outputX", 180);
                intent.putExtra("outputY", 200);
            } else {

                intent.putExtra("aspectX", 10);
                intent.putExtra("aspectY", 7);
                intent.putExtra("outputX", width / 3 * 2);
                intent.putExtra("outputY", height / 3 * 2);
            }
            intent.putExtra("return-data", true);

            intent.putExtra("noFaceDetection", true);

            intent.putExtra("output", Uri.fromFile(outFile));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

            startActivityForResult(intent, IMAGE_REQUEST_CODE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each grant resumes the action that asked for it. A denial or an empty result array does
        // nothing more.
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePicture();
                }
            }
        }

        if (requestCode == REQUEST_CODE_PHOTO_PERMISSION) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @OnClick(R.id.qualification_qualification)
    public void qualification(View view) {
        // The three local files are checked in a fixed order: head photo, then ID card number,
        // then qualification number, then both certificate files, then login. Only the first
        // failing check is reported.
        File file1 = ImageFileUtils.getFile(this, "dorctorhead");//头像
        File file2 = ImageFileUtils.getFile(this, "dorctorqualificationone");
        File file3 = ImageFileUtils.getFile(this, "dorctorqualificationtwo");
        String cardEdit = card.getText().toString().trim();
        String doctorcardEdit = doctorcard.getText().toString().trim();
        if (file1 != null && file1.exists()) {
            if (TextUtils.isEmpty(cardEdit)) {
                T.toast(this, "请输入身份证号!");
            } else {
                if (TextUtils.isEmpty(doctorcardEdit)) {
                    T.toast(this, "请输入行医资质证号!");
                } else {
                    if (file2 != null && file2.exists() && file3 != null && file3.exists()) {
                        if (UserManager.getUser() != null) {
                            // The map is cleared so that paths or nulls left by an earlier attempt
                            // cannot complete or block this one. The three uploads then run in
                            // parallel.
                            pathMap.clear();
                            getPath("dorctorhead.jpg", file1);
                            getPath("dorctorqualificationone.jpg", file2);
                            getPath("dorctorqualificationtwo.jpg", file3);
                        } else {
                            T.toast(this, "请登录!");
                            startActivity(new Intent(this, LoginActivity.class));
                        }
                    } else {
                        T.toast(this, "请上传行医资质照片!");
                    }
                }
            }
        } else {
            T.toast(this, "请上传登记照!");
        }
    }


    /**
     * Maps the photo slot to its fixed local file; every step of picking, cropping, displaying and
     * submitting goes through here.
     */
    private File getFiles() {
        File outFile = null;
        if (photo == Photo.USERIMAGE) {
            outFile = ImageFileUtils.getFile(this, "dorctorhead");//头像
        } else if (photo == Photo.PHOTOONE) {
            outFile = ImageFileUtils.getFile(this, "dorctorqualificationone");
        } else if (photo == Photo.PHOTOTWO) {
            outFile = ImageFileUtils.getFile(this, "dorctorqualificationtwo");
        }
        return outFile;
    }

    /**
     * 三张照片都上传成功后再同步提交信息
     *
     * @param qualificationEvent
     */
    @Subscribe
    public void getPathCount(QualificationEvent qualificationEvent) {
        // Each successful upload posts one event, but the commit only starts when all three paths
        // are present and none is null. In a normal run, only the event posted after the last of
        // the three successes finds the map complete. A failure leaves null in the map, so nothing
        // is committed until the next submit clears it.
        if ("ok".equals(qualificationEvent.type)) {
            if (3 == this.pathMap.size() && !this.pathMap.containsValue(null)) {
                // The text fields are read again at commit time, so edits made while the uploads
                // ran are the ones sent.
                String cardEdit = card.getText().toString().trim();
                String doctorcardEdit = doctorcard.getText().toString().trim();
                String icon = pathMap.get("dorctorhead.jpg");
                String one = pathMap.get("dorctorqualificationone.jpg");
                String two = pathMap.get("dorctorqualificationtwo.jpg");
                commit(cardEdit, doctorcardEdit, icon, one, two);
            }

        }
    }

    /**
     * Posts the form with the three uploaded paths. Each callback dismisses the overlay, and only
     * success opens the finish screen, whose return closes this one through onActivityResult.
     */
    private void commit(String cardEdit, String doctorcardEdit, String icon, String one, String two) {
        showLoadDialog();
        Map<String, String> map = new HashMap<>();
        map.put("opt", "Doctor/Auth");
        // The user is read here without a null check; qualification checked for a user before the
        // uploads began.
        map.put("token", UserManager.getUser().token);
        map.put("icon", icon);
        map.put("idcard", cardEdit);
        map.put("qualified_no", doctorcardEdit);
        map.put("qualified_thumb1", one);
        map.put("qualified_thumb2", two);
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String data) {
                CommitQualificationBean bean = new Gson().fromJson(data, CommitQualificationBean.class);
                Intent intent = new Intent(QualificationActivity.this, FinishQualificationActivity.class);
                dialogs.dismiss();
                startActivityForResult(intent, GOTOFINISHQUALIFICATION);
            }

            @Override
            public void failed() {
                dialogs.dismiss();
            }

            @Override
            public void gologin() {
                dialogs.dismiss();
                startActivity(new Intent(QualificationActivity.this, LoginActivity.class));
            }

            @Override
            public void error() {
                dialogs.dismiss();
            }
        });
    }

    /**
     * Unlike the picker sheet, this overlay fills the screen and ignores outside taps, so the form
     * cannot be used while the commit is in progress.
     */
    private void showLoadDialog() {
        View view = getLayoutInflater().inflate(R.layout.loaddialog, null);
        dialogs = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialogs.setContentView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));

        Window window = dialogs.getWindow();

        // 设置窗口动画
        window.setWindowAnimations(R.style.main_menu_animstyle);

        WindowManager.LayoutParams wl = window.getAttributes();

        // 根据xy坐标设置窗口需要显示的位置
        wl.x = 0; // x小于0左移，大于0右移
        wl.y = getWindowManager().getDefaultDisplay().getHeight(); // y小于0上移，大于0下移
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogs.onWindowAttributesChanged(wl);

        dialogs.setCanceledOnTouchOutside(false); // 点击Dialog外部区域不关闭Dialog
        dialogs.show();

    }

    /**
     * 上传图片，取得上传后的路径
     *
     * @param filename
     */
    private void getPath(final String filename, File file) {
        // The token is added only when a user is signed in; otherwise the upload is sent without
        // one.
        Map<String, String> map = new HashMap<>();
        map.put("opt", "System/Upload");
        if (UserManager.getUser() != null) {
            map.put("token", UserManager.getUser().token);
        }
        new OkHttps().upload(map, filename, file).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                T.toast(QualificationActivity.this, "网络错误");
                // Recording null rather than leaving the key missing keeps the map size at three,
                // so the null check in getPathCount sees the failure.
                pathMap.put(filename, null);
            }

            @Override
            public void onResponse(String s, int i) {
                ResponseImageDataBean responseImageDataBean = new Gson().fromJson(s, ResponseImageDataBean.class);
                // Only errcode 0 stores the returned path and posts the event. Any other code
                // shows the server's message and records null.
                if (responseImageDataBean.errcode == 0) {
                    pathMap.put(filename, responseImageDataBean.getData().getPath());
                    EventBus.getDefault().post(new QualificationEvent(filename, "ok"));
                } else {
                    T.toast(QualificationActivity.this, responseImageDataBean.msg);
                    pathMap.put(filename, null);
                }
            }
        });
    }

    /**
     * 照片类型枚举
     */
    public enum Photo {
        /**
         * The value selects the local file, the crop ratio and size, and the view a new image is
         * shown in.
         */
        USERIMAGE, PHOTOONE, PHOTOTWO
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register call in onCreate, so a destroyed activity no longer receives
        // upload events.
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
        // The entry under "photoname" is cleared when the screen is destroyed.
        SPUtils.clear(this, "photoname");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
