/*
 * Builds a statistics screen whose query form sits as a header row above a result list. Setup in
 * initialize checks the "name" radio option, whose listener sets queryType and loads the spinner
 * entries through toGetTongjishu; picking an entry stores projectId according to that queryType.
 * The date fields are filled from a date picker, and the query button sends both dates, projectId,
 * the account and queryType through toGetData, whose three response groups are merged into the
 * list by parseData. Reset clears the dates and puts the form back on its first entry and option.
 */
package com.mobile.oa.module.business_gov;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.ServiceItemBean;
import com.mobile.oa.bean.StatisticsAnalyzeBean;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.module.business_gov.adapter.StatisticsAnalyzeAdapter;
import com.mobile.oa.module.business_gov.adapter.StatisticsSpinnerAdapter;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.Node;
import com.mobile.oa.network.SOAPCallBack;
import com.mobile.oa.view.recycler.HeaderRecyclerAdapter;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import utils.ToastUtils;

public class StatisticsAnalyzeActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.common_recycler_view)
    public RecyclerView recyclerView;
    public StatisticsAnalyzeAdapter adapter;
    public Spinner spinnerCompany;
    public RadioGroup radioGroup;
    public TextView tvStartDate;
    public TextView tvEndDate;
    public TextView tvQuery;
    public TextView tvReset;

    /**
     * Text of the picked start date; null before the first pick and empty after reset, and
     * toGetData refuses to query in both cases.
     */
    private String startDate;
    private String endDate;
    /**
     * Id copied from the selected spinner entry, from its projectid or handledeptid depending on
     * queryType, and sent as arg2; it stays null until an entry is selected.
     */
    private String projectId;
    /**
     * Either "project" or "handledept", set only by the radio listener; it chooses both the
     * spinner list that toGetTongjishu requests and the id field read from each entry.
     */
    private String queryType;

    public View headerView;
    public HeaderRecyclerAdapter headerRecyclerAdapter;

    @Override
    protected void initialize() {
        setActivityTitle(R.string.business_gov_title_analyze);

        // Inflated without a parent and handed to HeaderRecyclerAdapter, so the query form scrolls
        // as the first row of the list; every form view below is looked up inside this header, not
        // in the activity layout.
        headerView = View.inflate(this, R.layout.header_statistics_analyze, null);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new StatisticsAnalyzeAdapter(this, new ArrayList<StatisticsAnalyzeBean>());

        // The recycler view shows this wrapper, while result rows go into the inner adapter.
        headerRecyclerAdapter = new HeaderRecyclerAdapter(adapter);
        headerRecyclerAdapter.setHeaderView(headerView);
        recyclerView.setAdapter(headerRecyclerAdapter);

        tvQuery = (TextView) headerView.findViewById(R.id.information_tv_query);
        tvReset = (TextView) headerView.findViewById(R.id.information_tv_reset);
        spinnerCompany = (Spinner) headerView.findViewById(R.id.information_spinner_search);
        radioGroup = (RadioGroup) headerView.findViewById(R.id.information_rg_conditions);
        tvStartDate = (TextView) headerView.findViewById(R.id.information_tv_start_date);
        tvEndDate = (TextView) headerView.findViewById(R.id.information_tv_end_date);

        tvQuery.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);

        // The listener is attached before the check call below so that the initial check already
        // triggers a spinner load; each switch of option reloads the spinner with entries of the
        // other kind.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.information_rb_name) {
                    queryType = "project";
                } else {
                    queryType = "handledept";
                }

                toGetTongjishu();
            }
        });

        // Sets queryType to "project" and starts the first spinner request through the listener
        // above.
        radioGroup.check(R.id.information_rb_name);

        spinnerCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each entry is read as a ServiceItemBean; with queryType "project" projectId
                // becomes its projectid, otherwise its handledeptid.
                if ("project".equals(queryType)) {
                    projectId = ((ServiceItemBean) parent.getAdapter().getItem(position)).projectid;
                } else {
                    projectId = ((ServiceItemBean) parent.getAdapter().getItem(position)).handledeptid;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_common_recycler_view;
    }

    private void toGetData() {
        // TextUtils.isEmpty is true for null and for "", so the query is blocked both before a
        // date is picked and after reset, with a toast asking for the missing start or end date.
        if (TextUtils.isEmpty(startDate)) {
            ToastUtils.showText("请选择起始时间");
        } else if (TextUtils.isEmpty(endDate)) {
            ToastUtils.showText("请选择终止时间");
        } else {
            // The loading indicator shown here is dismissed in onComplete, which runs after
            // success and after error.
            showLD();
            Map<String, String> params = new HashMap<>();
            params.put("arg0", startDate);
            params.put("arg1", endDate);
            params.put("arg2", projectId);
            params.put("arg3", UserInfo.instance().account);
            params.put("arg4", queryType);

            ApiService.soap().querytongji(Node.getParameter("ser:querytongji", params))
                    .enqueue(new SOAPCallBack<JSONObject>(JSONObject.class) {
                        @Override
                        public void onSuccess(JSONObject bean, Response<ResponseBody> response) {

                            // Groups are appended in the order menuList, menuList2, menuList3; a
                            // missing or empty group adds no rows and no heading.
                            List<StatisticsAnalyzeBean> result = new ArrayList<>();

                            List<StatisticsAnalyzeBean> menuList = JSON.parseArray(bean.getString("menuList"), StatisticsAnalyzeBean.class);
                            if (menuList != null && menuList.size() > 0) {
                                // Only the first row of a non-empty group receives the heading
                                // title, so with 3 rows in menuList the title is set on row 0
                                // while rows 1 and 2 keep whatever groupTitle the parse gave them.
                                menuList.get(0).groupTitle = "申请情况";
                                result.addAll(menuList);
                            }

                            List<StatisticsAnalyzeBean> menuList2 = JSON.parseArray(bean.getString("menuList2"), StatisticsAnalyzeBean.class);
                            if (menuList2 != null && menuList2.size() > 0) {
                                menuList2.get(0).groupTitle = "受理情况";
                                result.addAll(menuList2);
                            }

                            List<StatisticsAnalyzeBean> menuList3 = JSON.parseArray(bean.getString("menuList3"), StatisticsAnalyzeBean.class);
                            if (menuList3 != null && menuList3.size() > 0) {
                                menuList3.get(0).groupTitle = "办结情况";
                                result.addAll(menuList3);
                            }

                            parseData(result);
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            // A server error only shows its message; the list keeps the rows of
                            // the previous query.
                            ToastUtils.showText(errorMessage);
                        }

                        @Override
                        public void onComplete(Call<ResponseBody> call) {
                            super.onComplete(call);
                            dismissLD();
                        }
                    });
        }
    }

    private void parseData(List<StatisticsAnalyzeBean> list) {
        // refresh runs before the merged rows are added with addWithoutDuplicate, and both act on
        // the inner adapter rather than on the header wrapper.
        adapter.refresh();
        adapter.addWithoutDuplicate(list);
    }

    private void toGetTongjishu() {
        // Requests the spinner entries for the current queryType with the user id as arg0; the
        // loading indicator is cleared in onComplete even when the request fails.
        showLD();

        Map<String, String> params = new HashMap<>();
        params.put("arg0", UserInfo.instance().userid);
        params.put("arg1", queryType);

        ApiService.soap().querytongjishu(Node.getParameter("ser:querytongjishu", params))
                .enqueue(new SOAPCallBack<String>(String.class) {
                    @Override
                    public void onSuccess(String bean, Response<ResponseBody> response) {
                        parseTongjishu(JSON.parseArray(bean, ServiceItemBean.class));
                    }

                    // A failed request shows no message and leaves the spinner with its earlier
                    // adapter.
                    @Override
                    public void onError(int errorCode, String errorMessage) {

                    }

                    @Override
                    public void onComplete(Call<ResponseBody> call) {
                        super.onComplete(call);

                        dismissLD();
                    }
                });
    }

    private void parseTongjishu(List<ServiceItemBean> beans) {
        // A new adapter replaces the old one on each load and also receives queryType;
        // setSelection(0, true) then selects the first entry so projectId follows the new list.
        spinnerCompany.setAdapter(new StatisticsSpinnerAdapter(StatisticsAnalyzeActivity.this, beans, queryType));
        spinnerCompany.setSelection(0, true);
    }


    private void selectDate(final boolean isStartDate) {
        // Preselects today's date as seen in the Asia/Shanghai time zone.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        calendar.setTime(new Date(System.currentTimeMillis()));
        DatePickerDialog pickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                if (isStartDate) {
                    // monthOfYear is zero-based, so index 2 is written as "03", while the day is
                    // not padded, so day 5 stays "5"; the same text is shown in the field and
                    // later sent to the server.
                    startDate = year + "-" + new DecimalFormat("00").format(monthOfYear + 1) + "-" + dayOfMonth;
                    tvStartDate.setText(startDate);
                } else {
                    endDate = year + "-" + new DecimalFormat("00").format(monthOfYear + 1) + "-" + dayOfMonth;
                    tvEndDate.setText(endDate);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        pickerDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));
        pickerDialog.show(getFragmentManager(), "ApproveSearch");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.information_tv_query:

                toGetData();

                break;

            case R.id.information_tv_reset:

                // Selects the first spinner entry again; the radio check only fires its listener,
                // and so reloads the spinner, when the other option was checked before.
                spinnerCompany.setSelection(0, true);
                radioGroup.check(R.id.information_rb_name);
                // Empty strings rather than null, which toGetData treats the same way.
                startDate = "";
                endDate = "";

                tvStartDate.setText(startDate);
                tvEndDate.setText(endDate);

                break;

            case R.id.information_tv_start_date:
                selectDate(true);
                break;

            case R.id.information_tv_end_date:
                selectDate(false);
                break;

            default:
                break;
        }
    }
}
