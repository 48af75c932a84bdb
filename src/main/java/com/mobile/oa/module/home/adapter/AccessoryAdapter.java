/*
 * Shows a list of AccessoryBean titles and opens each item's address when it is tapped.
 * onCreateViewHolder inflates a listitem_service_items row into a ServiceItemsViewHolder.
 * onBindViewHolder writes the bean's title into tvTitle and attaches a click handler. A tap first
 * reports the row view and its position to the optional OnClickItemListener, then hands the bean's
 * address to the system as an ACTION_VIEW intent.
 */
package com.mobile.oa.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.bean.AccessoryBean;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;

import java.util.List;

public class AccessoryAdapter extends GMRecyclerAdapter<AccessoryBean> {
    /**
     * May be null, in which case a tap only opens the address.
     */
    private OnClickItemListener onClickItemListener;

    public AccessoryAdapter(@NonNull Context context, List<AccessoryBean> beans, OnClickItemListener onClickItemListener) {
        super(context, beans);
        this.onClickItemListener = onClickItemListener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout parameters on its XML root are not
        // applied.
        return new ServiceItemsViewHolder(View.inflate(parent.getContext(), R.layout.listitem_service_items, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((ServiceItemsViewHolder) holder).tvTitle.setText(mBeans.get(position).title);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClickItem(holder.itemView, position);
                }
                // A null address makes Uri.parse throw, and a URI that no app can open makes
                // startActivity throw; both are only printed, and the tap then does nothing more.
                try {
                    Uri uri = Uri.parse(mBeans.get(position).address);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static class ServiceItemsViewHolder extends GMRecyclerViewHolder {
        @Bind(R.id.service_item_title)
        public TextView tvTitle;

        public ServiceItemsViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnClickItemListener {
        void onClickItem(View itemView, int position);
    }
}
