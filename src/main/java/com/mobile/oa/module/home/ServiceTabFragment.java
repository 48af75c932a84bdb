/*
 * Loads the service list for one tab key taken from the fragment arguments and shows it as a
 * two-column grid. initialize reads the key, sets up the grid and sends the request; parseData
 * builds a ServiceAdapter that also receives the key.
 */
package com.mobile.oa.module.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.base.BaseFragment;
import com.mobile.oa.bean.FlexBoxRecyclerBean;
import com.mobile.oa.module.home.adapter.ServiceAdapter;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.CommonCallBack;
import com.mobile.oa.network.CommonResponse;

import java.util.List;

import retrofit2.Call;

import utils.ToastUtils;

public class ServiceTabFragment extends BaseFragment {

    @Bind(R.id.flex_box_recycler)
    public RecyclerView flexBoxLayout;

    private String tab;

    private ServiceAdapter serviceAdapter;

    @Override
    protected int loadLayoutId() {
        return R.layout.fragment_service_tab;
    }

    @Override
    protected void initialize() {
        // The host must put this key in the arguments; it is sent with the request and handed on
        // to the adapter.
        tab = getArguments().getString("extra_service_tab");

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        flexBoxLayout.setLayoutManager(gridLayoutManager);
        toGetData();
    }

    private void toGetData() {
        showLD();
        Call call = ApiService.instance().getServiceTabList(tab);
        call.enqueue(new CommonCallBack() {
            @Override
            public void onSuccess(Object bean, CommonResponse response) {
                parseData((List<FlexBoxRecyclerBean>) bean);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtils.showText(errorMessage);
            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                dismissLD();
            }
        });
    }

    private void parseData(List<FlexBoxRecyclerBean> beans) {
        // The loading dialog is dismissed here and again in onComplete; a null list leaves any
        // earlier grid in place and sets no adapter.
        dismissLD();
        if (beans != null) {
            serviceAdapter = new ServiceAdapter(getActivity(), beans, tab);
            flexBoxLayout.setAdapter(serviceAdapter);
        }
    }
}
