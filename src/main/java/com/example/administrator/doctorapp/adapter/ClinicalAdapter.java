/*
 * Shows the consultation request list: each row has the requesting user's avatar, nickname, sex
 * and creation time from an AnswerBean row. The avatar path is trimmed and joined to a fixed host
 * before Glide loading through ImageUtils. A tap on a data row looks up the row in getData() at
 * the holder's current position and reports its user id and order id to a listener set through
 * setOnItemChoiceSiteClickListner.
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
 * 接诊列表的adapter
 */

public class ClinicalAdapter extends BaseAdapter<AnswerBean.DataEntity.RowsEntity, ClinicalAdapter.ClinicalViewHolder> {


    /**
     * Null until the setter runs; row taps call it without a null check.
     */
    private OnItemClinicalClickListner onItemClinicalClickListner;


    @Override
    protected int itemViewId(int viewType) {
        return R.layout.clinical_inflate;
    }

    @Override
    protected ClinicalViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new ClinicalAdapter.ClinicalViewHolder(itemView, viewType);
    }

    @Override
    protected void onBindData(ClinicalViewHolder holder, AnswerBean.DataEntity.RowsEntity answerBean, int position) {
      // Icon paths from the server start with one extra leading character, which is dropped before
      // the path is joined to the host. A path of length 0 or 1 is used unchanged; a null path
      // loads nothing, so the row shows tx.
      String url=answerBean.getUser_icon();
        // 去掉路径开头的字符后拼接到服务器地址
        if(url!=null&&url.length()>1){
            url=url.substring(1,url.length());
        }


        // A null path passes null to the loader, so only the tx placeholder shows; tx is also used
        // as the error image.
        ImageUtils.glideLoader(context, url==null?null:"http://203.0.113.10"+url,R.mipmap.tx,R.mipmap.tx,holder.imageView,0,0);
        holder.name.setText(answerBean.getUser_nickname());
        // Only "1" shows male; any other value, including null, shows female.
        holder.sex.setText(("1").equals(answerBean.getUser_sex())?"男":"女");
        holder.time.setText(answerBean.getCreate_time());
    }
    public void setOnItemChoiceSiteClickListner(OnItemClinicalClickListner onItemClinicalClickListner){
        this.onItemClinicalClickListner =onItemClinicalClickListner;
    }


    public ClinicalAdapter(Context context) {
        super(context);
    }



    public class ClinicalViewHolder extends BaseAdapter.BaseViewHolder {
        ImageView imageView;
        TextView name,sex,time;

        public ClinicalViewHolder(View itemView, int viewType) {
           super(itemView);
            imageView=(ImageView) itemView.findViewById(R.id.clinical_inflate_image) ;
            name=(TextView)itemView.findViewById(R.id.clinical_inflate_name) ;
            sex=(TextView)itemView.findViewById(R.id.clinical_inflate_sex) ;
            time=(TextView)itemView.findViewById(R.id.clinical_inflate_time) ;
            // Footer holders get no click handler, so only data rows can report a tap.
            if (viewType != VIEW_TYPE_FOOTER)
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens, not at bind time, so the lookup
                    // follows the row's current place in getData().
                    onItemClinicalClickListner.onClinicalClick(getData().get(getPosition()).getUser_id(), getData().get(getPosition()).getId());
                }
            });
        }
    }
    /**
     * Reports the clicked row's user id and order id rather than its position.
     */
    public interface OnItemClinicalClickListner {
        void onClinicalClick(String id, String order_id);
    }

}
