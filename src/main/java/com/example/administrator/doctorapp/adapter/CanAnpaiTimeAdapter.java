/*
 * Renders one row per weekday schedule entry and lets the doctor pick a shift and its working
 * hours. Each row shows the weekday name, marks which of three shift options (morning, afternoon
 * or all day) is chosen, and shows the start and end times held in the bean. Taps go through a
 * per-row MyOnClickListener. A tap on a shift block reports the shift type through
 * onAnpaiImageClick. A tap on a time slot opens an hour and minute picker from showTimeMenu, and
 * the confirmed choice is reported as "HH:MM" with a slot key through onAnpaiTimeClick. The
 * adapter never edits its beans, so the listener must update the data and refresh the list for a
 * choice to show, and it must be set before any tap.
 */
package com.example.administrator.doctorapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.CanAnpaiTimeBean;
import com.example.administrator.doctorapp.widget.choicetimewidget.OptionsPickerView;

import java.util.ArrayList;

/**
 * 可排班时间adapter
 */

public class CanAnpaiTimeAdapter  extends BaseAdapter<CanAnpaiTimeBean,CanAnpaiTimeAdapter.ClinicalViewHolder> {

    /**
     * Receives both shift and time taps; it is only assigned through
     * setOnItemChoiceSiteClickListner, and every click path calls it without a null check.
     */
    private CanAnpaiTimeAdapter.OnItemAnpaiClickListner onItemClinicalClickListner;

    /**
     * Hour and minute options of the picker opened most recently. showTimeMenu rebuilds both, and
     * its confirm callback reads them back, so a confirmation always resolves against the lists of
     * the last picker opened.
     */
    private ArrayList<String> hourceList,mouthLists;

    @Override
    protected int itemViewId(int viewType) {
        return R.layout.zuozhenshijian_item_inflate;
    }

