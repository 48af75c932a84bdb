/*
 * Shows approval items ready to be finished and sends a finish request for the one whose button is
 * tapped. onBindViewHolder writes labelled text and wires btnEnd to toEnd with the bound item.
 * toEnd sends the item's ids and status, plus the current user, to the SOAP finish operation. It
 * shows a loading indicator until the call completes and removes the item when the response
 * reports success.
 */
package com.mobile.oa.module.business_gov.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.R;
import com.mobile.oa.bean.ApproveItemBean;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.Node;
import com.mobile.oa.network.SOAPCallBack;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import utils.ToastUtils;

public class ApproveEndAdapter extends GMRecyclerAdapter<ApproveItemBean> {
    public ApproveEndAdapter(@NonNull Context context, List<ApproveItemBean> beans) {
        super(context, beans);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApproveEndViewHolder(View.inflate(parent.getContext(), R.layout.listitem_approve_end, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ApproveEndViewHolder viewHolder = (ApproveEndViewHolder) holder;
        // Row numbers are 1-based, so position 0 reads "1流水号：" followed by applyid.
        viewHolder.tvNumber.setText((position + 1) + "流水号：" + mBeans.get(position).applyid);
        viewHolder.tvName.setText("许可名称：" + mBeans.get(position).projectname);
        viewHolder.tvStatus.setText("当前状态：" + mBeans.get(position).passed);
        viewHolder.tvApplyTime.setText("申请时间：" + mBeans.get(position).applytime);
        viewHolder.tvEndTime.setText("承诺办结日期：" + mBeans.get(position).deadline);
        // The item is captured when bound, so a deletion without a rebind still leaves the row
        // acting on the item it shows.
        final ApproveItemBean itemBean = mBeans.get(position);
        viewHolder.btnEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toEnd(itemBean);
            }
        });
    }

    /**
     * Finishing has no variant. arg0 to arg3 come straight from the bean, including its current
     * passed status, and arg4 carries the user sub-parameter.
     */
    private void toEnd(final ApproveItemBean itemBean) {
        showLD();
        Map<String, String> map = new HashMap<>();
        map.put("arg0", itemBean.executionid);
        map.put("arg1", itemBean.passed);
        map.put("arg2", itemBean.applyid);
        map.put("arg3", itemBean.projectid);
        // User fields the request does not fill are sent as empty strings. The rest are read from
        // the UserInfo singleton at the moment of the tap.
        Map<String, String> map1 = new HashMap<>();
        map1.put("account", UserInfo.instance().account);
        map1.put("customId", "");
        map1.put("deptid", UserInfo.instance().deptid);
        map1.put("handledept", "");
        map1.put("lock", "");
        map1.put("province", "");
        map1.put("sex", "");
        map1.put("userclass", UserInfo.instance().userclass);
        map1.put("userid", UserInfo.instance().userid);
        map1.put("username", UserInfo.instance().username);
        map.put("arg4", Node.getSubParameter(map1));
            // The request is enqueued, so toEnd returns at once and the row stays until the
            // callback decides its fate.
            ApiService.soap().approveEnd(Node.getParameter("ser:finish", map))
                    .enqueue(new SOAPCallBack<Object>(JSONObject.class) {
                        @Override
                        public void onSuccess(Object bean, Response<ResponseBody> response) {
                            // The response must carry a success flag. True removes the captured
                            // item with deleteItem; false shows a failure toast and keeps the row.
                            if (((JSONObject) bean).getBoolean("success")){
                                ToastUtils.showText("操作成功");
                                deleteItem(itemBean);
                            }else {
                                ToastUtils.showText("操作失败");
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            // An error only shows its message as a toast and leaves the list
                            // unchanged.
                            ToastUtils.showText(errorMessage);
                        }

                        @Override
                        public void onComplete(Call<ResponseBody> call) {
                            // Hides the indicator shown at the start of toEnd, once the base
                            // completion handling has run.
                            super.onComplete(call);
                            dismissLD();
                        }
                    });

    }



    public static class ApproveEndViewHolder extends GMRecyclerViewHolder {
        @Bind(R.id.approve_tv_number)
        public TextView tvNumber;
        @Bind(R.id.approve_tv_name)
        public TextView tvName;
        @Bind(R.id.approve_tv_status)
        public TextView tvStatus;
        @Bind(R.id.approve_tv_apply_time)
        public TextView tvApplyTime;
        @Bind(R.id.approve_tv_end_time)
        public TextView tvEndTime;
        @Bind(R.id.approve_tv_end)
        public TextView btnEnd;

        public ApproveEndViewHolder(View itemView) {
            super(itemView);
        }
    }
}
