/*
 * Shows approval items in a RecyclerView and lets each row be received through a SOAP call.
 * Binding fills a row's texts from mBeans and attaches a click listener that passes that row's
 * item to toReceive. toReceive builds the request from the item and the current UserInfo, calls
 * showLD and enqueues the call. Its callback passes the item to deleteItem on a true success flag
 * and calls dismissLD in onComplete.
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

public class ApproveReceiveAdapter extends GMRecyclerAdapter<ApproveItemBean> {
    public ApproveReceiveAdapter(@NonNull Context context, List<ApproveItemBean> beans) {
        super(context, beans);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApproveReceiveViewHolder(View.inflate(parent.getContext(), R.layout.listitem_approve_receive, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ApproveReceiveViewHolder viewHolder = (ApproveReceiveViewHolder) holder;
        // The one-based row number is written right before the label, with no separator. For
        // example, position 0 with applyid "A7" shows "1流水号：A7".
        viewHolder.tvNumber.setText((position + 1) + "流水号：" + mBeans.get(position).applyid);
        viewHolder.tvName.setText("许可名称：" + mBeans.get(position).projectname);
        viewHolder.tvApplyTime.setText("申请时间：" + mBeans.get(position).applytime);
        // A fresh listener is set on every bind, so a recycled holder never keeps the previous
        // row's click target; the item is captured then, so a list changed since the bind without
        // a rebind still leaves the row acting on the item it shows.
        final ApproveItemBean itemBean = mBeans.get(position);
        viewHolder.btnReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toReceive(itemBean);
            }
        });
    }

    public static class ApproveReceiveViewHolder extends GMRecyclerViewHolder {
        @Bind(R.id.approve_tv_number)
        public TextView tvNumber;
        @Bind(R.id.approve_tv_name)
        public TextView tvName;
        @Bind(R.id.approve_tv_status)
        public TextView tvStatus;
        @Bind(R.id.approve_tv_apply_time)
        public TextView tvApplyTime;
        @Bind(R.id.approve_tv_receive)
        public TextView btnReceive;

        public ApproveReceiveViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Sends the receive request for one item. arg0 to arg2 and arg5 come from the item, and arg3
     * and arg4 are fixed. arg6 is built from the current UserInfo fields, turned into one string
     * by Node.getSubParameter. enqueue returns at once, so the outcome is seen only in the
     * callbacks below.
     */
    private void toReceive(final ApproveItemBean itemBean) {
        showLD();
        Map<String, String> params = new HashMap<>();
        params.put("arg0", itemBean.applyid);
        params.put("arg1", itemBean.executionid);
        params.put("arg2", itemBean.projectid);
        params.put("arg3", "301");
        params.put("arg4", "1");
        params.put("arg5", itemBean.handletime);
        Map<String, String> subParams = new HashMap<>();
        subParams.put("account", UserInfo.instance().account);
        subParams.put("customId", "");
        subParams.put("deptid", UserInfo.instance().deptid);
        subParams.put("handledept", "");
        subParams.put("lock", "");
        subParams.put("province", "");
        subParams.put("sex", "");
        subParams.put("userclass", UserInfo.instance().userclass);
        subParams.put("userid", UserInfo.instance().userid);
        subParams.put("username", UserInfo.instance().username);
        params.put("arg6", Node.getSubParameter(subParams));
        ApiService.soap()
                .approveReceive(Node.getParameter("ser:receiveMaterialtoHandleOfHall", params))
                .enqueue(new SOAPCallBack<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject bean, Response<ResponseBody> response) {
                        // Only a true success flag hands the captured item to deleteItem. Any
                        // other answer shows a failure toast and leaves the row in place.
                        if (bean.getBoolean("success")) {
                            ToastUtils.showText("接收成功");
                            deleteItem(itemBean);
                        } else {
                            ToastUtils.showText("接收失败");
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // Shows the error text passed to the callback. The item stays in the list.
                        ToastUtils.showText(errorMessage);
                    }

                    @Override
                    public void onComplete(Call<ResponseBody> call) {
                        // super runs first so the base callback's own completion behaviour is
                        // kept. Then dismissLD pairs with the showLD call made at the start of
                        // toReceive.
                        super.onComplete(call);
                        dismissLD();
                    }
                });
    }
}
