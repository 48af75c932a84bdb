/*
 * Shows the information categories in a two-column grid. initialize sets the title and grid
 * layout, then toGetData shows a loading indicator and sends a SOAP category query. On success,
 * the reply object's categoryList value is parsed as a JSON array of CategoryListBean and handed
 * to parseData, which builds a fresh CategoryAdapter. An error only shows a toast with the message
 * and leaves the grid empty. The loading indicator is dismissed both in parseData and in
 * onComplete.
 */
package com.mobile.oa.module.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.CategoryList;
import com.mobile.oa.module.home.adapter.CategoryAdapter;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.Node;
import com.mobile.oa.network.SOAPCallBack;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import utils.ToastUtils;

public class InformationActivity extends BaseActivity {
    @Bind(R.id.flex_box_recycler)
    public RecyclerView flexBoxLayout;
    private CategoryAdapter categoryAdapter;

    @Override
    protected void initialize() {
        setActivityTitle(R.string.home_area_item_info);
        // A span count of 2 places two category items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        flexBoxLayout.setLayoutManager(gridLayoutManager);
        toGetData();
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_information;
    }

    private void toGetData() {
        showLD();
        Call<ResponseBody> call = ApiService.soap().getChaXunLeiBList(Node.getParameters("ser:queryChaxunleib"));
        call.enqueue(new SOAPCallBack<Object>(JSONObject.class) {
            @Override
            public void onSuccess(Object bean, Response<ResponseBody> response) {
                // categoryList is read as a string and parsed a second time into beans, so the
                // reply must hold the list as JSON text under that key.
                List<CategoryList.CategoryListBean> data = JSON.parseArray(((JSONObject) bean).getString("categoryList"), CategoryList.CategoryListBean.class);
                parseData(data);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtils.showText(errorMessage);
            }

            @Override
            public void onComplete(Call call) {
                // onComplete dismisses the indicator on both outcomes, which covers the error path
                // where parseData is never reached.
                super.onComplete(call);
                dismissLD();
            }
        });
    }


    /**
     * Each call builds a new adapter, so repeated loads show only the latest list; null data
     * leaves the previous adapter in place.
     */
    private void parseData(List<CategoryList.CategoryListBean> data) {
        dismissLD();
        if (data != null) {
            Log.i("list ", "list = " + data.toString());
            categoryAdapter = new CategoryAdapter(this, data);
            flexBoxLayout.setAdapter(categoryAdapter);
        }
    }
}
