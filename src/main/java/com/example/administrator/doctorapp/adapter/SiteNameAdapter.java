/*
 * Shows a list of site-name strings in a RecyclerView, one inflate_choicesite row each, and
 * reports the tapped name through OnItemSitenameClickListner. The caller passes the list to the
 * constructor. A listener must be registered with setOnItemChoiceSiteClickListner before any row
 * is tapped, because the click handler calls it with no null check.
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

import java.util.List;

public class SiteNameAdapter extends RecyclerView.Adapter<SiteNameAdapter.MyViewHolder>  {
    private List<String> rows;
    private Context context;
    private OnItemSitenameClickListner onItemSitenameClickListner;

    public SiteNameAdapter(Context context, List<String> rows){
        this.context=context;
        // The list reference is stored as given, so later changes the caller makes to it show up
        // once the RecyclerView is told to refresh.
        this.rows=rows;
    }
    @Override
    public SiteNameAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.inflate_choicesite,parent,false));
    }

    @Override
    public void onBindViewHolder(final SiteNameAdapter.MyViewHolder holder, final int position) {
        // The name is captured in a final local, so a tap reports the name bound here, not
        // whatever the list holds at that index when the tap happens.
        final String siteName = rows.get(position);
        holder.name.setText(siteName);
        holder.rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSitenameClickListner.onSitenameClick(siteName);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind runs and rows.get is never reached.
        return rows ==null?0:rows.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView name;
        RelativeLayout rela;
        public MyViewHolder(View view){
            super(view);
            // The row layout's views carry the inflate_drugsearch ids, and these lookups must
            // match them; otherwise name or rela is null and binding fails.
            name=(TextView)view.findViewById(R.id.inflate_drugsearch_text);
            rela=(RelativeLayout) view.findViewById(R.id.inflate_drugsearch_rela);
        }
    }

    public interface OnItemSitenameClickListner {

        void onSitenameClick(String siteName);

    }
    public void setOnItemChoiceSiteClickListner(OnItemSitenameClickListner onItemSitenameClickListner){

        this.onItemSitenameClickListner=onItemSitenameClickListner;

    }
}
