/*
 * Runs the settings and help screen: its rows open login or password change, offer a cache-clear
 * confirmation, and check for and install an app update. The clear and check paths both end in
 * showDialog, which builds a fresh dialog and stores it and its views in fields that updater,
 * onClick and the download callbacks use later. An update goes from isUpdater (server query) to
 * showDialog, then updaterpemision (runtime permissions), updater (download with progress),
 * hasSameSignature and installAPK. While a download runs, isUpdatering makes check reopen the
 * progress dialog instead of querying again.
 */
package com.example.administrator.doctorapp.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.UpdaterBean;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.AppUtils;
import com.example.administrator.doctorapp.utils.T;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class SetAndHelpActivity extends TitleBarActivity implements View.OnClickListener {
    @BindView(R.id.setting_version)
    TextView version;
    @BindView(R.id.setting_swithbutton)
    SwitchView switchView;

    /**
     * Views of the most recent dialog, assigned by showDialog; they stay null until the first
     * dialog is built.
     */
    private TextView loadtext;
    private RelativeLayout relativeLayout;
    private LinearLayout checkbackgroud;
    private LinearLayout load;

    /**
     * Replaced on every showDialog call; isUpdatering can only become true after one has run, so
     * check never reaches a null dialog.
     */
    private Dialog payDialog;

    /**
     * Set from the server reply in isUpdater and read by updater as the download address.
     */
    private String updaterUrl = null;

    /**
     * True from the start of a download until its error or response callback runs.
     */
    private boolean isUpdatering = false;

    /**
     * Becomes true after the first confirmed clear; later confirmations show a different message.
     */
    private boolean isClean = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle("设置与帮助");
        init();
    }

    private void init() {
        switchView.setColor(0xff94de45, 0xfffffffe);
        // The same installed version name that showDialog compares with the server's version.
        String name = AppUtils.getVersionName(this);
        version.setText(name);
    }

    @OnClick(R.id.setting_inlogin)
    public void inlogin(View view) {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @OnClick(R.id.setting_uppassword)
    public void uppassword(View view) {
        startActivity(new Intent(this, ChangePasswordActivity.class));

    }

    @OnClick(R.id.setting_clean)
    public void clean(View view) {
        showDialog(true, null);
    }

    @OnClick(R.id.setting_check)
    public void check(View view) {
        // A download is running, so the existing dialog is reopened in its loading state with
        // outside touches and the background tap disabled, rather than querying the server again.
        if (isUpdatering) {
            payDialog.show();
            payDialog.setCanceledOnTouchOutside(false);
            relativeLayout.setOnClickListener(null);
            checkbackgroud.setVisibility(View.GONE);
            load.setVisibility(View.VISIBLE);
            loadtext.setVisibility(View.VISIBLE);
        } else {
            isUpdater();
        }
    }


    /**
     * Asks the server for the current Android user-app version. A reply with data opens the
     * upgrade dialog, and a failure or error opens the latest-version notice. A reply whose data
     * is null opens no dialog, and gologin does nothing.
     */
    private void isUpdater() {

        Map<String, String> map = new HashMap<>();
        map.put("opt", "System/Version");
        map.put("app_type", "android");
        map.put("user_type", "user");
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                UpdaterBean bean = new Gson().fromJson(response, UpdaterBean.class);
                if (bean.data != null) {
                    updaterUrl = bean.data.url;
                    showDialog(false, bean.data);
                }
            }

            @Override
            public void failed() {
                showDialog(false, null);
            }

            @Override
            public void gologin() {

            }

            @Override
            public void error() {
                showDialog(false, null);
            }
        });
    }

    /**
     * Builds a new dialog on every call: clean selects the cache-clear texts, otherwise data
     * chooses between an upgrade offer and the latest-version notice. The inflated views overwrite
     * the previous dialog's fields, so later steps act on this dialog.
     */
    private void showDialog(final boolean clean, UpdaterBean.DataEntity data) {
        View view = getLayoutInflater().inflate(R.layout.dialog_checks, null);
        checkbackgroud = (LinearLayout) view.findViewById(R.id.dialog_check_backgroud);
        load = (LinearLayout) view.findViewById(R.id.dialog_check_loading);
        loadtext = (TextView) view.findViewById(R.id.dialog_check_loading_text);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.dialog_check_view);
        TextView tip = (TextView) view.findViewById(R.id.dialog_check_tip);
        TextView cansel = (TextView) view.findViewById(R.id.dialog_check_cansel);
        TextView ok_text = (TextView) view.findViewById(R.id.dialog_check_ok_text);
        LinearLayout upgrade = (LinearLayout) view.findViewById(R.id.dialog_check_upgrade);
        LinearLayout buttom_linear = (LinearLayout) view.findViewById(R.id.dialog_buttom_linear);
        TextView ok = (TextView) view.findViewById(R.id.dialog_check_ok);
        if (clean) {
            tip.setText("清除所有缓存？");
            cansel.setText("取消");
            ok_text.setText("立即清除");
        } else {
            if (data == null) {
                tip.setText("您已经是最新版本");
                buttom_linear.setVisibility(View.GONE);
                ok.setVisibility(View.VISIBLE);
            } else {
                // An upgrade is offered only if status is "1" and the server version string
                // differs from the installed name. For example, installed 1.0.2 with server 1.0.3
                // and status 1 asks to upgrade, while equal versions or status 0 show the
                // latest-version notice. The strings are compared for equality only, not ordered.
                if (!TextUtils.isEmpty(data.status) && "1".equals(data.status) && !AppUtils.getVersionName(this).equals(data.version)) {
                    tip.setText("最新版本为" + data.version + "，是否升级？");
                    buttom_linear.setVisibility(View.VISIBLE);
                    ok.setVisibility(View.GONE);
                } else {
                    tip.setText("您已经是最新版本");
                    buttom_linear.setVisibility(View.GONE);
                    ok.setVisibility(View.VISIBLE);
                }
            }
        }
        // Background, tip, cancel and ok taps go to onClick, which dismisses the dialog for every
        // one of these ids except the tip.
        relativeLayout.setOnClickListener(this);
        tip.setOnClickListener(this);
        cansel.setOnClickListener(this);
        upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the clear path the dialog is dismissed. The first confirmation waits 1.5 s,
                // sets isClean and reports success, and later ones report the cache as already
                // cleared. The update path goes on to the permission request.
                if (clean) {
                    payDialog.dismiss();
                    if (isClean)
                        T.toast(SetAndHelpActivity.this, "缓存已清理!");
                    else {
                        isClean = true;
                        try {
                            Thread.sleep(1500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        T.toast(SetAndHelpActivity.this, "清除缓存成功!");
                    }
                } else {
                    updaterpemision();
                }
            }
        });
        ok.setOnClickListener(this);
        // The dialog window fills the screen with the menu animation style, its y offset is set to
        // the display height, and a tap outside cancels it until a download starts.
        payDialog = new Dialog(SetAndHelpActivity.this, R.style.applyWindowStyle);
        payDialog.setContentView(view, new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = payDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        payDialog.onWindowAttributesChanged(wl);
        payDialog.setCanceledOnTouchOutside(true);
        payDialog.show();
    }

    /**
     * On API 23 and above the download waits for the result of a runtime permission request with
     * code 222; older versions download at once.
     */
    private void updaterpemision() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS}, 222);
        } else {
            updater();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A cancelled request (no results) does nothing; after a denial the request is repeated
        // only while the system still shows it (not after "don't ask again"), so it cannot loop.
        if (222 == requestCode && grantResults.length > 0) {
            // Only the first result decides, which is the read-storage permission, and a grant
            // starts the download.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                updater();
            else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE}, 222);
            }
        }
    }

    //下载
    private void updater() {
        // Sets the busy flag and locks the dialog: Back is consumed and outside or background taps
        // no longer close it, so the progress text stays until a callback ends the download.
        isUpdatering = true;
        payDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        payDialog.setCanceledOnTouchOutside(false);
        relativeLayout.setOnClickListener(null);
        checkbackgroud.setVisibility(View.GONE);
        load.setVisibility(View.VISIBLE);
        loadtext.setVisibility(View.VISIBLE);
        // Downloads from updaterUrl into user.apk at the root of external storage.
        OkHttpUtils//
                .get()//
                .url(updaterUrl)//
                .build()//
                .execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), "user.apk") {
                    @Override
                    public void onBefore(Request request, int id) {

                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // progress is a 0..1 fraction; 0.457 gives 45 because the int cast
                        // truncates.
                        int pr = (int) (100 * progress);
                        loadtext.setText("正在下载 " + pr + "%");
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both outcomes clear the flag and restore the background tap and outside
                        // cancel, so the next check starts a fresh server query.
                        isUpdatering = false;
                        relativeLayout.setOnClickListener(SetAndHelpActivity.this);
                        payDialog.setCanceledOnTouchOutside(true);
                        payDialog.dismiss();
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        // The file is installed only when its signing certificates match this
                        // app's; otherwise it is deleted and a failure message is passed to
                        // T.toast.
                        isUpdatering = false;
                        payDialog.dismiss();
                        relativeLayout.setOnClickListener(SetAndHelpActivity.this);
                        payDialog.setCanceledOnTouchOutside(true);
                        if (hasSameSignature(response)) {
                            installAPK(response);
                        } else {
                            response.delete();
                            T.toast(SetAndHelpActivity.this, "安装包校验失败!");
                        }
                    }
                });
    }

    /**
     * Reads the certificates of the downloaded archive and of the installed app and requires equal
     * arrays, element by element in order. An unreadable archive, an archive with no certificates,
     * or a missing installed package all yield false.
     */
    private boolean hasSameSignature(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Hands the file to the system package installer through a VIEW intent carrying a file Uri and
     * the APK MIME type.
     */
    private void installAPK(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri uri = Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Background, cancel and ok each just close the dialog; the tip is also registered as a
        // listener but matches no case.
        switch (v.getId()) {
            case R.id.dialog_check_view:
                payDialog.dismiss();
                break;
            case R.id.dialog_check_cansel:
                payDialog.dismiss();
                break;
            case R.id.dialog_check_ok:
                payDialog.dismiss();
                break;
        }
    }
}
