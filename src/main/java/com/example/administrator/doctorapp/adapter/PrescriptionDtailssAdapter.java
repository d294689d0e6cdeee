/*
 * Shows the drugs of a diagnosis record in the same row layout and view ids that
 * PrescriptionDtailsAdapter uses. Each row reads the drug name, count and unit text from an
 * ExtendOrderDrugEntity. Alignment cycles with the position, and the list can be replaced through
 * setData.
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
import com.example.administrator.doctorapp.entry.DiagnoseRecordBean;

import java.util.List;

public class PrescriptionDtailssAdapter extends RecyclerView.Adapter<PrescriptionDtailssAdapter.PrescriptionDtailsViewHolder> {
    private Context context;
    private List<DiagnoseRecordBean.DataEntity.ExtendOrderDrugEntity> list;

    public PrescriptionDtailssAdapter(Context context, List<DiagnoseRecordBean.DataEntity.ExtendOrderDrugEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public PrescriptionDtailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.prescriptiondetails_inflate, parent, false);
        return new PrescriptionDtailsViewHolder(view);
    }

    /**
     * Only the reference changes here. The caller has to call a notify method before the replaced
     * drugs appear.
     */
    public void setData(List<DiagnoseRecordBean.DataEntity.ExtendOrderDrugEntity> list) {
        this.list = list;
    }

    @Override
    public void onBindViewHolder(PrescriptionDtailsViewHolder holder, int position) {
        // Every third row shares an alignment: 0, 3 and 6 go left, 1, 4 and 7 centre, and 2, 5 and
        // 8 right. For example, position 5 gives 5 % 3 = 2, so that row goes right.
        if (position % 3 == 0) {
            holder.linear.setGravity(Gravity.LEFT);
        } else if (position % 3 == 1) {
            holder.linear.setGravity(Gravity.CENTER_HORIZONTAL);
        } else if (position % 3 == 2) {
            holder.linear.setGravity(Gravity.RIGHT);
        }

        holder.name.setText(list.get(position).drug_name);
        // Count and unit text are concatenated directly, e.g. 3 and "ml" become "3ml".
        holder.num.setText(list.get(position).drug_num + list.get(position).drug_unit_text);
    }

    @Override
    public int getItemCount() {
        // With no list set, the count is 0 and onBindViewHolder is never reached.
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