    @Override
    protected CanAnpaiTimeAdapter.ClinicalViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new  CanAnpaiTimeAdapter.ClinicalViewHolder(itemView, viewType);
    }

    @Override
    protected void onBindData(CanAnpaiTimeAdapter.ClinicalViewHolder holder, CanAnpaiTimeBean bean, int position) {
        // Week codes "1" to "7" map to Monday through Sunday. Because the literal is on the left
        // of equals, any other code, including null, gives empty text instead of throwing.
        holder.week.setText((("1").equals(bean.getWeek ())?"周一":
                (("2").equals(bean.getWeek ())?"周二":
                        (("3").equals(bean.getWeek ())?"周三":
                                (("4").equals(bean.getWeek ())?"周四":
                                        (("5").equals(bean.getWeek ())?"周五":
                                                (("6").equals(bean.getWeek ())?"周六":
                                                        (("7").equals(bean.getWeek ())?"周日":"")
                                                )))))));
        // At most one indicator gets the selected background. The key "monring" must match the
        // string sent to onAnpaiImageClick in onClick, or a chosen morning shift would show as
        // unselected. Any other daytime value, including null, falls to the last branch, where all
        // three show unselected.
        if(("monring").equals(bean.getDaytime())){
            holder.morning_image.setBackgroundResource(R.mipmap.xuanzhong);
            holder.afternoon_image.setBackgroundResource(R.mipmap.weixuanzhong);
            holder.allday_image.setBackgroundResource(R.mipmap.weixuanzhong);
        }else if(("afternoon").equals(bean.getDaytime())){
            holder.morning_image.setBackgroundResource(R.mipmap.weixuanzhong);
            holder.afternoon_image.setBackgroundResource(R.mipmap.xuanzhong);
            holder.allday_image.setBackgroundResource(R.mipmap.weixuanzhong);
        }else if(("allday").equals(bean.getDaytime())){
            holder.morning_image.setBackgroundResource(R.mipmap.weixuanzhong);
            holder.afternoon_image.setBackgroundResource(R.mipmap.weixuanzhong);
            holder.allday_image.setBackgroundResource(R.mipmap.xuanzhong);
        }else{
            holder.morning_image.setBackgroundResource(R.mipmap.weixuanzhong);
            holder.afternoon_image.setBackgroundResource(R.mipmap.weixuanzhong);
            holder.allday_image.setBackgroundResource(R.mipmap.weixuanzhong);
        }
            // Every time text is set on each bind, whatever shift is chosen, so a recycled row
            // never keeps the times of the row it showed before.
            holder.morning_time_text_start.setText(bean.getMorningStart());
            holder.morning_time_text_end.setText(bean.getMorningEnd());
            holder.afternoon_time_text_start.setText(bean.getAfternoonStart());
            holder.afternoon_time_text_end.setText(bean.getAfternoonEnd());
            holder.allday_text_one.setText(bean.getAlldayOne());
            holder.allday_text_two.setText(bean.getAlldayTwo());
            holder.allday_text_three.setText(bean.getAlldayThree());
            holder.allday_text_four.setText(bean.getAlldayFour());

        // One listener captures this bind's position and serves all eleven clickable views of the
        // row, telling them apart by view id.
        MyOnClickListener myOnClickListener=new MyOnClickListener (position);
          //上午上班
            holder.morning_linear.setOnClickListener(myOnClickListener);
            holder.morning_time_rela_start.setOnClickListener(myOnClickListener);
            holder.morning_time_rela_end.setOnClickListener(myOnClickListener);
            //下午上班
            holder.afternoon_linear.setOnClickListener(myOnClickListener);
            holder.afternoon_time_rela_start.setOnClickListener(myOnClickListener);
            holder.afternoon_time_rela_end.setOnClickListener(myOnClickListener);
            //全天上班
            holder.allday_linear.setOnClickListener(myOnClickListener);
            holder.allday_rela_one.setOnClickListener(myOnClickListener);
            holder.allday_rela_two.setOnClickListener(myOnClickListener);
            holder.allday_rela_three.setOnClickListener(myOnClickListener);
            holder.allday_rela_four.setOnClickListener(myOnClickListener);

    }

    /**
     * Despite its name, this sets the OnItemAnpaiClickListner; call it before rows can be tapped.
     */
    public void setOnItemChoiceSiteClickListner(CanAnpaiTimeAdapter.OnItemAnpaiClickListner onItemClinicalClickListner){
        this.onItemClinicalClickListner =onItemClinicalClickListner;
    }


    public CanAnpaiTimeAdapter(Context context) {
        super(context);
    }



    /**
     * Caches the row's views: a weekday label and, for each shift, a tap container, an indicator
     * image and time slots (two for morning, two for afternoon, four for all day). The viewType
     * argument is not used.
     */
    public class ClinicalViewHolder extends BaseAdapter.BaseViewHolder {
        TextView week;
        LinearLayout morning_linear,afternoon_linear,allday_linear;
        ImageView morning_image,afternoon_image,allday_image;
        RelativeLayout morning_time_rela_start,morning_time_rela_end;
        TextView morning_time_text_start,morning_time_text_end;
        RelativeLayout afternoon_time_rela_start,afternoon_time_rela_end;
        TextView afternoon_time_text_start,afternoon_time_text_end;
        RelativeLayout allday_rela_one,allday_rela_two,allday_rela_three,allday_rela_four;
        TextView allday_text_one ,allday_text_two,allday_text_three,allday_text_four;

        public ClinicalViewHolder(View itemView, int viewType) {
           super(itemView);
            week=(TextView) itemView.findViewById(R.id.zuozhenshijian_week);
            morning_linear=(LinearLayout)itemView.findViewById(R.id.zuozhenshijian_morning_linear);
            morning_image=(ImageView)itemView.findViewById(R.id.zuozhenshijian_morning_image);
            morning_time_rela_start=(RelativeLayout) itemView.findViewById(R.id.zuozhenshijian_morning_time_rela_start);
            morning_time_text_start=(TextView)itemView.findViewById(R.id.zuozhenshijian_morning_time_text_start);
            morning_time_rela_end=(RelativeLayout) itemView.findViewById(R.id.zuozhenshijian_morning_time_rela_end);
            morning_time_text_end=(TextView)itemView.findViewById(R.id.zuozhenshijian_morning_time_text_end);

            afternoon_linear=(LinearLayout)itemView.findViewById(R.id.zuozhenshijian_afternoon_linear);
            afternoon_image=(ImageView)itemView.findViewById(R.id.zuozhenshijian_afternoon_image);
            afternoon_time_rela_start=(RelativeLayout) itemView.findViewById(R.id.zuozhenshijian_afternoon_time_rela_start);
            afternoon_time_text_start=(TextView)itemView.findViewById(R.id.zuozhenshijian_afternoon_time_text_start);
            afternoon_time_rela_end=(RelativeLayout) itemView.findViewById(R.id.zuozhenshijian_afternoon_time_rela_end);
            afternoon_time_text_end=(TextView)itemView.findViewById(R.id.zuozhenshijian_afternoon_time_text_end);

            allday_linear=(LinearLayout)itemView.findViewById(R.id.zuozhenshijian_allday_linear);
            allday_image=(ImageView)itemView.findViewById(R.id.zuozhenshijian_allday_image);

            allday_rela_one=(RelativeLayout)itemView.findViewById(R.id.zuozhenshijian_allday_rela_one);
            allday_text_one=(TextView)itemView.findViewById(R.id.zuozhenshijian_allday_text_one);
            allday_rela_two=(RelativeLayout)itemView.findViewById(R.id.zuozhenshijian_allday_rela_two);
            allday_text_two=(TextView)itemView.findViewById(R.id.zuozhenshijian_allday_text_two);
            allday_rela_three=(RelativeLayout)itemView.findViewById(R.id.zuozhenshijian_allday_rela_three);
            allday_text_three=(TextView)itemView.findViewById(R.id.zuozhenshijian_allday_text_three);
            allday_rela_four=(RelativeLayout) itemView.findViewById(R.id.zuozhenshijian_allday_rela_four);
            allday_text_four=(TextView)itemView.findViewById(R.id.zuozhenshijian_allday_text_four);

        }
    }

    /**
     * Holds the row position fixed at bind time and turns a tap into either a shift report or a
     * time picker.
     */
    private class MyOnClickListener implements View.OnClickListener{
        private int position;
        public MyOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Morning start and end slots open the 08 to 12 hour range, and afternoon slots open
            // 13 to 18. All-day slots one and two use morning hours, while three and four use
            // afternoon hours. The slot key passed along ("monringone", "alldayfour" and so on)
            // tells the listener which field to update.
            switch (view.getId()){
                //上午上班
                case R.id.zuozhenshijian_morning_linear:
                    onItemClinicalClickListner.onAnpaiImageClick(position,"monring");
                    break;
                case R.id.zuozhenshijian_morning_time_rela_start:
                    showTimeMenu(position,true,"monringone");
                    break;
                case R.id.zuozhenshijian_morning_time_rela_end:
                    showTimeMenu(position,true,"monringtwo");
                    break;
                //下午上班
                case R.id.zuozhenshijian_afternoon_linear:
                    onItemClinicalClickListner.onAnpaiImageClick(position,"afternoon");
                    break;
                case R.id.zuozhenshijian_afternoon_time_rela_start:
                    showTimeMenu(position,false,"afternoonone");
                    break;
                case R.id.zuozhenshijian_afternoon_time_rela_end:
                    showTimeMenu(position,false,"afternoontwo");
                    break;
                //全天上班
                case R.id.zuozhenshijian_allday_linear:
                    onItemClinicalClickListner.onAnpaiImageClick(position,"allday");
                    break;
                case R.id.zuozhenshijian_allday_rela_one:
                    showTimeMenu(position,true,"alldayone");
                    break;
                case R.id.zuozhenshijian_allday_rela_two:
                    showTimeMenu(position,true,"alldaytwo");
                    break;
                case R.id.zuozhenshijian_allday_rela_three:
                    showTimeMenu(position,false,"alldaythree");
                    break;
                case R.id.zuozhenshijian_allday_rela_four:
                    showTimeMenu(position,false,"alldayfour");
                    break;
                default:
                    break;
            }

        }
    }
    /**
     * onAnpaiTimeClick gets the row position, the formatted time and the slot key.
     * onAnpaiImageClick gets the row position and the shift type ("monring", "afternoon" or
     * "allday").
     */
    public interface OnItemAnpaiClickListner {
        void onAnpaiTimeClick(int poition,String str,String type);
        void onAnpaiImageClick(int position,String type);
    }

    /**
     * Builds and shows a two-column picker of hours and quarter-hour minutes. The confirmed choice
     * goes to the listener together with the row index and slot key given here.
     */
    private void showTimeMenu(final int index, boolean morning,final String item) {
        OptionsPickerView pvOptions = new  OptionsPickerView<>(context);
        hourceList = new ArrayList<>();
        ArrayList<ArrayList<String>> mouthList = new ArrayList<>();
        mouthLists = new ArrayList<>();
        // A morning picker lists five hours (08 to 12); otherwise six hours (13 to 18) are listed.
        if(morning){
            hourceList.add("08");
            hourceList.add("09");
            hourceList.add("10");
            hourceList.add("11");
            hourceList.add("12");
        }else{
            hourceList.add("13");
            hourceList.add("14");
            hourceList.add("15");
            hourceList.add("16");
            hourceList.add("17");
            hourceList.add("18");
        }
        // Minutes go in quarter-hour steps. The single minute list is wrapped once in mouthList,
        // so every hour offers the same four choices.
        mouthLists.add("0");
        mouthLists.add("15");
        mouthLists.add("30");
        mouthLists.add("45");
        mouthList.add(mouthLists);
        pvOptions.setPicker(hourceList, mouthList, false);
        pvOptions.setLabels("时", "分");
        // Disables wrap-around scrolling in all three columns.
        pvOptions.setCyclic(false, false, false);
        //设置默认选中的项目
        pvOptions.setSelectOptions(0, 0, 0);
        //点击空白处是否消失
        pvOptions.setCancelable(true);
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是各级别的选中位置
                String time=hourceList.get(options1)+":"+(("0").equals(mouthLists.get(option2))?"00":mouthLists.get(option2));
                onItemClinicalClickListner.onAnpaiTimeClick(index,time,item);

            }
        });
        pvOptions.show();
    }
}
