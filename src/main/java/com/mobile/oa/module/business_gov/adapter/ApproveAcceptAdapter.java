/*
 * Shows approval items awaiting acceptance and lets the user accept or reject each one through a
 * SOAP call. onCreateViewHolder inflates a row whose views are bound into ApproveAcceptViewHolder.
 * onBindViewHolder writes the item's fields as labelled text and wires the two buttons to toAccept
 * with type "0" or "1". toAccept builds the request from the item and the logged-in user in
 * UserInfo, then shows a loading indicator. When the response carries a success flag it removes
 * the item from the list, and the indicator is hidden again in onComplete.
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

public class ApproveAcceptAdapter extends GMRecyclerAdapter<ApproveItemBean> {
    public ApproveAcceptAdapter(@NonNull Context context, List<ApproveItemBean> beans) {
        super(context, beans);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApproveAcceptViewHolder(View.inflate(parent.getContext(), R.layout.listitem_approve_accept, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ApproveAcceptViewHolder viewHolder = (ApproveAcceptViewHolder) holder;
        // The row number is 1-based, so position 0 is shown as "1流水号：" followed by applyid, with
        // no separator between the number and the label.
        viewHolder.tvNumber.setText((position + 1) + "流水号：" + mBeans.get(position).applyid);
        viewHolder.tvName.setText("许可名称：" + mBeans.get(position).projectname);
        viewHolder.tvStatus.setText("当前状态：" + mBeans.get(position).passed);
        viewHolder.tvApplyTime.setText("申请时间：" + mBeans.get(position).applytime);
        viewHolder.tvEndTime.setText("承诺办结日期：" + mBeans.get(position).deadline);
        // The listener is replaced on every bind, so a recycled holder never keeps an earlier
        // row's handler. The item is captured when bound, so a deletion without a rebind still
        // leaves each row acting on the item it shows.
        final ApproveItemBean itemBean = mBeans.get(position);
        viewHolder.btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAccept(itemBean,"0");
            }
        });
        viewHolder.btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAccept(itemBean,"1");
            }
        });
    }


    /**
     * Both buttons share this method, and type picks the branch. Reject passes "1", which yields
     * arg3 "310" and arg8 "不予受理", while accept passes "0" and gets "312" and "同意受理". The bean is
     * final so the callback can later remove the same item.
     */
    private void toAccept(final ApproveItemBean itemBean, String type) {
        showLD();
        Map<String, String> map = new HashMap<>();
        map.put("arg0", itemBean.applyid);
        map.put("arg1", itemBean.executionid);
        map.put("arg2", type);//0--受理，1--驳回
        map.put("arg3", type.equals("0") ? "312" : "310");//312--受理，310--驳回
        map.put("arg4", itemBean.applytime);
        map.put("arg5", itemBean.projectid);
        map.put("arg6", itemBean.username);
        map.put("arg7", itemBean.handledeptname);
        map.put("arg8", type.equals("0") ? "同意受理" : "不予受理");
        map.put("arg9", "0");
        map.put("arg10", "");
        map.put("arg11", "0");
        map.put("arg12", itemBean.overtime);
        // map1 describes the current user. Fields the request does not fill are sent as empty
        // strings, and the whole map is nested into arg13 as a single sub-parameter.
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
        map.put("arg13", Node.getSubParameter(map1));
        // The call is enqueued, so toAccept returns at once and the row stays visible until the
        // callback runs.
        ApiService.soap().approveAccept(Node.getParameter("ser:hallHandle", map))
            .enqueue(new SOAPCallBack<Object>(JSONObject.class) {
                @Override
                public void onSuccess(Object bean, Response<ResponseBody> response) {
                    // The parsed response must carry a success flag. When it is true, the captured
                    // item is removed with deleteItem; otherwise only a failure toast is shown and
                    // the row stays.
                    if (((JSONObject) bean).getBoolean("success")) {
                        ToastUtils.showText("操作成功");
                        deleteItem(itemBean);
                    }else {
                        ToastUtils.showText("操作失败");
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    ToastUtils.showText(errorMessage);
                }

                @Override
                public void onComplete(Call<ResponseBody> call) {
                    // Hides the loading indicator shown at the start of toAccept, after the base
                    // class's completion handling has run.
                    super.onComplete(call);
                    dismissLD();
                }
            });

    }



    /**
     * The holder fields are public and annotated with ids so the matching ViewBinder can assign
     * them.
     */
    public static class ApproveAcceptViewHolder extends GMRecyclerViewHolder {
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
        @Bind(R.id.approve_tv_accept)
        public TextView btnAccept;
        @Bind(R.id.approve_tv_reject)
        public TextView btnReject;

        public ApproveAcceptViewHolder(View itemView) {
            super(itemView);
        }
    }
}
