/*
 * Binds ShareGridItemBean items into the share dialog's grid, with the GMAdapter base driving view
 * creation and binding. Each cell inflates the grid item layout and shows the item's icon resource
 * and text.
 */
package com.selledex.share;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selledex.share.bean.ShareGridItemBean;

import java.util.List;

public class ShareGridAdapter extends GMAdapter<ShareGridItemBean> {

    public ShareGridAdapter(@NonNull Context context, @NonNull List<ShareGridItemBean> beans) {
        super(context, beans);
    }

    @Override
    protected ViewHolder onCreateViewHolder(int viewType, int position, View convertView, ViewGroup parent) {
        // convertView is ignored here; every call inflates a fresh cell without a parent.
        return new ShareGridViewHolder(View.inflate(mContext, R.layout.gm_dialog_layout_share_grid_item, null));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, ShareGridItemBean data, int itemViewType) {
        ShareGridViewHolder vh = (ShareGridViewHolder) holder;
        vh.icon.setImageResource(data.icon);
        vh.text.setText(data.text);
    }

    /**
     * Looks up the icon and text views once, so binding does not repeat findViewById.
     */
    public class ShareGridViewHolder extends ViewHolder {
        public ImageView icon;
        public TextView text;

        public ShareGridViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.share_grid_item_icon);
            text = (TextView) itemView.findViewById(R.id.share_grid_item_text);
        }

        @Override
        public View getView() {
            return mItemView;
        }
    }
}
