/*
 * Fills a tixianjilu_inflate row from each TixianjiluBean row through the BaseAdapter hooks,
 * showing creation time, desc, amount and status text. There is no click handling. The adapter
 * only maps four fields to the four TextViews that TixianViewHolder looks up once.
 */
package com.example.administrator.doctorapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.TixianjiluBean;

public class TixianjiluAdapter extends BaseAdapter<TixianjiluBean.DataBean.RowsBean, TixianjiluAdapter.TixianViewHolder> {

    public TixianjiluAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemViewId(int viewType) {
        return R.layout.tixianjilu_inflate;
    }

    @Override
    protected TixianViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new TixianViewHolder(itemView,viewType);
    }

    @Override
    protected void onBindData(TixianViewHolder holder, TixianjiluBean.DataBean.RowsBean item, int position) {
        // The row is fetched from getData() by position rather than taken from the item argument,
        // so the values shown come from whatever the data list holds at that index.
        TixianjiluBean.DataBean.RowsBean rowsBean = getData().get(position);
        // Each null field becomes an empty string.
        holder.time.setText(rowsBean.getCreate_time()==null?"":rowsBean.getCreate_time());
        holder.count.setText(rowsBean.getDesc()==null?"":rowsBean.getDesc());
        holder.sum.setText(rowsBean.getAmount()==null?"":rowsBean.getAmount());
        holder.type.setText(rowsBean.getStatus_text()==null?"":rowsBean.getStatus_text());
    }

    public class TixianViewHolder extends BaseAdapter.BaseViewHolder {
        TextView time ;
        TextView count;
        TextView sum;
        TextView type ;

        public TixianViewHolder(View itemView, int viewType) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.tixianjilu_inflate_time);
            // The count view is taken from the layout's weihao id, and onBindData fills it with
            // desc.
            count=(TextView) itemView.findViewById(R.id.tixianjilu_inflate_weihao);
            sum = (TextView) itemView.findViewById(R.id.tixianjilu_inflate_sum);
            type =(TextView) itemView.findViewById(R.id.tixianjilu_inflate_type);
        }
    }
}
