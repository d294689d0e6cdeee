/*
 * Bottom-anchored dialog for choosing a location level by level from the System/Area service,
 * where each level is the list of rows under a parent id. Picking a row records it in tabList,
 * renames its tab and loads the row's children under a new trailing 请选择 tab. Selecting an earlier
 * tab reloads that level with the current choice checked, and the next pick there discards every
 * deeper tab and choice. When the path is deep enough or a level comes back empty, the chosen
 * names are joined and passed with the last id to the listener, and the dialog closes.
 */
package com.example.administrator.doctorapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.adapter.BottomDialogRecycleViewAdapter;
import com.example.administrator.doctorapp.entry.SiteBean;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The dialog is its own adapter-click and tab listener, so both paths share the fields below.
 */
public class BottomDialog extends Dialog implements BottomDialogRecycleViewAdapter.OnItemBottomDialogRecycleViewListener, TabLayout.OnTabSelectedListener {

    private RecyclerView recyclerView;
    private TabLayout tabLayout;
    private BottomDialogRecycleViewAdapter bottomDialogRecycleViewAdapter;
    private Context context;
    /**
     * Rows of the level now shown; click positions index into this list, and each response
     * replaces its contents.
     */
    private List<SiteBean.DataBean.MyListItem> siteList = new ArrayList<>();
    /**
     * Chosen rows in order, one per named tab; the tab strip keeps exactly one more tab than this
     * list, the trailing 请选择 tab, and the removal loops depend on that count.
     */
    private List<SiteBean.DataBean.MyListItem> tabList = new ArrayList<>();
    /**
     * Parent id of the root level, used only for the first request.
     */
    private String sitePid="0";
    /**
     * Position of the tab last selected; a pick treats every tab after it as stale.
     */
    private int tabIndex = 0;
    /**
     * Parent ids requested along the current path, starting with the root; its size decides when a
     * pick finishes the selection.
     */
    private List<String>  idList = new ArrayList<>();

    public BottomDialog(Context context) {
        super(context, R.style.bottom_dialog);
        init(context);
    }

    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public BottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        View view = getLayoutInflater().inflate(R.layout.dialog_site, null);
        tabLayout = (TabLayout) view.findViewById(R.id.bottomdialog_tabs);
        recyclerView = (RecyclerView) view.findViewById(R.id.bottomdialog_recyclerView);
        // The single placeholder tab matches the empty tabList; the first request then loads the
        // root level with item -1 and a null row, so no tab changes.
        tabLayout.addTab(tabLayout.newTab().setText("请选择"));
        //加载适配器
        bottomDialogRecycleViewAdapter = new BottomDialogRecycleViewAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()
                , LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(bottomDialogRecycleViewAdapter);
        //请求数据
        getSiteList(sitePid,-1,null);
        //监听tab栏
        tabLayout.addOnTabSelectedListener(this);
        bottomDialogRecycleViewAdapter.setOnItemPlaceListener(this);
        //将属性设置给窗体
        setContentView(view);
        // Stretches the window across the screen, lets its height follow the content and pins it
        // to the bottom edge.
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void click(int item) {
        SiteBean.DataBean.MyListItem siteRowsEntity = siteList.get(item);
        // Keeps the ids up to and including the selected tab's level before the new id is
        // appended. Example: path ["0",A,B] with tab 0 selected keeps ["0"], and getSiteList then
        // makes it ["0",X].
        idList = new ArrayList<>(idList.subList(0, tabIndex + 1));
        getSiteList(siteRowsEntity.getId(),item,siteRowsEntity);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        tabIndex = position;
        // Tab 0 lists the root level; tab p lists the children of the row chosen on tab p-1.
        // Example: with tabList [A,B], tapping tab 1 reloads A's children.
        String pid = "0";
        if (position != 0) {
            pid = tabList.get(position - 1).getId();
        }
        //请求数据
        showSiteList(pid, position);
    }
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Optional; null is checked before the final callback.
     */
    private OnAddressSelectedListener listener;

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnAddressSelectedListener {
        void setOnAddressSelectedListener(String siteId,String siteName);
    }

    /**
     * 展示地址选择对话框
     */
    public static BottomDialog show(Context context) {
        return show(context, null);
    }
    public static BottomDialog show(Context context, OnAddressSelectedListener listener) {
        // Uses the applyWindowStyle theme, not the bottom_dialog theme of the one-argument
        // constructor.
        BottomDialog dialog = new BottomDialog(context, R.style.applyWindowStyle);
        dialog.setOnAddressSelectedListener(listener);
        dialog.show();
        return dialog;
    }

