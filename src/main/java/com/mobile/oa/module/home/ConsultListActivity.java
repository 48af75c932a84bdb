/*
 * Lists the consult categories. initialize gives the recycler view a vertical linear layout, then
 * requests the tab list for a fixed key and shows the result through ConsultAdapter. Success and
 * error both end in parseData, which hides the loader before anything else. An error therefore
 * leaves the list empty without a message.
 */
package com.mobile.oa.module.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.FlexBoxRecyclerBean;
import com.mobile.oa.module.home.adapter.ConsultAdapter;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.CommonCallBack;
import com.mobile.oa.network.CommonResponse;

import java.util.List;

import retrofit2.Call;

public class ConsultListActivity extends BaseActivity {

    @Bind(R.id.common_recycler_view)
    public RecyclerView recyclerView;

    @Override
    protected void initialize() {
        setActivityTitle("常见问题");

        // Without a layout manager the recycler view lays out nothing, so this is set before any
        // adapter can arrive.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        toGetData();
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_consult_list;
    }

    private void toGetData() {
        showLD();
        Call call = ApiService.instance().getServiceTabList("xklb");
        call.enqueue(new CommonCallBack() {
            @Override
            public void onSuccess(Object bean, CommonResponse response) {
                parseData((List<FlexBoxRecyclerBean>) bean);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Passing null reuses parseData's path, so the loader is still dismissed on
                // failure.
                parseData(null);
            }
        });
    }

    private void parseData(List<FlexBoxRecyclerBean> beans) {
        dismissLD();
        if (beans == null || beans.size() == 0) {
            return;
        }

        ConsultAdapter adapter = new ConsultAdapter(this, beans);
        recyclerView.setAdapter(adapter);
    }
}
