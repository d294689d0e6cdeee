/*
 * Lists SiteBean items by their text, one tappable row each, on top of BaseLoadingAdapter. The
 * CircularArray given to the constructor is shared with the base class. Each click reports the row
 * position, the item's id and the type fixed at construction to the listener set through
 * setOnItemChoiceSiteClickListner.
 */
package com.example.administrator.doctorapp.adapter;

import android.content.Context;
import android.support.v4.util.CircularArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.SiteBean;

public class ProCityCountyAdapter extends BaseLoadingAdapter<SiteBean.DataBean.MyListItem> {

    /**
     * This is the same CircularArray instance handed to the base class, so both read the caller's
     * data, and changes the caller makes to it show up here.
     */
    private CircularArray<SiteBean.DataBean.MyListItem> list;
    private Context context;
    private OnItemProClickListner onItemProClickListner;
    /**
     * Returned unchanged with every click, so one listener can tell which adapter a click came
     * from. The constructor does not check it against the interface constants.
     */
    private int type;

    public void setOnItemChoiceSiteClickListner(OnItemProClickListner onItemChoiceClickListner) {
        this.onItemProClickListner = onItemChoiceClickListner;
    }

    public ProCityCountyAdapter(Context context, RecyclerView recyclerView, CircularArray<SiteBean.DataBean.MyListItem> data,int type) {
        super(recyclerView, data);
        this.context = context;
        this.list = data;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.inflate_procitycounty, parent, false));
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The item is captured at bind time, so the click reports this position and id rather than
        // re-reading the list.
        final SiteBean.DataBean.MyListItem myListItem = list.get(position);
        ((MyViewHolder) holder).name.setText(myListItem.text);
        ((MyViewHolder) holder).rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemProClickListner.onProClick(position, myListItem.id, type);
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        RelativeLayout rela;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.inflate_procitycounty_text);
            rela = (RelativeLayout) view.findViewById(R.id.inflate_procitycounty_rela);
        }
    }

    public interface OnItemProClickListner {
        int PROCLICK = 1;
        int CITYCLICK = 2;
        int COUNTYCLICK = 3;

        /**
         * item is the bound position, id is the tapped row's id, and type is the value given to
         * the constructor.
         */
        void onProClick(int item,String id, int type);

    }
}
