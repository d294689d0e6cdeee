/*
 * Fills rows of the item_zhenduanjilu_inflate layout with a record's user avatar, nickname, phone,
 * hospital, textarea, creation time and illness description. It works through BaseAdapter's hooks:
 * itemViewId gives the layout, createViewHolder builds the holder, and onBindData fills it with
 * the item for each position. The avatar goes through ImageUtils.glideLoader with default1 passed
 * for both image arguments. Every text field shows an empty string when its value is null.
 */
package com.example.administrator.doctorapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.AnswerBean;
import com.example.administrator.doctorapp.utils.ImageUtils;

/**
 * 转诊记录
 */
public class JiluAdapter extends BaseAdapter<AnswerBean.DataEntity.RowsEntity,JiluAdapter.AnswerViewHolser>{

    /**
     * Only the context is passed in. Rows reach onBindData through BaseAdapter, which supplies
     * each item.
     */
    public JiluAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemViewId(int viewType) {
        // Every view type uses the same layout.
        return R.layout.item_zhenduanjilu_inflate;
    }

    @Override
    protected AnswerViewHolser createViewHolder(ViewGroup parent, View itemView, int viewType) {

        return new AnswerViewHolser(itemView,viewType);
    }

    @Override
    protected void onBindData(AnswerViewHolser holder, AnswerBean.DataEntity.RowsEntity rowsEntity, int position) {

        // Uses the item handed in by BaseAdapter rather than looking the row up again by position.
        // The context used for loading is not declared in this class and comes from BaseAdapter.
        String icon=rowsEntity.getUser_icon();
        // The avatar loads only when the path is longer than one character, and then without its
        // first character. For example, "/u.jpg" becomes "u.jpg". A shorter or null path loads
        // nothing, so the row shows default1 instead of a recycled row's previous image.
        if (icon!=null&&icon.length()>1){
            icon=icon.substring(1,icon.length());
            ImageUtils.glideLoader(context,"http://203.0.113.10"+icon,R.mipmap.default1,R.mipmap.default1,holder.imageView,0,1);
        }else {
            ImageUtils.glideLoader(context,null,R.mipmap.default1,R.mipmap.default1,holder.imageView,0,1);
        }

        // Null values become empty strings, so a recycled holder never keeps the previous record's
        // text.
        holder.name.setText(rowsEntity.getUser_nickname()==null?"":rowsEntity.getUser_nickname());
        holder.phone.setText(rowsEntity.getUser_phone()==null?"":rowsEntity.getUser_phone());
        holder.site.setText(rowsEntity.getHospital()==null?"":rowsEntity.getHospital());
        holder.place.setText(rowsEntity.getTextarea()==null?"":rowsEntity.getTextarea());
        holder.time.setText(rowsEntity.getCreate_time()==null?"":rowsEntity.getCreate_time());
        holder.content.setText(rowsEntity.getIllness_desc()==null?"":rowsEntity.getIllness_desc());

    }

    /**
     * Finds the seven views once by id when the holder is created, so binding only sets their
     * content.
     */
    public class AnswerViewHolser extends BaseViewHolder {
        ImageView imageView;
        TextView name;
        TextView phone;
        TextView time;
        TextView site;
        TextView place;
        TextView content;
        public AnswerViewHolser(View view,int viewType){
            super(view);
            imageView=(ImageView)view.findViewById(R.id.zhenduanjilu_image);
            name=(TextView)view.findViewById(R.id.zhenduanjilu_name);
            phone=(TextView)view.findViewById(R.id.zhenduanjilu_phone);
            time=(TextView)view.findViewById(R.id.zhenduanjilu_time);
            site=(TextView)view.findViewById(R.id.zhenduanjilu_site);
            place=(TextView)view.findViewById(R.id.zhenduanjilu_place);
            content=(TextView)view.findViewById(R.id.zhenduanjilu_content);
        }
    }
}
