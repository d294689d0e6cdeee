/*
 * Shows two pages, this month's and past consultations, under a tab bar with one count label
 * above. index holds the active tab's type, "mouth" or "history"; tab changes, onResume and first
 * registration post a ClinaclaEvent with a type and a null count, and the label only takes a count
 * from a DateEvent or an onNum call whose type matches index. GoodsPageAdapter builds a
 * MouthFragment at position 0 and a HistoryFragment at 1, each told to report counts to the
 * adapter. EventBus registration lasts from onViewCreated to onDestroyView.
 */
package com.example.administrator.doctorapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.event.ClinaclaEvent;
import com.example.administrator.doctorapp.event.DateEvent;
import com.example.administrator.doctorapp.widget.MyViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ClinicalFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.clinical_tabs)
    TabLayout tabLayout;
    @BindView(R.id.clinical_viewpager)
    MyViewPager myViewPager;
    private GoodsPageAdapter mPageAdapter;
    ImageView rightImage;
    @BindView(R.id.clinical_num)
    TextView clinical_num;
    /**
     * Defaults to "mouth", the type of tab 0.
     */
    private String index="mouth";
    @Override
    public void onResume() {
        super.onResume();
        // Posts from the selected tab position rather than index: position 0 sends "mouth", any
        // other "history".
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        if (selectedTabPosition==0){
            EventBus.getDefault().post(new ClinaclaEvent("mouth",null));
        }else {
            EventBus.getDefault().post(new ClinaclaEvent("history",null));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_clinical, container, false);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered while the view exists (onDestroyView unregisters); the guard stops double
        // registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
            // Posted only on first registration, with the type stored in index.
            EventBus.getDefault().post(new ClinaclaEvent(index,null));
        }
        init();
    }

    /**
     * GoodsPageAdapter implements this; its onNum matches type "m" against the "mouth" tab and "h"
     * against "history".
     */
    public interface OnClinicalNumListner {
        void onNum(String type,String num);
    }
    private void init() {
        initView();
    }
    private void initView() {
        // Tabs are tied to the pager before its adapter is set, and this fragment's tab listener
        // is added next to the one setupWithViewPager installs.
        mPageAdapter = new GoodsPageAdapter(getChildFragmentManager());
        tabLayout.setupWithViewPager(myViewPager);
        tabLayout.addOnTabSelectedListener(this);
        myViewPager.setAdapter(mPageAdapter);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // index changes before the post, so setNums and onNum already filter by the new tab.
        if (tab.getPosition()==0){
            index="mouth";
            EventBus.getDefault().post(new ClinaclaEvent("mouth",null));
        }else {
            index="history";
            EventBus.getDefault().post(new ClinaclaEvent("history",null));
        }
    }
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Example: with index "history", DateEvent("mouth", "5") is ignored and DateEvent("history",
     * "12") sets the label to 12.
     */
    @Subscribe
    public void setNums(DateEvent dateEvent){
     if ("mouth".equals(index)){
         if ("mouth".equals(dateEvent.type)){
             clinical_num.setText(dateEvent.num);
         }
     }else {
         if ("history".equals(dateEvent.type)){
             clinical_num.setText(dateEvent.num);
         }
     }
    }
    public class GoodsPageAdapter extends FragmentPagerAdapter implements OnClinicalNumListner{
        /**
         * Two titles for the two pages that getCount reports.
         */
        private String[] titles = {"  当月接诊  ", "  历史接诊  "};
        /**
         * Maps page position to the FragmentManager tag of the fragment placed there, filled by
         * instantiateItem.
         */
        private SparseArray<String> mFragmentTags = new SparseArray<>();

        public GoodsPageAdapter(FragmentManager fm) {
            super(fm);
        }
        /**
         * FragmentPagerAdapter calls this only when no fragment for the position exists yet; each
         * page gets an empty Bundle and this adapter as count listener, and a position other than
         * 0 or 1 returns null.
         */
        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    MouthFragment mouthFragment = new MouthFragment();
                    fragment = mouthFragment;
                    Bundle mouthBundle = new Bundle();
                    mouthFragment.setOnClinicalNumListner(this);
                    mouthFragment.setArguments(mouthBundle);
                    break;
                case 1:
                    HistoryFragment historyFragment = new HistoryFragment();
                    historyFragment.setOnClinicalNumListner(this);
                    Bundle historyBundle = new Bundle();
                    historyFragment.setArguments(historyBundle);
                    fragment = historyFragment;
                    break;
            }
            return fragment;
        }
        @Override
        public int getCount() {
            return 2;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns the existing or newly created fragment; its tag is recorded before
            // returning.
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                Fragment f = (Fragment) obj;
                String tag = f.getTag();
                mFragmentTags.put(position, tag);
            }
            return obj;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public void onNum(String type,String num) {
            // Example: on the "mouth" tab, onNum("m", "3") sets the label to 3 while onNum("h",
            // "9") is dropped.
            if ("mouth".equals(index)){
                if ("m".equals(type)){
                    clinical_num.setText(num);
                }
            }else {
                if ("h".equals(type)){
                    clinical_num.setText(num);
                }

            }

        }
    }
}
