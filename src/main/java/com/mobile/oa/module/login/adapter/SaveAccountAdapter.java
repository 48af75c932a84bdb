/*
 * Shows saved accounts as a recycler list, with one row per SaveAccountBean that displays its
 * account string. Tapping a row hands that bean to the OnClickItemListener given at construction.
 * Tapping the row's delete icon calls deleteItem and then writes the adapter's whole bean list, as
 * JSON, to the app cache under cache_save_account, so the stored list follows what the adapter
 * holds.
 */
package com.mobile.oa.module.login.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.selledex.cache.core.CacheManager;
import com.mobile.oa.R;
import com.mobile.oa.base.Constants;
import com.mobile.oa.bean.SaveAccountBean;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;

import java.util.List;

public class SaveAccountAdapter extends GMRecyclerAdapter<SaveAccountBean> {
    private OnClickItemListener onClickItemListener;

    public SaveAccountAdapter(@NonNull Context mContext, List<SaveAccountBean> beans, final OnClickItemListener onClickItemListener) {
        super(mContext, beans);
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = View.inflate(parent.getContext(), R.layout.listitem_save_account_items, null);
        return new ServiceItemsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ServiceItemsViewHolder itemsViewHolder = (ServiceItemsViewHolder) holder;
        itemsViewHolder.tvTitle.setText(mBeans.get(position).account);
        itemsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener may be null, in which case row taps do nothing.
                if (onClickItemListener != null) {
                    onClickItemListener.onClickItem(mBeans.get(position));
                }
            }
        });
        itemsViewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteItem(position);
                // The cache write runs after deleteItem, so it stores mBeans as it stands once the
                // deletion has been made.
                CacheManager.instance(Constants.appCacheOptions).put("cache_save_account", JSON.toJSONString(mBeans)).apply();
            }
        });

    }

    /**
     * Row holder whose two view fields are filled in by the matching ViewBinder.
     */
    public static class ServiceItemsViewHolder extends GMRecyclerAdapter.GMRecyclerViewHolder {
        @Bind(R.id.service_item_title)
        public TextView tvTitle;
        @Bind(R.id.img_delete)
        public ImageView imgDelete;

        public ServiceItemsViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the bean of a tapped row; taps on imgDelete never reach it.
     */
    public interface OnClickItemListener {
        void onClickItem(SaveAccountBean saveAccountBean);
    }

}
