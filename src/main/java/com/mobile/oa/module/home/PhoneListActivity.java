/*
 * Shows a phone directory whose list header holds a working-time text and a second, separate list.
 * initialize builds the header from its own layout and starts two independent requests: one fills
 * the working-time text, the other returns all entries, which parseData splits between the header
 * list and the main list. The header is attached only when the entry request returns at least one
 * item; the working-time text may arrive before or after, since it is written into the same header
 * view object.
 */
package com.mobile.oa.module.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.PhoneItemBean;
import com.mobile.oa.module.home.adapter.PhoneAdapter;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.CommonCallBack;
import com.mobile.oa.network.CommonResponse;
import com.mobile.oa.view.recycler.HeaderRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import utils.ToastUtils;

public class PhoneListActivity extends BaseActivity {

    @Bind(R.id.common_recycler_view)
    public RecyclerView recyclerView;

    /**
     * These header views are created by hand in initialize, not bound, because they live in a
     * separately inflated layout with no parent.
     */
    public View headerView;

    public RecyclerView headerRecyclerView;

    public TextView tvWorkTime;

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_phone_list;
    }

    @Override
    protected void initialize() {
        setActivityTitle(getString(R.string.home_area_item_phone));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        headerView = View.inflate(this, R.layout.layout_phone_list_header, null);
        headerRecyclerView = (RecyclerView) headerView.findViewById(R.id.header_recycler);
        headerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        tvWorkTime = (TextView) headerView.findViewById(R.id.phone_tv_work_time);
        toGetWorkTime();
        toGetData();
    }

    private void toGetWorkTime() {
        Call call = ApiService.instance().getPhones("1", "197");
        call.enqueue(new CommonCallBack() {
            @Override
            public void onSuccess(Object bean, CommonResponse response) {
                parseWorkTime((List<PhoneItemBean>) bean);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // A failed working-time request goes through parseData with null, which only shows
                // the no-data toast and returns.
                parseData(null);
            }
        });
    }

    /**
     * Uses the first entry's keywords and turns each two-character backslash-n sequence into a
     * real line break, so 9:00\n17:00 written with a literal backslash shows as two lines;
     * keywords must not be null.
     */
    private void parseWorkTime(List<PhoneItemBean> beans) {
        if (beans != null && beans.size() != 0) {
            tvWorkTime.setText(beans.get(0).keywords.replace("\\n", "\n"));
        }
    }

    private void toGetData() {
        showLD();
        Call call = ApiService.instance().getPhones("1", "191");
        call.enqueue(new CommonCallBack() {
            @Override
            public void onSuccess(Object bean, CommonResponse response) {
                parseData((List<PhoneItemBean>) bean);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                parseData(new ArrayList<>());
            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                dismissLD();
            }
        });
    }

    private void parseData(List<PhoneItemBean> beans) {
        if (beans == null || beans.size() == 0) {
            ToastUtils.showText("暂时无数据");
            return;
        }

        List<PhoneItemBean> directoryBeans = new ArrayList<>();
        List<PhoneItemBean> kefuBeans = new ArrayList<>();
        for (PhoneItemBean itemBean : beans) {
            // Entries whose wtype equals this literal go to the header list, all others to the
            // main list; wtype must be non-null since equals is called on it.
            if (itemBean.wtype.equals("咨询")) {
                kefuBeans.add(itemBean);
            } else {
                directoryBeans.add(itemBean);
            }
        }

        PhoneAdapter adapter = new PhoneAdapter(this, directoryBeans);
        PhoneAdapter headerAdapter = new PhoneAdapter(this, kefuBeans);
        headerRecyclerView.setAdapter(headerAdapter);
        // Wrapping the main adapter puts headerView above the directory rows; each call builds new
        // adapters instead of updating old ones.
        HeaderRecyclerAdapter recyclerAdapter = new HeaderRecyclerAdapter(adapter);
        recyclerAdapter.setHeaderView(headerView);
        recyclerView.setAdapter(recyclerAdapter);
    }
}
