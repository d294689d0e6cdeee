/*
 * Lists items in a right drawer filter and marks each one as selected or not, using a boolean that
 * SPUtils.getBoolean returns for "drug" and the row's name. The list starts empty and is replaced
 * through setData, which does not notify the adapter, so the caller refreshes the view afterwards.
 * Tapping a row sends that row's name, id and unit_text to the listener set through
 * setOnItemClickListner.
 */
package com.example.administrator.doctorapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.AgreeDrawRightBean;
import com.example.administrator.doctorapp.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class DrawerRightAdapter extends RecyclerView.Adapter<DrawerRightAdapter.ViewHolder> {

    private Context context;
    private int type=-1;
    /**
     * Starts as an empty list, so the adapter reports zero rows before setData is called.
     */
    private List<AgreeDrawRightBean.DataEntity.RowsEntity> list=new ArrayList<>();
    private OnSearchDrawerItemOnclickListner onItemOnclickListner;

    public void setOnItemClickListner(OnSearchDrawerItemOnclickListner onItemClickListner) {
        this.onItemOnclickListner = onItemClickListner;
    }

    public DrawerRightAdapter(Context context){
        this.context=context;
    }

    /**
     * Replaces the list reference without notifying observers. A null list is accepted, and
     * getItemCount treats it as zero rows.
     */
    public void setData(List<AgreeDrawRightBean.DataEntity.RowsEntity> list) {
        this.list =list;
    }


    @Override
    public DrawerRightAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.agree_drawerfilter_inflate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DrawerRightAdapter.ViewHolder holder, int position) {
        // Skips binding when the list is null or empty. With zero items this branch is not reached
        // anyway.
        if (list!=null&&list.size()>0){
            AgreeDrawRightBean.DataEntity.RowsEntity rowsEntity = list.get(position);
            holder.textView.setText(rowsEntity.name);
            // The selection is read anew on every bind, so a value written to preferences shows
            // once the row is bound again. With no stored value it defaults to false, which gives
            // the gray look.
            boolean drug = SPUtils.getBoolean(context,"drug",rowsEntity.name, false);
            if (drug){
                holder.rela.setBackgroundResource(R.drawable.search_light);
                holder.textView.setTextColor(Color.parseColor("#12b7f5"));
            }else {
                holder.rela.setBackgroundResource(R.drawable.search_gray);
                holder.textView.setTextColor(Color.parseColor("#8a8a8a"));
            }
        }

    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    public  class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        RelativeLayout rela;
        public ViewHolder(final View itemView) {
            super(itemView);
            rela=(RelativeLayout) itemView.findViewById(R.id.search_drawerfilter_inflate_rela);
            textView = (TextView) itemView.findViewById(R.id.search_drawerfilter_inflate_text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The interface names its parameters drug, unit and unit_text, but they
                    // receive, in order, the row's name, its id and its unit_text. The values are
                    // read from the list at the holder's position when the tap happens.
                    onItemOnclickListner.onItemClick(list.get(getPosition()).name,list.get(getPosition()).id,list.get(getPosition()).unit_text);

                }
            });
        }
    }

    public interface OnSearchDrawerItemOnclickListner{
        void onItemClick(String drug,String unit,String unit_text);
    }
}
