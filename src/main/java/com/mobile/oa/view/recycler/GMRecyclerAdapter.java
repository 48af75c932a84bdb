/*
 * Keeps the row list in mBeans and leaves holder creation and binding to subclasses. Rows are
 * added, deduplicated, inserted, deleted or cleared, and each change calls notifyDataSetChanged.
 * showLD and dismissLD forward to the hosting BaseActivity, and GMRecyclerViewHolder binds its
 * views with ButterKnife.
 */
package com.mobile.oa.view.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.mobile.oa.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import butterknife.ButterKnife;

/**
 * Base list adapter holding the rows in mBeans; subclasses create and bind the holders. Every
 * change redraws the whole list, since subclasses capture bound positions in their listeners.
 */
public abstract class GMRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<T> mBeans;
    protected Context mContext;

    public GMRecyclerAdapter(Context context, List<T> beans) {
        mContext = context;
        // A null list becomes an empty ArrayList, so later calls need no null check. A list that
        // is passed in is kept as the same object, so the caller and the adapter share it.
        mBeans = beans == null ? new ArrayList<T>() : beans;
    }

    @Override
    public int getItemCount() {
        return mBeans == null ? 0 : mBeans.size();
    }

    public void addData(List<T> beans) {
        if (beans == null) {
            return;
        }
        mBeans.addAll(beans);
        // A null argument is ignored without a redraw.
        notifyDataSetChanged();
    }

    /**
     * Appends only rows not already shown; freshly parsed beans are compared by equals or by
     * their JSON text.
     */
    public void addWithoutDuplicate(List<T> beans) {
        if (beans == null) {
            return;
        }
        // Keys are the JSON text of each row already shown, so a freshly parsed bean with equal
        // content counts as a duplicate even when equals is not overridden.
        Set<String> shown = new HashSet<>();
        for (T bean : mBeans) {
            shown.add(JSON.toJSONString(bean));
        }
        for (T bean : beans) {
            // Tried in order: equals first, then the JSON key. Because shown grows as rows are
            // added, duplicates inside the incoming list are dropped as well. Example: with mBeans
            // = [A] and input [A', B, B], where A' has the same JSON as A, only the first B is
            // appended.
            if (!mBeans.contains(bean) && shown.add(JSON.toJSONString(bean))) {
                mBeans.add(bean);
            }
        }
        notifyDataSetChanged();
    }

    public void refresh() {
        mBeans.clear();
        notifyDataSetChanged();
    }

    public void insertItem(int index, T bean) {
        // List.add with an index outside 0..size throws IndexOutOfBoundsException.
        mBeans.add(index, bean);
        notifyDataSetChanged();
    }

    public void deleteItem(int position) {
        // An index out of range is ignored and nothing is redrawn.
        if (position >= 0 && position < mBeans.size()) {
            mBeans.remove(position);
            notifyDataSetChanged();
        }
    }

    public void deleteItem(T bean) {
        // Removes the first row that is equal to bean, and redraws only if one was found.
        if (mBeans.remove(bean)) {
            notifyDataSetChanged();
        }
    }

    public void showLD() {
        // Does nothing when the context is not a BaseActivity, for example an application context.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showLD();
        }
    }

    public void dismissLD() {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).dismissLD();
        }
    }

    public static class GMRecyclerViewHolder extends RecyclerView.ViewHolder {
        public GMRecyclerViewHolder(View itemView) {
            super(itemView);
            // Binds the ButterKnife-annotated view fields of the concrete holder subclass to
            // itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
