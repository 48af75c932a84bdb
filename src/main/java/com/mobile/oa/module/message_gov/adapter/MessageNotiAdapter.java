/*
 * Lists message notifications in two row layouts chosen by each bean's push_type. Type 0 rows show
 * a system notice with an unread badge; every other type shows a chat entry with name, content,
 * date and portrait. Binding a row also sets a click listener that opens the notice or chat detail
 * screen with ids passed as intent extras. getItemViewType, onCreateViewHolder and
 * onBindViewHolder must agree on the type for the holder casts to succeed.
 */
package com.mobile.oa.module.message_gov.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.bean.MessageNotiBean;
import com.mobile.oa.bean.TCmsHeadBean;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.module.message_gov.ChatDetailActivity;
import com.mobile.oa.module.message_gov.SystemNotiDetailActivity;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MessageNotiAdapter extends GMRecyclerAdapter<MessageNotiBean> {
	/**
	 * kk gives hours 1 to 24, so midnight prints as 24.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 kk:mm");

	public DisplayImageOptions options;

	public MessageNotiAdapter(@NonNull Context context, List<MessageNotiBean> beans) {
		super(context, beans);

		// RGB_565 uses two bytes per pixel instead of ARGB_8888's four; a failed load or an empty
		// URL shows the default portrait.
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnFail(context.getResources().getDrawable(R.drawable.ic_chat_portrait_default))
				.showImageForEmptyUri(context.getResources().getDrawable(R.drawable.ic_chat_portrait_default))
				.build();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// push type 0 is a system notice, anything else a chat message
		return viewType == 0
				? new MessageViewHolder(View.inflate(parent.getContext(), R.layout.listitem_message, null))
				: new ChatViewHolder(View.inflate(parent.getContext(), R.layout.listitem_chat, null));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (getItemViewType(position) == 0) {
			setUpSystemNoti((MessageViewHolder) holder, mBeans.get(position));
		} else {
			setUpChatNoti((ChatViewHolder) holder, mBeans.get(position));
		}
	}

	private void setUpSystemNoti(final MessageViewHolder viewHolder, final MessageNotiBean bean) {
		viewHolder.tvTitle.setText(bean.content);

		// The date is parsed and formatted even though the view is hidden next, so a non-numeric
		// createtime still throws here.
		Date date = new Date(Long.parseLong(bean.createtime));
		viewHolder.tvDate.setText(sdf.format(date));
		viewHolder.tvDate.setVisibility(View.GONE);

		// Status "0" shows the badge; any other non-null status hides it, and a null status
		// throws.
		viewHolder.imgBadge.setVisibility(bean.status.equals("0") ? View.VISIBLE : View.GONE);
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only this view changes; bean.status is left as it is, so a rebind shows the
				// badge again unless the status is updated elsewhere.
				viewHolder.imgBadge.setVisibility(View.GONE);
				mContext.startActivity(new Intent(mContext, SystemNotiDetailActivity.class)
								.putExtra("extra_system_noti_content_id", bean.contentid)
								.putExtra("extra_system_noti_id", bean.id)
				);
			}
		});
	}

	private void setUpChatNoti(final ChatViewHolder viewHolder, final MessageNotiBean bean) {
		if (bean == null) {
			return;
		}
		// An empty TCmsHeadBean stands in for a missing header, so the name, portrait URL and
		// click handler can read its fields; the bean keeps the substitute.
		if (bean.tCmsHead == null) {
			bean.tCmsHead = new TCmsHeadBean();
		}
		viewHolder.tvName.setText(bean.tCmsHead.name);
		viewHolder.tvContent.setText(bean.content);

		Date date = new Date(Long.parseLong(bean.createtime));
		viewHolder.tvDate.setText(sdf.format(date));

		ImageLoader.getInstance().displayImage(bean.tCmsHead.headUrl, viewHolder.imgPortrait, options);

		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the current user sent the message, fromer and toer pass through unchanged;
				// otherwise they are swapped, e.g. fromer B, toer A becomes extra_fromer_id A and
				// extra_toer_id B.
				if (bean.fromer.equals(UserInfo.instance().id)) {
					mContext.startActivity(new Intent(mContext, ChatDetailActivity.class)
									.putExtra("extra_fromer_id", bean.fromer)
									.putExtra("extra_toer_id", bean.toer)
									.putExtra("extra_toer_name", bean.tCmsHead.name)
									.putExtra("extra_chat_id", bean.id)
					);
				} else {
					mContext.startActivity(new Intent(mContext, ChatDetailActivity.class)
									.putExtra("extra_fromer_id", bean.toer)
									.putExtra("extra_toer_id", bean.fromer)
									.putExtra("extra_toer_name", bean.tCmsHead.name)
									.putExtra("extra_chat_id", bean.id)
					);
				}
			}
		});
	}

	@Override
	public int getItemViewType(int position) {
		// push_type is used directly as the view type, so each distinct non-zero value gets its
		// own recycling pool while all of them use the chat layout.
		return mBeans.get(position).push_type;
	}

	public static class MessageViewHolder extends GMRecyclerAdapter.GMRecyclerViewHolder {
		@Bind(R.id.tv_title)
		public TextView tvTitle;
		@Bind(R.id.tv_date)
		public TextView tvDate;
		@Bind(R.id.img_message_badge)
		public ImageView imgBadge;

		public MessageViewHolder(View itemView) {
			super(itemView);
		}
	}

	public static class ChatViewHolder extends GMRecyclerAdapter.GMRecyclerViewHolder {
		@Bind(R.id.tv_name)
		public TextView tvName;
		@Bind(R.id.tv_content)
		public TextView tvContent;
		@Bind(R.id.tv_date)
		public TextView tvDate;
		@Bind(R.id.img_portrait)
		public ImageView imgPortrait;

		public ChatViewHolder(View itemView) {
			super(itemView);
		}
	}
}
