/*
 * Binds one schedule row per ReluDorctorBean entry: a date and weekday, a place built from
 * department, area and address, morning and afternoon hours, and an allowed appointment count. The
 * row at todayItem is drawn in a highlight colour and gets no click handling. Every other row
 * sends taps on its place, time, count and give-up views through a shared MyOnClickListener. Its
 * effect button first checks that both place and time have been set. changeList decides which rows
 * show their bottom button, and isChoice hides or shows the date; each setter changes state that
 * only the next bind uses.
 */
package com.example.administrator.doctorapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.util.CircularArray;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.ReluDorctorBean;
import com.example.administrator.doctorapp.utils.AppUtils;
import com.example.administrator.doctorapp.utils.T;

import java.util.List;

public class RuleDorctorAdapter extends BaseLoadingAdapter<ReluDorctorBean.DataEntity.RowsEntity> {

    private CircularArray<ReluDorctorBean.DataEntity.RowsEntity> list;
    private Context context;
    private OnItemChoiceSiteClickListner onItemChoiceSiteClickListner;
    /**
     * -1 matches no position, so by default no row is treated as today.
     */
    private int todayItem = -1;
    /**
     * Holds positions as decimal strings, matched with "" + position; for example, "3" selects the
     * fourth row.
     */
    private List<String> changeList;

    public void setOnItemChoiceSiteClickListner(OnItemChoiceSiteClickListner onItemChoiceSiteClickListner) {
        this.onItemChoiceSiteClickListner = onItemChoiceSiteClickListner;
    }

    private boolean isChoice = true;//是否可选

    public RuleDorctorAdapter(Context context, RecyclerView recyclerView, CircularArray<ReluDorctorBean.DataEntity.RowsEntity> data) {
        super(recyclerView, data);
        this.context = context;
        this.list = data;
    }

    public void setIsChoice(boolean choice) {
        isChoice = choice;
    }

    public void setChangeList(List<String> changeList) {
        this.changeList = changeList;
    }

