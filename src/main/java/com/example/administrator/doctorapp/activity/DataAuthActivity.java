/*
 * Collects a doctor's identity and qualification data, then submits it for authentication. On
 * creation it fetches the doctor's profile from the server, falling back to the cached User, fills
 * the form, and loads the department list for a wheel picker. The portrait and the two
 * qualification photos each follow the same chain. A click sets the shared photo slot and a
 * chooser leads to camera or album after permission checks. The result is then cropped into the
 * slot's file, shown, and uploaded, and the returned server path is kept for the final submit.
 * Submitting checks required fields in order and posts them all in one request; leaving always
 * reports result code 112.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.BaseBean;
import com.example.administrator.doctorapp.entry.DoctorInfoMessageBean;
import com.example.administrator.doctorapp.entry.OfficeListBean;
import com.example.administrator.doctorapp.entry.ResponseImageDataBean;
import com.example.administrator.doctorapp.entry.User;
import com.example.administrator.doctorapp.entry.UserBean;
import com.example.administrator.doctorapp.event.AnpaiTimeEvent;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.ImageFileUtils;
import com.example.administrator.doctorapp.utils.ImageUtils;
import com.example.administrator.doctorapp.utils.SPUtils;
import com.example.administrator.doctorapp.utils.T;
import com.example.administrator.doctorapp.utils.UserManager;
import com.example.administrator.doctorapp.widget.AuthScrollView;
import com.example.administrator.doctorapp.widget.ownselect.LoopView;
import com.example.administrator.doctorapp.widget.ownselect.OnItemSelectedListener;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the click listener for the department field and for the three buttons of the photo
 * chooser, besides the ButterKnife-bound handlers.
 */
public class DataAuthActivity extends TitleBarActivity implements View.OnClickListener {
    /**
     * Selects which image slot the current capture, crop and upload belong to; getFiles, the crop
     * sizes and getPath all branch on it.
     */
    public enum Photo {
        USERIMAGE,
        PHOTOONE,
        PHOTOTWO
    }

    @BindView(R.id.dataauth_scrollview)
    AuthScrollView scrollView;
    @BindView(R.id.dataauth_tx)
    ImageView tx;
    @BindView(R.id.dataauth_name)
    TextView doctorName;
    @BindView(R.id.dataauth_doctorid)
    TextView doctorId;
    @BindView(R.id.dataauth_photonumber)
    EditText doctorPhone;

    @BindView(R.id.dataauth_changephone_rela)
    RelativeLayout changeRela;
    @BindView(R.id.dataauth_sex_radio)
    RadioGroup radioGroup;
    @BindView(R.id.dataauth_name_edit)
    EditText trueName_edit;
    @BindView(R.id.dataauth_card_edit)
    EditText card_edit;
    @BindView(R.id.dataauth_age_edit)
    EditText age_edit;
    @BindView(R.id.dataauth_office_edit)
    TextView office_edit;
    @BindView(R.id.dataauth_major_edit)
    EditText major_edit;
    @BindView(R.id.dataauth_doctorid_edit)
    EditText doctorid_edit;
    @BindView(R.id.dataauth_work_edit)
    EditText work_edit;
    @BindView(R.id.dataauth_duty_edit)
    EditText duty_edit;
    @BindView(R.id.dataauth_society_edit)
    EditText society_edit;
    @BindView(R.id.dataauth_photo1)
    ImageView photo1;
    @BindView(R.id.dataauth_photo1_add)
    ImageView photoadd1;
    @BindView(R.id.dataauth_photo2)
    ImageView photo2;
    @BindView(R.id.dataauth_photo2_add)
    ImageView photoadd2;
    /**
     * Shown as a not-signed prompt when the profile reports sign_count "0", and hidden again by
     * upJigou.
     */
    @BindView(R.id.dataauth_save)
    TextView qianyue;
    /**
     * Kept as fields so listeners can dismiss them: dialog is the photo source chooser, payDialog
     * the department picker.
     */
    private Dialog dialog;
    private Dialog payDialog;

