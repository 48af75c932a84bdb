/*
 * Displays ApproveSearchItemBean items in a RecyclerView, one row per entry in the adapter's
 * mBeans list. onCreateViewHolder inflates listitem_approve_search into an
 * ApproveSearchViewHolder. onBindViewHolder fills that holder's text views with labelled values
 * read from the item at the given position.
 */
package com.mobile.oa.module.business_gov.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.bean.ApproveSearchItemBean;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;

import java.util.List;

public class ApproveSearchAdapter extends GMRecyclerAdapter<ApproveSearchItemBean> {
    public ApproveSearchAdapter(@NonNull Context context, List<ApproveSearchItemBean> beans) {
        super(context, beans);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApproveSearchViewHolder(View.inflate(parent.getContext(), R.layout.listitem_approve_search, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ApproveSearchViewHolder viewHolder = (ApproveSearchViewHolder) holder;
        // The one-based row number leads the first line. For example, position 2 with username
        // "u1" gives "3、申请人：u1".
        viewHolder.shenqingren.setText((position + 1) + "、申请人：" + mBeans.get(position).username);
        viewHolder.tianbaoren.setText("填报人：" + mBeans.get(position).reportname);
        // Values are concatenated as they are, so a null field shows as the text "null" after its
        // label.
        viewHolder.liushuihao.setText("流水号：" + mBeans.get(position).applyid);
        viewHolder.xukemingcheng.setText("许可名称：" + mBeans.get(position).projectname);
        viewHolder.shenqingriqi.setText("申请日期：" + mBeans.get(position).applytime);
        viewHolder.xukeleibie.setText("许可类别：" + mBeans.get(position).categoryname);
    }

    public static class ApproveSearchViewHolder extends GMRecyclerViewHolder {
        @Bind(R.id.shenqingren)
        public TextView shenqingren;
        @Bind(R.id.tianbaoren)
        public TextView tianbaoren;
        @Bind(R.id.liushuihao)
        public TextView liushuihao;
        @Bind(R.id.shenpibianhao)
        public TextView shenpibianhao;
        @Bind(R.id.xukemingcheng)
        public TextView xukemingcheng;
        @Bind(R.id.shenqingriqi)
        public TextView shenqingriqi;
        @Bind(R.id.xukeleibie)
        public TextView xukeleibie;
        @Bind(R.id.keywords)
        public TextView keywords;
        @Bind(R.id.yundanhaoma)
        public TextView yundanhaoma;

        public ApproveSearchViewHolder(View itemView) {
            super(itemView);
        }
    }
}
