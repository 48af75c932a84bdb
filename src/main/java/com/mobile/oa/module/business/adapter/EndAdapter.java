/*
 * Lists finished applications, with an optional return-reason line and a link to a detail screen
 * showing that reason. The status string, fixed at construction, decides for every row whether the
 * reason and detail views are shown: "approve" hides them, and any other value shows them.
 */
package com.mobile.oa.module.business.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.bean.BusinessEndItemBean;
import com.mobile.oa.module.business.EndDetailActivity;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;

import java.util.List;

public class EndAdapter extends GMRecyclerAdapter<BusinessEndItemBean> {
    private String status;

    public EndAdapter(@NonNull Context context, List<BusinessEndItemBean> beans, String status) {
        super(context, beans);
        this.status = status;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EndViewHolder(View.inflate(parent.getContext(), R.layout.listitem_business_end, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        EndViewHolder viewHolder = (EndViewHolder) holder;
        // Rows are numbered from one, so position 2 gives "3.流水号:" before applyid.
        viewHolder.tvNumber.setText(position + 1 + ".流水号:" + mBeans.get(position).applyid);
        viewHolder.tvName.setText("许可名称:" + mBeans.get(position).projectname);
        // TextUtils.isEmpty treats null and "" alike, so either shows 办结日期 (completion date) as 无,
        // meaning none.
        if (TextUtils.isEmpty(mBeans.get(position).finishedtime)) {
            viewHolder.tvDate.setText("办结日期: 无");
        } else {
            viewHolder.tvDate.setText("办结日期:" + mBeans.get(position).finishedtime);
        }

        viewHolder.tvReason.setText("退回原因:" + mBeans.get(position).opinion);

        viewHolder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the opinion text is passed, under extra_end_detail, and the position is the
                // one captured at bind time.
                mContext.startActivity(new Intent(mContext, EndDetailActivity.class)
                        .putExtra("extra_end_detail", mBeans.get(position).opinion));
            }
        });


        // Both visibility states are set on every bind because holders are recycled. status.equals
        // needs a non-null status from the constructor.
        if (status.equals("approve")) {
            viewHolder.tvReason.setVisibility(View.GONE);
            viewHolder.tvDetail.setVisibility(View.GONE);
        } else {
            viewHolder.tvReason.setVisibility(View.VISIBLE);
            viewHolder.tvDetail.setVisibility(View.VISIBLE);
        }
    }

    public static class EndViewHolder extends GMRecyclerViewHolder {

        @Bind(R.id.end_tv_number)
        public TextView tvNumber;
        @Bind(R.id.end_tv_name)
        public TextView tvName;
        @Bind(R.id.end_tv_date)
        public TextView tvDate;
        @Bind(R.id.end_tv_reason)
        public TextView tvReason;
        @Bind(R.id.end_tv_detail)
        public TextView tvDetail;

        public EndViewHolder(View itemView) {
            super(itemView);
        }
    }
}
