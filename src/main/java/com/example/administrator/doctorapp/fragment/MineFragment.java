/*
 * Shows the signed-in user's avatar and name, sends taps on the profile entries either to their
 * screens or to login when no user is stored, and runs a share flow. The header is filled from
 * UserManager when the view is created and repainted by EventBus events for login, logout and an
 * expired token, so the fragment stays registered from onViewCreated until onDestroyView. Sharing runs
 * tuijian, then a permission request on API 23 and up, then initShareData, showDialog and
 * onCheckedChanged. The fetched content in specialContentBeandata and the dialog in payDialog are
 * shared between those steps.
 */
package com.example.administrator.doctorapp.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.activity.DataAuthActivity;
import com.example.administrator.doctorapp.activity.LoginActivity;
import com.example.administrator.doctorapp.activity.MyContractActivity;
import com.example.administrator.doctorapp.activity.MyMessageActivity;
import com.example.administrator.doctorapp.activity.SetAndHelpActivity;
import com.example.administrator.doctorapp.activity.ZuoZhenAnpaiActivity;
import com.example.administrator.doctorapp.entry.SpecialContentBean;
import com.example.administrator.doctorapp.event.LoginEvent;
import com.example.administrator.doctorapp.event.MessageEvent;
import com.example.administrator.doctorapp.event.TokenEvent;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.ImageUtils;
import com.example.administrator.doctorapp.utils.T;
import com.example.administrator.doctorapp.utils.UserManager;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能:我的界面
 */

public class MineFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {


