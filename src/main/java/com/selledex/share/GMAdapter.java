/*
 * Bridges a plain ListView adapter to a holder pattern. getView asks the subclass for a holder,
 * passing convertView so the subclass can choose to reuse it. It then binds the item at that
 * position and returns the holder's view.
 */
package com.selledex.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * BaseAdapter with a view holder: subclasses create the holder and bind the item into it.
 */
public abstract class GMAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mBeans;

    public GMAdapter(Context context, List<T> beans) {
        mContext = context;
        // A null list gives a count of 0; the list is kept as passed, not copied.
        mBeans = beans;
    }

    protected abstract ViewHolder onCreateViewHolder(int viewType, int position, View convertView, ViewGroup parent);

    protected abstract void onBindViewHolder(ViewHolder holder, int position, T data, int itemViewType);

    @Override
    public int getCount() {
        return mBeans == null ? 0 : mBeans.size();
    }

    @Override
    public T getItem(int position) {
        // Throws if the list is null or the position is out of range.
        return mBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        ViewHolder holder = onCreateViewHolder(viewType, position, convertView, parent);
        onBindViewHolder(holder, position, getItem(position), viewType);
        // Returns the holder's root view, which the subclass must have set.
        return holder.getView();
    }

    public static class ViewHolder {
        protected View mItemView;

        public ViewHolder(View itemView) {
            mItemView = itemView;
        }

        public View getView() {
            return mItemView;
        }
    }
}
