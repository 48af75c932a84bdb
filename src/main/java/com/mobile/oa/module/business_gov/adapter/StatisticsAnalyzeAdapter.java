package com.mobile.oa.module.business_gov.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.bean.StatisticsAnalyzeBean;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;

import java.util.List;

/**
 * Shows statistics rows from StatisticsAnalyzeBean records, with an optional group header inside
 * each row. onBindViewHolder writes seven labelled values into the row's text views. It then shows
 * the header block only when the bean's groupTitle is non-empty, so a list can start a new group
 * at any row by setting that title. Headers are part of the row itself rather than a separate view
 * type, and only one view type is ever created.
 */
public class StatisticsAnalyzeAdapter extends GMRecyclerAdapter<StatisticsAnalyzeBean> {

    public StatisticsAnalyzeAdapter(@NonNull Context context, List<StatisticsAnalyzeBean> beans) {
        super(context, beans);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StatisticsAnalyzeViewHolder(View.inflate(parent.getContext(), R.layout.listitem_statistics_analyze, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        StatisticsAnalyzeViewHolder viewHolder = (StatisticsAnalyzeViewHolder) holder;

        viewHolder.chengbandanwei.setText("承办单位：" + mBeans.get(position).handledeptname);
        viewHolder.xukemingcheng.setText("许可名称：" + mBeans.get(position).projectname);
        viewHolder.not_receive_num.setText("不予受理数量：" + mBeans.get(position).dishandle);
        viewHolder.receive_num.setText("受理数量：" + mBeans.get(position).handled);
        // end_num shows the bean's forword value. The two rate views show finishrate and
        // forwardrate exactly as they arrive, with no formatting.
        viewHolder.end_num.setText("办结数量：" + mBeans.get(position).forword);
        viewHolder.end_rate.setText("办结率：" + mBeans.get(position).finishrate);
        viewHolder.end_rate_forward.setText("提前办结率：" + mBeans.get(position).forwardrate);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the header. Both
        // branches set visibility because holders are reused: without that, a holder that showed a
        // header for an earlier row would keep showing it.
        if(TextUtils.isEmpty(mBeans.get(position).groupTitle)) {
            viewHolder.rl_group_title.setVisibility(View.GONE);
        } else {
            viewHolder.rl_group_title.setVisibility(View.VISIBLE);
            viewHolder.tv_group_title.setText(mBeans.get(position).groupTitle);
        }

    }

    /**
     * Holds the views of one listitem_statistics_analyze row; each field is bound to the id of the
     * same name.
     */
    public static class StatisticsAnalyzeViewHolder extends GMRecyclerAdapter.GMRecyclerViewHolder {

        @Bind(R.id.chengbandanwei) public TextView chengbandanwei;
        @Bind(R.id.xukemingcheng) public TextView xukemingcheng;
        @Bind(R.id.not_receive_num) public TextView not_receive_num;
        @Bind(R.id.receive_num) public TextView receive_num;
        @Bind(R.id.end_num) public TextView end_num;
        @Bind(R.id.end_rate) public TextView end_rate;
        @Bind(R.id.end_rate_forward) public TextView end_rate_forward;

        @Bind(R.id.rl_group_title) public RelativeLayout rl_group_title;
        @Bind(R.id.tv_group_title) public TextView tv_group_title;

        public StatisticsAnalyzeViewHolder(View itemView) {
            super(itemView);

        }
    }
}
