/*
 * Lists approval items awaiting a decision and sends the approve or reject decision for one item
 * to a SOAP service. onBindViewHolder fills a row from the bean at its position and wires both
 * buttons to toAccept. toAccept builds the eleven-argument ser:queryshenpi request, calls showLD
 * and enqueues the call. A reply whose success field is true removes the item with deleteItem; any
 * other reply, or an error, only shows a toast. dismissLD runs in onComplete, pairing with the
 * earlier showLD.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import utils.ToastUtils;

public class ApproveWaitAcceptAdapter extends GMRecyclerAdapter<ApproveItemBean> {

    public ApproveWaitAcceptAdapter(@NonNull Context context, List<ApproveItemBean> beans) {
        super(context, beans);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApproveAcceptViewHolder(View.inflate(parent.getContext(), R.layout.listitem_approve_accept, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ApproveAcceptViewHolder viewHolder = (ApproveAcceptViewHolder) holder;

        // The one-based row number is joined directly to the label with no separator, so position
        // 0 with applyid 123 shows as 1流水号：123.
        viewHolder.tvNumber.setText((position + 1) + "流水号：" + mBeans.get(position).applyid);

        viewHolder.tvName.setText("许可名称：" + mBeans.get(position).projectname);

        viewHolder.tvApplyTime.setText("申请时间：" + mBeans.get(position).applytime);

        viewHolder.tvEndTime.setText("承诺办结日期：" + mBeans.get(position).deadline);

        // These labels are the same strings that toAccept sends as arg6 for types "1" and "0".
        viewHolder.btnAccept.setText("批准");
        viewHolder.btnReject.setText("不批准");

        // The item is captured when the row is bound, so a later removal that shifts the list
        // still leaves each row acting on the item it shows.
        final ApproveItemBean itemBean = mBeans.get(position);
        viewHolder.btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAccept(itemBean, "1");
            }
        });

        viewHolder.btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAccept(itemBean, "0");
            }
        });
    }

    /**
     * type is "1" for approve and "0" for reject. It is sent as arg2 and also selects the arg6
     * label. itemBean is final so the callback can remove that exact item once the service reports
     * success.
     */
    private void toAccept(final ApproveItemBean itemBean, String type) {
        showLD();

        Map<String, String> params = new HashMap<>();
        params.put("arg0", itemBean.executionid);
        params.put("arg1", "442");
        params.put("arg2", type);
        params.put("arg3", "1");
        params.put("arg4", itemBean.finished);
        // A new formatter is created on each call, and arg5 carries today's date as yyyy-MM-dd in
        // the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        params.put("arg5", sdf.format(new Date(System.currentTimeMillis())));
        params.put("arg6", "1".equals(type) ? "批准" : "不批准");
        params.put("arg7", "");
        params.put("arg8", "44");
        params.put("arg9", itemBean.opinion);
        params.put("arg10", UserInfo.instance().account);

        // onSuccess casts the parsed reply to JSONObject, matching the JSONObject.class passed
        // here. Only a true success field removes the row.
        ApiService.soap().approvePizhun(Node.getParameter("ser:queryshenpi", params)).enqueue(new SOAPCallBack<Object>(JSONObject.class) {
            @Override
            public void onSuccess(Object bean, Response<ResponseBody> response) {
                if (((JSONObject) bean).getBoolean("success")) {
                    ToastUtils.showText("操作成功");
                    deleteItem(itemBean);
                } else {
                    ToastUtils.showText("操作失败");
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtils.showText(errorMessage);
            }

            @Override
            public void onComplete(Call<ResponseBody> call) {
                // super.onComplete runs first, and then dismissLD closes what showLD opened before
                // the request.
                super.onComplete(call);
                dismissLD();
            }
        });
    }

    public static class ApproveAcceptViewHolder extends GMRecyclerAdapter.GMRecyclerViewHolder {

        @Bind(R.id.approve_tv_number) public TextView tvNumber;
        @Bind(R.id.approve_tv_name) public TextView tvName;
        @Bind(R.id.approve_tv_status) public TextView tvStatus;
        @Bind(R.id.approve_tv_apply_time) public TextView tvApplyTime;
        @Bind(R.id.approve_tv_end_time) public TextView tvEndTime;
        /**
         * btnAccept and btnReject are plain TextViews that act as buttons through the click
         * listeners set in onBindViewHolder.
         */
        @Bind(R.id.approve_tv_accept) public TextView btnAccept;
        @Bind(R.id.approve_tv_reject) public TextView btnReject;

        public ApproveAcceptViewHolder(View itemView) {
            super(itemView);

        }
    }
}
