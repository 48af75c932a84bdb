/*
 * Adapts a list of PhoneItemBean entries to a RecyclerView, with each row showing a title followed
 * by one tappable TextView per phone number. The numbers come from the bean's keywords field split
 * on commas. Each bind empties llPhone before adding the new number views.
 */
package com.mobile.oa.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.bean.PhoneItemBean;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;

import java.util.List;

import utils.ScreenUtils;
import utils.ToastUtils;

/**
 * 电话列表-适配器
 */
public class PhoneAdapter extends GMRecyclerAdapter<PhoneItemBean> {

    public PhoneAdapter(@NonNull Context context, List<PhoneItemBean> beans) {
        super(context, beans);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhoneViewHolder(View.inflate(parent.getContext(), R.layout.listitem_phone, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        PhoneViewHolder viewHolder = (PhoneViewHolder) holder;

        viewHolder.tvTitle.setText(mBeans.get(position).title + ":");

        // String.split drops trailing empty parts: "111,222," gives two numbers, "111,,222" gives
        // three with an empty middle one, and "," gives none.
        String[] phoneNumbers = mBeans.get(position).keywords.split(",");
        // A recycled row still holds the numbers of the row it showed before.
        viewHolder.llPhone.removeAllViews();
        if (phoneNumbers.length > 0) {
            for (String phoneNum : phoneNumbers) {
                viewHolder.llPhone.addView(createPhoneNumberView(phoneNum));
            }
        }
    }

    // 生成一个点击后打开拨号界面的电话号码视图
    private TextView createPhoneNumberView(final String phoneNum){
        TextView tv = new TextView(mContext);
        tv.setTextColor(Color.parseColor("#56c254"));
        tv.setTextSize(16f);
        // setTextSize with a plain float uses sp. The horizontal padding is 10 dp on each side,
        // converted to pixels by ScreenUtils.dip2px.
        tv.setPadding(ScreenUtils.dip2px(10f), 0, ScreenUtils.dip2px(10f), 0);
        tv.setText(phoneNum);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call is
                    // placed until the user places it.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }catch(Exception e){
                    e.printStackTrace();
                    ToastUtils.showText("此设备不支持打电话");
                }
            }
        });
        return tv;
    }

    public static class PhoneViewHolder extends GMRecyclerViewHolder {
        @Bind(R.id.phone_item_tv_title)
        public TextView tvTitle;
        @Bind(R.id.phone_item_ll_phone)
        public LinearLayout llPhone;

        public PhoneViewHolder(View itemView) {
            super(itemView);
        }
    }
}
