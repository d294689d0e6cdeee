package com.example.administrator.doctorapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.administrator.doctorapp.entry.BaseRowsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class BaseAdapterTest {

    static class Rows extends BaseAdapter<BaseRowsBean, BaseAdapter.BaseViewHolder> {
        Rows() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        protected int itemViewId(int viewType) {
            return com.example.administrator.doctorapp.R.layout.loading_layout;
        }

        @Override
        protected BaseViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
            return new BaseViewHolder(view);
        }

        @Override
        protected void onBindData(BaseViewHolder holder, BaseRowsBean item, int position) {
        }
    }

    @Test
    public void footerFollowsTheRowsWhileMoreAndAsksForThem() {
        Rows rows = new Rows();
        rows.setData(new ArrayList<>(Arrays.asList(new BaseRowsBean(), new BaseRowsBean())));
        final int[] asked = {0};
        rows.setOnLoadMoreListener(() -> asked[0]++);
        assertEquals(2, rows.getItemCount());

        rows.hasMore(true);
        assertEquals(3, rows.getItemCount());
        assertEquals(BaseAdapter.VIEW_TYPE_FOOTER, rows.getItemViewType(2));
        assertNull(rows.getItem(2));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        BaseAdapter.BaseViewHolder footer = rows.onCreateViewHolder(parent, BaseAdapter.VIEW_TYPE_FOOTER);
        assertNotNull(footer.llyLoading);
        rows.onBindViewHolder(footer, 2);
        assertEquals(View.VISIBLE, footer.llyLoading.getVisibility());
        assertEquals(1, asked[0]);

        rows.hasMore(false);
        assertEquals(2, rows.getItemCount());
    }
}
