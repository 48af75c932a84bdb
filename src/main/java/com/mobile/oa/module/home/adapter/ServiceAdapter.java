/*
 * Shows a list of category labels, one per FlexBoxRecyclerBean, and lets the user pick one. At
 * start the first bean is marked selected, and a tap leaves only the tapped bean selected. The tap
 * then requests that category's service items, choosing the request by the tab string, and shows
 * the results in a dimmed, full-width EasyPopup anchored to the tapped label. The loading
 * indicator is shown before the request and hidden in onComplete. popupWindow holds the one popup
 * this adapter shows, and a new popup replaces it.
 */
package com.mobile.oa.module.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.bean.FlexBoxRecyclerBean;
import com.mobile.oa.bean.ServiceItemBean;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.CommonCallBack;
import com.mobile.oa.network.CommonResponse;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;
import com.zyyoona7.lib.EasyPopup;

import java.util.List;

import retrofit2.Call;

import utils.DeviceUtils;
import utils.ScreenUtils;
import utils.ToastUtils;

public class ServiceAdapter extends GMRecyclerAdapter<FlexBoxRecyclerBean> {

    /**
     * tab is kept for toGetData, where "xklb" and "cbdw" each pick a different list request.
     */
    public ServiceAdapter(@NonNull Context context, List<FlexBoxRecyclerBean> data, String tab) {
        super(context, data);
        this.tab = tab;
        // Highlights the first label before any tap. A null or empty list skips this.
        if (data != null && data.size() > 0) data.get(0).selected = true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        FlexBoxViewHolder viewHolder = new FlexBoxViewHolder(View.inflate(parent.getContext(), R.layout.listitem_flex_box, null));
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        final FlexBoxViewHolder viewHolder = ((FlexBoxViewHolder) holder);
        viewHolder.tvText.setText(mBeans.get(pos).treeName);
        // Colour and background follow the same flag: selected rows get white text on
        // bg_service_selected, and the others get grey text on bg_flex_box_normal.
        viewHolder.tvText.setTextColor(mBeans.get(pos).selected ? mContext.getResources().getColor(R.color.white) : Color.parseColor("#454e5c"));
        viewHolder.tvText.setBackgroundDrawable(mBeans.get(pos).selected ? mContext.getResources().getDrawable(R.drawable.bg_service_selected) : mContext.getResources().getDrawable(R.drawable.bg_flex_box_normal));

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes the flag on every bean, not just the tapped one. For example, tapping
                // index 2 of four beans leaves false, false, true, false.
                for (int i = 0; i < mBeans.size(); i++)
                    mBeans.get(i).selected = i == pos;
                // A payload rebinds the shown rows in place, so the tapped view stays the popup's anchor.
                notifyItemRangeChanged(0, mBeans.size(), "selected");
                // The tapped bean's treeId goes out as the org code, and its text view becomes the
                // popup's anchor. pos also chooses where the popup sits.
                toGetData(mBeans.get(pos).treeId, viewHolder.tvText, pos);
            }
        });
    }

    private String tab;
    /**
     * The EasyPopup last shown. It is dismissed before a replacement is built and when an item
     * inside it is tapped.
     */
    private EasyPopup popupWindow;

    /**
     * Shows the loader, sends the list request that matches tab with the given org code, and hands
     * the result to showPopUpWindow.
     */
    private void toGetData(String orgCode, final View view, final int position) {
        showLD();
        Call<CommonResponse<List<ServiceItemBean>>> call = null;
        if ("xklb".equals(tab)) call = ApiService.instance().getServiceXKLBList("1", orgCode);
        else if ("cbdw".equals(tab)) call = ApiService.instance().getServiceCBDWList("1", orgCode);
        if (call != null)
            call.enqueue(new CommonCallBack<List<ServiceItemBean>>() {
                @Override
                public void onSuccess(List<ServiceItemBean> bean, CommonResponse<List<ServiceItemBean>> response) {
                    showPopUpWindow(bean, view, position);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // On error the server's message is shown as a toast and no popup opens.
                    ToastUtils.showText(errorMessage);
                }

                @Override
                public void onComplete(Call<CommonResponse<List<ServiceItemBean>>> call) {
                    super.onComplete(call);
                    // Hides the loading indicator that toGetData showed before the request.
                    dismissLD();
                }
            });
    }

    /**
     * Builds the item list, sizes it to the data, and shows it against the tapped label.
     */
    private void showPopUpWindow(List<ServiceItemBean> data, View currentView, int position) {
        // A null or empty result shows a toast and returns early, so any popup already open stays
        // as it is.
        if (data == null || data.size() == 0) {
            ToastUtils.showText("没有更多分类");
            return;
        }
        View view = View.inflate(mContext, R.layout.layout_service_popup_window, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.common_recycler_view);
        // The list's width matches the popup width set below, so rows fill the whole screen width.
        recyclerView.getLayoutParams().width = DeviceUtils.getWidth();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // An item tap only closes the popup here. Opening the detail screen happens in
        // ServiceItemsAdapter.
        recyclerView.setAdapter(new ServiceItemsAdapter(mContext, data, new ServiceItemsAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(View view, int position) {
                if (popupWindow != null) popupWindow.dismiss();
            }
        }));

        // Each row takes 50dp, and the popup height is capped at 400dp. Five items give 250dp; ten
        // items would need 500dp, so they get 400dp and the list scrolls.
        int maxHeight = ScreenUtils.dip2px(400);
        int actHeight = ScreenUtils.dip2px(50) * data.size();

        // The previous popup is closed before the field is overwritten, so it is not left on
        // screen with no reference to it.
        if (popupWindow != null) popupWindow.dismiss();
        popupWindow = new EasyPopup(mContext)
                .setContentView(view)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setWidth(DeviceUtils.getWidth())
                .setHeight(actHeight <= maxHeight ? actHeight : maxHeight)
                .setDimColor(Color.BLACK)
                .createPopup();

        // Labels at index 7 and beyond pass a different vertical gravity value than labels 0 to 6.
        // Horizontal gravity and offsets stay the same.
        if (position > 6)
            popupWindow.showAtAnchorView(currentView, 1, 1, 0, 0);
        else
            popupWindow.showAtAnchorView(currentView, 2, 1, 0, 0);
    }

    /**
     * Holds the label text view, which ServiceAdapter$FlexBoxViewHolder$$ViewBinder fills from
     * flex_box_tv_text.
     */
    public static class FlexBoxViewHolder extends GMRecyclerViewHolder {
        @Bind(R.id.flex_box_tv_text)
        public TextView tvText;

        public FlexBoxViewHolder(View itemView) {
            super(itemView);
        }
    }

}
