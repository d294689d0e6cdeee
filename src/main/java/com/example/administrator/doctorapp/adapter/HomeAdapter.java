/*
 * Shows the newest questions as rows with avatar, nickname, creation time and content, taken from
 * the list given at construction. The avatar comes from a fixed host joined with the icon path
 * after its first character is dropped. It loads through ImageUtils.glideLoader with the tx image
 * passed for both image arguments. A tap on the row sends the question's id to the listener, and a
 * tap on the avatar sends the poster's user_id instead.
 */
package com.example.administrator.doctorapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.HomeNewProblemBean;
import com.example.administrator.doctorapp.utils.ImageUtils;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeViewHolder> {

    private Context context;
    private List<HomeNewProblemBean.DataEntity.RowsEntity> list;
    private OnHomeItemClickListner onHomeItemClickListner;


    public void setOnHomeItemClickListner(OnHomeItemClickListner onHomeItemClickListner) {
        this.onHomeItemClickListner = onHomeItemClickListner;
    }

    public HomeAdapter(Context context, List<HomeNewProblemBean.DataEntity.RowsEntity> list){
        this.context=context;
        this.list=list;

    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeViewHolder(LayoutInflater.from(context).inflate(R.layout.home_inflate,parent,false));
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        HomeNewProblemBean.DataEntity.RowsEntity homeQuestionBean=list.get(position);
        String icon=homeQuestionBean.icon;
        // Drops the first character of the icon path before appending it to the host. For example,
        // "/a.png" becomes "a.png". A path of length 1 or less is left as it is. A null icon loads
        // nothing, so the row shows tx.
        if (icon!=null&&icon.length()>1){
            icon=icon.substring(1,icon.length());
        }
        // A load call is made on every bind, including a null URL, so the ImageView is handed to
        // the loader each time and is not left as the recycled row set it.
        ImageUtils.glideLoader(context,icon==null?null:"http://203.0.113.10"+icon,R.mipmap.tx,R.mipmap.tx,holder.imageView,0,0);
        // These three values are set without null checks, so a null field is passed straight to
        // setText.
        holder.name.setText(homeQuestionBean.nickname);
        holder.time.setText(homeQuestionBean.create_time);
        holder.content.setText(homeQuestionBean.content);
    }

    @Override
    public int getItemCount() {
        // The size is read directly, so the list given to the constructor must not be null.
        return list.size();
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageView;
        private TextView name;
        private TextView time;
        private TextView content;
        public HomeViewHolder(View itemView) {
            super(itemView);
            imageView=(ImageView)itemView.findViewById(R.id.home_inflate_imageview);
            name=(TextView)itemView.findViewById(R.id.home_inflate_name);
            time=(TextView)itemView.findViewById(R.id.home_inflate_time);
            content=(TextView)itemView.findViewById(R.id.home_inflate_content);
            // Reads the list at the holder's current position when tapped. A listener must have
            // been set by then.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHomeItemClickListner.onHomeItemClick(list.get(getPosition()).id);
                }
            });
            // The avatar has its own click listener, so a tap on it is handled here and reports
            // user_id rather than the question id.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onHomeItemClickListner.onHomeUserItemClick(list.get(getPosition()).user_id);
                }
            });
        }
    }


    /**
     * onHomeItemClick receives a question id and onHomeUserItemClick a user id. Both parameters
     * are named id.
     */
    public interface OnHomeItemClickListner{
        void onHomeItemClick(String id);
        void onHomeUserItemClick(String id);
    }
}
