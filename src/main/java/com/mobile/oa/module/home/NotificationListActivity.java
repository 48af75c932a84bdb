/*
 * Shows a paged, searchable list of notifications with pull-to-refresh and load-more. Each trigger
 * (search button, refresh, load-more, first load) sets pageNum and calls toGetData, which sends
 * the current search text, the page and a page size of 10. parseData replaces the list on page 1
 * and appends on later pages. onComplete clears the loading dialog and both refresh animations.
 * pageNum is the state every path reads and writes.
 */
package com.mobile.oa.module.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.NotificationItemBean;
import com.mobile.oa.module.home.adapter.NotificationAdapter;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.CommonCallBack;
import com.mobile.oa.network.CommonResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import retrofit2.Call;

import utils.ToastUtils;

public class NotificationListActivity extends BaseActivity {

    /**
     * Public because the view binder assigns these fields directly; they are null before binding
     * and after unbind.
     */
    @Bind(R.id.common_recycler_view)
    public RecyclerView recyclerView;

    @Bind(R.id.recycler_et_search)
    public EditText etSearch;

    @Bind(R.id.recycler_img_search)
    public ImageView imgSearch;

    @Bind(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Page the next request asks for; 1 means a fresh list, higher values mean appended pages.
     */
    private int pageNum = 1;

    private NotificationAdapter notificationAdapter;

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_recycler_view_with_search;
    }

    @Override
    protected void initialize() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setActivityTitle(R.string.home_area_item_notification);

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searching starts again at page 1, so the matches replace the shown list.
                pageNum = 1;
                toGetData();
            }
        });

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                toGetData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; a failed load-more steps it back.
                pageNum++;
                toGetData();
            }
        });

        // Only this first load shows the loading dialog, but onComplete calls dismissLD after
        // later requests as well.
        showLD();
        toGetData();
    }

    private void toGetData() {
        // The keyword is read from the search box at send time, so refresh and load-more also
        // filter by the text currently in the box. Example: after pages 1 and 2 load, load-more
        // asks for page 3; if that fails, onError steps pageNum back to 2 so the next attempt asks
        // for page 3 again.
        Call call = ApiService.instance().getNotificationList("1", "192", etSearch.getText().toString().trim(), pageNum, 10);
        call.enqueue(new CommonCallBack() {
            @Override
            public void onSuccess(Object bean, CommonResponse response) {
                parseData((List<NotificationItemBean>) bean);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (pageNum > 1) pageNum--;
                ToastUtils.showText(errorMessage);
            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                dismissLD();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    private void parseData(List<NotificationItemBean> beans) {
        // The toast does not return: on page 1 an empty result still installs a new adapter, so
        // the earlier list is cleared.
        if (beans == null || beans.size() == 0) {
            ToastUtils.showText("暂无数据");
        }

        // A null adapter also forces a fresh one, so appending never runs on a missing adapter.
        if (1 == pageNum || notificationAdapter == null) {
            notificationAdapter = new NotificationAdapter(this, beans);
            recyclerView.setAdapter(notificationAdapter);
        } else {
            notificationAdapter.addData(beans);
        }
    }
}
