/*
 * Tests BaseAdapter's load-more footer and three row adapters without an activity, creating and
 * binding holders by hand or through a laid-out RecyclerView. One test checks the footer's count,
 * view type, binding and listener call. Another checks that a question list's footer tap reports
 * nothing while a question tap reports its id. The last checks that schedule rows and record rows
 * with absent fields still bind and show text.
 */
package com.example.administrator.doctorapp.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.administrator.doctorapp.Harness;
import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.AnpaiTimeBean;
import com.example.administrator.doctorapp.entry.AnswerBean;
import com.example.administrator.doctorapp.entry.BaseRowsBean;
import com.example.administrator.doctorapp.entry.HomeNewProblemBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;

@RunWith(RobolectricTestRunner.class)
public class BaseAdapterTest {

    @After
    public void tearDown() {
        Harness.finish(); // the rows' avatars started Glide
    }

    /**
     * A minimal subclass: every row inflates loading_layout and binds nothing, so only the base
     * class's counting and footer handling are exercised.
     */
    static class Rows extends BaseAdapter<BaseRowsBean, BaseAdapter.BaseViewHolder> {
        Rows() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        protected int itemViewId(int viewType) {
            return R.layout.loading_layout;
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
        // Counts how often the adapter asks for more rows.
        rows.setOnLoadMoreListener(() -> asked[0]++);
        assertEquals(2, rows.getItemCount());

        // hasMore(true) adds one footer after the two rows: count 3, position 2 of footer type,
        // and no item there.
        rows.hasMore(true);
        assertEquals(3, rows.getItemCount());
        assertEquals(BaseAdapter.VIEW_TYPE_FOOTER, rows.getItemViewType(2));
        assertNull(rows.getItem(2));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        BaseAdapter.BaseViewHolder footer = rows.onCreateViewHolder(parent, BaseAdapter.VIEW_TYPE_FOOTER);
        assertNotNull(footer.llyLoading);
        // Binding the footer shows its loading view and calls the load-more listener exactly once.
        rows.onBindViewHolder(footer, 2);
        assertEquals(View.VISIBLE, footer.llyLoading.getVisibility());
        assertEquals(1, asked[0]);

        // hasMore(false) removes the footer, and the count drops back to 2.
        rows.hasMore(false);
        assertEquals(2, rows.getItemCount());
    }

    @Test
    public void questionListsFooterTapIsNoQuestionTap() {
        AnswerAdapter answers = new AnswerAdapter(RuntimeEnvironment.getApplication());
        HomeNewProblemBean.DataEntity.RowsEntity question = new HomeNewProblemBean.DataEntity.RowsEntity();
        question.id = "7";
        question.icon = "./Uploads/u1.png";
        answers.setData(new ArrayList<>(Arrays.asList(question)));
        List<String> tapped = new ArrayList<>();
        // Records question ids as they are, and user taps with a prefix, so a user tap would show
        // up as a separate entry.
        answers.setOnHomeItemClickListner(new HomeAdapter.OnHomeItemClickListner() {
            public void onHomeItemClick(String id) { tapped.add(id); }
            public void onHomeUserItemClick(String id) { tapped.add("user " + id); }
        });
        answers.hasMore(true);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(answers);
        // Laying out the list creates holders for both the question at 0 and the footer at 1.
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(4000, EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The footer tap must record nothing; the question tap must record only its id, not a user
        // tap.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Arrays.asList("7"), tapped);
    }

    @Test
    public void rowsWithAbsentTimesOrAvatarShowNoNull() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        AnpaiTimeBean.DataBean.RowsBean morning = new AnpaiTimeBean.DataBean.RowsBean();
        morning.morning_start = "08:30";
        morning.morning_end = "12:00";
        AnpaiTimeBean.DataBean.RowsBean afternoon = new AnpaiTimeBean.DataBean.RowsBean();
        afternoon.afternoon_start = "13:30";
        afternoon.afternoon_end = "17:00";
        // Each row has only one half-day set; binding the same holder to both rows checks that
        // each binding shows its own half.
        HomeAnpaiAdapter week = new HomeAnpaiAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(afternoon, morning));
        HomeAnpaiAdapter.HomeViewHolder day = week.onCreateViewHolder(parent, 0);
        week.onBindViewHolder(day, 0);
        assertEquals("下午 13:30-17:00", ((TextView) day.itemView.findViewById(R.id.anpai_item_inflate_time)).getText().toString());
        week.onBindViewHolder(day, 1);
        assertEquals("上午 08:30-12:00", ((TextView) day.itemView.findViewById(R.id.anpai_item_inflate_time)).getText().toString());

        JiluAdapter records = new JiluAdapter(RuntimeEnvironment.getApplication());
        AnswerBean.DataEntity.RowsEntity record = new AnswerBean.DataEntity.RowsEntity();
        // Only the nickname is set; binding must still show it.
        record.user_nickname = "小李"; // and no avatar: user_icon null
        records.setData(new ArrayList<>(Arrays.asList(record)));
        JiluAdapter.AnswerViewHolser row = records.onCreateViewHolder(parent, 0);
        records.onBindViewHolder(row, 0);
        assertEquals("小李", ((TextView) row.itemView.findViewById(R.id.zhenduanjilu_name)).getText().toString());
    }
}
