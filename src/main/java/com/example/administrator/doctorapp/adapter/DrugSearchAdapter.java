/*
 * Shows drug search results, one name per row, from the DrugBean rows given at construction. A tap
 * on a row's container passes that whole row object to the listener set through
 * setOnItemChoiceSiteClickListner. Click handlers are attached during binding, not when the holder
 * is created.
 */
package com.example.administrator.doctorapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.DrugBean;

import java.util.List;

public class DrugSearchAdapter extends RecyclerView.Adapter<DrugSearchAdapter.MyViewHolder> {

    private Context context;
    private List<DrugBean.DataBean.RowsBean> rows;
    private DrugSearchAdapter.OnItemDrugSearchClickListner onItemProClickListner;

    public DrugSearchAdapter(Context context, List<DrugBean.DataBean.RowsBean> rows){
        this.context=context;
        this.rows=rows;
    }



    @Override
    public DrugSearchAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DrugSearchAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.inflate_drugsearch,parent,false));
    }

    @Override
    public void onBindViewHolder(DrugSearchAdapter.MyViewHolder holder, final int position) {
        // Final so that the click handler captures this exact row object. If the list changes
        // without a rebind, a tap still reports the row bound here.
        final DrugBean.DataBean.RowsBean rowsBean=rows.get(position);
        holder.name.setText(rowsBean.getName());
        // Each bind replaces the container's click listener, so a recycled holder reports the row
        // it currently shows.
        holder.rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemProClickListner.onProClick(rowsBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null rows list counts as zero items.
        return rows==null?0:rows.size();
    }

    /**
     * The click handler reads this field only when a tap happens, so setting it after rows are
     * bound still takes effect.
     */
    public void setOnItemChoiceSiteClickListner(DrugSearchAdapter.OnItemDrugSearchClickListner onItemProClickListner) {
        this.onItemProClickListner = onItemProClickListner;
    }

    class  MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        RelativeLayout rela;

        public  MyViewHolder(View view){
            super(view);
            name=(TextView)view.findViewById(R.id.inflate_drugsearch_text);
            rela=(RelativeLayout)view.findViewById(R.id.inflate_drugsearch_rela);
        }
    }

    /**
     * Receives the full row bean rather than an id, so the receiver can read any of its fields.
     */
    public interface OnItemDrugSearchClickListner{
        void onProClick(DrugBean.DataBean.RowsBean rowsBean);
    }

}