    public void setTodayItem(int todayItem) {
        this.todayItem = todayItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.rule_dorctor_inflate, parent, false));
    }

    @Override
    public void onBindNormalViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ReluDorctorBean.DataEntity.RowsEntity appointmentBean = list.get(position);
        // Null fields become empty strings, so the checks below only have to test for emptiness.
        String department = appointmentBean == null ? "" : appointmentBean.department == null ? "" : appointmentBean.department;
        String textarea = appointmentBean == null ? "" : appointmentBean.textarea == null ? "" : appointmentBean.textarea;
        String address = appointmentBean == null ? "" : appointmentBean.address == null ? "" : appointmentBean.address;
        String morning_start = appointmentBean.morning_start == null ? "" : appointmentBean.morning_start;
        String morning_end = appointmentBean.morning_end == null ? "" : appointmentBean.morning_end;
        String afternoon_start = appointmentBean.afternoon_start == null ? "" : appointmentBean.afternoon_start;
        String afternoon_end = appointmentBean.afternoon_end == null ? "" : appointmentBean.afternoon_end;
        String detailsTime = null;

        // Picks the time text from the four hour fields. All four empty gives the 设置时间
        // placeholder, an empty morning pair gives afternoon only, an empty afternoon pair gives
        // morning only, and all four set gives both.
        if (TextUtils.isEmpty(morning_start + morning_end + afternoon_start + afternoon_end)) {
            detailsTime = "设置时间";
        } else if (TextUtils.isEmpty(morning_start + morning_end)) {
            detailsTime = "下午  " + afternoon_start + "至" + afternoon_end;
        } else if (TextUtils.isEmpty(afternoon_start + afternoon_end)) {
            detailsTime = "上午  " + morning_start + "至" + morning_end;
        } else if (!TextUtils.isEmpty(morning_start) && !TextUtils.isEmpty(morning_end) && !TextUtils.isEmpty(afternoon_start) && !TextUtils.isEmpty(afternoon_end)) {
            detailsTime = "上午  " + morning_start + "至" + morning_end + "   下午  " + afternoon_start + "至" + afternoon_end;
        }


        // The today row has every text in the highlight colour. Its name visibility is left to the
        // address check further down.
        if (todayItem == position) {
            ((MyViewHolder) holder).calendertime.setTextColor(Color.parseColor("#00aced"));
            ((MyViewHolder) holder).weektime.setTextColor(Color.parseColor("#00aced"));
            ((MyViewHolder) holder).name.setTextColor(Color.parseColor("#00aced"));
            ((MyViewHolder) holder).dress.setTextColor(Color.parseColor("#00aced"));
            ((MyViewHolder) holder).detailstime.setTextColor(Color.parseColor("#00aced"));
            ((MyViewHolder) holder).num.setTextColor(Color.parseColor("#00aced"));
        } else {
            // Without an address, the department name is hidden and the place text is greyed like
            // a placeholder.
            if (TextUtils.isEmpty(appointmentBean == null ? "" : address)) {
                ((MyViewHolder) holder).name.setVisibility(View.GONE);
                ((MyViewHolder) holder).dress.setTextColor(Color.parseColor("#cacdd6"));

            } else {
                ((MyViewHolder) holder).name.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).dress.setTextColor(Color.parseColor("#555555"));
            }
            // Greys the time text only when it equals the placeholder; any other value takes the
            // dark colour.
            if ("设置时间".equals(detailsTime)) {
                ((MyViewHolder) holder).detailstime.setTextColor(Color.parseColor("#cacdd6"));
            } else {
                ((MyViewHolder) holder).detailstime.setTextColor(Color.parseColor("#555555"));
            }

            ((MyViewHolder) holder).calendertime.setTextColor(Color.parseColor("#cacdd6"));
            ((MyViewHolder) holder).name.setTextColor(Color.parseColor("#555555"));
            ((MyViewHolder) holder).weektime.setTextColor(Color.parseColor("#555555"));
        }


        // Sets the place text. With no address it shows the 设置地点 placeholder and a smaller name
        // size; otherwise it shows area and address joined without a space. The effect button
        // reads this text back later.
        if (TextUtils.isEmpty(appointmentBean == null ? "" : address)) {
            ((MyViewHolder) holder).name.setVisibility(View.GONE);
            ((MyViewHolder) holder).name.setTextSize(13);
            ((MyViewHolder) holder).dress.setText("设置地点");

        } else {
            ((MyViewHolder) holder).name.setTextSize(15);
            ((MyViewHolder) holder).dress.setText(textarea + address);
        }
        // Handles the null left by the mixed-hours case above.
        if (TextUtils.isEmpty(detailsTime)) {
            ((MyViewHolder) holder).detailstime.setText("设置时间");
        } else {
            ((MyViewHolder) holder).detailstime.setText(detailsTime);
        }
        ((MyViewHolder) holder).calendertime.setText(appointmentBean.app_time);
        ((MyViewHolder) holder).weektime.setText(AppUtils.getWeek(appointmentBean.week));
        ((MyViewHolder) holder).name.setText(appointmentBean == null ? "" : department);

        // The today row gets no listeners; those a recycled holder carries from the earlier row it
        // showed are removed.
        if (todayItem != position) {
            // One listener per bind carries this position and serves the name, place, time, count
            // and give-up views, dispatching on the view id.
            MyOnClickListener myOnClickListener = new MyOnClickListener(position);
            ((MyViewHolder) holder).name.setOnClickListener(myOnClickListener);
            ((MyViewHolder) holder).dress.setOnClickListener(myOnClickListener);
            ((MyViewHolder) holder).detailstime.setOnClickListener(myOnClickListener);
            ((MyViewHolder) holder).num.setOnClickListener(myOnClickListener);

            ((MyViewHolder) holder).effect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the texts as they are displayed when tapped, so it relies on the bind
                    // writing exactly these placeholder strings. Only a row with both place and
                    // time set reaches onChoiceEffectClick.
                    if ("设置地点".equals(((MyViewHolder) holder).dress.getText().toString())) {
                        T.toast(context, "请设置地点");
                    } else if ("设置时间".equals(((MyViewHolder) holder).detailstime.getText().toString())) {
                        T.toast(context, "请设置时间");
                    } else {
                        onItemChoiceSiteClickListner.onChoiceEffectClick(position);
                    }
                }
            });
            ((MyViewHolder) holder).giveup.setOnClickListener(myOnClickListener);
        } else {
            ((MyViewHolder) holder).name.setOnClickListener(null);
            ((MyViewHolder) holder).dress.setOnClickListener(null);
            ((MyViewHolder) holder).detailstime.setOnClickListener(null);
            ((MyViewHolder) holder).num.setOnClickListener(null);
            ((MyViewHolder) holder).effect.setOnClickListener(null);
            ((MyViewHolder) holder).giveup.setOnClickListener(null);
        }

        ((MyViewHolder) holder).num.setText(TextUtils.isEmpty(appointmentBean.allow_num) ? "预约名额：0人" : "预约名额：" + appointmentBean.allow_num + "人");
        // With no changeList, the bottom button keeps whatever visibility the holder last had.
        if (changeList != null) {
            if (changeList.contains("" + position)) {
                ((MyViewHolder) holder).changebuttom.setVisibility(View.VISIBLE);
            } else {
                ((MyViewHolder) holder).changebuttom.setVisibility(View.GONE);
            }
        }
        // While rows are choosable, the date text is hidden.
        if (isChoice) {
            ((MyViewHolder) holder).calendertime.setVisibility(View.GONE);
        } else {
            ((MyViewHolder) holder).calendertime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dispatches by the id of the tapped view. Name and place go to onChoiceSiteClick, time and
     * count go to onChoiceTimeClick, and give-up goes to onChoiceGiveUpClick; any other id does
     * nothing.
     */
    private class MyOnClickListener implements View.OnClickListener {
        private int item;

        public MyOnClickListener(int item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rule_name:
                case R.id.rule_dress:
                    onItemChoiceSiteClickListner.onChoiceSiteClick(item);
                    break;
                case R.id.rule_detailstime:
                case R.id.rule_detailsnum:
                    onItemChoiceSiteClickListner.onChoiceTimeClick(item);
                    break;
                case R.id.rule_giveup:
                    onItemChoiceSiteClickListner.onChoiceGiveUpClick(item);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView calendertime;
        TextView weektime;
        TextView name;
        TextView dress;
        TextView detailstime;
        TextView num;
        TextView effect;
        TextView giveup;
        LinearLayout changebuttom;

        public MyViewHolder(View view) {
            super(view);
            calendertime = (TextView) view.findViewById(R.id.rule_calendertime);
            weektime = (TextView) view.findViewById(R.id.rule_weektime);
            name = (TextView) view.findViewById(R.id.rule_name);
            dress = (TextView) view.findViewById(R.id.rule_dress);
            detailstime = (TextView) view.findViewById(R.id.rule_detailstime);
            num = (TextView) view.findViewById(R.id.rule_detailsnum);
            effect = (TextView) view.findViewById(R.id.rule_effect);
            giveup = (TextView) view.findViewById(R.id.rule_giveup);
            changebuttom = (LinearLayout) view.findViewById(R.id.rule_buttom);
        }
    }

    /**
     * Each callback receives the adapter position captured when the row was bound.
     */
    public interface OnItemChoiceSiteClickListner {
        void onChoiceSiteClick(int position);

        void onChoiceTimeClick(int position);

        void onChoiceEffectClick(int position);

        void onChoiceGiveUpClick(int position);
    }

}
