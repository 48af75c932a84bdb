/*
 * Shows a one-to-one chat between two users named in the launching intent, loads its history page
 * by page and sends new messages. initialize sets up a reversed list, the pull-to-refresh handler
 * and the send button, then requests the first page and clears the chat's badge. toGetData asks
 * for 20 records of page pageNum and hands the parsed list to parseData. hasNextPage, set from
 * each response, decides whether a later pull fetches again. toSendMessage shows a message at once
 * and takes it back out if the request fails.
 */
package com.mobile.oa.module.message_gov;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.ChatDetailBean;
import com.mobile.oa.module.message_gov.adapter.ChatDetailAdapter;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.CommonCallBack;
import com.mobile.oa.network.CommonResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import utils.ToastUtils;

/**
 * @desc: 会话详情
 */

public class ChatDetailActivity extends BaseActivity {
    @Bind(R.id.chat_lv_content)     public RecyclerView      recyclerView;
    @Bind(R.id.chat_swipe)          public SwipeRefreshLayout     swipeRefreshLayout;
    @Bind(R.id.chat_tv_send)        public TextView          tvSend;
    @Bind(R.id.chat_et_content)     public EditText               etContent;

    private LinearLayoutManager linearLayoutManager;
    private ChatDetailAdapter chatDetailAdapter;
    private String fromerId;
    private String toerId;
    private String toerName;
    private String chatId;

    /**
     * One-based page index, advanced only by parseData.
     */
    private int pageNum = 1;
    /**
     * Starts false, so a pull made before the first response arrives shows the no-more-data toast
     * instead of starting a second request.
     */
    private boolean hasNextPage = false; //后台是否还有数据需要获取

    @Override
    protected void initialize() {
        this.fromerId = getIntent().getStringExtra("extra_fromer_id");
        this.toerId = getIntent().getStringExtra("extra_toer_id");
        this.toerName = getIntent().getStringExtra("extra_toer_name");
        this.chatId = getIntent().getStringExtra("extra_chat_id");

        if (TextUtils.isEmpty(toerName)) {
            setActivityTitle("私信");
        } else {
            setActivityTitle(toerName);
        }

        // The third argument reverses the layout, so adapter position 0 is drawn at the bottom and
        // higher positions go upward; that is why sent messages are inserted at 0.
        this.linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);

        // 下拉刷新监听
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The gesture itself started the refresh spinner, so it has to be stopped here
                // when no request is made.
                if (!hasNextPage) {
                    swipeRefreshLayout.setRefreshing(false);
                    ToastUtils.showText("没有更多数据了");
                } else {
                    // 请求P2P聊天记录
                    toGetData();
                }
            }
        });

        recyclerView.setLayoutManager(linearLayoutManager);
        chatDetailAdapter = new ChatDetailAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(chatDetailAdapter);


        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSendMessage();
            }
        });

        // 请求聊天记录
        toGetData();

        clearBadge();
    }

    /**
     * 请求单聊记录
     */
    private void toGetData() {

        // The spinner is also shown for the first load from initialize; onComplete turns it off.
        swipeRefreshLayout.setRefreshing(true);

        Call call = ApiService.instance().getChatRecord(fromerId, toerId, pageNum, 20);
        call.enqueue(new CommonCallBack() {
            @Override
            public void onSuccess(Object bean, CommonResponse response) {
                JSONObject json = (JSONObject) bean;
                // The bean is cast to a fastjson JSONObject holding hasNextPage and list; the list
                // is read as a JSON string and parsed into ChatDetailBean objects.
                hasNextPage = json.getBoolean("hasNextPage");
                List<ChatDetailBean> chatList = JSON.parseArray(json.getString("list"), ChatDetailBean.class);
                parseData(chatList); // 请求数据解析
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtils.showText(errorMessage);
            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 解析具体数据
     */
    private void parseData(List<ChatDetailBean> chatList) {
        if (chatList == null || chatList.size() == 0) {
            ToastUtils.showText("没有更多数据了");
        } else {
            // The page moves on only for a non-empty result, so after an empty page the next pull
            // asks for the same page again.
            pageNum++;
            // 獲取適配器位置
            int selectedPosition = chatDetailAdapter.getItemCount() - 1;
            // 添加數據並刷新適配器
            chatDetailAdapter.addWithoutDuplicate(chatList);

            // selectedPosition is the last index before the add, for example 19 when 20 rows were
            // shown, so the view stays on the row that was topmost before the add; on the first
            // load the adapter is empty and the value is -1.
            recyclerView.scrollToPosition(selectedPosition);
        }
    }

    /**
     * 发送消息给对方
     */
    private void toSendMessage() {
        // Blank or whitespace-only input sends nothing; the text is trimmed again each time it is
        // read below.
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) return;
        final ChatDetailBean chatDetailBean = new ChatDetailBean();
        chatDetailBean.fromer = fromerId;
        chatDetailBean.toer = toerId;
        chatDetailBean.content = etContent.getText().toString().trim();
        chatDetailBean.createtime = String.valueOf(System.currentTimeMillis());

        // Added locally at index 0, the bottom of the reversed list, before the server confirms; a
        // failed send takes it back into the input field.
        chatDetailAdapter.insertItem(0, chatDetailBean);
        recyclerView.scrollToPosition(0);
        // The text is read for the request before the next line clears the field; reading it after
        // setText("") would send an empty message.
        Call call = ApiService.instance().sendMessage(fromerId, toerId, etContent.getText().toString().trim());
        etContent.setText("");
        call.enqueue(new CommonCallBack() {
            @Override
            public void onSuccess(Object bean, CommonResponse response) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Because chatDetailBean is final, this callback removes exactly the object
                // inserted above and puts its text back into the input.
                chatDetailAdapter.deleteItem(chatDetailBean);
                etContent.setText(chatDetailBean.content);
                ToastUtils.showText(errorMessage);
            }
        });
    }


    /**
     * 清除全局徽标
     */
    private void clearBadge() {
        if(!TextUtils.isEmpty(chatId)) {
            // The second argument is passed as the string "1"; both callbacks ignore the result,
            // so a failure to clear leaves the screen unchanged.
            Call call = ApiService.instance().clearBadge(chatId, "1");
            call.enqueue(new CommonCallBack() {
                @Override
                public void onSuccess(Object bean, CommonResponse response) {
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                }
            });
        }
    }


    @Override
    protected int loadLayoutId() {
        return R.layout.activity_msg_chat;
    }


}
