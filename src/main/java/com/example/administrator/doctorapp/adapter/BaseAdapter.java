/*
 * Keeps a list of rows for a RecyclerView and, while hasMore is true, adds one footer row after
 * them. getItemCount adds the extra slot, getItemViewType marks the last position as the footer,
 * onCreateViewHolder inflates loading_layout for it, and binding it shows the loading view and
 * asks the OnLoadMoreListener for more rows. Other positions go to the subclass's itemViewId,
 * createViewHolder and onBindData. The data methods never notify; only hasMore(boolean) refreshes
 * the list.
 */
package com.example.administrator.doctorapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.entry.BaseRowsBean;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T extends BaseRowsBean, VH extends BaseAdapter.BaseViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Footer view type; it differs from the 0 that super.getItemViewType gives ordinary rows.
     */
    public static final int VIEW_TYPE_FOOTER = 0x123;
    // 是否有更多
    protected boolean hasMore = false;
    protected Context context;
    protected OnLoadMoreListener listener;
    private List<T> data;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    private BaseAdapter() {

    }


    /**
     * Keeps the caller's list itself, so appendData and clearData change that same list.
     */
    public void setData(final List<T> data) {
        this.data = data;
    }

    /**
     * A null item is ignored; a missing list is created first.
     */
    public void appendData(T t) {
        if (null == t) {
            return;
        }

        if (null == data) {
            data = new ArrayList<>();
        }

        data.add(t);
    }

    public void appendData(List<T> list) {
        if (null == list) {
            return;
        }

        if (null == data) {
            data = new ArrayList<>();
        }
        data.addAll(list);
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        // Returns null for any position at or past the list size, such as the footer slot.
        return data != null && (position + 1 <= data.size()) ? data.get(position) : null;
    }

    public void clearData() {
        if (data != null) {
            data.clear();
        }
    }

    @Override
    public int getItemCount() {
        // With 10 rows and hasMore true this gives 11; with no list it gives 0, so no footer shows
        // before setData or appendData.
        return null == data ? 0 : data.size() + (loadMoreEnabled() ? 1 : 0);
    }

    protected abstract int itemViewId(int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (loadMoreEnabled() && viewType == VIEW_TYPE_FOOTER) {
            return createViewHolder(parent, LayoutInflater.from(context).inflate(R.layout.loading_layout, parent, false), viewType);
        }
        return createViewHolder(parent, LayoutInflater.from(context).inflate(itemViewId(viewType), parent, false), viewType);
    }

    protected abstract VH createViewHolder(ViewGroup parent, View view, int viewType);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Runs each time the footer is bound, so each time it scrolls into view another load is
        // requested.
        if (getItemViewType(position) == VIEW_TYPE_FOOTER) {
            holder.llyLoading.setVisibility(hasMore ? View.VISIBLE : View.GONE);
            onLoadMore();
        } else {
            T item = getItem(position);
            onBindData(holder, item, position);
        }
    }

    protected abstract void onBindData(VH holder, T item, int position);


    protected boolean loadMoreEnabled() {
        return hasMore;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last slot is the footer, e.g. position 10 of 11; with hasMore false every
        // position is an ordinary row.
        if (loadMoreEnabled() && position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        } else {
            return super.getItemViewType(position);
        }
    }

    // 内部loadmore 接口
    protected void onLoadMore() {
        if (listener != null && hasMore) {
            listener.onLoadMore();
        }
    }

    /**
     * Refreshes the whole list so the footer slot is added or removed at once.
     */
    public void hasMore(boolean hasMore) {
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Looks up the loading views in every inflated view; on rows without those ids the fields are
     * null, so only the footer path uses them.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {


        public ProgressBar progressBar;
        public TextView tvLoading;
        public RelativeLayout llyLoading;

        public BaseViewHolder(View view) {
            super(view);

            progressBar = (ProgressBar) view.findViewById(R.id.progress_loading);
            tvLoading = (TextView) view.findViewById(R.id.tv_loading);
            llyLoading = (RelativeLayout) view.findViewById(R.id.lly_loading);
        }
    }

}
