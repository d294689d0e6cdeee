/*
 * Lists SubscribeListBean rows through the BaseAdapter hooks, filling a subscribe_inflate row with
 * avatar, running number, nickname, sex, age and illness description. A tap on a row is passed to
 * the public onSubscribeListener as that row's user_id, looked up from getData() at the holder's
 * current position. setOnSubscribeListener has to be called before rows are tapped, since the
 * click handler calls the listener directly.
 */
package com.example.administrator.doctorapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.SubscribeListBean;
import com.example.administrator.doctorapp.utils.ImageUtils;

public class SubscribeListAdapter extends BaseAdapter<SubscribeListBean.DataBean.RowsBean,
        SubscribeListAdapter.SubscribeViewHolser> {

    public OnSubscribeListener onSubscribeListener;
    public void setOnSubscribeListener(OnSubscribeListener onSubscribeListener) {
        this.onSubscribeListener = onSubscribeListener;
    }

    public SubscribeListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemViewId(int viewType) {
        return R.layout.subscribe_inflate;
    }

    @Override
    protected SubscribeViewHolser createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new SubscribeViewHolser(itemView,viewType);
    }

    @Override
    protected void onBindData(SubscribeViewHolser holder, SubscribeListBean.DataBean.RowsBean item, int position) {
        SubscribeListBean.DataBean.RowsBean subscribeListBean = item;
        String icon = subscribeListBean.getUser_icon();
        // The avatar path loses its first character before the host is put in front, just as the
        // history list does; a null path loads nothing, so the row shows default1.
        if (icon!=null&&icon.length()>1){
            icon=icon.substring(1,icon.length());
        }
        ImageUtils.glideLoader(context,icon==null?null:"http://203.0.113.10"+icon,R.mipmap.default1,
                R.mipmap.default1,holder.imageView,1,2);
        // Numbering counts from one, so the row at position 0 shows "1" and the row at position 4
        // shows "5".
        holder.num.setText(""+(position+1));
        holder.name.setText(subscribeListBean.getUser_nickname());
        // Only the exact value "1" picks the first label; any other value, null included, picks
        // the second.
        holder.sex.setText("1".equals(subscribeListBean.getUser_sex())?"男":"女");
        // A non-null age gets a suffix appended, so "30" shows as 30 followed by that suffix; a
        // null age shows nothing.
        holder.age.setText(subscribeListBean.getUser_age()==null?"":subscribeListBean.getUser_age()+"岁");
        holder.content.setText(subscribeListBean.getIllness_desc()==null?"":subscribeListBean.getIllness_desc());

    }

    public class SubscribeViewHolser extends BaseViewHolder {


        ImageView imageView;
        TextView num;
        TextView name;
        TextView sex;
        TextView age;
        TextView content;

        public SubscribeViewHolser(View itemView,int viewType) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.subscribe_image);
            num = (TextView) itemView.findViewById(R.id.subscribe_num);
            name = (TextView) itemView.findViewById(R.id.subscribe_name);
            sex = (TextView) itemView.findViewById(R.id.subscribe_sex);
            age = (TextView) itemView.findViewById(R.id.subscribe_age);
            content = (TextView) itemView.findViewById(R.id.subscribe_centent);

            // The click listener is attached only when the layout has the subscribe_image view, so
            // rows from a layout without it ignore taps.
            if (imageView!=null){
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // user_id is read at click time from the current data at the holder's
                        // position, not captured at bind time, so it follows whichever row now
                        // fills that slot.
                        onSubscribeListener.onItem(getData().get(getPosition()).getUser_id());
                    }
                });
            }
        }
    }

    /**
     * Callback that receives the user_id of the tapped row.
     */
    public interface OnSubscribeListener{
        void onItem(String user_id);
    }
}
