/*
 * Shows one row per scheduled entry: weekday text from AppUtils.getWeek, mer_name, textarea, a
 * time string, and the allowed count with a fixed suffix. The time string is built from the
 * morning and afternoon start and end times and holds the morning slot, the afternoon slot, both,
 * or nothing. The list comes from the constructor and is read by position. There is no click
 * handling.
 */
package com.example.administrator.doctorapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.AnpaiTimeBean;
import com.example.administrator.doctorapp.utils.AppUtils;

import java.util.List;

public class HomeAnpaiAdapter extends RecyclerView.Adapter<HomeAnpaiAdapter.HomeViewHolder> {

    private Context context;
    private List<AnpaiTimeBean.DataBean.RowsBean> list;


    public HomeAnpaiAdapter(Context context, List<AnpaiTimeBean.DataBean.RowsBean> list){
        this.context=context;
        this.list=list;
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeViewHolder(LayoutInflater.from(context).inflate(R.layout.anpai_item_inflate,parent,false));
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        AnpaiTimeBean.DataBean.RowsBean rowsBean=list.get(position);
        holder.week.setText(AppUtils.getWeek(rowsBean.getWeek()));
        holder.site.setText(rowsBean.getMer_name()==null?"":rowsBean.getMer_name());
        holder.place.setText(rowsBean.getTextarea()==null?"":rowsBean.getTextarea());
        // A fresh builder is used on each bind and stays empty when no case below appends. The
        // time view is then set to empty text rather than keeping a recycled row's text.
        StringBuilder stringBuilder=new StringBuilder();
        // An absent (null) time counts as empty, so it neither fills a slot nor shows as "null".
        String morningStart=rowsBean.getMorning_start()==null?"":rowsBean.getMorning_start();
        String morningEnd=rowsBean.getMorning_end()==null?"":rowsBean.getMorning_end();
        String afternoonStart=rowsBean.getAfternoon_start()==null?"":rowsBean.getAfternoon_start();
        String afternoonEnd=rowsBean.getAfternoon_end()==null?"":rowsBean.getAfternoon_end();
        // The start and end times are concatenated, so a slot counts as empty only when both parts
        // are empty.
        if (TextUtils.isEmpty(morningStart+morningEnd)){
            // The morning slot is empty here, so only the afternoon slot can show. For example,
            // morning "" and "" with afternoon "14:00" and "17:00" gives the afternoon label
            // followed by "14:00-17:00".
            if (!TextUtils.isEmpty(afternoonStart+afternoonEnd)){
                stringBuilder.append("下午 "+afternoonStart+"-"+afternoonEnd);
            }
        }else {
            // The morning slot has text. If the afternoon slot is empty, only the morning slot is
            // shown, and a missing part appears as nothing on its side of the dash, e.g. "08:00-".
            if (TextUtils.isEmpty(afternoonStart+afternoonEnd)){
                if (!TextUtils.isEmpty(morningStart+morningEnd))
                    stringBuilder.append("上午 "+morningStart+"-"+morningEnd);
            }else if (!TextUtils.isEmpty(morningStart)&&!TextUtils.isEmpty(morningEnd)&&!TextUtils.isEmpty(afternoonStart)&&!TextUtils.isEmpty(afternoonEnd)){
                // Both slots show only when all four times are non-empty. For example, morning
                // "08:00" and "" with afternoon "14:00" and "17:00" matches no case, so the time
                // view ends up blank.
                stringBuilder.append("上午 "+morningStart+"-"+morningEnd+"  下午 "+afternoonStart+"-"+afternoonEnd);
            }
        }
        holder.time.setText(stringBuilder);
        // The allowed count is written followed by two spaces and a fixed suffix.
        holder.num.setText(rowsBean.getAllow_num()+"  人");
    }

    @Override
    public int getItemCount() {
        // The size is read directly, so the list given to the constructor must not be null.
        return list.size();
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder{
        private TextView week;
        private TextView site;
        private TextView place;
        private TextView time;
        private TextView num;
        public HomeViewHolder(View itemView) {
            super(itemView);
            week=(TextView)itemView.findViewById(R.id.anpai_item_inflate_week);
            site=(TextView)itemView.findViewById(R.id.anpai_item_inflate_site);
            place=(TextView)itemView.findViewById(R.id.anpai_item_inflate_place);
            time=(TextView)itemView.findViewById(R.id.anpai_item_inflate_time);
            num=(TextView)itemView.findViewById(R.id.anpai_item_inflate_num);
        }
    }

}