    private String officeId = null;//科室ID
    /**
     * Holds "1" or "2" and is sent as sex; set by the radio clicks and by the loaded profile.
     */
    private String sexType = "1";//性别
    /**
     * Request codes route results: camera, album and crop in onActivityResult, and the two
     * permission codes in onRequestPermissionsResult.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 101;
    private static final int PICK_IMAGE_ACTIVITY_REQUEST_CODE = 201;
    private static final int IMAGE_REQUEST_CODE = 301;
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 291;
    private static final int REQUEST_CODE_PHOTO_PERMISSION = 292;

    /**
     * Measured size of photo1, read again on every focus change; the certificate crops ask for two
     * thirds of it, and both stay 0 until a focus change has happened.
     */
    private int width;
    private int height;
    /**
     * Shared by the chooser, permission, crop, display and upload steps, which each read it again,
     * so it must not change between a click and the upload response.
     */
    private Photo photo = Photo.USERIMAGE;
    /**
     * These hold server paths, not local files; they are filled by the loaded profile or by an
     * upload response, and saveData requires all three to be non-empty.
     */
    private String headUrl = null;//头像存储路径
    private String oneUrl = null;//证书存储路径
    private String twoUrl = null;//证书存储路径
    /**
     * initOffice appends to list and officeList in the same order, so an index from the picker
     * selects the matching row entity.
     */
    private List<OfficeListBean.DataEntity.RowsEntity> list = new ArrayList<>();
    private List<String> officeList = new ArrayList<>();
    /**
     * Set with the picker's initial position when it opens, so confirming without scrolling picks
     * the second department (the first when there is only one).
     */
    private int officeIndex = 1;

    /**
     * Runs on each focus change, so width and height follow photo1's current laid-out size.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        width = photo1.getWidth();
        height = photo1.getHeight();
    }

    /**
     * UserManager.getUser() must be non-null here, since is_auth is read from it and initView goes
     * on to start the profile request.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dataauth);
        setTitle("资料认证");
        String authtype = UserManager.getUser().is_auth;

        initView(authtype);
        initListener();

    }

    /**
     * The department field opens the picker through onClick, not through a ButterKnife binding.
     */
    private void initListener() {
        office_edit.setOnClickListener(this);
    }

    private void initView(String authtype) {
        if ("2".equals("1")) {
            scrollView.setEnables(true);
            doctorPhone.setEnabled(false);
            trueName_edit.setEnabled(false);
            card_edit.setEnabled(false);

            age_edit.setEnabled(false);

            major_edit.setEnabled(false);
            doctorid_edit.setEnabled(false);
            work_edit.setEnabled(false);
            duty_edit.setEnabled(false);
            society_edit.setEnabled(false);

        } else {
            // Locks the AuthScrollView through setEnables(false); the phone field is disabled in
            // both branches, so it is only displayed.
            scrollView.setEnables(false);
            SPUtils.getString(this, "login", "phone", null);
            doctorPhone.setEnabled(false);
        }
        // The profile request starts only after the enabled states are set, so the loaded values
        // land in fields already configured.
        initCompleteData();
    }

