/*
 * Lists saved drafts and lets the user remove one through a SOAP call. onBindViewHolder writes the
 * project name, fill-in time and category from mBeans and wires the two row buttons; the return
 * button calls removeDraft with the row's executionid. removeDraft shows the outcome as a toast
 * and does not change mBeans itself.
 */
package com.mobile.oa.module.business.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.R;
import com.mobile.oa.bean.DraftItemBean;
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

public class DraftAdapter extends GMRecyclerAdapter<DraftItemBean> {
    public DraftAdapter(@NonNull Context context, List<DraftItemBean> beans) {
        super(context, beans);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DraftViewHolder(View.inflate(parent.getContext(), R.layout.listitem_draft, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final DraftViewHolder viewHolder = (DraftViewHolder) holder;

        // Labels: 许可名称 is the permit name, 填写时间 the fill-in time and 许可类别 the permit category.
        viewHolder.tvName.setText("许可名称：" + mBeans.get(position).projectname);
        viewHolder.tvDate.setText("填写时间：" + mBeans.get(position).handletimedraft);
        viewHolder.tvType.setText("许可类别：" + mBeans.get(position).categoryname);

        viewHolder.tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showText("待实现");
            }
        });
        viewHolder.tvReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal starts directly on tap; the id comes from mBeans at the position
                // captured when the row was bound.
                removeDraft(mBeans.get(position).executionid);
            }
        });
    }

    private void removeDraft(String executionid) {
        // showLD before the request is balanced by dismissLD inside onComplete, after the base
        // onComplete.
        showLD();
        Map<String, String> params = new HashMap<>();
        // Only the draft's executionid is sent, as positional argument arg0 under the node name
        // given to Node.getParameter.
        params.put("arg0", executionid);
        ApiService.soap().removeCaoGao(Node.getParameter("ser:querycaogaoche", params))
                .enqueue(new SOAPCallBack<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject bean, Response<ResponseBody> response) {
                        // The server's msg field becomes the toast. The list is left as it is, so
                        // the removed row stays until the data is reloaded elsewhere.
                        ToastUtils.showText(bean.getString("msg"));

                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // Error text from the callback is shown unchanged.
                        ToastUtils.showText(errorMessage);
                    }

                    @Override
                    public void onComplete(Call<ResponseBody> call) {
                        super.onComplete(call);
                        dismissLD();
                    }
                });

    }

    public static class DraftViewHolder extends GMRecyclerViewHolder {

        @Bind(R.id.draft_tv_title)
        public TextView tvName;
        @Bind(R.id.draft_tv_date)
        public TextView tvDate;
        @Bind(R.id.draft_tv_type)
        public TextView tvType;

        @Bind(R.id.draft_tv_continue)
        public TextView tvContinue;
        @Bind(R.id.draft_tv_return)
        public TextView tvReturn;

        public DraftViewHolder(View itemView) {
            super(itemView);
        }
    }
}
