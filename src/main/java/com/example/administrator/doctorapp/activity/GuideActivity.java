/*
 * Shows a swipeable set of centred text pages built from PAGES, with the start button shown only
 * on the last page. Clicking it opens MainActivity when UserManager already has a user, or
 * LoginActivity with extra first=true otherwise, then closes this screen.
 */
package com.example.administrator.doctorapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.utils.UserManager;

/**
 * 第一次启动时的引导页, 最后一页点"立即体验"进入
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The page count comes from this array's length, and the start button's test uses length - 1,
     * so with three entries it appears on page 2.
     */
    private static final String[] PAGES = {"坐诊安排\n随时设置", "签约机构\n就近选择", "接诊记录\n一目了然"};

    private Button start;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewPager viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        start = (Button) findViewById(R.id.guide_start);
        start.setOnClickListener(this);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the TextView itself as the page key, so identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(GuideActivity.this);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(28);
                page.setTextColor(Color.WHITE);
                page.setText(PAGES[position]);
                // MATCH_PARENT in both directions lets the centred text fill each page.
                container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Runs only on a page change, so before any swipe the button keeps whatever
                // visibility the layout gives it; swiping back from the last page hides it again.
                start.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (UserManager.getUser() != null) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("first", true);
            startActivity(intent);
        }
        // Finishing here removes the guide from the back stack, so Back from the next screen does
        // not return to it.
        finish();
    }
}
