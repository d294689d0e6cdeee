/*
 * Shows FillResultBean rows as a name, an editable number and a unit, with a delete area visible
 * only on the row whose position equals checkIndex. Each holder wires its listeners once and reads
 * getPosition() when an event fires. Edits, taps, long taps and delete taps all go to the one
 * OnAgreeContentItemClickListner, with the row's current position. That listener must be set
 * before rows are bound, because binding sets the EditText text, which runs the TextWatcher and
 * calls it.
 */
package com.example.administrator.doctorapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.FillResultBean;

import java.util.List;

public class AgreeContentAdapter extends RecyclerView.Adapter<AgreeContentAdapter.AgreeContentViewHolder> {
    private Context context;
    private List<FillResultBean> list;
    private OnAgreeContentItemClickListner onAgreeContentClickListner;

    /**
     * Stores the one listener every holder calls; holders read this field when an event fires, so
     * replacing it affects rows that already exist.
     */
    public void setOnDrawerLeftClickListner(OnAgreeContentItemClickListner onAgreeContentClickListner) {
        this.onAgreeContentClickListner=onAgreeContentClickListner;
    }

    /**
     * Positions come from the holder's getPosition(); the edit callback gets the field's text and
     * the delete callback gets the row's shown name.
     */
    public interface OnAgreeContentItemClickListner {
        void onAgreeContentItemClick(int position);
        void onAgreeContentItemEditClick(int position,String num);
        void onAgreeContentItemDeleteClick(int position,String name);
        void onAgreeContentItemLongClick(int position);
    }

    public AgreeContentAdapter(Context context, List<FillResultBean> list) {
        this.context = context;
        this.list = list;
    }

    public class AgreeContentViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout delete;
        private TextView name;
        private TextView unit;
        private EditText edit;
        public AgreeContentViewHolder(View itemView){
            super(itemView);
            delete= (RelativeLayout) itemView.findViewById(R.id.agree_inflate_delete);
            name= (TextView) itemView.findViewById(R.id.agree_inflate_name);
            unit= (TextView) itemView.findViewById(R.id.agree_inflate_unit);
            edit= (EditText) itemView.findViewById(R.id.agree_inflate_edit);
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text is reported as "10" rather than as an empty string; any other
                    // text, e.g. "3", is passed on as typed.
                    if(TextUtils.isEmpty(s.toString())){
                        onAgreeContentClickListner.onAgreeContentItemEditClick(getPosition(), "10");
                    }else {
                        onAgreeContentClickListner.onAgreeContentItemEditClick(getPosition(), s.toString());
                    }
                }
            });

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAgreeContentClickListner.onAgreeContentItemDeleteClick(getPosition(),name.getText().toString());
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onAgreeContentClickListner.onAgreeContentItemLongClick(getPosition());
                    // Returning false leaves the long press unconsumed, so the item click listener
                    // can also fire when the finger lifts.
                    return false;
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAgreeContentClickListner.onAgreeContentItemClick(getPosition());
                }
            });
        }
    }
    /**
     * -1 matches no position, so no row shows the delete area until setCheckIndex picks one.
     */
    private int checkIndex=-1;

    /**
     * Only stores the index; rows change on their next bind, so the caller has to notify the
     * adapter.
     */
    public void setCheckIndex(int index) {
        this.checkIndex=index;
    }

    @Override
    public AgreeContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AgreeContentViewHolder(LayoutInflater.from(context).inflate(R.layout.agree_inflate,parent,false));
    }

    @Override
    public void onBindViewHolder(AgreeContentViewHolder holder, int position) {
        holder.name.setText(list.get(position).getName());
        // Appending "" turns the number into text; this setText also runs the TextWatcher, which
        // reports this position's number back through the edit callback.
        holder.edit.setText(list.get(position).getNum()+"");
        holder.unit.setText(list.get(position).getUnit());
        if (checkIndex==position){
            holder.delete.setVisibility(View.VISIBLE);
        }else {
            holder.delete.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return list==null?0:list.size();
    }
}
