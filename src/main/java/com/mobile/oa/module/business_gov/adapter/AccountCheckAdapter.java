/*
 * Shows a list of AccountCheckBean as rows of labelled text lines with a checkbox. Each row's
 * checked state is written back into its bean's isChecked, which keeps the selection when rows are
 * recycled and lets it be read from the bean list. The beans live in the base adapter's mBeans.
 * onBindViewHolder relies on onCreateViewHolder always building AccountCheckViewHolder items.
 */
package com.mobile.oa.module.business_gov.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.bean.AccountCheckBean;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;

import java.util.List;

public class AccountCheckAdapter extends GMRecyclerAdapter<AccountCheckBean> {


    public AccountCheckAdapter(@NonNull Context context, List<AccountCheckBean> beans) {
        super(context, beans);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the item layout's own root layout_ attributes are not
        // applied against the parent.
        return new AccountCheckViewHolder(View.inflate(parent.getContext(), R.layout.listitem_account_check,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder returns only AccountCheckViewHolder instances.
        AccountCheckViewHolder viewHolder = (AccountCheckViewHolder) holder;
        // Each line is a fixed label plus a bean field; a null field prints as "null" through
        // string concatenation.
        viewHolder.danweimingcheng.setText("单位名称：" + mBeans.get(position).company_name);
        viewHolder.xukemingcheng.setText("许可名称：" + mBeans.get(position).projectname);
        viewHolder.gongshangzhucehao.setText("工商注册号：" + mBeans.get(position).registernum);
        viewHolder.zhanghao.setText("账号：" + mBeans.get(position).account);
        viewHolder.danweifaren.setText("单位法人：" + mBeans.get(position).legalperson_name);
        viewHolder.tongxundizhi.setText("通讯地址：" + mBeans.get(position).company_address);
        viewHolder.suoshushengfen.setText("所属省份：" + mBeans.get(position).province);
        // Detach the recycled holder's listener so setChecked does not write into the previous item
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        // The checkbox state comes from the bean, not from the recycled view, so a reused row
        // shows its own item's selection.
        viewHolder.checkBox.setChecked(mBeans.get(position).isChecked);
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes to the bean at the position captured when this row was bound.
                mBeans.get(position).isChecked = isChecked;
            }
        });
    }


    /**
     * Holds the views of one list item; the generated ViewBinder fills these public fields by id.
     */
    public static class AccountCheckViewHolder extends GMRecyclerViewHolder {
        @Bind(R.id.account_check_check_box)
        public CheckBox checkBox;
        @Bind(R.id.danweimingcheng)
        public TextView danweimingcheng;
        @Bind(R.id.xukemingcheng)
        public TextView xukemingcheng;
        @Bind(R.id.gongshangzhucehao)
        public TextView gongshangzhucehao;
        @Bind(R.id.zhanghao)
        public TextView zhanghao;
        @Bind(R.id.danweifaren)
        public TextView danweifaren;
        @Bind(R.id.tongxundizhi)
        public TextView tongxundizhi;
        @Bind(R.id.suoshushengfen)
        public TextView suoshushengfen;
        @Bind(R.id.zhuceshijian)
        public TextView zhuceshijian;

        public AccountCheckViewHolder(View itemView) {
            super(itemView);
        }
    }
}
