/*
 * Fills rows of the earm_inflate layout with a record's create_time, desc and av_amount, built on
 * BaseLoadingAdapter. The RecyclerView and the CircularArray of rows are passed to the base class.
 * The same array is kept here so that onBindNormalViewHolder can read rows by position.
 */
package com.example.administrator.doctorapp.adapter;

import android.content.Context;
import android.support.v4.util.CircularArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.EarmBean;

public class EarmAllAdapter extends BaseLoadingAdapter<EarmBean.DataBean.RowsBean> {

    /**
     * Keeps its own reference to the array given to super, so rows added to that array are seen
     * both here and by the base class.
     */
    public EarmAllAdapter(Context context, RecyclerView mRecyclerView, CircularArray<EarmBean.DataBean.RowsBean> list) {
        super(mRecyclerView, list);
        this.context=context;
        this.list=list;
    }

    private Context context;
    private CircularArray<EarmBean.DataBean.RowsBean> list;


    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent) {
        // Inflates earm_inflate without attaching it to the parent, and leaves layout parameters
        // to the RecyclerView.
        return new EarmViewHolder(LayoutInflater.from(context).inflate(R.layout.earm_inflate,parent,false));
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the row by position from the shared CircularArray. Each null field below shows as
        // an empty string, so a recycled row never keeps the previous text.
        EarmBean.DataBean.RowsBean rowsBean=list.get(position);
        ((EarmViewHolder)holder).time.setText(rowsBean.getCreate_time()==null?"":rowsBean.getCreate_time());
        ((EarmViewHolder) holder).jiangli.setText(rowsBean.getDesc()==null?"":rowsBean.getDesc());
        ((EarmViewHolder)holder).sum.setText(rowsBean.getAv_amount()==null?"":rowsBean.getAv_amount());
    }

    public class EarmViewHolder extends RecyclerView.ViewHolder{
        TextView time;
        TextView jiangli;
        TextView sum;
        public EarmViewHolder(View itemView) {
            super(itemView);
            time=(TextView)itemView.findViewById(R.id.earm_inflate_time);
            jiangli=(TextView)itemView.findViewById(R.id.earm_inflate_jiangli);
            sum=(TextView)itemView.findViewById(R.id.earm_inflate_sum);

        }
    }

}
