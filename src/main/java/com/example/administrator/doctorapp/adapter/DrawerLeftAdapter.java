/*
 * Shows a list of category rows for a left drawer, highlighting one row picked by index and
 * reporting taps to a listener. The caller passes the rows at construction and chooses the
 * highlighted row with setIndex. Binding compares each position with that index to pick the light
 * or gray icon, text color and divider color. A tap hands the row's current position and its id to
 * the listener set through setOnDrawerLeftClickListner.
 */
package com.example.administrator.doctorapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.AgreeDrawLeftBean;

import java.util.List;

public class DrawerLeftAdapter extends RecyclerView.Adapter<DrawerLeftAdapter.DrawerLeftViewHolder> {

    private Context context;
    /**
     * Position of the highlighted row. It starts at 0, so the first row is highlighted until
     * setIndex is called, and an index outside the list highlights no row.
     */
    private int index=0;
    private List<AgreeDrawLeftBean.DataEntity.RowsEntity> list;
    private DrawerLeftAdapter.OnDrawerLeftItemClickListner onDrawerLeftClickListner;

    public void setOnDrawerLeftClickListner(DrawerLeftAdapter.OnDrawerLeftItemClickListner onDrawerLeftClickListner) {
        this.onDrawerLeftClickListner = onDrawerLeftClickListner;
    }

    public DrawerLeftAdapter(Context context, List<AgreeDrawLeftBean.DataEntity.RowsEntity> list){
        this.context=context;
        this.list=list;

    }

    /**
     * Only stores the index. Rows already on screen keep their old look until the caller makes
     * them rebind, for example with notifyDataSetChanged.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public DrawerLeftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DrawerLeftViewHolder(LayoutInflater.from(context).inflate(R.layout.drawerleft_inflate,parent,false));
    }

    @Override
    public void onBindViewHolder(DrawerLeftViewHolder holder, int position) {
        holder.type.setText(list.get(position).name);
        // Both branches set all three of icon, text color and divider color, so a recycled holder
        // never keeps the highlight of a row it showed before.
        if (position==index){
            holder.imageView.setBackgroundResource(R.mipmap.icon_drawerleft_light);
            holder.type.setTextColor(Color.parseColor("#00C5F7"));
            holder.divider.setBackgroundColor(Color.parseColor("#00C5F7"));
        }else {
            holder.imageView.setBackgroundResource(R.mipmap.icon_drawerleft_gray);
            holder.type.setTextColor(Color.parseColor("#525252"));
            holder.divider.setBackgroundColor(Color.parseColor("#ebebeb"));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list==null?0:list.size();
    }

    public class DrawerLeftViewHolder extends RecyclerView.ViewHolder{

        private ImageView imageView;
        private TextView type;
        private View divider;
        public DrawerLeftViewHolder(View itemView) {
            super(itemView);
            imageView=(ImageView)itemView.findViewById(R.id.drawerleft_inflate_image);
            type=(TextView)itemView.findViewById(R.id.drawerleft_inflate_text);
            divider=itemView.findViewById(R.id.drawerleft_inflate_view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so it has to be set before a row is
                    // tapped. The id is looked up in the list at the holder's current position,
                    // not at the position it was bound with.
                    onDrawerLeftClickListner.onDrawerLeftItemClick(getPosition(),list.get(getPosition()).id);
                }
            });
        }
    }



    /**
     * Receives the tapped row's position and that row's id string.
     */
    public interface OnDrawerLeftItemClickListner{
        void onDrawerLeftItemClick(int position, String id);
    }
}
