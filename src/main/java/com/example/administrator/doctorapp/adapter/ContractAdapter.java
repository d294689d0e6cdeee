/*
 * Shows the contract list: for each merchant row, an icon loaded from a server path plus name,
 * address text, creation time, contact name and contact phone. Null text fields display as empty
 * strings, and the rows have no click handling.
 */
package com.example.administrator.doctorapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.MerchantListBean;
import com.example.administrator.doctorapp.utils.ImageUtils;

/**
 *合同的adapter
 */

public class ContractAdapter extends BaseAdapter<MerchantListBean.DataBean.RowsBean, ContractAdapter.AnswerViewHolser> {


  @Override
    protected int itemViewId(int viewType) {
        return R.layout.item_mycontract_inflate;
    }

    @Override
    protected AnswerViewHolser createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new AnswerViewHolser(itemView, viewType);
    }

    @Override
    protected void onBindData(AnswerViewHolser holder, MerchantListBean.DataBean.RowsBean bean, int position) {
      // The first character of the icon path is dropped only when the path is longer than one
      // character; a one-character path is appended to the host unchanged.
      String url=bean.getIcon();
        // 去掉路径开头的字符后拼接到服务器地址
        if(url.length()>1){
            url=url.substring(1,url.length());
        }
        // default1 serves as both the placeholder and the error image.
        ImageUtils.glideLoader(context, "http://203.0.113.10"+url,R.mipmap.default1,R.mipmap.default1,holder.imageView,0,1);
        // Nulls become empty strings, so a recycled row never keeps text from the row it showed
        // before.
        holder.computername.setText(bean.getName()==null?"":bean.getName());
        holder.site.setText(bean.getTextarea()==null?"":bean.getTextarea());
        holder.time.setText(bean.getCreate_time()==null?"":bean.getCreate_time());
        holder.name.setText(bean.getHead_name()==null?"":bean.getHead_name());
        holder.phone.setText(bean.getHead_phone()==null?"":bean.getHead_phone());
    }

    public ContractAdapter(Context context) {
        super(context);
    }



    /**
     * Caches the six row views once per holder; viewType is not used.
     */
    public class AnswerViewHolser extends BaseAdapter.BaseViewHolder {
        ImageView imageView;
        TextView  computername,site,time,name,phone;
        public AnswerViewHolser(View itemView, int viewType) {
            super(itemView);

            imageView=(ImageView) itemView.findViewById(R.id.mycontract_image);
            computername=(TextView)itemView.findViewById(R.id.mycontract_computername);
            site=(TextView) itemView.findViewById(R.id.mycontract_site);
            time=(TextView)itemView.findViewById(R.id.mycontract_time);
            name=(TextView)itemView.findViewById(R.id.mycontract_name);
            phone=(TextView)itemView.findViewById(R.id.mycontract_phone);

        }


    }
}
