/*
 * Binds MerchantListBean.DataBean.RowsBean rows into the item_history_inflate layout through the
 * BaseAdapter hooks. itemViewId names the layout, and createViewHolder wraps the inflated view in
 * an AnswerViewHolser that looks up its child views once. onBindData then copies one row's fields
 * into those views. The icon path is trimmed and joined to a fixed host before
 * ImageUtils.glideLoader gets it, and sign_status decides whether the faile panel shows.
 */
package com.example.administrator.doctorapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.MerchantListBean;
import com.example.administrator.doctorapp.utils.ImageUtils;

public class ShenqingHistoryAdapter extends BaseAdapter<MerchantListBean.DataBean.RowsBean, ShenqingHistoryAdapter.AnswerViewHolser> {

    @Override
    protected int itemViewId(int viewType) {
        return R.layout.item_history_inflate;
    }

    @Override
    protected AnswerViewHolser createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new AnswerViewHolser(itemView, viewType);
    }

    public ShenqingHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindData(AnswerViewHolser holder, MerchantListBean.DataBean.RowsBean item, int position) {
        // getIcon is used with no null check, so each row needs a non-null icon path. A path
        // longer than one character loses its first character, so "/a.png" becomes "a.png" before
        // the host is put in front. A path of zero or one character is joined as it is.
        String icon = item.getIcon();
        if (icon.length()>1){
            icon=icon.substring(1,icon.length());
        }
        ImageUtils.glideLoader(context,"http://203.0.113.10"+icon,R.mipmap.default1,R.mipmap.default1,
                holder.imageView,0,1);
        holder.computername.setText(item.getName());
        // Each nullable text field falls back to an empty string.
        holder.site.setText(item.getTextarea()==null?"":item.getTextarea());
        holder.time.setText(item.getCreate_time()==null?"":item.getCreate_time());
        holder.type.setText(item.getSign_status_text()==null?"":item.getSign_status_text());
        // Only the exact string "2" shows the faile panel. The else branch hides it for any other
        // value, null included, so a holder bound again for another row doesn't keep the panel
        // from an earlier row.
        if ("2".equals(item.getSign_status())){
            holder.faile.setVisibility(View.VISIBLE);
        }
        else {
            holder.faile.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up each child view once when created, so each bind only sets values.
     */
    public class AnswerViewHolser extends BaseViewHolder {


        ImageView imageView;
        TextView computername,site,time,type,failereson;
        LinearLayout faile;

        public AnswerViewHolser(View itemView, int viewType) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.history_image);
            computername =(TextView) itemView.findViewById(R.id.history_computername);
            site = (TextView) itemView.findViewById(R.id.history_site);
            time = (TextView) itemView.findViewById(R.id.history_time);
            type = (TextView) itemView.findViewById(R.id.history_type);
            failereson = (TextView) itemView.findViewById(R.id.history_failereson);
            faile = (LinearLayout) itemView.findViewById(R.id.history_faile);

        }
    }

}
