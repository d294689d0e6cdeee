/*
 * Shows EarmBean records (create_time, desc, av_amount) in rows of the earm_inflate layout through
 * BaseAdapter's hooks. itemViewId gives the layout, createViewHolder wraps the item view, and
 * onBindData fills the text views. The rows are held by the base class and read back with getData.
 */
package com.example.administrator.doctorapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.EarmBean;

public class EarmMouthAdapter extends BaseAdapter<EarmBean.DataBean.RowsBean, EarmMouthAdapter.EarmViewHolder> {

    public EarmMouthAdapter(Context context) {
        super(context);
    }



    @Override
    protected int itemViewId(int viewType) {
        // Every view type uses the same layout.
        return R.layout.earm_inflate;
    }

    @Override
    protected EarmViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        // Passes viewType on to the holder together with the item view.
        return new EarmViewHolder(itemView,viewType);
    }

    @Override
    protected void onBindData(EarmMouthAdapter.EarmViewHolder holder, EarmBean.DataBean.RowsBean item, int position) {
        // Reads the row again from getData() by position instead of using the item argument. Null
        // fields show as empty strings, so recycled rows are cleared.
        EarmBean.DataBean.RowsBean rowsBean=getData().get(position);
        holder.time.setText(rowsBean.getCreate_time()==null?"":rowsBean.getCreate_time());
        holder.jiangli.setText(rowsBean.getDesc()==null?"":rowsBean.getDesc());
        holder.sum.setText(rowsBean.getAv_amount()==null?"":rowsBean.getAv_amount());
    }

    public class EarmViewHolder extends BaseViewHolder{
        TextView time;
        TextView jiangli;
        TextView sum;
        public EarmViewHolder(View itemView,int viewType) {
            super(itemView);
            time=(TextView)itemView.findViewById(R.id.earm_inflate_time);
            jiangli=(TextView)itemView.findViewById(R.id.earm_inflate_jiangli);
            sum=(TextView)itemView.findViewById(R.id.earm_inflate_sum);

        }
    }
}
