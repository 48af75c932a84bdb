/*
 * Adapts a list of Infoss beans to a RecyclerView, where each bean carries its own list of name
 * and content entries. On each bind the row's information_content container is emptied. It then
 * gets one freshly inflated listitem_info_items view whose text holds every entry on its own line,
 * and the row number is shown beside it. Only tvNum and information_content are written here; the
 * other holder fields are bound but not set.
 */
package com.mobile.oa.module.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.bean.Infoss;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;

import java.util.List;

/**
 * 信息列表-适配器，每项把所有"名称:内容"拼成多行显示
 */

public class InformationAdapter extends GMRecyclerAdapter<Infoss> {

    public InformationAdapter(@NonNull Context context, List<Infoss> beans) {
        super(context, beans);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InformationViewHolder(View.inflate(parent.getContext(), R.layout.listitem_information, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        InformationViewHolder viewHolder = (InformationViewHolder) holder;

        // The container's width is set to 1000 pixels on each bind, before its children are
        // rebuilt.
        viewHolder.information_content.getLayoutParams().width = 1000;
        // Removing the old child first keeps a recycled row from stacking up the entries of
        // earlier positions.
        viewHolder.information_content.removeAllViews();

        View view=View.inflate(mContext, R.layout.listitem_info_items, null);
        TextView service_item_title= (TextView) view.findViewById(R.id.service_item_title);
        String s="";
        // With entries (A,1) and (B,2) the text becomes "A:1\nB:2\n", ending in a newline. With no
        // entries it stays empty.
        for (int i=0;i<mBeans.get(position).getInfo().size();i++){
            s+=mBeans.get(position).getInfo().get(i).getName()+":"+mBeans.get(position).getInfo().get(i).getContent()+"\n";
        }
        service_item_title.setText(s);
        viewHolder.information_content.addView(view);
        // Numbers start at one, so position 0 shows "1.".
        viewHolder.tvNum.setText(position + 1 + ".");
    }

    public static class InformationViewHolder extends GMRecyclerViewHolder {
        @Bind(R.id.tv_organization_name)
        public TextView tvOrganizationName;
        @Bind(R.id.tv_serial_number)
        public TextView tvSerialNumber;
        @Bind(R.id.tv_accept_date)
        public TextView tvAcceptDate;
        @Bind(R.id.tv_end_date)
        public TextView tvEndDate;
        @Bind(R.id.tv_result)
        public TextView tvResult;
        @Bind(R.id.information_item_tv_num)
        public TextView tvNum;
        @Bind(R.id.tv_items_name)
        public TextView tvItemsName;
        @Bind(R.id.information_content)
        public LinearLayout information_content;

        public InformationViewHolder(View itemView) {
            super(itemView);
        }
    }
}
