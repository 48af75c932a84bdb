/*
 * Lists submitted applications and lets the user revoke one through a SOAP call. onBindViewHolder
 * fills each row from mBeans and wires the revoke button to showRevokeAlert, which calls
 * revokeSubmitData only on confirmation. That request sends the current account and the row's
 * executionid, and on success asks a hosting CommittedActivity to reload. The isDoing flag, fixed
 * at construction, applies to every row.
 */
package com.mobile.oa.module.business.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.R;
import com.mobile.oa.bean.ApproveItemBean;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.module.business.CommittedActivity;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.Node;
import com.mobile.oa.network.SOAPCallBack;
import com.mobile.oa.view.WMDialog;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import utils.ToastUtils;

public class CommittedAdapter extends GMRecyclerAdapter<ApproveItemBean> {
    // when true the revoke button is hidden
    private boolean isDoing;

    /**
     * isDoing is stored once here, so a different button visibility needs a new adapter.
     */
    public CommittedAdapter(@NonNull Context context, List<ApproveItemBean> beans, boolean isDoing) {
        super(context, beans);
        this.isDoing = isDoing;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApproveViewHolder(View.inflate(parent.getContext(), R.layout.listitem_approve, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ApproveViewHolder viewHolder = (ApproveViewHolder) holder;
        // Numbers rows from one: position 0 gives "1.流水号：" followed by applyid, where 流水号 is the
        // serial number label.
        viewHolder.tvNumber.setText(position + 1 + ".流水号：" + mBeans.get(position).applyid);
        viewHolder.tvName.setText("许可名称：" + mBeans.get(position).categoryname);
        viewHolder.tvStatus.setText("当前状态：" + mBeans.get(position).statename);
        viewHolder.tvApplyTime.setText("申请时间：" + mBeans.get(position).applytime);
        viewHolder.tvEndTime.setText("承诺办结日期：" + mBeans.get(position).deadline);
        // Visibility is set on every bind, shown or hidden, since recycled holders would otherwise
        // keep the previous setting.
        viewHolder.btnReturn.setVisibility(isDoing ? View.GONE : View.VISIBLE);

        viewHolder.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // executionid is read from mBeans at click time, using the position captured when
                // the row was bound.
                showRevokeAlert(mBeans.get(position).executionid);
            }
        });
    }

    private void showRevokeAlert(final String executionId) {
        final WMDialog dialog = new WMDialog(mContext, "提示", "确定撤销此项？");
        dialog.setItemStrings(new String[]{"确定", "取消"});
        dialog.setOnItemClickListener(new WMDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int which) {
                // which is the index into the item strings: 0 is 确定 (confirm), so 取消 (cancel) or
                // any other index only closes the dialog.
                if (which == 0) {
                    revokeSubmitData(executionId);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void revokeSubmitData(String executionId) {
        // showLD here is matched by dismissLD in onComplete below, after the base onComplete has
        // run.
        showLD();

        Map<String, String> params = new HashMap<>();
        // arg0 and arg1 are positional SOAP arguments: the signed-in account from UserInfo and the
        // execution to revoke. Node.getParameter wraps them under ser:revokeSubmitData.
        params.put("arg0", UserInfo.instance().account);
        params.put("arg1", executionId);

        ApiService.soap().revokeSubmitData(Node.getParameter("ser:revokeSubmitData", params))
                .enqueue(new SOAPCallBack<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject bean, Response<ResponseBody> response) {
                        ToastUtils.showText(bean.getString("msg"));
                        // The reload runs only when the adapter's context is a CommittedActivity;
                        // in any other host the list keeps showing the revoked item.
                        if (mContext instanceof CommittedActivity) {
                            ((CommittedActivity) mContext).reload();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        ToastUtils.showText(errorMessage);
                    }

                    @Override
                    public void onComplete(Call<ResponseBody> call) {
                        super.onComplete(call);
                        dismissLD();
                    }
                });
    }

    public static class ApproveViewHolder extends GMRecyclerViewHolder {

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
        @Bind(R.id.approve_btn_return)
        public FrameLayout btnReturn;

        public ApproveViewHolder(View itemView) {
            super(itemView);
        }
    }
}
