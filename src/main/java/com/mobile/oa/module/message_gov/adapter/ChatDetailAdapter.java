/*
 * Shows a chat conversation as rows in two layouts, chosen per message by comparing its sender id
 * with the user id read once at construction. getItemViewType decides the type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder casts the holder to that type and fills in
 * time, portrait and text. The current user's rows take the portrait from UserInfo with shared
 * options; other rows use the message's head_url with this adapter's rounded options.
 */
package com.mobile.oa.module.message_gov.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.base.Constants;
import com.mobile.oa.bean.ChatDetailBean;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChatDetailAdapter extends GMRecyclerAdapter<ChatDetailBean>{
    private static final int TYPE_ME = 0;
    private static final int TYPE_HE = 1;

    /**
     * kk prints hours 1 to 24, so a message sent at 00:05 shows as 24:05.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 kk:mm");

    /**
     * Read from UserInfo once in the constructor, so a later change of user is not seen by
     * getItemViewType.
     */
    private String myId;

    public DisplayImageOptions options_round_he;

    public ChatDetailAdapter(@NonNull Context context, List<ChatDetailBean> beans) {
        super(context, beans);

        myId = UserInfo.instance().id;

        // Other users' portraits are cached in memory and on disk, drawn with a corner radius of
        // 1500 pixels, and replaced by the default portrait when head_url is empty.
        options_round_he = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(context.getResources().getDrawable(R.drawable.ic_chat_portrait_default))
                .displayer(new RoundedBitmapDisplayer(1500))
                .build();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_ME ? new ChatMeViewHolder(View.inflate(parent.getContext(), R.layout.listitem_chatdetail_text_me, null))
                : new ChatHeViewHolder(View.inflate(parent.getContext(), R.layout.listitem_chatdetail_text_he, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Relies on getItemViewType returning the same type that created this holder, so the cast
        // matches the inflated layout.
        if (getItemViewType(position) == TYPE_ME) {
            setUpMe((ChatMeViewHolder) holder, mBeans.get(position));
        } else {
            setUpHe((ChatHeViewHolder) holder, mBeans.get(position));
        }
    }

    private void setUpMe(ChatMeViewHolder viewHolder, ChatDetailBean bean) {
        // createtime must be a string of epoch milliseconds; null or non-numeric text makes
        // Long.parseLong throw.
        Date date = new Date(Long.parseLong(bean.createtime));
        viewHolder.tvTimeLabel.setText(sdf.format(date));
        ImageLoader.getInstance().displayImage(UserInfo.instance().headUrl,
                viewHolder.imgPortrait, Constants.options_round);

        viewHolder.tvContent.setText(bean.content);
    }

    private void setUpHe(ChatHeViewHolder viewHolder, ChatDetailBean bean) {
        Date date = new Date(Long.parseLong(bean.createtime));
        viewHolder.tvTimeLabel.setText(sdf.format(date));
        ImageLoader.getInstance().displayImage(bean.head_url,
                viewHolder.imgPortrait, options_round_he);

        viewHolder.tvContent.setText(bean.content);
    }

    @Override
    public int getItemViewType(int position) {
        // A null fromer throws here; any sender id other than myId, including an empty one, gives
        // the other-party layout.
        return mBeans.get(position).fromer.equals(myId) ? TYPE_ME : TYPE_HE;
    }

    public static class ChatMeViewHolder extends GMRecyclerAdapter.GMRecyclerViewHolder {
        @Bind(R.id.chatItem_tv_text_me_time_label)
        public TextView tvTimeLabel;
        @Bind(R.id.chatItem_iv_text_me_portrait)
        public ImageView imgPortrait;
        @Bind(R.id.chatItem_tv_me_content)
        public TextView tvContent;

        public ChatMeViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ChatHeViewHolder extends GMRecyclerAdapter.GMRecyclerViewHolder {
        @Bind(R.id.chatItem_tv_text_he_time_label)
        public TextView tvTimeLabel;
        @Bind(R.id.chatItem_iv_text_he_portrait)
        public ImageView imgPortrait;
        @Bind(R.id.chatItem_tv_text_he_content)
        public TextView tvContent;

        public ChatHeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
