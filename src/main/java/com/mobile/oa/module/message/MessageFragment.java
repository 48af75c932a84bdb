/*
 * Hosts the message screen: a title bar with its back icon hidden, and two tabs that swap a
 * notifications list and an approval-update list into the tab_content container. Each tab marks
 * itself selected, clears the other tab and shows its child fragment. That fragment is created on
 * the first visit and the same instance is reused after that.
 */
package com.mobile.oa.module.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mobile.oa.R;
import com.mobile.oa.base.BaseFragment;

public class MessageFragment extends BaseFragment {
    @Bind(R.id.tv_tab_notification)
    public TextView tabNotification;
    @Bind(R.id.tv_tab_update)
    public TextView tabUpdate;
    @Bind(R.id.title_bar_img_back)
    public ImageView imgBack;
    @Bind(R.id.title_bar_tv_title)
    public TextView tvTitle;

    private MessageNotificationFragment notificationFragment;
    private MessageApproveUpdateFragment updateFragment;

    @Override
    protected int loadLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initialize() {
        imgBack.setVisibility(View.GONE);
        tvTitle.setText(R.string.message_title);
        // The click goes through the bound click listener, so the notifications tab is selected
        // and shown when the screen first opens.
        tabNotification.performClick();
    }

    @OnClick({R.id.tv_tab_notification, R.id.tv_tab_update})
    public void onClick(View view) {
        // Ids other than the two tabs fall through and do nothing.
        switch (view.getId()) {
            case R.id.tv_tab_notification:
                onClickNotification();
                break;
            case R.id.tv_tab_update:
                onClickUpdate();
                break;
        }
    }

    public void onClickNotification() {
        tabUpdate.setSelected(false);
        tabNotification.setSelected(true);
        if (notificationFragment == null) {
            notificationFragment = new MessageNotificationFragment();
        }
        replaceFragmentByTag(R.id.tab_content, notificationFragment, "notificationFragment");
    }

    public void onClickUpdate() {
        tabUpdate.setSelected(true);
        tabNotification.setSelected(false);
        if (updateFragment == null) {
            updateFragment = new MessageApproveUpdateFragment();
        }
        replaceFragmentByTag(R.id.tab_content, updateFragment, "updateFragment");
    }
}
