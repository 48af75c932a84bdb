/*
 * Shows the user's completion statistics in a list whose first row is a header holding start and
 * end date fields. initialize builds that header, wraps the list adapter in a
 * HeaderRecyclerAdapter, wires the date fields to onClick, records today's date and starts the
 * first query. toGetData sends the user's account and class in a SOAP request and passes the
 * parsed ROOT array to parseData, which adds it to the adapter. The date pickers write their
 * choice only into the header text.
 */
package com.mobile.oa.module.business_gov;

import android.app.DatePickerDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.ApproveSearchItemBean;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.module.business_gov.adapter.CompleteStatisticsAdapter;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.Node;
import com.mobile.oa.network.SOAPCallBack;
import com.mobile.oa.view.recycler.HeaderRecyclerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import utils.ToastUtils;

public class CompleteActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.common_recycler_view)
    public RecyclerView recyclerView;

    public HeaderRecyclerAdapter headerRecyclerAdapter;//和RecyclerView配合使用的添加头的Adapter

    public CompleteStatisticsAdapter adapter;

    /**
     * Both sit inside headerView rather than the activity layout, so initialize looks them up
     * there.
     */
    public TextView tvStartDate,tvEndDate;

    public View headerView;

    @Override
    protected void initialize() {
        setActivityTitle(R.string.business_gov_title_complete);
        // Inflated with no parent; in this code it reaches the screen only through
        // headerRecyclerAdapter.
        headerView =  View.inflate(this,R.layout.header_complete,null)  ;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CompleteStatisticsAdapter(this, new ArrayList<>());
        headerRecyclerAdapter = new HeaderRecyclerAdapter(adapter);
        headerRecyclerAdapter.setHeaderView(headerView);
        // The wrapper goes on the RecyclerView, while the inner adapter stays in the adapter field
        // so parseData can add rows to it.
        recyclerView.setAdapter(headerRecyclerAdapter);
        tvStartDate = (TextView) headerView.findViewById(R.id.complete_start_date);
        tvEndDate = (TextView) headerView.findViewById(R.id.complete_end_date);
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        // Must run before any date field is tapped, because both pickers open at currentYear,
        // currentMonth and currentDay.
        initDate();
        toGetData();
    }


    @Override
    protected int loadLayoutId() {
        return R.layout.activity_common_recycler_view;
    }
    /**
     * Set once in initDate; currentMonth keeps Calendar's zero-based month, which is the form
     * DatePickerDialog takes.
     */
    private int currentYear,currentMonth,currentDay;

    private void initDate(){
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        Date date = new Date();
        calendar.setTime(date);
        currentYear =  calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DATE);
    }
    /**
     * 获取数据
     */
    private void toGetData() {
        // The loading indicator shown here is dismissed in onComplete.
        showLD();
        Map<String, String> params = new HashMap<>();
        // 开始
        params.put("arg0", "1");
        // 页大小，即每页显示项的数目
        params.put("arg1", "50");
        // arg2 and arg3 are read from the UserInfo singleton on every call, not cached in this
        // activity.
        params.put("arg2", UserInfo.instance().account);
        params.put("arg3", UserInfo.instance().userclass);
        ApiService.soap().querybanjietongji(Node.getParameter("ser:querybanjietongji", params))
                .enqueue(new SOAPCallBack<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject bean, Response<ResponseBody> response) {
                        // The reply's ROOT entry is JSON array text, which fastjson parses into
                        // ApproveSearchItemBean items.
                        parseData(JSON.parseArray(bean.getString("ROOT"), ApproveSearchItemBean.class));
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        ToastUtils.showText(errorMessage);
                    }

                    @Override
                    public void onComplete(Call<ResponseBody> call) {
                        super.onComplete(call);
                        dismissLD();
                    }
                });
    }

    /**
     * 解析数据
     *
     * @param list
     */
    private void parseData(List<ApproveSearchItemBean> list) {
        // Existing rows are not cleared first, so each reply is passed to addWithoutDuplicate on
        // top of what the adapter already holds.
        adapter.addWithoutDuplicate(list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complete_start_date:

                DatePickerDialog startDialog = new DatePickerDialog(CompleteActivity.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the plus one: monthOfYear 0 with
                        // dayOfMonth 9 shows as year-1-9.
                        tvStartDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                },currentYear,currentMonth,currentDay);
                startDialog.show();
                break;
            case R.id.complete_end_date:
                DatePickerDialog endDialog = new DatePickerDialog(CompleteActivity.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        tvEndDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                },currentYear,currentMonth,currentDay);
                endDialog.show();
                break;
            // Repeats the query with the same user-based parameters as the first load.
            case R.id.approve_search_tv_query:
                toGetData();
                break;
        }
    }
}
