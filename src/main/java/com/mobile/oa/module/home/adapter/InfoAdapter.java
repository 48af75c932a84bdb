/*
 * Adapts a list of Info beans to a RecyclerView, with one row per bean that shows its name and
 * content joined by a colon. Rows are inflated from listitem_info_items. Their title view is
 * reached through ServiceItemsViewHolder, whose field the matching ViewBinder's bind method fills.
 */
package com.mobile.oa.module.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.bean.Info;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;

import java.util.List;

/**
 * 信息条目列表-适配器，每条显示"名称:内容"
 */

public class InfoAdapter extends GMRecyclerAdapter<Info> {
    private OnClickItemListener onClickItemListener;

    public InfoAdapter(Context context, List<Info> list) {
        super(context, list);
    }

    public InfoAdapter(@NonNull Context context, List<Info> beans, OnClickItemListener onClickItemListener) {
        super(context, beans);
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout root's own layout_ attributes are not
        // applied to the row.
        return new ServiceItemsViewHolder(View.inflate(parent.getContext(), R.layout.listitem_info_items, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ServiceItemsViewHolder viewHolder = (ServiceItemsViewHolder) holder;
        // A bean with name Tel and content 8 shows as "Tel:8". A null part appears as the text
        // null through string concatenation.
        viewHolder.tvTitle.setText(mBeans.get(position).getName()+":"+mBeans.get(position).getContent());

    }

    public static class ServiceItemsViewHolder extends GMRecyclerViewHolder {
        @Bind(R.id.service_item_title)
        public TextView tvTitle;

        public ServiceItemsViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnClickItemListener {
        void onClickItem(View view, int position);
    }
}
