package com.mobile.oa.module.business_gov;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.ApproveSearchItemBean;
import com.mobile.oa.bean.ServiceItemBean;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.module.business_gov.adapter.ApproveSearchAdapter;
import com.mobile.oa.module.business_gov.adapter.PermissionSpinnerAdapter;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.Node;
import com.mobile.oa.network.SOAPCallBack;
import com.mobile.oa.view.recycler.HeaderRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import utils.ToastUtils;

/**
 * 审批信息查询
 */
public class ApproveSearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the scanner launched by startQRCode; onActivityResult only reads the result
     * when this code comes back.
     */
    public static final int REQUEST_CODE_QRCODE= 1;

    @Bind(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @Bind(R.id.common_recycler_view)
    public RecyclerView recyclerView;

    /**
     * Holds the result rows; refresh empties it, a first page replaces them and later pages append
     * to it without duplicates.
     */
    public ApproveSearchAdapter adapter;

    public HeaderRecyclerAdapter headerRecyclerAdapter;
    /**
     * Search form inflated in initialize and shown as the list header, so it scrolls with the
     * results.
     */
    public View headerView;

    public EditText etShenqingren;
    public EditText etTianbaoren;
    public EditText etLiushuihao;
    public Spinner spinnerXukemingcheng;
    public TextView tvDateStart;
    public TextView tvDateEnd;
    public EditText etKeywords;
    public Spinner spinnerShenpiyijian;
    public ImageView imgQrcode;
    public TextView tvQuery; // 查询
    public TextView tvReset; // 重置
    /**
     * Selected permit name sent as arg5; empty string when the placeholder entry is selected, and
     * null until the list loads and a selection fires.
     */
    private String xukemingcheng;
    /**
     * Approval opinion filter sent as arg7: "" for any, "1" or "0" otherwise; null until the
     * spinner reports a selection.
     */
    private String shenpiyijian;

    /**
     * Only set by the date picker and cleared by reset; sent as arg2 exactly as shown in the text
     * view.
     */
    private String startDate = "";  // 起始日期
    private String endDate = "";    // 结束日期
    /**
     * 1-based page index sent as arg10; refresh and query reset it to 1, load-more increments it
     * before querying and a failed query steps it back.
     */
    private int pageNum = 1;

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_common_recycler_view;
    }

    @Override
    protected void initialize() {
        setActivityTitle(R.string.business_gov_title_approve_search);

        // Inflated without a parent because HeaderRecyclerAdapter places it as the first list
        // item.
        headerView = View.inflate(this, R.layout.header_approve_search, null);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ApproveSearchAdapter(this, new ArrayList<ApproveSearchItemBean>());
        headerRecyclerAdapter = new HeaderRecyclerAdapter(adapter);
        headerRecyclerAdapter.setHeaderView(headerView);
        recyclerView.setAdapter(headerRecyclerAdapter);

        // Header children are looked up by hand because @Bind only covers views in the activity
        // layout.
        tvQuery = (TextView) headerView.findViewById(R.id.approve_search_tv_query);
        tvReset = (TextView) headerView.findViewById(R.id.approve_search_tv_reset);
        etShenqingren = (EditText) headerView.findViewById(R.id.shenqingren);
        etTianbaoren = (EditText) headerView.findViewById(R.id.tianbaoren);
        etLiushuihao = (EditText) headerView.findViewById(R.id.liushuihao);
        spinnerXukemingcheng = (Spinner) headerView.findViewById(R.id.xukemingcheng);
        tvDateStart = (TextView) headerView.findViewById(R.id.start_date);
        tvDateEnd = (TextView) headerView.findViewById(R.id.end_date);
        etKeywords = (EditText) headerView.findViewById(R.id.key_words);
        spinnerShenpiyijian = (Spinner) headerView.findViewById(R.id.sijvshenpiyijian);
        imgQrcode = (ImageView) headerView.findViewById(R.id.approve_img_qrcode);

        tvQuery.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvDateStart.setOnClickListener(this);
        tvDateEnd.setOnClickListener(this);
        imgQrcode.setOnClickListener(this);

        spinnerXukemingcheng.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Items come from PermissionSpinnerAdapter built in parseProjectListData, so each
                // is a ServiceItemBean.
                ServiceItemBean bean = (ServiceItemBean) parent.getAdapter().getItem(position);
                String value = bean.name;
                // The placeholder inserted at index 0 means no filter, so it maps to an empty
                // string.
                if ("请选择".equals(value)) {
                    xukemingcheng = "";
                } else {
                    xukemingcheng = value;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerShenpiyijian.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Overwritten by the switch below for positions 0 to 2; any other position keeps
                // this value.
                shenpiyijian = position == 0 ? "1" : "0";
                switch (position) {
                    case 0:
                        shenpiyijian = "";
                        break;
                    case 1:
                        shenpiyijian = "1";
                        break;
                    case 2:
                        shenpiyijian = "0";
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                // The next page is requested with the current filters; its rows are added to the
                // ones already shown.
                pageNum++;
                toGetData();
            }

            @Override
            public void onRefresh(RefreshLayout refresh) {
                // Back to the first page and an emptied list so refreshed results do not pile up
                // on old ones.
                pageNum = 1;
                adapter.refresh();
                toGetData();
            }
        });

        // Fills the permit spinner; it runs in parallel with the first query, so that query may go
        // out with arg5 still null.
        toGetProjectList();

        toGetData();
    }

    private void toGetData() {
        showLD();

        Map<String, String> params = new HashMap<>();
        // The arg0 to arg11 keys are positional SOAP arguments of queryProjectForCompany; their
        // order must match the service.
        params.put("arg0", etShenqingren.getText().toString().trim());
        params.put("arg1", etLiushuihao.getText().toString().trim());
        params.put("arg2", startDate);
        params.put("arg3", etKeywords.getText().toString().trim());
        params.put("arg4", etTianbaoren.getText().toString().trim());
        params.put("arg5", xukemingcheng);
        params.put("arg6", endDate);
        params.put("arg7", shenpiyijian);
        params.put("arg8", UserInfo.instance().account);
        params.put("arg9", UserInfo.instance().userclass);
        params.put("arg10", pageNum + "");
        // Page size; with arg10 = 3 the service is asked for rows 21 to 30.
        params.put("arg11", 10 + "");

        RequestBody body = Node.getParameter("ser:queryProjectForCompany", params);
        Call<ResponseBody> call = ApiService.soap().queryProjectForCompany(body);

        // The response body is parsed to a JSONObject whose "ROOT" string holds the row array.
        call.enqueue(new SOAPCallBack<Object>(JSONObject.class) {
            @Override
            public void onSuccess(Object bean, Response<ResponseBody> response) {
                JSONObject obj = (JSONObject) bean;
                parseData(JSON.parseArray(obj.getString("ROOT"), ApproveSearchItemBean.class));
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Every error, including an empty result, shows the same no-match message.
                if (pageNum > 1) pageNum--;
                ToastUtils.showText("无符合条件的数据");
            }

            @Override
            public void onComplete(Call<ResponseBody> call) {
                // Called for both success and error, so the loading dialog and both refresh
                // indicators always stop.
                super.onComplete(call);
                dismissLD();
                if (refreshLayout == null) return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void parseData(List<ApproveSearchItemBean> data) {
        // A first page (query or refresh) replaces the rows found before; later pages are merged in.
        if (1 == pageNum) adapter.refresh();
        adapter.addWithoutDuplicate(data);
    }

    /**
     * Loads the permit names the current account can filter by.
     */
    private void toGetProjectList() {
        Map<String, String> params = new HashMap<>();
        params.put("arg0", UserInfo.instance().account);

        RequestBody body = Node.getParameter("ser:queryProjectList", params);
        Call<ResponseBody> call = ApiService.soap().queryProjectList(body);
        // This service returns a plain JSON array string rather than an object.
        call.enqueue(new SOAPCallBack<Object>(String.class) {
            @Override
            public void onSuccess(Object bean, Response<ResponseBody> response) {
                String value = (String) bean;
                parseProjectListData(JSON.parseArray(value, ServiceItemBean.class));
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
    }

    private void parseProjectListData(List<ServiceItemBean> list) {
        ServiceItemBean itemBean = new ServiceItemBean();
        itemBean.name = "请选择";
        // Placeholder at index 0, so reset and the first selection mean no permit filter.
        list.add(0, itemBean);

        spinnerXukemingcheng.setAdapter(new PermissionSpinnerAdapter(this, list));
        // Passing true selects index 0 and fires onItemSelected, so xukemingcheng becomes "".
        spinnerXukemingcheng.setSelection(0, true);
    }

    /**
     * 选择时间
     */
    private void selectDate(final boolean isStartDate) {
        // The picker starts on today's date in Asia/Shanghai.
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        now.setTime(new Date(System.currentTimeMillis()));
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int month, int dayOfMonth) {
                        if (isStartDate) {
                            DecimalFormat decimalFormat = new DecimalFormat("00");
                            // The month is 0-based in the callback, hence +1, and padded to two
                            // digits; the day is not padded, so 5 March 2020 gives "2020-03-5".
                            startDate = year + "-" + decimalFormat.format((month + 1)) + "-" + dayOfMonth;
                            tvDateStart.setText(startDate);
                        } else {
                            DecimalFormat decimalFormat = new DecimalFormat("00");
                            endDate = year + "-" + decimalFormat.format((month + 1)) + "-" + dayOfMonth;
                            tvDateEnd.setText(endDate);
                        }
                    }
                },
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
        dpd.show(getFragmentManager(), "ApproveSearch");
    }

    /**
     * 重置
     */
    private void reset() {
        etShenqingren.setText("");
        etTianbaoren.setText("");
        etLiushuihao.setText("");
        // Index 0 is the placeholder, so the listener sets the filter back to "".
        spinnerXukemingcheng.setSelection(0, true);
        tvDateStart.setText("");
        startDate = "";
        tvDateEnd.setText("");
        endDate = "";
        etKeywords.setText("");
        // Index 0 means any opinion, so the listener sets shenpiyijian to "".
        spinnerShenpiyijian.setSelection(0, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.approve_search_tv_query:
                pageNum = 1;
                toGetData();
                break;
            case R.id.approve_search_tv_reset:
                // Only clears the form; the list keeps its rows until the next query or refresh.
                reset();
                break;
            case R.id.start_date:
                selectDate(true);
                break;
            case R.id.end_date:
                selectDate(false);
                break;
            case R.id.approve_img_qrcode:
                startQRCode();
                break;
        }
    }

    private void startQRCode() {
        try{
            // Opens the scanner through a custom URI; if no app handles it the exception is
            // printed and nothing else happens.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("selledex://open_qrcode?mode=normal"));
            startActivityForResult(intent, REQUEST_CODE_QRCODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 二维码
        if (requestCode == REQUEST_CODE_QRCODE && resultCode == RESULT_OK) {
            // The scanned text is used as the serial number filter and is not sent until the next
            // query.
            etLiushuihao.setText(data.getStringExtra("scan_result"));
        }
    }
}
