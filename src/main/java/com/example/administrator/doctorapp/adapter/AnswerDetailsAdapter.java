/*
 * Binds answer rows from AnswerDetailsBean, splitting each create_time into separate date and time
 * labels and showing the answer content; footer and load-more rows come from BaseAdapter.
 */
package com.example.administrator.doctorapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.AnswerDetailsBean;

public class AnswerDetailsAdapter extends BaseAdapter<AnswerDetailsBean.DataEntity.AnswerEntity.RowsEntity, AnswerDetailsAdapter.AnswerDetailsViewHolder> {

    public AnswerDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemViewId(int viewType) {
        return R.layout.answerdetails_inflate;
    }

    @Override
    protected AnswerDetailsViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
        return new AnswerDetailsViewHolder(view,viewType);
    }


    @Override
    protected void onBindData(AnswerDetailsViewHolder holder, AnswerDetailsBean.DataEntity.AnswerEntity.RowsEntity itemData, int position) {
        // Reads from getData() by position; same row as itemData here because the footer row is
        // never bound through onBindData.
        AnswerDetailsBean.DataEntity.AnswerEntity.RowsEntity answerDetailsBean= getData().get(position);
        // Splits on single spaces and needs at least one, or time[1] is out of range; for "A B"
        // the first label gets "A" and the second "B", and parts after a second space are not
        // shown.
        String [] time=answerDetailsBean.create_time.split(" ");
        holder.calender.setText(time[0]);
        holder.time.setText(time[1]);
        holder.content.setText(answerDetailsBean.content);
    }

    public class AnswerDetailsViewHolder extends BaseAdapter.BaseViewHolder {
        TextView calender;
        TextView time;
        TextView content;

        /**
         * Also wraps the footer's loading view; lookups for ids that view lacks give null.
         */
        public AnswerDetailsViewHolder(View itemView, int type) {
            super(itemView);
            calender= (TextView) itemView.findViewById(R.id.answerdetails_inflate_calender);
            time= (TextView) itemView.findViewById(R.id.answerdetails_inflate_time);
            content= (TextView) itemView.findViewById(R.id.answerdetails_inflate_content);
        }
    }
}