    /**
     * Every call appends pid to idList, including the initial "0"; a pick first drops the ids of the
     * levels below its tab. Once four ids are stored, the response takes the finishing branch.
     * Always returns null; results arrive through the callback.
     */
    public List<SiteBean> getSiteList(String pid,int item,SiteBean.DataBean.MyListItem siteRowsEntity) {
        // Appended before the request, so the size check in the response counts this level.
        // Example: picks on tabs 0, 1 and 2 leave idList at sizes 2, 3 and 4, so the pick on tab 2
        // finishes even when rows come back.
        idList.add(pid);
        Map<String, String> params = new HashMap<>();
        params.put("opt", "System/Area");
        // The token is added only when a user is stored.
        if (UserManager.getUser()!=null){
            params.put("token",UserManager.getUser().token);
        }
        params.put("pid", pid);
        new OkHttps().post(params, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String body) {
                SiteBean siteBean = new Gson().fromJson(body, SiteBean.class);
                if (siteBean.data.rows != null) {
                    // Rows present and fewer than four ids: show the children as the next level;
                    // otherwise treat the pick as final.
                    if (siteBean.data.rows.size() > 0 && idList.size() < 4) {//请求数据成功
                        siteList.clear();
                        siteList.addAll(siteBean.data.rows);
                        bottomDialogRecycleViewAdapter.setData(siteList);
                        // A non-null row means a pick. Example: tabList [A,B], tabIndex 0, pick X:
                        // tabs 2 and 1 are removed, tabList becomes [X], tab 0 reads X, and tab 1
                        // is the new placeholder.
                        if (siteRowsEntity != null) {
                            //重新点击已选中的区域,删除之前的tab
                            if (tabIndex <= tabList.size()) {
                                //删除之前的tab,
                                for (int i = tabList.size(); i > tabIndex; i--) {
                                    tabLayout.removeTabAt(i);
                                }
                                //删除之前的数据
                                tabList = tabList.subList(0, tabIndex);
                            }
                            tabList.add(siteRowsEntity);
                            //添加到tab中
                            for (int i = 0; i < tabList.size(); i++) {
                                tabLayout.getTabAt(i).setText(tabList.get(i).getText());
                            }
                            // Selecting the new tab fires onTabSelected, which moves tabIndex to
                            // it and reloads this level through showSiteList.
                            tabLayout.addTab(tabLayout.newTab().setText("请选择"), true);
                        } else {
                            // A fresh load has no picked row, so the tabs stay as they are.
                            recyclerView.scrollToPosition(16);
                        }
                        bottomDialogRecycleViewAdapter.setCheckIndex(item);
                        bottomDialogRecycleViewAdapter.notifyDataSetChanged();
                    } else {//没有数据就返回选中的数据
                        // Final pick: the chosen names are concatenated without separators, so A,
                        // B, C give "ABC", and sent with the final row's id before the dialog
                        // closes.
                        StringBuilder sb = new StringBuilder();
                        // A pick on an earlier tab drops the tabs and choices below it, as above.
                        for (int i = tabList.size(); i > tabIndex; i--) {
                            tabLayout.removeTabAt(i);
                        }
                        tabList = tabList.subList(0, tabIndex);
                        tabList.add(siteRowsEntity);
                        for (int i = 0; i < tabList.size(); i++) {
                            sb.append(tabList.get(i).getText());
                            if (i == tabList.size() - 1) {
                                tabLayout.addTab(tabLayout.newTab().setText(tabList.get(i).getText()), true);
                            } else {
                                tabLayout.getTabAt(i).setText(tabList.get(i).getText());
                            }
                        }
                        if (listener != null) {
                            listener.setOnAddressSelectedListener(pid,sb.toString());
                        }
                        dismiss();
                    }
                }
            }

            @Override
            public void gologin() {

            }

            @Override
            public void error() {

            }

            @Override
            public void failed() {

            }
        });

        return null;
    }
    /**
     * Reloads the level under pid for the tab at item without touching idList or tabList, then
     * checks and scrolls to the row whose text equals that tab's label. Example: tab 1 labelled B
     * reloads A's children and checks B; a 请选择 tab matches no row, so index stays -1.
     */
    private void showSiteList(String pid, int item) {
        Map<String, String> params = new HashMap<>();
        params.put("opt", "System/Area");
        if (UserManager.getUser()!=null){
            params.put("token",UserManager.getUser().token);
        }
        params.put("pid", pid);
        new OkHttps().post(params, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String body) {
                SiteBean siteBean = new Gson().fromJson(body, SiteBean.class);
                if (siteBean.data.rows != null) {
                    // Unlike getSiteList there is no depth check, and an empty level leaves the
                    // shown list unchanged.
                    if (siteBean.data.rows.size() > 0 ) {//请求数据成功
                        siteList.clear();
                        siteList.addAll(siteBean.data.rows);
                        //获取当前显示的name
                        String tabName = tabLayout.getTabAt(item).getText().toString();
                        int index = -1;
                        for (int i = 0; i < siteList.size(); i++) {
                            if(tabName.equals(siteList.get(i).getText())){
                                index = i;
                                break;
                            }
                        }
                        bottomDialogRecycleViewAdapter.setData(siteList);
                        bottomDialogRecycleViewAdapter.setCheckIndex(index);
                        //让recycleview定位到当前条目
                        recyclerView.scrollToPosition(index);
                        bottomDialogRecycleViewAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void gologin() {

            }

            @Override
            public void error() {

            }

            @Override
            public void failed() {

            }
        });

    }
}
