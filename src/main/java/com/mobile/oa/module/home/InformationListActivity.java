/*
 * Shows a paged, searchable list of records for the category code passed in the intent extra
 * "code". The first load starts at page 1. Search and pull-to-refresh reset pageNumber to 1, and
 * load-more increments it. Every path calls toGetData, which sends the code, page and trimmed
 * search text to a SOAP endpoint. In the reply, the "theads" array supplies column names, and each
 * object in "infos" becomes one Infoss holding a name/content pair per column. parseData then
 * replaces or extends the adapter based on pageNumber, and onComplete ends the loading dialog and
 * both refresh animations.
 */
package com.mobile.oa.module.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.Info;
import com.mobile.oa.bean.Infoss;
import com.mobile.oa.module.home.adapter.InformationAdapter;
import com.mobile.oa.network.Api;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.Node;
import com.mobile.oa.network.SOAPCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class InformationListActivity extends BaseActivity {
    @Bind(R.id.common_recycler_view)
    public RecyclerView recyclerView;
    @Bind(R.id.recycler_et_search)
    public EditText etSearch;
    @Bind(R.id.recycler_img_search)
    public ImageView imgSearch;
    @Bind(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    private InformationAdapter informationAdapter;
    /**
     * pageNumber is shared by the listeners, the request callbacks and parseData, and its value
     * when a reply arrives decides whether the list is replaced or extended.
     */
    private int pageNumber = 1;
    /**
     * The code is read once from the intent in initialize and sent unchanged with every page
     * request.
     */
    private String code;

    @Override
    protected void initialize() {
        setActivityTitle(R.string.home_area_item_info);
        code = getIntent().getStringExtra("code");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only search and the first load show the loading dialog; refresh and load-more
                // rely on the refresh layout's own animation.
                showLD();
                // Search starts again at the first page of matches.
                pageNumber = 1;
                toGetData();
            }
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request; it is rolled back if the request fails,
                // not if it returns nothing.
                pageNumber++;
                toGetData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh keeps whatever is typed in the search box, because toGetData reads the
                // box again on every request.
                pageNumber = 1;
                toGetData();
            }
        });
        showLD();
        toGetData();
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_recycler_view_with_search;
    }

    private void toGetData() {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("page", pageNumber + "");
        // The query is taken from the box at request time, so load-more pages follow the current
        // text even if it changed since the last search; an untouched box sends an empty string.
        map.put("query", etSearch.getText().toString().trim());

        // The URL is built from Api.xxgkDomain plus a fixed path, so this request targets that
        // host rather than the service's default address.
        Call<ResponseBody> call = ApiService.soap().getInformation(Api.xxgkDomain + "esb/webservice/ContextCommon", Node.getParameter("web:projectResultSearch", map));
        call.enqueue(new SOAPCallBack<Object>(JSONObject.class) {
            @Override
            public void onSuccess(Object bean, Response<ResponseBody> response) {
                JSONObject jsonObject = (JSONObject) bean;
                JSONArray info = jsonObject.getJSONArray("infos");
                JSONArray name = jsonObject.getJSONArray("theads");
                ArrayList<Infoss> infosses = new ArrayList<>();
                // Builds one Infoss per object in infos and one Info per column in theads order;
                // e.g. theads ["a","b"] with infos [{"a":"1","b":"2"}] gives one Infoss holding
                // a=1 and b=2.
                for (int i = 0; i < info.size(); i++) {
                    ArrayList<Info> list = new ArrayList<>();
                    Infoss ins = new Infoss();
                    for (int j = 0; j < name.size(); j++) {

                        Info in = new Info();
                        in.setName(name.getString(j));
                        in.setContent(info.getJSONObject(i).getString(name.getString(j)));
                        list.add(in);
                        // setInfo receives the same list on every pass, so it ends up holding all
                        // columns; with an empty theads array it is never called for that row.
                        ins.setInfo(list);
                    }
                    infosses.add(ins);
                }
                parseData(infosses);
            }
            @Override
            public void onError(int errorCode, String errorMessage) {
                // The guard keeps a failed first page at 1 rather than letting it drop to 0.
                if (pageNumber > 1) pageNumber--;
                // Null makes parseData return early, so a failed request leaves the rows already
                // shown untouched.
                parseData(null);
            }

            @Override
            public void onComplete(Call<ResponseBody> call) {
                super.onComplete(call);
                dismissLD();
                // Both finish calls run after every request, whichever gesture or search started
                // it, so neither animation is left spinning.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    private void parseData(ArrayList<Infoss> data) {
        // A failed page, or an empty later page, leaves the current list as is, so running past
        // the last page adds nothing; an empty first page clears the list.
        if (null == data || (data.size() == 0 && 1 != pageNumber)) {
            return;
        }
        // Page 1 replaces the adapter, dropping earlier rows; later pages append to the existing
        // adapter, or start the list when no earlier page made one.
        if (1 == pageNumber || informationAdapter == null) {
            informationAdapter = new InformationAdapter(this, data);
            recyclerView.setAdapter(informationAdapter);
        } else {
            informationAdapter.addData(data);
        }
    }
}