    /**
     * Posts opt Doctor/Info with the user's token. A response carrying a data object fills the
     * form from the server; a null data object or a failed request fills it from the same fields
     * of the cached User. gologin opens LoginActivity, and error leaves the form unfilled.
     */
    private void initCompleteData() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "Doctor/Info");
        map.put("token", UserManager.getUser().token);
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String data) {
                DoctorInfoMessageBean bean = new Gson().fromJson(data, DoctorInfoMessageBean.class);

                if (bean.getData() != null) {
                    // Only the exact string "0" reveals the prompt; any other value leaves the
                    // label's layout visibility unchanged.
                    if ("0".equals(bean.getData().getSign_count())) {
                        qianyue.setVisibility(View.VISIBLE);
                        qianyue.setText("您还没有签约");
                    }
                    initCompleteView(bean.getData().getIcon(),
                            bean.getData().getPhone(),
                            bean.getData().getTruename(),
                            bean.getData().getIdcard(),
                            bean.getData().getSex(),
                            bean.getData().getAge(),
                            bean.getData().getDepartment(),
                            bean.getData().getExpertise(),
                            bean.getData().getQualified_no(),
                            bean.getData().getWork(),
                            bean.getData().getJob(),
                            bean.getData().getOther_job(),
                            bean.getData().getQualified_thumb1(),
                            bean.getData().getQualified_thumb2()
                    );
                } else {
                    User user = UserManager.getUser();
                    initCompleteView(user.icon,
                            user.phone,
                            user.truename,
                            user.idcard,
                            user.sex,
                            user.age,
                            user.department,
                            user.expertise,
                            user.qualified_no,
                            user.work,
                            user.job,
                            user.other_job,
                            user.qualified_thumb1,
                            user.qualified_thumb2
                    );
                }
            }

            @Override
            public void failed() {
                User user = UserManager.getUser();
                initCompleteView(user.icon,
                        user.phone,
                        user.truename,
                        user.idcard,
                        user.sex,
                        user.age,
                        user.department,
                        user.expertise,
                        user.qualified_no,
                        user.work,
                        user.job,
                        user.other_job,
                        user.qualified_thumb1,
                        user.qualified_thumb2
                );
            }

            @Override
            public void gologin() {
                startActivity(new Intent(DataAuthActivity.this,LoginActivity.class));
            }

            @Override
            public void error() {

            }
        });

    }

    /**
     * Fills the form from a single set of values. doctorName and doctorId always come from the
     * cached User rather than from the arguments. Non-empty image paths are stored in headUrl,
     * oneUrl and twoUrl, so an existing profile can be submitted without uploading again. Empty
     * paths leave those fields as they were, and saveData then asks for the upload.
     */
    private void initCompleteView(String headUrl,
                                  String phone,
                                  String truename,
                                  String idcard,
                                  String sex,
                                  String age,
                                  String office,
                                  String major,
                                  String doctorcard,
                                  String work,
                                  String job,
                                  String society,
                                  String qualione,
                                  String qualitwo
                                  ) {
        doctorName.setText(UserManager.getUser().truename);
        doctorId.setText(UserManager.getUser().username);
        doctorPhone.setText(phone);
        if (!TextUtils.isEmpty(headUrl)) {
            this.headUrl = headUrl;
            // The first character of the stored path is dropped before the path is appended to the
            // fixed host, e.g. "./up/a.jpg" becomes "/up/a.jpg"; a one-character path leaves only
            // the host.
            ImageUtils.glideLoader(
                    this, "http://203.0.113.1" + headUrl.substring(1,headUrl.length()),
                    R.mipmap.default1,
                    R.mipmap.default1,
                    tx, 1, 1);

        }
        if (!TextUtils.isEmpty(qualione)) {
            this.oneUrl = qualione;
            ImageUtils.glideLoader(
                    this,"http://203.0.113.1" + qualione.substring(1,qualione.length())
                    , R.mipmap.icon_login_tx
                    , R.mipmap.icon_login_tx
                    , photo1, 1, 1
            );
            // Hides the add placeholder once an existing certificate is shown; photoadd2 below
            // follows the same rule.
            photoadd1.setVisibility(View.GONE);

        }
        if(!TextUtils.isEmpty(qualitwo)){
            this.twoUrl = qualitwo;
            ImageUtils.glideLoader(
                    this,"http://203.0.113.1" + qualitwo.substring(1,qualitwo.length())
                    , R.mipmap.icon_login_tx
                    , R.mipmap.icon_login_tx
                    , photo2, 1, 1
            );
            photoadd2.setVisibility(View.GONE);
        }

        trueName_edit.setText(TextUtils.isEmpty(truename) ? "" : truename);
        card_edit.setText(TextUtils.isEmpty(idcard) ? "" : idcard);
        // A null sex defaults to "1"; any non-null value is kept as is, so "" stays "" in sexType
        // while the first radio button is checked below.
        sexType = sex == null ? "1" : sex;

        // Only "2" checks the second child of the group; any other value, null included, checks
        // the first. Both children must be RadioButtons for the casts.
        if("2".equals(sex)){
            ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
        }else {
            ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
        }
        age_edit.setText(age == null ? "" : age);
        // Starts the department request; the department label is filled only when that response
        // arrives and a row id matches.
        initOffice(office);
        major_edit.setText(TextUtils.isEmpty(major) ? "" : major);

        doctorid_edit.setText(TextUtils.isEmpty(doctorcard) ? "" : doctorcard);
        work_edit.setText(TextUtils.isEmpty(work) ? "" : work);

        duty_edit.setText(TextUtils.isEmpty(job) ? "" : job);
        society_edit.setText(TextUtils.isEmpty(society) ? "" : society);

    }

    /**
     * Builds a new bottom department picker on each call and stores it in payDialog. Confirm reads
     * list.get(officeIndex), or only dismisses while the department list is empty; cancel only
     * dismisses.
     */
    private void show() {
        View view = getLayoutInflater().inflate(R.layout.dialog_ownselect, null);
        RelativeLayout rela = (RelativeLayout) view.findViewById(R.id.myhealth_dialog_ownselect);
        ImageView cancle = (ImageView) view.findViewById(R.id.myhealth_dialog_ownselect_cancel);
        ImageView yes = (ImageView) view.findViewById(R.id.myhealth_dialog_ownselect_yes);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (officeIndex < 0) {
                    payDialog.dismiss();
                    return;
                }
                OfficeListBean.DataEntity.RowsEntity s = list.get(officeIndex);
                office_edit.setText(s.text);
                // The id is turned into a string so it can go into the form map and pass the
                // isEmpty check in saveData.
                officeId = s.id + "";
                payDialog.dismiss();
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        LoopView loopView = new LoopView(this);
        loopView.setNotLoop();
        // Each scroll stop records the index, but the index is used only when the user confirms.
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                officeIndex = index;
            }
        });
        loopView.setItems(officeList);
        // The second department to start with; the first when there is only one, none (-1) when
        // the list has not loaded.
        officeIndex = Math.min(1, list.size() - 1);
        loopView.setInitPosition(officeIndex);
        loopView.setTextSize(20);
        rela.addView(loopView, params);
        payDialog = new Dialog(this, R.style.applyWindowStyle);
        payDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window mWindow = payDialog.getWindow();
        mWindow.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.x = 0;
        // Setting y to the full display height pushes the dialog to the bottom of the screen;
        // showTioDialog and showDialog place theirs the same way.
        final int cHeight = getWindowManager().getDefaultDisplay().getHeight();
        lp.y = cHeight;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        payDialog.onWindowAttributesChanged(lp);
        payDialog.setCanceledOnTouchOutside(true);
        payDialog.show();
    }

    /**
     * Posts opt System/OfficeList without a token. Rows are appended to list and their texts to
     * officeList in the same order, so a second call would add duplicates. When office equals a
     * row id as text, e.g. office "5" and o.id 5, that row's text and id preselect the department.
     * Failures leave both lists unchanged.
     */
    private void initOffice(final String office) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "System/OfficeList");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String data) {
                OfficeListBean tBean = new Gson().fromJson(data, OfficeListBean.class);
                if (tBean.data != null) {
                    list.addAll(tBean.data.rows);
                    for (OfficeListBean.DataEntity.RowsEntity o : list) {
                        officeList.add(o.text);
                        if(!TextUtils.isEmpty(office)){
                            if(office.equals(o.id + "")){
                                office_edit.setText(o.text);
                                officeId = o.id + "";
                            }
                        }
                    }
                }
            }

            @Override
            public void failed() {

            }

            @Override
            public void gologin() {

            }

            @Override
            public void error() {

            }
        });
    }

    @OnClick(R.id.dataauth_tip)
    public void tip(View view) {
        showTioDialog();
    }

    /**
     * Shows a full-screen tip dialog that both the check view and the OK view dismiss.
     */
    private void showTioDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_tip, null);
        view.findViewById(R.id.dialog_check_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        final Dialog tipDialog = new Dialog(this, R.style.applyWindowStyle);
        tipDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window mWindow = tipDialog.getWindow();
        mWindow.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.x = 0;
        final int cHeight = getWindowManager().getDefaultDisplay().getHeight();
        lp.y = cHeight;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        tipDialog.onWindowAttributesChanged(lp);
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.show();

        // Replaces the empty listener set before the dialog was created, now that tipDialog exists
        // for it to dismiss.
        view.findViewById(R.id.dialog_check_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });
        view.findViewById(R.id.dialog_check_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.dataauth_changephone)
    public void change(View view) {

    }

    /**
     * Each image entry point sets the slot and the file name before the chooser opens, so getFiles
     * resolves to the same file throughout the capture, crop and upload chain.
     */
    @OnClick(R.id.dataauth_upload)
    public void uploadphoto(View view) {
        photo = Photo.USERIMAGE;
        ImageFileUtils.setFileName(this, "dorctorhead");
        showDialog();
    }

    @OnClick(R.id.dataauth_photo1_rela)
    public void photo1(View view) {
        photo = Photo.PHOTOONE;
        ImageFileUtils.setFileName(this, "dorctorqualificationone");
        showDialog();
    }

    @OnClick(R.id.dataauth_photo2_rela)
    public void photo2(View view) {
        photo = Photo.PHOTOTWO;
        ImageFileUtils.setFileName(this, "dorctorqualificationtwo");
        showDialog();
    }

    /**
     * Bottom chooser whose three buttons route to this activity's onClick, which dismisses it
     * after any choice.
     */
    private void showDialog() {
        View view = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        Button b1 = (Button) view.findViewById(R.id.x);
        Button b2 = (Button) view.findViewById(R.id.z);
        Button b3 = (Button) view.findViewById(R.id.q);
        dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
        Window mWindow = dialog.getWindow();
        mWindow.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.x = 0;
        final int cHeight = getWindowManager().getDefaultDisplay().getHeight();
        lp.y = cHeight;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        b1.setOnClickListener(this);
        b2.setOnClickListener(this);
        b3.setOnClickListener(this);
        dialog.show();
    }

    /**
     * sexType changes only on these clicks or on loading; the radio group's checked state is never
     * read at submit.
     */
    @OnClick(R.id.dataauth_boy)
    public void choiceboy(View view) {
        sexType = "1";
    }

    @OnClick(R.id.dataauth_girl)
    public void choicegirl(View view) {
        sexType = "2";
    }

    @OnClick(R.id.dataauth_auth)
    public void auth(View view) {
        saveData(true);
    }

    /**
     * With isAuth true, the trimmed fields are checked in this order: portrait path, name, ID
     * card, age, department, expertise, then both certificate paths. The first missing one is
     * toasted and nothing is sent. qualified_no, work, job and other_job are optional and may be
     * sent empty. With isAuth false the method only closes with result 112.
     */
    private void saveData(boolean isAuth) {
        doctorPhone.getText().toString().trim();
        String trueName_editText = trueName_edit.getText().toString().trim();
        String card_editText = card_edit.getText().toString().trim();
        String age_editText = age_edit.getText().toString().trim();
        String major_editText = major_edit.getText().toString().trim();
        String doctorid_editText = doctorid_edit.getText().toString().trim();
        String work_editText = work_edit.getText().toString().trim();
        String duty_editText = duty_edit.getText().toString().trim();
        String society_editText = society_edit.getText().toString().trim();

        if (isAuth) {
            if (TextUtils.isEmpty(headUrl)) {
                T.toast(this, "请上传登记照!");
            } else if (TextUtils.isEmpty(trueName_editText)) {
                T.toast(this, "请输入真实姓名!");
            } else if (TextUtils.isEmpty(card_editText)) {
                T.toast(this, "请输入身份证号!");
            } else if (TextUtils.isEmpty(age_editText)) {
                T.toast(this, "请输入年龄!");
            } else if (TextUtils.isEmpty(officeId)) {
                T.toast(this, "请选择科室!");
            } else if (TextUtils.isEmpty(major_editText)) {
                T.toast(this, "请输入专业特长!");
            } else if (TextUtils.isEmpty(oneUrl) || TextUtils.isEmpty(twoUrl)) {
                T.toast(this, "请上传行医资质照片!");
            } else {
                // Everything goes in a single Doctor/Auth post; the image fields carry server
                // paths from an upload or from the profile, not local files.
                Map<String, String> map = new HashMap<>();
                map.put("opt", "Doctor/Auth");
                map.put("token", UserManager.getUser().token);
                map.put("icon", headUrl);
                map.put("truename", trueName_editText);
                map.put("idcard", card_editText);
                map.put("sex", sexType);
                map.put("age", age_editText);
                map.put("department", officeId);
                map.put("expertise", major_editText);
                map.put("qualified_no", doctorid_editText);
                map.put("work", work_editText);
                map.put("job", duty_editText);
                map.put("other_job", society_editText);
                map.put("qualified_thumb1", oneUrl);
                map.put("qualified_thumb2", twoUrl);
                new OkHttps().post(map, new OkHttps.OnNetCallBack() {
                    @Override
                    public void succeed(String data) {
                        BaseBean baseBean = new Gson().fromJson(data, BaseBean.class);
                        T.toast(DataAuthActivity.this, baseBean.msg);
                        // Registering here means upJigou receives AnpaiTimeEvent only after a
                        // successful submit; the check avoids a second registration when the user
                        // submits again.
                        if (!EventBus.getDefault().isRegistered(DataAuthActivity.this)) {
                            EventBus.getDefault().register(DataAuthActivity.this);
                        }
                        // This activity stays open beneath ChoiceJigouActivity, so the event can
                        // still hide its sign prompt.
                        startActivity(new Intent(DataAuthActivity.this, ChoiceJigouActivity.class));

                    }
                    @Override
                    public void failed() {
                    }

                    @Override
                    public void gologin() {
                        startActivity(new Intent(DataAuthActivity.this,LoginActivity.class));
                    }

                    @Override
                    public void error() {
                    }
                });
            }
        } else {
            setResult(112);
            finish();
        }

    }

    /**
     * Logs in again with the phone and password stored under "login" and replaces the cached User
     * with the response data, then closes with result 112; nothing happens when no user is cached.
     */
    private void login() {
        if (UserManager.getUser() != null) {
            String phone = SPUtils.getString(this, "login", "phone", null);
            String password = SPUtils.getString(this, "login", "password", null);
            Map<String, String> map = new TreeMap<>();
            JPushInterface.getRegistrationID(this);
            map.put("opt", "Doctor/Login");
            map.put("login_type", "default");
            map.put("username", phone);
            map.put("password", password);
            new OkHttps().post(map, new OkHttps.OnNetCallBack() {
                @Override
                public void succeed(String data) {
                    UserBean userBean = new Gson().fromJson(data, UserBean.class);
                    UserManager.setUser(userBean.data);
                    setResult(112);
                    finish();
                }

                @Override
                public void failed() {
                }

                @Override
                public void gologin() {

                }

                @Override
                public void error() {
                }
            });

        }
    }

    /**
     * The back image and the system back key both report result 112 to the caller.
     */
    @OnClick(R.id.imageViewBack)
    public void back(View view) {
        setResult(112);
        finish();
    }


    /**
     * Handles the department field and the chooser buttons. For x and z, a missing permission
     * shows a rationale dialog when the system asks for one and otherwise requests it directly;
     * the action then resumes in onRequestPermissionsResult. The chooser is dismissed in every
     * case, before any permission answer arrives.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dataauth_office_edit:
                show();
                break;
            case R.id.x:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showFilePerDialog();
                    } else {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                REQUEST_CODE_PHOTO_PERMISSION);
                    }
                } else {
                    openAlbum();
                }
                dialog.dismiss();
                break;
            case R.id.z:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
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
            default:
                break;
        }
    }

    /**
     * Runs only with external storage mounted and otherwise does nothing. The camera writes into
     * the slot's file, so onActivityResult can find it again through getFiles.
     */
    public void takePicture() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getFiles()));
            openCameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            startActivityForResult(openCameraIntent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * The album returns a content Uri in the result data rather than a file; cropPictrue then
     * writes its output into the slot file.
     */
    public void openAlbum() {
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, null);
        openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(openAlbumIntent, PICK_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Shown when the system says a rationale is needed; OK repeats the request with the same code,
     * so the answer reaches the same handler branch.
     */
    private void showFilePerDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("需要获取存储文件权限，以确保可以正常保存拍摄或选取的图片。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(DataAuthActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                REQUEST_CODE_PHOTO_PERMISSION);
                    }
                }).create();
        dialog.show();
    }

    private void showPhotoPerDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("需要获取访问您的相机权限，以确保您可以正常拍照。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(DataAuthActivity.this,
                                new String[]{Manifest.permission.CAMERA},
                                REQUEST_CODE_CAMERA_PERMISSION);
                    }
                }).create();
        dialog.show();
    }

    /**
     * Each request asks for one permission, so only the first grant result is checked; a denial
     * ends the flow without a message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePicture();
            }
        } else if (requestCode == REQUEST_CODE_PHOTO_PERMISSION) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openAlbum();
            }
        }
    }

    /**
     * Results chain by request code: a camera capture leads to a crop of the captured file, an
     * album pick to a crop of the picked Uri, and a crop to display and upload; a cancelled camera
     * or crop changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The captured image is read from the slot file, because EXTRA_OUTPUT told the camera to
        // write there.
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            File file = getFiles();
            if (Uri.fromFile(file) != null) {
                cropPhoto(Uri.fromFile(file));
            }
        }
        if (requestCode == PICK_IMAGE_ACTIVITY_REQUEST_CODE) {
            // no data when the album picker was cancelled
            if (data != null) {
                Uri dataUri = data.getData();
                cropPictrue(dataUri);
            }
        } else if (requestCode == IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            displayImageView();
        }
    }


    /**
     * Crops the captured file with the slot file as the output. The portrait uses 9:10 at 180x200.
     * Certificates use 10:7 at two thirds of photo1's size, with integer division first, e.g.
     * width 301 gives 301/3 = 100, then 200. return-data also asks for a bitmap in the result, but
     * displayImageView reads only the file.
     */
    public void cropPhoto(Uri uri) {
        if (uri != null) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            // crop为true是设置在开启的intent中设置显示的view可以剪裁
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            File file = getFiles();
            if (photo == Photo.USERIMAGE) {
                //居中剪切
                intent.putExtra("aspectX", 9);
                intent.putExtra("aspectY", 10);
                intent.putExtra("outputX", 180);
                intent.putExtra("outputY", 200);
            } else {
                //居中剪切
                intent.putExtra("aspectX", 10);
                intent.putExtra("aspectY", 7);
                intent.putExtra("outputX", width / 3 * 2);
                intent.putExtra("outputY", height / 3 * 2);
            }

            // outputX,outputY 是剪裁图片的宽高
            intent.putExtra("return-data", true);
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("output", Uri.fromFile(file));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(intent, IMAGE_REQUEST_CODE);

        }
    }

    /**
     * Uses the same slot-dependent crop sizes for an album Uri, plus the scaling flags; with
     * return-data false the crop is available only from the output file.
     */
    public void cropPictrue(Uri uri) {
        File outfile = getFiles();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        if (photo == Photo.USERIMAGE) {
            //居中剪切
            intent.putExtra("aspectX", 9);
            intent.putExtra("aspectY", 10);
            intent.putExtra("outputX", 180);
            intent.putExtra("outputY", 200);

        } else {
            //居中剪切
            intent.putExtra("aspectX", 10);
            intent.putExtra("aspectY", 7);
            intent.putExtra("outputX", width / 3 * 2);
            intent.putExtra("outputY", height / 3 * 2);
        }

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("output", Uri.fromFile(outfile));
        intent.putExtra("return-data", false);
        startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }

    /**
     * Maps the current slot to its file through ImageFileUtils, using the base names the click
     * handlers registered; photo is never set to null, so one branch always matches.
     */
    private File getFiles() {
        File file = null;
        if (photo == Photo.USERIMAGE) {
            file = ImageFileUtils.getFile(this, "dorctorhead");
        } else if (photo == Photo.PHOTOONE) {
            file = ImageFileUtils.getFile(this, "dorctorqualificationone");
        } else if (photo == Photo.PHOTOTWO) {
            file = ImageFileUtils.getFile(this, "dorctorqualificationtwo");
        }
        return file;
    }


    /**
     * Shows the cropped file in the slot's view with centerCrop and FIT_XY and hides the
     * certificate add placeholder. The upload starts right away, without waiting for the image to
     * load.
     */
    private void displayImageView() {
        final File file = getFiles();
        if (photo == Photo.USERIMAGE) {
            Glide.with(this)
                    .load(Uri.fromFile(file))
                    .centerCrop()
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            tx.setScaleType(ImageView.ScaleType.FIT_XY);
                            tx.setImageDrawable(glideDrawable);

                        }
                    });
            // The upload name is the same base name as the file, with ".jpg" added.
            getPath("dorctorhead.jpg", file);
        } else if (photo == Photo.PHOTOONE) {
            Glide.with(this)
                    .load(Uri.fromFile(file))
                    .centerCrop()
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            photo1.setScaleType(ImageView.ScaleType.FIT_XY);
                            photo1.setImageDrawable(glideDrawable);
                            photoadd1.setVisibility(View.GONE);
                        }
                    });
            getPath("dorctorqualificationone.jpg", file);
        } else if (photo == Photo.PHOTOTWO) {
            Glide.with(this)
                    .load(Uri.fromFile(file))
                    .centerCrop()
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            photo2.setScaleType(ImageView.ScaleType.FIT_XY);
                            photo2.setImageDrawable(glideDrawable);
                            photoadd2.setVisibility(View.GONE);
                        }
                    });
            getPath("dorctorqualificationtwo.jpg", file);
        }
    }

    /**
     * Uploads the file with opt System/Upload, adding the token only when a user is cached. On
     * errcode 0 the returned path goes into the field of the slot that is current when the
     * response arrives; otherwise msg is toasted. A network error changes nothing, so the earlier
     * path, or null, remains for saveData to check.
     */
    private void getPath(String filename, File file) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "System/Upload");
        if (UserManager.getUser() != null) {
            map.put("token", UserManager.getUser().token);
        }
        new OkHttps().upload(map, filename, file).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                ResponseImageDataBean imageDataBean = new Gson().fromJson(response, ResponseImageDataBean.class);

                if (imageDataBean.errcode == 0) {
                    if (photo == Photo.USERIMAGE) {
                        headUrl = imageDataBean.getData().getPath();

                    } else if (photo == Photo.PHOTOONE) {
                        oneUrl = imageDataBean.getData().getPath();

                    } else if (photo == Photo.PHOTOTWO) {
                        twoUrl = imageDataBean.getData().getPath();

                    }
                } else {
                    T.toast(DataAuthActivity.this, imageDataBean.msg);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(112);
        super.onBackPressed();
        finish();
    }

    /**
     * Called once the activity is registered after a successful submit; it hides the sign prompt.
     */
    @Subscribe
    public void upJigou(AnpaiTimeEvent anpaiTimeEvent) {
        qianyue.setVisibility(View.GONE);

    }

    /**
     * Unregisters only when registered, since registration happens only after a successful submit.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
