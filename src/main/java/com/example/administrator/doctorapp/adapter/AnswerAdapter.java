/*
 * Binds question rows from HomeNewProblemBean in a BaseAdapter list, so the footer and load-more
 * handling come from the base class. Each row shows the author's avatar, name, sex and age, an
 * answered or unanswered status taken from doctor_list, the creation time and the content. Tapping
 * a row sends the question id, and tapping the avatar sends the user id, to the listener set
 * through setOnHomeItemClickListner, which must be set before rows are tapped.
 */
package com.example.administrator.doctorapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.HomeNewProblemBean;
import com.example.administrator.doctorapp.utils.ImageUtils;

public class AnswerAdapter extends BaseAdapter<HomeNewProblemBean.DataEntity.RowsEntity, AnswerAdapter.AnswerViewHolser> {


    @Override
    protected int itemViewId(int viewType) {
        return R.layout.answer_inflate;
    }

    @Override
    protected AnswerViewHolser createViewHolder(ViewGroup parent, View view, int viewType) {
        return new AnswerViewHolser(view, viewType);
    }

    @Override
    protected void onBindData(AnswerViewHolser holder, HomeNewProblemBean.DataEntity.RowsEntity itemData, int position) {
        HomeNewProblemBean.DataEntity.RowsEntity answerBean=itemData;
        String path=answerBean.icon;
        // Drops the first character of the icon path before appending it to the host; a path of
        // length 0 or 1 is used unchanged. For "/a.png" the URL becomes host + "a.png". A null path
        // loads nothing, so the row shows tx.
        if(path!=null&&path.length()>1){
            path=path.substring(1,path.length());
        }

        // R.mipmap.tx is given for both drawable arguments.
        ImageUtils.glideLoader(context,path==null?null:"http://203.0.113.1"+path, R.mipmap.tx,R.mipmap.tx,holder.imageView,0,0);
        holder.name.setText(answerBean.nickname==null?"":answerBean.nickname);
        // Only the string "1" maps to 男; any other value, null included, shows 女.
        if("1".equals(answerBean.sex)){
            holder.sex.setText("男");
        }else {
            holder.sex.setText("女");
        }
        // Null, empty or "0" ages show nothing; "35" becomes "35岁".
        holder.age.setText(TextUtils.isEmpty(answerBean.age)?"":answerBean.age.equals("0")?"":answerBean.age+"岁");
        // A question counts as answered when doctor_list has at least one row; then the check icon
        // shows and the status text is blue, otherwise the icon is gone and the text grey.
        if(answerBean.doctor_list!=null&&answerBean.doctor_list.rows!=null&&answerBean.doctor_list.rows.size()>0){
            holder.check.setVisibility(View.VISIBLE);
            holder.type.setTextColor(Color.parseColor("#00aced"));
            holder.type.setText("已解答");
        }else {
            holder.check.setVisibility(View.GONE);
            holder.type.setTextColor(Color.parseColor("#c2c5cf"));
            holder.type.setText("未解答");
        }

        holder.time.setText(answerBean.create_time);
        holder.content.setText(answerBean.content);
    }


    /**
     * Also built for the footer, since BaseAdapter passes the loading view through
     * createViewHolder; findViewById returns null for any id that view lacks.
     */
    public class AnswerViewHolser extends BaseAdapter.BaseViewHolder {

        ImageView imageView;
        ImageView check;
        TextView name;
        TextView sex;
        TextView age;
        TextView type;
        TextView time;
        TextView content;

        public AnswerViewHolser(View itemView, int type) {
            super(itemView);
            imageView= (ImageView) itemView.findViewById(R.id.answer_inflate_image);
            check= (ImageView) itemView.findViewById(R.id.answer_inflate_check);
            name= (TextView) itemView.findViewById(R.id.answer_inflate_name);
            sex= (TextView) itemView.findViewById(R.id.answer_inflate_sex);
            age= (TextView) itemView.findViewById(R.id.answer_inflate_age);
            this.type= (TextView) itemView.findViewById(R.id.answer_inflate_type);
            time= (TextView) itemView.findViewById(R.id.answer_inflate_time);
            content= (TextView) itemView.findViewById(R.id.answer_inflate_content);

            // The loading footer is no row, so tapping it reports nothing.
            if (type != VIEW_TYPE_FOOTER)
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the row by its current position in getData() and passes that row's
                    // id.
                    onHomeItemClickListner.onHomeItemClick(getData().get(getPosition()).id);
                }
            });

            // The avatar click is attached only when the inflated view has answer_inflate_image.
            if (imageView!=null){
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onHomeItemClickListner.onHomeUserItemClick(getData().get(getPosition()).user_id);
                    }
                });
            }
        }
    }
    public AnswerAdapter(Context context) {
        super(context);
    }

    /**
     * Typed with HomeAdapter's listener interface; both click handlers call it.
     */
    private HomeAdapter.OnHomeItemClickListner onHomeItemClickListner;

    public void setOnHomeItemClickListner(HomeAdapter.OnHomeItemClickListner onHomeItemClickListner) {
        this.onHomeItemClickListner=onHomeItemClickListner;
    }

    public interface OnHomeItemClickListner {
        void onHomeItemClick(String questionId);
        void onHomeUserItemClick(String userId);
    }
}
