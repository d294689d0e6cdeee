/*
 * Lists the text of SiteBean items in a bottom dialog, colouring the row at checkIndex blue and
 * the rest dark grey. A tap reports the position to OnItemBottomDialogRecycleViewListener, which
 * must be set first, and turns the tapped text blue at once. Other rows keep their colour until
 * they are bound again.
 */
package com.example.administrator.doctorapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.SiteBean;

import java.util.List;

public class BottomDialogRecycleViewAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SiteBean.DataBean.MyListItem> list;
    private OnItemBottomDialogRecycleViewListener onItemListener;

    public void setOnItemPlaceListener(OnItemBottomDialogRecycleViewListener onItemListener) {
        this.onItemListener=onItemListener;
    }

    public interface OnItemBottomDialogRecycleViewListener {
        void click(int position);
    }

    public BottomDialogRecycleViewAdapter(Context context) {
        this.context=context;
    }

    /**
     * Only stores the index; colours change on the next bind.
     */
    public void setCheckIndex(int position) {
        this.checkIndex =position;
    }

    /**
     * -1 matches no row, so nothing is highlighted at first.
     */
    private int checkIndex=-1;

    /**
     * Stores the list without notifying; the caller refreshes the view.
     */
    public void setData(List<SiteBean.DataBean.MyListItem> list) {
        this.list=list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.bottomdialog_recycleview_inflate,parent,false);
        return new MyViewHodler(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts hold because onCreateViewHolder makes only MyViewHodler; a null text shows as
        // empty.
        SiteBean.DataBean.MyListItem rowsEntity= list.get(position);
        ((MyViewHodler)holder).name.setText(rowsEntity.text==null?"":rowsEntity.text);
        if (position== checkIndex){
            ((MyViewHodler)holder).name.setTextColor(Color.parseColor("#12b7f5"));
        }else {
            ((MyViewHodler)holder).name.setTextColor(Color.parseColor("#3c3c3c"));
        }
    }

    @Override
    public int getItemCount() {
        // No list means no rows.
        return list==null?0:list.size();
    }

    private class MyViewHodler extends RecyclerView.ViewHolder {
        TextView name;
        public MyViewHodler(View itemView){
            super(itemView);
            name= (TextView) itemView.findViewById(R.id.bottomdialog_recyclerView_inflate_text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemListener.click(getPosition());
                    // Colours only this view; checkIndex and other rows are not changed here.
                    name.setTextColor(Color.parseColor("#12b7f5"));
                }
            });
        }
    }
}
