/*
 * Shows the user's contracts as two tabs, signed contracts and application history, with a
 * title-bar button that opens ChoiceJigouActivity. initView builds a FragmentPagerAdapter whose
 * page count and tab titles both come from its titles array. It then links the tab strip to the
 * pager and sets the adapter. The adapter also records the tag of each instantiated fragment by
 * position.
 */
package com.example.administrator.doctorapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.fragment.BaseFragment;
import com.example.administrator.doctorapp.fragment.ClinicalFragment;
import com.example.administrator.doctorapp.fragment.ContractFragment;
import com.example.administrator.doctorapp.fragment.ShenqingHistoryFragment;
import com.example.administrator.doctorapp.widget.MyViewPager;

public class MyContractActivity extends TitleBarActivity {
    @BindView(R.id.mycontract_tabs)
    TabLayout tabLayout;
    @BindView(R.id.mycontract_viewpager)
    MyViewPager myViewPager;
    private MyContractActivity.GoodsPageAdapter mPageAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycontract);
        setTitle("我的签约","申请签约");
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        mPageAdapter = new MyContractActivity.GoodsPageAdapter(getSupportFragmentManager());
        tabLayout.setupWithViewPager(myViewPager);
        myViewPager.setAdapter(mPageAdapter);
    }

    @OnClick(R.id.title_right_buttom)
    public void right(View v) {
        startActivity(new Intent(this, ChoiceJigouActivity.class));
    }

    public class GoodsPageAdapter extends FragmentPagerAdapter implements ClinicalFragment.OnClinicalNumListner {
        /**
         * Maps each page position to the tag that FragmentPagerAdapter gave that page's fragment,
         * so the fragment can be looked up in the FragmentManager.
         */
        private SparseArray<String> mFragmentTags = new SparseArray<>();
        private String[] titles = new String[]{"已签约","申请记录"};

        public GoodsPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getCount returns 2, so the pager asks only for positions 0 and 1: position 0 gives
            // ContractFragment and position 1 gives ShenqingHistoryFragment.
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new ContractFragment();
                    break;
                case 1:
                    fragment = new ShenqingHistoryFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass either reuses a fragment already in the FragmentManager or creates
            // one through getItem. Either way it returns the attached fragment, whose tag is then
            // recorded.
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
            // Indexes titles directly, matching getCount, so tab 0 shows the first title and tab 1
            // shows the second.
            return titles[position];
        }

        @Override
        public void onNum(String num, String price) {
        }
    }
}
