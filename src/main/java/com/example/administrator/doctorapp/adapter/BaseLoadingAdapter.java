/*
 * Feeds a RecyclerView from a CircularArray held by reference: the row count is read from the
 * array on every call, and one abstract pair creates and binds every row whatever its view type.
 */
package com.example.administrator.doctorapp.adapter;

import android.support.v4.util.CircularArray;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 列表适配器的基类: 行数取自传入的数据, 行的创建和绑定交给子类
 */
public abstract class BaseLoadingAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private CircularArray<T> data;

    public BaseLoadingAdapter(RecyclerView recyclerView, CircularArray<T> data) {
        this.data = data;
    }

    public abstract RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent);

    public abstract void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateNormalViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindNormalViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list; after the array changes, the adapter must be notified
        // before the list redraws.
        return data == null ? 0 : data.size();
    }
}