    /**
     * Request code sent with the permission request in tuijian; onRequestPermissionsResult ignores
     * results that carry any other code.
     */
    private static final int SHAREREQUEST = 0x1234;
    /**
     * The four view fields are set by MineFragment$$ViewBinder and set back to null when it
     * unbinds.
     */
    @BindView(R.id.mine_tx)
    ImageView txImageview;
    @BindView(R.id.mine_name)
    TextView name;
    @BindView(R.id.mine_message_image)
    ImageView messageImageView;
    @BindView(R.id.mine_message)
    TextView message;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView; until then every posted LoginEvent or TokenEvent
        // reaches the @Subscribe methods below.
        EventBus.getDefault().register(this);
        init();

    }

    private void init() {
        initView();
        initListner();
    }

    private void initView() {

        // With no stored user the avatar and name keep their layout defaults.
        if (UserManager.getUser() != null) {
            String path = UserManager.getUser().icon;
            // Drops the first character of the icon path before it is appended to the fixed server
            // prefix, e.g. "./a.png" becomes "/a.png"; a path of length 0 or 1 is appended
            // unchanged.
            if (path.length()>1){
                path = path.substring(1,UserManager.getUser().icon.length());
            }
            // default1 is given as both the placeholder and the error image, so a missing or
            // failed icon shows the same picture.
            ImageUtils.glideLoader(getActivity(), "http://203.0.113.10"+path, R.mipmap.default1, R.mipmap.default1, txImageview, 1, 1);
            name.setText(UserManager.getUser().truename);
        }
    }

    /**
     * logout and loginSuceed both take LoginEvent, so EventBus calls both for every such event and
     * each one filters on the login string.
     */
    @Subscribe
    public void logout(LoginEvent logoutEvent) {
        if ("logout".equals(logoutEvent.login)) {
            // Passing a null path is how the avatar is reset to the default1 image.
            ImageUtils.glideLoader(getActivity(), null, R.mipmap.default1, R.mipmap.default1, txImageview, 1, 1);
            name.setText("请登录");
        }
    }

    @Subscribe
    public void tokenguoqi(TokenEvent tokenEvent) {
        // A true token flag gets the same reset as a logout.
        if (tokenEvent.token) {
            ImageUtils.glideLoader(getActivity(), null, R.mipmap.default1, R.mipmap.default1, txImageview, 1, 1);
            name.setText("请登录");
        }
    }

    @Subscribe
    public void loginSuceed(LoginEvent loginEvent) {
        // Reads icon and truename from UserManager without a null check, so the user must already
        // be stored when "succeed" is posted.
        if ("succeed".equals(loginEvent.login)) {

            String path = UserManager.getUser().icon;
            if (path.length()>1){
                path = path.substring(1,UserManager.getUser().icon.length());
            }
            ImageUtils.glideLoader(getActivity(), "http://203.0.113.10"+ path, R.mipmap.default1, R.mipmap.default1, txImageview, 1, 1);
            name.setText(UserManager.getUser().truename);
        }
    }

    /**
     * The fragment is the listener for all four views, and onClick tells them apart by id.
     */
    private void initListner() {
        messageImageView.setOnClickListener(this);
        message.setOnClickListener(this);
        txImageview.setOnClickListener(this);
        name.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick(R.id.mine_baseinfo)
    public void baseinfo(View view) {
        // baseinfo, dorctor and earnings share one rule: a stored user opens the target screen,
        // otherwise LoginActivity opens.
        if (UserManager.getUser() != null) {
            startActivity(new Intent(getActivity(), DataAuthActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @OnClick(R.id.mine_dorctor)
    public void dorctor(View view) {
        if (UserManager.getUser() != null) {
            startActivity(new Intent(getActivity(), ZuoZhenAnpaiActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }


    }

    @OnClick(R.id.mine_earnings)
    public void earnings(View view) {

        if (UserManager.getUser() != null) {
            startActivity(new Intent(getActivity(), MyContractActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @OnClick(R.id.mine_tuijian)
    public void tuijian(View view) {
        // Runtime permissions exist only from API 23 (M); below that they are granted at install,
        // so sharing starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                    .ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission
                    .READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission
                    .GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
            // The request is made on the host activity with SHAREREQUEST as its code.
            ActivityCompat.requestPermissions(getActivity(), mPermissionList, SHAREREQUEST);
        } else {
            initShareData();
        }
    }

    @OnClick(R.id.mine_setandhelp)
    public void setandhelp(View view) {
        // Opens without a login check, unlike the other entries.
        startActivity(new Intent(getActivity(), SetAndHelpActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the register call made in onViewCreated.
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Share dialog; showDialog builds a new one each time, and it is closed on a platform choice,
     * on cancel or by a tap outside.
     */
    private Dialog payDialog;

    private void showDialog() {
        // The fetch may answer after the user left the screen: no activity, no dialog.
        if (getActivity() == null) return;

        // A new listener each time; onCheckedChanged passes it to whichever ShareAction it starts.
        this.mShareListener = new MineFragment.MyUMShareListener();
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_share, null);
        RadioGroup mine_share_radiogroup = (RadioGroup) view.findViewById(R.id.mine_share_radiogroup);

        // A radio choice calls onCheckedChanged, which closes the dialog and shares.
        mine_share_radiogroup.setOnCheckedChangeListener(this);
        // 创建Dialog
        payDialog = new Dialog(getActivity(), R.style.applyWindowStyle);

        payDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));
        //窗口样式
        Window window = payDialog.getWindow();
        //设置窗口从底部动画显示
        window.setWindowAnimations(R.style.main_menu_animstyle);
        //获取窗口参数对象
        WindowManager.LayoutParams wl = window.getAttributes();
        //设置窗口参数对象位置，底部对齐
        wl.x = 0;
        // x 0 and y equal to the screen height push the window to the bottom edge, while width
        // fills the screen and height wraps the content.
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Applies the edited attributes to the dialog's window.
        payDialog.onWindowAttributesChanged(wl);

        payDialog.setCanceledOnTouchOutside(true);

        payDialog.show();
    }

    /**
     * Posts opt and content_id to fetch the content to share, then opens the dialog from the
     * callback.
     */
    private void initShareData() {

        Map<String, String> map = new HashMap<>();
        map.put("opt", "User/ContentDetail");
        map.put("content_id", "13");
        OkHttps okHttps = new OkHttps();
        okHttps.post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String info) {
                SpecialContentBean specialContentBean = new Gson().fromJson(info, SpecialContentBean.class);
                // Only a response with data replaces the cached content and opens the dialog;
                // without data nothing is shown.
                if (specialContentBean.data != null) {
                    specialContentBeandata = specialContentBean.data;

                    showDialog();

                }
            }

            @Override
            public void failed() {
                // On failure or error the dialog still opens, using content left by an earlier
                // fetch; if there is none, picking a platform only closes it.
                showDialog();
            }

            @Override
            public void gologin() {

            }

            @Override
            public void error() {
                showDialog();
            }
        });

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Dismissed first so the dialog closes even when there is nothing to share.
        payDialog.dismiss();
        // 分享内容尚未加载成功时无法分享
        if (specialContentBeandata == null) {
            return;
        }
        String imageloadpath = null;
        UMImage umImage = null;

        // A thumbnail is built only when icon has more than one character, with the same
        // first-character strip as the avatar.
        if (!TextUtils.isEmpty(specialContentBeandata.icon) && specialContentBeandata.icon.length() > 1) {
            imageloadpath = OkHttps.local("http://203.0.113.10")+ specialContentBeandata.icon.substring(1, specialContentBeandata.icon.length());

            umImage = new UMImage(getActivity(), imageloadpath);//网络图片

            //压缩格式设置
            umImage.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
            // Of the two assignments the later one stands, so QUALITY is the style used.
            umImage.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩，适合长图的分享

        }
        // Link, title and description come from the fetched content; the thumbnail stays null when
        // no icon qualified.
        UMWeb web = new UMWeb(specialContentBeandata.share_url);
        web.setTitle(specialContentBeandata.title);//标题
        web.setThumb(umImage);  //缩略图
        web.setDescription(specialContentBeandata.content);//描述


        // Picks the platform from the checked button's place in the group: 0 QZONE, 1
        // WEIXIN_CIRCLE, 2 WEIXIN, 3 QQ; any other place hits default, so nothing is
        // shared.
        switch (group.indexOfChild(group.findViewById(checkedId))) {
            case 0:
                new ShareAction(getActivity()).withMedia(web).setPlatform(SHARE_MEDIA.QZONE).setCallback
                        (mShareListener).share();
                break;
            case 1:

                new ShareAction(getActivity()).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback
                        (mShareListener).share();

                break;
            case 2:
                new ShareAction(getActivity()).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback
                        (mShareListener).share();
                break;
            case 3:
                new ShareAction(getActivity()).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback
                        (mShareListener).share();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_tx://头像
            case R.id.mine_name://姓名
                // With a stored user a tap on the avatar or name does nothing; without one it
                // opens LoginActivity.
                if (UserManager.getUser() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.mine_message:
            case R.id.mine_message_image:
                if (UserManager.getUser() != null) {
                    // Posts MessageEvent(false, 0) to other subscribers before the message screen
                    // opens.
                    EventBus.getDefault().post(new MessageEvent(false, 0));
                    startActivity(new Intent(getActivity(), MyMessageActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }


                break;
            default:
                break;
        }
    }

    private int totalCount = 0;
    /**
     * Content from the latest successful fetch; it stays null until one succeeds, and
     * onCheckedChanged returns early while it is null.
     */
    private SpecialContentBean.DataEntity specialContentBeandata;
    // 分享界面的监听
    private UMShareListener mShareListener;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        // 申请权限的结果，返回码,监听
        if (requestCode == SHAREREQUEST) {
            // Only the first result, for WRITE_EXTERNAL_STORAGE, decides whether the fetch and
            // dialog go ahead.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initShareData();
            }
        }
    }

    /**
     * Callback for each share: logs start and result, toasts success or failure, and closes the
     * dialog on cancel.
     */
    private class MyUMShareListener implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i("dev", "onStart   share_media" + share_media.name());

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.i("dev", "onResult   share_media" + share_media.toString());

            T.toast(getActivity(), "分享成功!");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            T.toast(getActivity(), "分享失败!");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // The dialog was already dismissed in onCheckedChanged before sharing began.
            payDialog.dismiss();
        }
    }
}
