/*
 * Shows earnings detail as two pages in a MyViewPager. A TabLayout is kept in step with the pager,
 * and a pair of left and right views is styled as a two-part switch. onCreate reads the index
 * extra, and initView builds the adapter, ties the tabs to the pager and restyles the switch on
 * each tab selection. It opens page 0 when index is "mouth" and page 1 otherwise. GoodsPageAdapter
 * supplies a fragment for each of the two positions and records the tag each page is held under.
 */
package com.example.administrator.doctorapp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.fragment.BaseFragment;
import com.example.administrator.doctorapp.fragment.EarmAllFragment;
import com.example.administrator.doctorapp.fragment.EarmMouthFragment;
import com.example.administrator.doctorapp.widget.MyViewPager;

/**
 * 功能:收益明细
 */
public class EarmActivity extends TitleBarActivity {

    @BindView(R.id.earm_tabs)
    TabLayout tabLayout;

    @BindView(R.id.earm_viewpager)
    MyViewPager myViewPager;

    @BindView(R.id.earm_left_backgroud)
    RelativeLayout leftRela;

    @BindView(R.id.earm_left_text)
    TextView leftText;

    @BindView(R.id.earm_right_backgroud)
    RelativeLayout rightRela;

    @BindView(R.id.earm_right_text)
    TextView rightText;

    /**
     * Created in initView and attached to myViewPager there.
     */
    private GoodsPageAdapter mPageAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earm);
        setTitle("收益明细");
        init();
    }

    private void init() {
        String index = getIntent().getStringExtra("index");

        initView(index);

    }


    private void initView(String index) {
        mPageAdapter = new GoodsPageAdapter(getSupportFragmentManager());
        tabLayout.setupWithViewPager(myViewPager);
        // Selecting the first tab gives the left half the filled background and light text, and
        // makes the right half transparent with blue text. The second tab swaps the two halves.
        // The other callbacks do nothing.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab==tabLayout.getTabAt(0)){
                    leftRela.setBackgroundResource(R.mipmap.icon_clinical_yuan_left);
                    leftText.setTextColor(Color.parseColor("#fffffe"));
                    rightRela.setBackgroundResource(R.color.transparent);
                    rightText.setTextColor(Color.parseColor("#00aced"));
                }else if(tab ==tabLayout.getTabAt(1)){
                    leftRela.setBackgroundResource(R.color.transparent);
                    leftText.setTextColor(Color.parseColor("#00aced"));
                    rightRela.setBackgroundResource(R.mipmap.icon_clinical_yuan_right);
                    rightText.setTextColor(Color.parseColor("#fffffe"));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        myViewPager.setAdapter(mPageAdapter);
        // Any index other than "mouth", null included, opens page 1.
        myViewPager.setCurrentItem("mouth".equals(index)?0:1);
    }

    /**
     * FragmentPagerAdapter calls getItem only when no fragment is already attached for a position,
     * so the fragments built here are reused rather than rebuilt on each swipe.
     */
    public class GoodsPageAdapter extends FragmentPagerAdapter {

        /**
         * Maps each position to the tag of the fragment placed there, and is updated on every
         * instantiateItem.
         */
        private SparseArray<String> mFragmentTags = new SparseArray<>();
        /**
         * Both titles are empty, so the tabs show no text.
         */
        private String[] titles = new String[]{"", ""};

        public GoodsPageAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Position 0 gives EarmMouthFragment and position 1 gives EarmAllFragment, each with an
         * empty argument Bundle. A getCount of 2 keeps any other position from being requested;
         * such a position would return null.
         */
        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            switch (position) {
                case 0:

                    EarmMouthFragment mouthFragment = new EarmMouthFragment();
                    fragment = mouthFragment;
                    Bundle mouthBundle = new Bundle();
                    fragment.setArguments(mouthBundle);

                    break;
                case 1:
                    EarmAllFragment allFragment = new EarmAllFragment();
                    Bundle allBundle = new Bundle();
                    fragment = allFragment;
                    fragment.setArguments(allBundle);

                    break;
                default:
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
            // The parent returns either the fragment it found under its tag or one newly made by
            // getItem. In both cases that fragment's tag is stored for the position.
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
            // position must be 0 or 1, the only indices of titles.
            return titles[position];
        }
    }

}
