/*
 * Lists department categories as text items; tapping one fetches that department's projects over
 * SOAP and shows them in a popup. onBindViewHolder shows each bean's handledeptname and passes its
 * handledeptid, the tapped text view and the position to toGetData. toGetData calls showLD and
 * enqueues the request. On success it parses the "projectList" array for showPopUpWindow, and
 * dismissLD runs in onComplete. showPopUpWindow puts a CategoryItemsAdapter list inside an
 * EasyPopup anchored to the tapped view, and the popupWindow field keeps only one popup open at a
 * time.
 */
package com.mobile.oa.module.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.R;
import com.mobile.oa.bean.CategoryList;
import com.mobile.oa.bean.projectList;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.Node;
import com.mobile.oa.network.SOAPCallBack;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;
import com.zyyoona7.lib.EasyPopup;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import utils.DeviceUtils;
import utils.ScreenUtils;
import utils.ToastUtils;

/**
 * 主页项目分类适配器
 */

public class CategoryAdapter extends GMRecyclerAdapter<CategoryList.CategoryListBean> {

    /**
     * Holds the popup currently shown. It is replaced after each successful fetch and is read by
     * the inner adapter's click handler to close the popup.
     */
    private EasyPopup popupWindow;
    private String tab;
    public CategoryAdapter(@NonNull Context context, List<CategoryList.CategoryListBean> beans) {
        super(context, beans);
    }

    public static class FlexBoxViewHolder extends GMRecyclerViewHolder {
        @Bind(R.id.flex_box_tv_text)
        public TextView tvText;

        public FlexBoxViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FlexBoxViewHolder viewHolder = new FlexBoxViewHolder(View.inflate(parent.getContext(), R.layout.listitem_flex_box, null));
        // A non-recyclable holder is never reused for another position, so each row keeps the text
        // and click handler bound for its own position.
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final FlexBoxViewHolder viewHolder = (FlexBoxViewHolder) holder;
        viewHolder.tvText.setText(mBeans.get(position).getHandledeptname());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time selects both the department id and, later,
                // where the popup is placed.
                toGetData(mBeans.get(position).getHandledeptid(),viewHolder.tvText,position);
            }
        });
    }


    private void toGetData(String deptId,final View view,final int position) {
        showLD();
        HashMap<String,String>map =new HashMap<>();
        // The department id is the only parameter and is sent as arg0 of the queryGetshixiang SOAP
        // operation.
        map.put("arg0",deptId);
        Call<ResponseBody> call = ApiService.soap()
                .getShiXiang(Node.getParameterWeb("ser:queryGetshixiang", map));
        // When no call is returned, nothing is enqueued and none of the callbacks below run.
        if (call != null) {

            call.enqueue(new SOAPCallBack<Object>(JSONObject.class) {
                @Override
                public void onSuccess(Object bean, Response<ResponseBody> response) {
                    JSONObject jsonObject = (JSONObject) bean;

                    Log.i("jsonObject","jsonObject = "+jsonObject.toString());
                    // An absent or empty projectList reaches showPopUpWindow as a null or empty
                    // list, and that method then shows a toast instead of a popup.
                    List<projectList.ProjectListBean> beans = JSON.parseArray(jsonObject.getString("projectList"), projectList.ProjectListBean.class);
                    showPopUpWindow(beans,view,position);

                }

                @Override
                public void onError(int code, String message) {
                    ToastUtils.showText(message);
                }

                @Override
                public void onComplete(Call call) {
                    super.onComplete(call);
                    // Placing dismissLD here pairs it with the showLD at the start of toGetData,
                    // whether the request succeeded or failed.
                    dismissLD();
                }
            });
        }
    }


    /**
     * PopupWindow
     */
    private void showPopUpWindow(List<projectList.ProjectListBean> list,View currentView,int position) {
        if (list!=null&&list.size()!=0){
            View contentView = View.inflate(mContext, R.layout.layout_service_popup_window, null);
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.common_recycler_view);
            recyclerView.getLayoutParams().width =DeviceUtils.getWidth();
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // The inner listener closes whichever popup the field holds at tap time, which is the
            // popup that contains this list.
            recyclerView.setAdapter(new CategoryItemsAdapter(mContext, list, new CategoryItemsAdapter.OnClickItemListener() {
                @Override
                public void onClickItem(View itemView, int position) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            }));
            //动态显示适配器高度
            int height = 0;
            // The height is dip2px(50) per item, capped at dip2px(400). In dp terms, three items
            // give 150, while ten items would give 500 and are held to 400.
            int maxH = ScreenUtils.dip2px(400);
            int currentH = ScreenUtils.dip2px(50) * list.size();
            if (currentH > maxH) {
                height = maxH;
            } else {
                height = currentH;
            }

            //关闭已显示的弹窗
            if (popupWindow != null) {
                popupWindow.dismiss();
            }

            popupWindow = new EasyPopup(mContext)
                    .setContentView(contentView)
                    .setFocusAndOutsideEnable(true)
                    .setBackgroundDimEnable(true)
                    .setDimValue(0.4f)
                    .setWidth(DeviceUtils.getWidth())
                    .setHeight(height)
                    .setDimColor(Color.BLACK)
                    .createPopup();
            // Rows from index 7 onward pass 1 as the first gravity argument, and rows 0 to 6 pass
            // 2, so later rows place the popup differently against the anchor.
            if (position>6){
                popupWindow.showAtAnchorView(currentView,1,1,0,0);
            }else {
                popupWindow.showAtAnchorView(currentView,2,1,0,0);
            }
        }else {
            ToastUtils.showText("没有更多分类");
        }


    }

}
