/*
 * Shows a list of merchant rows, each with an image loaded from a fixed host plus the row's icon
 * path, a name, an area text, a distance and a sign-up button. The overrides supply the row
 * layout, build the holder that looks up its views, and fill each holder in onBindData. The
 * button's look and click handling come from the row's sign status. Only rows that are not yet
 * signed report their id to the listener given through setOnHomeItemClickListner.
 */
package com.example.administrator.doctorapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.MerchantListBean;
import com.example.administrator.doctorapp.utils.ImageUtils;

public class MerchantListAdapter extends BaseAdapter<MerchantListBean.DataBean.RowsBean, MerchantListAdapter.AnswerViewHolser> {

    @Override
    protected int itemViewId(int viewType) {
        return R.layout.jigou_item_inflate;
    }

    @Override
    protected AnswerViewHolser createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new AnswerViewHolser(itemView, viewType);
    }

    @Override
    protected void onBindData(AnswerViewHolser holder, final MerchantListBean.DataBean.RowsBean data, final int position) {
        String icon = data.getIcon();
        // Drops the first character of the icon path before the host prefix is added, e.g.
        // "xa.png" becomes "a.png". A path of length 0 or 1 is used as it is.
        if (icon.length() > 1) {
            icon = icon.substring(1, icon.length());
        }
        ImageUtils.glideLoader(context, "http://203.0.113.10" + icon, R.mipmap.tx, R.mipmap.tx,holder.imageView,0,1);
        holder.name.setText(data.getName() == null ? "" : data.getName());
        holder.place.setText(data.getTextarea() == null ? "" : data.getTextarea());
        // A missing distance shows as "0m"; otherwise the unit is appended, e.g. "350" gives
        // "350m".
        holder.dis.setText(data.getDistance() == null ? "0m" : data.getDistance() + "m");

        // Status "1" marks the row as already applied. Its listener is cleared because a recycled
        // holder may still carry one from an unsigned row.
        if ("1".equals(data.getSign_status())) {
            holder.rela.setBackgroundResource(R.drawable.shengqing);
            holder.textView.setText("已申请");
            holder.rela.setOnClickListener(null);
        }else{
            holder.rela.setBackgroundResource(R.drawable.yishengqing);
            holder.textView.setText("申请签约");
            holder.rela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looks the row up again by the position captured at bind time and passes only
                    // its id to the listener.
                    onHomeItemClickListner.onHomeItemClick(getData().get(position).getId());
                }
            });
        }

    }

    public class AnswerViewHolser extends BaseAdapter.BaseViewHolder {
        ImageView imageView;
        TextView name;
        TextView place;
        TextView dis;
        RelativeLayout rela;
        TextView textView;

        public AnswerViewHolser(View itemView, int viewType) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.jigou_item_inflate_image);
            name = (TextView) itemView.findViewById(R.id.jigou_item_inflate_name);
            place = (TextView) itemView.findViewById(R.id.jigou_item_inflate_place);
            dis = (TextView) itemView.findViewById(R.id.jigou_item_inflate_dis);
            rela = (RelativeLayout) itemView.findViewById(R.id.jigou_item_inflate_rela);
            textView = (TextView) itemView.findViewById(R.id.jigou_item_inflate_rela_text);
        }
    }

    public MerchantListAdapter(Context context) {
        super(context);
    }

    public interface OnHomeItemClickListner {
        void onHomeItemClick(String id);
    }

    /**
     * Stays unset until the setter is called. Only the button on unsigned rows calls it.
     */
    private OnHomeItemClickListner onHomeItemClickListner;

    public void setOnHomeItemClickListner(OnHomeItemClickListner onHomeItemClickListner) {
        this.onHomeItemClickListner = onHomeItemClickListner;
    }
}
