/*
 * Lists a doctor's practice sites, one row per site, from a CircularArray that is shared with the
 * loading base adapter. Each row shows department and address and marks itself as checked when its
 * position equals index. The check, edit and delete buttons report the row position to the
 * listener. Nothing here moves the check mark; the caller must call setCheckIndex and refresh the
 * list.
 */
package com.example.administrator.doctorapp.adapter;

import android.content.Context;
import android.support.v4.util.CircularArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.ChoiceDorctorSiteBean;

/**
 * 选择医生地点的adapter
 */

public class ChoiceDorctorSiteAdapter extends BaseLoadingAdapter<ChoiceDorctorSiteBean> {

    /**
     * Position of the checked row. It starts at 0, so the first row is marked until setCheckIndex
     * is called.
     */
    private int index=0;
    private Context context;
    private OnItemChoiceDorctorSiteClickListner onItemChoiceSiteClickListner;

    /**
     * The same array the base class is given. Its raw-typed elements are read as RowsBean, so any
     * other element type fails with a cast error when a row is bound.
     */
    private CircularArray<ChoiceDorctorSiteBean.DataBean.RowsBean> list;
    public void setOnItemChoiceSiteClickListner(OnItemChoiceDorctorSiteClickListner onItemChoiceSiteClickListner){
        this.onItemChoiceSiteClickListner =onItemChoiceSiteClickListner;
    }

  public ChoiceDorctorSiteAdapter (Context context, RecyclerView recyclerView,CircularArray rows) {
      super(recyclerView, rows);
      this.context=context;
      list=rows;
  }

    /**
     * Only stores the index; already bound rows keep their old icon until the list is refreshed.
     */
    public void setCheckIndex(int index){
        this.index=index;
    }


    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent) {
        return new  ChoiceDorctorSiteAdapter.ChoiceDorctorSiteViewHolder(LayoutInflater.from(context).inflate(R.layout.choicedorctorsite_inflate, parent,false));
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position is used directly as an index into list, so it must stay within the array's
        // size.
        ChoiceDorctorSiteBean.DataBean.RowsBean myListItem = list.get(position);


        // The checked row shows the filled icon, and every other row shows the empty circle, so
        // each bind resets a recycled row's icon.
        if(position==index){
            ((ChoiceDorctorSiteAdapter.ChoiceDorctorSiteViewHolder)holder).check.setBackgroundResource(R.mipmap.icon_choicetime_blue);
        }else{
            ((ChoiceDorctorSiteAdapter.ChoiceDorctorSiteViewHolder)holder).check.setBackgroundResource(R.mipmap.icon_choicetime_bluecircle);
        }
        ((ChoiceDorctorSiteAdapter.ChoiceDorctorSiteViewHolder)holder).name.setText(myListItem.department);
        ((ChoiceDorctorSiteAdapter.ChoiceDorctorSiteViewHolder)holder).site.setText(myListItem.address);

        // One listener per bind captures the position and serves the check, edit and delete
        // controls; the rest of the row is not clickable.
        MyOnClickListener myOnClickListener=new MyOnClickListener (position);
        ((ChoiceDorctorSiteAdapter.ChoiceDorctorSiteViewHolder)holder).updater.setOnClickListener(myOnClickListener);
        ((ChoiceDorctorSiteAdapter.ChoiceDorctorSiteViewHolder)holder).check.setOnClickListener(myOnClickListener);
        ((ChoiceDorctorSiteAdapter.ChoiceDorctorSiteViewHolder)holder).delete.setOnClickListener(myOnClickListener);

    }



    public class ChoiceDorctorSiteViewHolder extends RecyclerView.ViewHolder {
        private ImageView check;
        private TextView name,site;
        private Button updater,delete;


        public ChoiceDorctorSiteViewHolder(View itemView) {
            super(itemView);

            check=(ImageView) itemView.findViewById(R.id.choice_dorctorsite_check);
            name=(TextView) itemView.findViewById(R.id.choice_dorctorsite_name);
            site=(TextView)itemView.findViewById(R.id.choice_dorctorsite_site);
            updater=(Button)itemView.findViewById(R.id.choice_dorctorsite_updater);
            delete=(Button)itemView.findViewById(R.id.choice_dorctorsite_delete);


    }

    }
    /**
     * Dispatches by view id to the matching listener method; the listener must be set first, since
     * it is called without a null check.
     */
    private class MyOnClickListener implements View.OnClickListener{

     private int item;

     public MyOnClickListener(int item) {
         this.item = item;
     }


     @Override
     public void onClick(View view) {
         switch (view.getId()){

             case R.id.choice_dorctorsite_check:
                 onItemChoiceSiteClickListner.onChoiceDorctorCheckClick(item);
                 break;
             case R.id.choice_dorctorsite_updater:
                 onItemChoiceSiteClickListner.onChoiceDorctorUpdaterClick(item);
                 break;
             case R.id.choice_dorctorsite_delete:
                 onItemChoiceSiteClickListner.onChoiceDorctorDeleteClick(item);
                 break;

             default:
                 break;
         }

     }
 }

 /**
  * Each method gets the tapped row's position in the shared array.
  */
 public interface OnItemChoiceDorctorSiteClickListner {
     void onChoiceDorctorCheckClick(int poition);
     void onChoiceDorctorUpdaterClick(int poition);
     void onChoiceDorctorDeleteClick(int poition);


 }

}
