/*
 * Binds MeetingNotiBean items from the GMRecyclerAdapter list into listitem_message rows. Each row
 * shows the title and formatted creation time, plus a badge that depends on status. A click on the
 * row opens MeetingNotiDetail with the item's id.
 */
package com.mobile.oa.module.message_gov.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.oa.R;
import com.mobile.oa.bean.MeetingNotiBean;
import com.mobile.oa.module.message_gov.MeetingNotiDetail;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 会议通知 list; a row opens its detail.
 */
public class MeetingNotiAdapter extends GMRecyclerAdapter<MeetingNotiBean> {

	/**
	 * The pattern letter 'kk' is the hour of day from 1 to 24, so midnight prints as 24:00, not
	 * 00:00.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 kk:mm");

	public MeetingNotiAdapter(@NonNull Context context, List<MeetingNotiBean> beans) {
		super(context, beans);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MeetingViewHolder(View.inflate(parent.getContext(), R.layout.listitem_message, null));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final MeetingViewHolder viewHolder = (MeetingViewHolder) holder;
		final MeetingNotiBean bean = mBeans.get(position);
		viewHolder.tvTitle.setText(bean.title);
		// createtime is parsed as epoch milliseconds; a null or non-numeric value throws
		// NumberFormatException during binding.
		viewHolder.tvDate.setText(sdf.format(new Date(Long.parseLong(bean.createtime))));
		// The badge shows only when status is exactly "0"; null or any other value hides it.
		viewHolder.imgBadge.setVisibility("0".equals(bean.status) ? View.VISIBLE : View.GONE);
		// Set on every bind, so a recycled row opens the bean it currently shows.
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The detail screen receives the notice id under "extra_meeting_noti_id".
				mContext.startActivity(new Intent(mContext, MeetingNotiDetail.class)
						.putExtra("extra_meeting_noti_id", bean.id));
			}
		});
	}

	/**
	 * Looks up the three views once per row, when the holder is created.
	 */
	public static class MeetingViewHolder extends GMRecyclerAdapter.GMRecyclerViewHolder {
		public TextView tvTitle;
		public TextView tvDate;
		public ImageView imgBadge;

		public MeetingViewHolder(View itemView) {
			super(itemView);
			tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
			tvDate = (TextView) itemView.findViewById(R.id.tv_date);
			imgBadge = (ImageView) itemView.findViewById(R.id.img_message_badge);
		}
	}
}
