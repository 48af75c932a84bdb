/*
 * Shows the answers to common questions for one consult category. initialize reads the category id
 * from the intent, requests that category's items, fills the spinner and loads the first item's
 * answer into the web view. Each later spinner selection loads the answer for its item. Both
 * requests show the loader before they start and hide it in onComplete, and errors only toast the
 * message. spinnerList is set by parseData and read by the selection listener to turn a position
 * into a content id.
 */
package com.mobile.oa.module.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.FAQBean;
import com.mobile.oa.bean.ServiceItemBean;
import com.mobile.oa.module.home.adapter.ConsultSpinnerAdapter;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.CommonCallBack;
import com.mobile.oa.network.CommonResponse;

import java.util.List;

import retrofit2.Call;

import utils.ToastUtils;

public class ConsultFAQActivity extends BaseActivity {

    @Bind(R.id.faq_spinner_items)
    public Spinner spinner;

    @Bind(R.id.web_view)
    public WebView webView;

    /**
     * Null until the item list arrives, so any selection before then is ignored.
     */
    private List<ServiceItemBean> spinnerList;
    /**
     * Category id from the intent extra, sent unchanged with the item-list request; it is null
     * when the extra is absent.
     */
    private String treeId;

    @Override
    protected void initialize() {
        setActivityTitle(R.string.home_consult_normal_question);
        treeId = getIntent().getStringExtra("extra_consult_id");

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both checks keep a selection from reading past the loaded list, or from reading
                // it before it is loaded.
                if (spinnerList != null && position < spinnerList.size()) {
                    selectedSpinner(spinnerList.get(position).contentId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        toGetData();
    }

    private void toGetData() {
        showLD();
        Call call = ApiService.instance().getServiceXKLBList("1", treeId);
        call.enqueue(new CommonCallBack() {
            @Override
            public void onSuccess(Object bean, CommonResponse response) {
                // The cast assumes this request's bean is a list of service items.
                parseData((List<ServiceItemBean>) bean);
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

    private void selectedSpinner(String contentId) {
        // The loader shows during the FAQ load; its onComplete hides it.
        showLD();
        Call call = ApiService.instance().getServiceFAQ("1", contentId);
        call.enqueue(new CommonCallBack() {
            @Override
            public void onSuccess(Object bean, CommonResponse response) {
                parseFAQListData((FAQBean) bean);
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

    /**
     * A null or empty list toasts and stops, so the spinner gets no adapter and no answer is
     * loaded. Otherwise the list is stored before the adapter is set, so the listener can resolve
     * positions, and then the first item's answer is loaded.
     */
    private void parseData(List<ServiceItemBean> beans) {
        if (beans == null || beans.size() == 0) {
            ToastUtils.showText("暂无数据");
            return;
        }
        spinnerList = beans;
        spinner.setAdapter(new ConsultSpinnerAdapter(this, beans));
        selectedSpinner(beans.get(0).contentId);
    }

    /**
     * A null bean only toasts and leaves the web view as it was, so the previous answer stays
     * visible.
     */
    private void parseFAQListData(FAQBean bean) {
        if (bean == null) {
            ToastUtils.showText("暂无数据");
            return;
        }
        // The answer is passed as HTML text, not as a data URL, so '#' and '%' in it show as typed.
        webView.loadDataWithBaseURL(null, bean.f_answer, "text/html", "utf-8", null);
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_faq;
    }
}
