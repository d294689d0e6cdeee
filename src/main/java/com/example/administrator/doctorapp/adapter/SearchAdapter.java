/*
 * Shows a list of strings, one text row each, and reports the tapped position to a listener. Each
 * bound value is also written to the debug log. The click handler is attached once, when a holder
 * is created, not on every bind.
 */
package com.example.administrator.doctorapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.doctorapp.R;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHodler> {
    private List<String> list;
    private Context context;

    public SearchAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnItemOnclickListner {
        void onItemClick(int position);
    }

    private OnItemOnclickListner onItemOnclickListner;

    /**
     * Stores the listener that every holder's row click calls. Until this is set, the field is
     * null.
     */
    public void setOnItemAlreadClickListner(OnItemOnclickListner onItemAlreadClickListner) {
        this.onItemOnclickListner = onItemAlreadClickListner;
    }

    @Override
    public SearchAdapter.SearchViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchViewHodler(LayoutInflater.from(context).inflate(R.layout.search_inflate, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchAdapter.SearchViewHodler holder, int position) {

        // Logs every bind under the tag "jia", including the bound text.
        Log.d("jia", "list.get(position)  " + list.get(position));
        holder.text.setText(list.get(position));
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving 0 rows.
        return list == null ? 0 : list.size();
    }

    public class SearchViewHodler extends RecyclerView.ViewHolder {
        TextView text;

        public SearchViewHodler(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.search_inflate_text);
            // Attached once per holder. The position is read at tap time, so it follows whichever
            // row the recycled holder is showing now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemOnclickListner.onItemClick(getPosition());
                }
            });
        }
    }
}
