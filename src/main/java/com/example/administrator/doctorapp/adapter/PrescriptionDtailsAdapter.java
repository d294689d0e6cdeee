/*
 * Lists prescription items from FillResultBean entries, one inflated row each, showing the item
 * name and its quantity with unit. The alignment of each row's container cycles with its position.
 * setData only replaces the list reference, so a refresh has to be triggered separately.
 */
package com.example.administrator.doctorapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.FillResultBean;

import java.util.List;

public class PrescriptionDtailsAdapter extends RecyclerView.Adapter<PrescriptionDtailsAdapter.PrescriptionDtailsViewHolder> {
    private Context context;
    private List<FillResultBean> list;

    public PrescriptionDtailsAdapter(Context context, List<FillResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public PrescriptionDtailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.prescriptiondetails_inflate, parent, false);
        return new PrescriptionDtailsViewHolder(view);
    }

    /**
     * Swaps the list without notifying the RecyclerView, so new rows show only after the caller
     * triggers a refresh.
     */
    public void setData(List<FillResultBean> list) {
        this.list = list;
    }

    @Override
    public void onBindViewHolder(PrescriptionDtailsViewHolder holder, int position) {
        // Alignment repeats every three rows: positions 0, 3 and 6 align left, 1, 4 and 7 centre,
        // and 2, 5 and 8 right. For example, position 7 gives 7 % 3 = 1, so that row is centred.
        if (position % 3 == 0) {
            holder.linear.setGravity(Gravity.LEFT);
        } else if (position % 3 == 1) {
            holder.linear.setGravity(Gravity.CENTER_HORIZONTAL);
        } else if (position % 3 == 2) {
            holder.linear.setGravity(Gravity.RIGHT);
        }

        holder.name.setText(list.get(position).name);
        // Quantity and unit are joined with no separator, so a qty of 2 with unit "g" reads "2g".
        holder.num.setText(list.get(position).qty + list.get(position).unit);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return list == null ? 0 : list.size();
    }

    public class PrescriptionDtailsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear;
        TextView name;
        TextView num;

        public PrescriptionDtailsViewHolder(View itemView) {
            super(itemView);
            linear = itemView.findViewById(R.id.prescriptiondatails_inflate_linear);
            name = itemView.findViewById(R.id.prescriptiondatails_inflate_name);
            num = itemView.findViewById(R.id.prescriptiondatails_inflate_num);

        }
    }
}
