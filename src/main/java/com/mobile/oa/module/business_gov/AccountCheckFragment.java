/*
 * Shows a paged list of unit accounts, either pending review or already approved, chosen by the
 * "extra_service_tab" argument. A filter form and action buttons sit in a header view above the
 * rows. initialize wires the header, the refresh layout and the spinners, then loads the provinces
 * and the first page. Pull-to-refresh and the query button restart at page 1, while load-more
 * raises the page counter, and a failed request steps that counter back. The pass, return, pause
 * and resume buttons join the user ids of the checked rows into one comma-separated string, send
 * it, and on success reload a list from page 1.
 */
package com.mobile.oa.module.business_gov;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseFragment;
import com.mobile.oa.bean.AccountCheckBean;
import com.mobile.oa.bean.ServiceItemBean;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.module.business_gov.adapter.AccountCheckAdapter;
import com.mobile.oa.module.business_gov.adapter.ProvinceSpinnerAdapter;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.Node;
import com.mobile.oa.network.SOAPCallBack;
import com.mobile.oa.view.recycler.HeaderRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import utils.ToastUtils;

/**
 * 账号审核列表展示的fragment
 */
public class AccountCheckFragment extends BaseFragment implements View.OnClickListener{


    /**
     * initialize uses this field without binding it itself, so the view binder must already have
     * filled it; the binder's unbind sets it back to null.
     */
    @Bind(R.id.common_recycler_view)
    public RecyclerView recyclerView;
    /**
     * Serves both pull-to-refresh and load-more. The list callbacks check it for null before
     * finishing either indicator, because the view binder's unbind clears it.
     */
    @Bind(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    // 查询
    public ImageView imgQuery;
    // 重置
    public ImageView imgReset;
    // 账号
    public EditText etAccount;
    // 证件号码
    public EditText etId;
    // 单位名称
    public EditText etCompanyName;
    // 法人姓名
    public EditText etCompanyLegal;
    // 选择省
    public Spinner spinnerProvince;
    // 选择事项类型
    public Spinner spinnerShixiangleibie;
    // 申请人类型
    public Spinner spinnerShenqingren;
    // 通过
    public ImageView imgPass;
    // 退回
    public ImageView imgRefuse;
    // 列表描述 待审核单位账号or已通过单位账号
    public TextView tvListDescribe;
    // 暂停
    public TextView imgPause;
    // 恢复
    public TextView imgRecover;
    // 头部view
    public View headerView;
    // 事项类型所在的布局
    public LinearLayout llShixiangleibie;
    // 申请人类型所在的布局
    public LinearLayout llShenqingren;
    // 全选checkbox
    public CheckBox allCheck;


    /**
     * Holds the rows. Its mBeans list is read by the select-all box and by every batch action, and
     * each row's isChecked flag decides whether its user id is sent.
     */
    public AccountCheckAdapter adapter;
    // 带头部view的adapter
    public HeaderRecyclerAdapter headerRecyclerAdapter;
    // 选中的省的行政区
    public String selectedProvinceValue = "";
    // 选中的事项类型
    public String selectedShixiangleixing = "";
    // 选择的申请人类型
    public String selectedShenqingren = "";

    /**
     * Chooses the mode. Loading, refresh and the query button compare it with "pass", while the
     * header setup compares it with "company". It comes from the arguments and is used with equals
     * directly, so it must be set.
     */
    public String type;
    /**
     * The list uses a shared recycler layout. The filter form is a separate layout that initialize
     * inflates into headerView.
     */
    @Override
    protected int loadLayoutId() {
        return R.layout.layout_common_recycler_view_with_loading;
    }

    @Override
    protected void initialize() {

        // The arguments must carry "extra_service_tab", because every later branch calls
        // type.equals without a null check.
        type = getArguments().getString("extra_service_tab");
        // Inflated with no parent because it becomes the list's header through
        // HeaderRecyclerAdapter, so the filter form scrolls with the rows. All of the lookups
        // below search this view, not the fragment root.
        headerView = View.inflate(getActivity(), R.layout.fragment_account_check, null);

        imgQuery = (ImageView) headerView.findViewById(R.id.account_check_img_query);
        imgReset = (ImageView)headerView.findViewById(R.id.account_check_reset);
        etAccount = (EditText) headerView.findViewById(R.id.account_check_et_account);
        etId = (EditText) headerView.findViewById(R.id.account_check_et_id);
        etCompanyName = (EditText) headerView.findViewById(R.id.account_check_et_company_name);
        etCompanyLegal = (EditText) headerView.findViewById(R.id.account_check_et_company_legal);
        spinnerProvince = (Spinner) headerView.findViewById(R.id.account_check_sp_province);
        spinnerShixiangleibie = (Spinner) headerView.findViewById(R.id.account_check_shixiangleibie);
        spinnerShenqingren = (Spinner) headerView.findViewById(R.id.account_check_shenqingren);
        imgPass = (ImageView) headerView.findViewById(R.id.account_check_img_pass);
        imgRefuse = (ImageView) headerView.findViewById(R.id.account_check_img_refuse);
        imgPause = (TextView) headerView.findViewById(R.id.account_check_img_pause);
        tvListDescribe = (TextView) headerView.findViewById(R.id.list_describe);
        imgRecover = (TextView) headerView.findViewById(R.id.account_check_img_recover);
        llShixiangleibie = (LinearLayout) headerView.findViewById(R.id.account_check_ll_shixiangleibie);
        llShenqingren = (LinearLayout) headerView.findViewById(R.id.account_check_ll_shenqingren);
        allCheck = (CheckBox) headerView.findViewById(R.id.account_check_box);
        // Copies the box's new state onto every loaded row and redraws the list. It reads adapter,
        // which is only assigned further down in initialize.
        allCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (AccountCheckBean bean : adapter.mBeans) {
                    bean.isChecked = isChecked;
                }
                adapter.notifyDataSetChanged();
            }
        });

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more raises the active list's counter and appends with refresh false. For
                // example, passPageNum 2 becomes 3 and page 3 is requested, and if that request
                // fails the counter steps back to 2.
                if (type.equals("pass")){
                    passPageNum++;
                    toGetPassData(false);
                }else {
                    companyPageNum++;
                    toGetCompanyData(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts the active list at page 1 and passes refresh true, so
                // adapter.refresh() runs before the request.
                if (type.equals("pass")){
                    passPageNum = 1;
                    toGetPassData(true);
                }else {
                    companyPageNum = 1;
                    toGetCompanyData(true);
                }
            }
        });

        // 根据类型隐藏不需要的筛选条件和操作按钮
        if (type.equals("company")){
            // 如果是待审核单位
            llShixiangleibie.setVisibility(View.GONE);
            // Only toGetPassData sends the item-type and applicant-type filters, so the pending
            // query has no use for these two rows.
            llShenqingren.setVisibility(View.GONE);

            // In pending mode only pass and return stay visible, and their success handlers reload
            // the pending list.
            imgPause.setVisibility(View.GONE);
            imgRecover.setVisibility(View.GONE);
            tvListDescribe.setText("待审核单位账号");
        }else {
            // 已通过事项
            imgPass.setVisibility(View.GONE);
            // In approved mode only pause and resume stay visible, and their success handlers
            // reload the approved list.
            imgRefuse.setVisibility(View.GONE);
            tvListDescribe.setText("已通过单位账号");
        }
        // Position 0 is the placeholder row that parseProvinceData inserts, and it means no
        // province filter. Any other row sends the bean's value; for example, position 3 holds the
        // third province loaded from the server.
        spinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position==0) {
                    selectedProvinceValue = "";

                }else {
                    ServiceItemBean bean = (ServiceItemBean)parent.getAdapter().getItem(position);
                    selectedProvinceValue = bean.value;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // 设置事项类型选择
        spinnerShixiangleibie.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position==0) {
                    selectedShixiangleixing = "";

                }else {
                    // The array entry at the same index as the spinner row is sent, so entry 0 is
                    // never used. Position 0 clears the filter instead.
                    selectedShixiangleixing = getResources().getStringArray(R.array.account_check_items)[position];
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // 申请人类型选择
        spinnerShenqingren.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position==0) {
                    selectedShenqingren = "";
                }else {
                    // Uses the same position-to-array rule as the item-type spinner, with the
                    // applicant-type array.
                    selectedShenqingren =getResources().getStringArray(R.array.account_check_person_type)[position];
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // 默认选中第一项
        spinnerShixiangleibie.setSelection(0,true);
        // Position 0 maps to an empty string in both listeners, so neither filter applies until
        // the user picks a row.
        spinnerShenqingren.setSelection(0,true);
        // All six header buttons go to onClick, which switches on the view id.
        imgQuery.setOnClickListener(this);
        imgReset.setOnClickListener(this);
        imgPass.setOnClickListener(this);
        imgRefuse.setOnClickListener(this);
        imgPause.setOnClickListener(this);
        imgRecover.setOnClickListener(this);

        // adapter must exist before the loads below, because toGetCompanyData and toGetPassData
        // call adapter.refresh() before they send the request.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AccountCheckAdapter(getActivity(), new ArrayList<AccountCheckBean>());
        headerRecyclerAdapter = new HeaderRecyclerAdapter(adapter);
        headerRecyclerAdapter.setHeaderView(headerView);
        recyclerView.setAdapter(headerRecyclerAdapter);
        // The provinces and the first page load independently. A query sent before the provinces
        // arrive goes out with an empty province value.
        toGetProvince();
        if (type.equals("pass")) {
            // 已通过
            toGetPassData(true);
        }else {
            // 待审核
            toGetCompanyData(true);
        }

    }

    // 页码
    private int companyPageNum = 1;
    /**
     * 获取单位账号的数据
     */
    private void toGetCompanyData(boolean refresh) {

        // refresh is true for the first load, pull-to-refresh, the query button and the reload
        // after a batch action. Load-more passes false, so the new rows are added to those already
        // shown.
        if (refresh){
            adapter.refresh();
        }
        // The loading indicator shown here is dismissed in onComplete.
        showLD();
        // Sends the current user's account and class, the four trimmed filter texts, the province
        // value and the user id, then the page number and a page size of 10. For example, page 2
        // asks for the second block of 10 rows.
        Map<String, String> params = new HashMap<>();
        params.put("arg0", UserInfo.instance().account);
        params.put("arg1", UserInfo.instance().userclass);
        params.put("arg2", etAccount.getText().toString().trim());
        params.put("arg3", etCompanyName.getText().toString().trim());
        params.put("arg4", etId.getText().toString().trim());
        params.put("arg5", etCompanyLegal.getText().toString().trim());
        params.put("arg6", selectedProvinceValue);
        params.put("arg7", UserInfo.instance().userid);
        params.put("arg8", companyPageNum + "");
        params.put("arg9", "10");
        final okhttp3.RequestBody param = Node.getParameter("ser:queryVerifyAccount", params);


        // The callback is built with JSONObject.class, and onSuccess casts the decoded reply to
        // that type.
        ApiService.soap().verifyAccount(param)
                .enqueue(new SOAPCallBack<Object>(JSONObject.class) {
                    @Override
                    public void onSuccess(Object bean, Response<ResponseBody> response) {

                        // The reply keeps the rows as a JSON array string under "ROOT", which is
                        // parsed into AccountCheckBean objects.
                        String json = ((JSONObject)bean).getString("ROOT");
                        List<AccountCheckBean> list = JSON.parseArray(json, AccountCheckBean.class);
                        parseCompanyData(list);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // A failed load-more is rolled back so that the next one asks for the same
                        // page. For example, if page 4 fails the counter returns to 3, and the
                        // next load-more requests 4 again. The guard keeps the counter at 1 or
                        // more.
                        if (companyPageNum > 1) companyPageNum--;
                        ToastUtils.showText(errorMessage);
                    }

                    @Override
                    public void onComplete(Call<ResponseBody> call) {
                        super.onComplete(call);
                        dismissLD();
                        // If the view binder's unbind has cleared refreshLayout, a late reply
                        // stops here. Otherwise both indicators are finished, because this one
                        // method serves both refresh and load-more.
                        if (refreshLayout == null) return;
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * 解析单位账号
     */
    private void parseCompanyData(List<AccountCheckBean> list) {
        // Adds the page through addWithoutDuplicate. On a refresh, adapter.refresh() has already
        // run before the request.
        adapter.addWithoutDuplicate(list);
    }

    // 已通过数据的页码
    private int passPageNum = 1;
    /**
     * 获取已通过数据
     */
    private void toGetPassData(boolean refresh) {
        if (refresh){
            adapter.refresh();
        }
        showLD();
        // Sends the same values as the pending query up to the province. After that come the
        // applicant type, the item type, the page number and a page size of 50, with no user id
        // argument.
        Map<String, String> params = new HashMap<>();
        params.put("arg0", UserInfo.instance().account);
        params.put("arg1", UserInfo.instance().userclass);
        params.put("arg2", etAccount.getText().toString().trim());
        params.put("arg3", etCompanyName.getText().toString().trim());
        params.put("arg4", etId.getText().toString().trim());
        params.put("arg5", etCompanyLegal.getText().toString().trim());
        params.put("arg6", selectedProvinceValue);
        params.put("arg7", selectedShenqingren);
        params.put("arg8", selectedShixiangleixing);
        params.put("arg9", passPageNum + "");
        params.put("arg10", "50");
        final okhttp3.RequestBody param = Node.getParameter("ser:queryshenhetongguozhanghao", params);

        ApiService.soap().getPassedData(param)
                .enqueue(new SOAPCallBack<Object>(JSONObject.class) {
                    @Override
                    public void onSuccess(Object bean, Response<ResponseBody> response) {
                        String json = ((JSONObject)bean).getString("ROOT");
                        List<AccountCheckBean> list = JSON.parseArray(json, AccountCheckBean.class);
                        parsePassData(list);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // Applies the same page rollback as the pending list, here to passPageNum.
                        if (passPageNum > 1) passPageNum--;
                        ToastUtils.showText(errorMessage);
                    }

                    @Override
                    public void onComplete(Call<ResponseBody> call) {
                        super.onComplete(call);
                        dismissLD();
                        // As in the pending query, a cleared refreshLayout ends the callback
                        // before the indicators are finished.
                        if (refreshLayout == null) return;
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });

    }

    /**
     * 解析已通过数据
     */
    private void parsePassData(List<AccountCheckBean> list) {
        // Adds rows the same way as parseCompanyData, since both lists fill the same adapter.
        adapter.addWithoutDuplicate(list);
    }


    /**
     * 网络请求-省的行政区
     */
    private void toGetProvince() {


        // Sends an empty parameter map. Unlike the list queries, the callback decodes the reply as
        // a String that holds a JSON array.
        final okhttp3.RequestBody param = Node.getParameter("ser:queryAreaDatas", new HashMap<String, String>());
        ApiService.soap().getProvince(param).enqueue(new SOAPCallBack<Object>(String.class) {
            @Override
            public void onSuccess(Object bean, Response<ResponseBody> response) {
                List<ServiceItemBean> list = JSON.parseArray((String)bean, ServiceItemBean.class);
                parseProvinceData(list);
            }

            // Failures are silent. The spinner is left unfilled and selectedProvinceValue stays
            // empty, so queries run without a province filter.
            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * 获取省的行政区数据
     */
    private void parseProvinceData(List<ServiceItemBean> beans) {

        // This placeholder, which has no value set, is why the spinner listener treats position 0
        // as no filter and reads real provinces from position 1 on.
        ServiceItemBean bean = new ServiceItemBean();
        bean.text = "请选择";
        beans.add(0, bean);
        spinnerProvince.setAdapter(new ProvinceSpinnerAdapter(getActivity(), beans));
        // Starting the new adapter on the placeholder keeps the province filter empty until the
        // user picks a province.
        spinnerProvince.setSelection(0, true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // 查询按鈕
            case R.id.account_check_img_query:
                // The query restarts the active list at page 1, so the current filters replace the
                // rows shown instead of extending them.
                if (type.equals("pass")) {
                    passPageNum = 1;
                    toGetPassData(true);
                } else {
                    companyPageNum = 1;
                    toGetCompanyData(true);
                }
                break;
            case R.id.account_check_reset:
                // Reset only clears the form, and the list keeps its rows until the next query.
                // Putting the spinners back to position 0 makes their listeners store empty filter
                // values.
                etAccount.setText("");
                etId.setText("");
                etCompanyName.setText("");
                etCompanyLegal.setText("");
                spinnerProvince.setSelection(0,true);
                spinnerShenqingren.setSelection(0,true);
                spinnerShixiangleibie.setSelection(0,true);
                break;
            case R.id.account_check_img_pass:
                // 通过当前选中的item
                toPass();
                break;
            case R.id.account_check_img_refuse:
                // 拒绝当前选择的item
                toRefuse();
                break;
            case R.id.account_check_img_pause:
                //暂停
                toPause();
                break;
            case R.id.account_check_img_recover:
                //恢复
                toRecover();
                break;
            default:
                break;
        }
    }

    /**
     * Approves every checked row in one request. On success it reloads the pending list from page
     * 1.
     */
    private void toPass() {
        // With no rows loaded it returns quietly, without a message.
        if (adapter == null || adapter.mBeans == null || adapter.mBeans.size() == 0) {
            return;
        }
        // Joins the checked user ids with commas, adding a comma only before the second and later
        // ids. For example, checked ids 11 and 42 give "11,42".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < adapter.mBeans.size(); i++) {
            AccountCheckBean bean = adapter.mBeans.get(i);
            if (bean.isChecked) {
                if (builder.length() != 0) {
                    builder.append(",");
                }
                builder.append(bean.userid);
            }

        }
        // An empty string means no row was checked, so the user is asked to select data and no
        // request is sent.
        if (TextUtils.isEmpty(builder.toString())) {
            ToastUtils.showText("请选择数据");
            return;
        }
        showLD();
        Map<String, String> params = new HashMap<>();
        params.put("arg0", builder.toString());

        okhttp3.RequestBody param = Node.getParameter("ser:checkAccount", params);
        ApiService.soap().passAccount(param).enqueue(new SOAPCallBack<Object>(JSONObject.class) {
            @Override
            public void onSuccess(Object bean, Response<ResponseBody> response) {
                // The reply's "success" flag decides between the success message with a reload and
                // the failure message. On failure the rows and their check marks stay as they are.
                boolean success = ((com.alibaba.fastjson.JSONObject) bean).getBoolean("success");

                if (success) {
                    ToastUtils.showText("通过成功");
                    companyPageNum = 1;
                    toGetCompanyData(true);
                }else {
                    ToastUtils.showText("通过失败");
                }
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
     * Returns the checked accounts. It builds the id string exactly as toPass does, adds an empty
     * arg1, and on success reloads the pending list from page 1.
     */
    private void toRefuse() {
        if (adapter == null || adapter.mBeans == null || adapter.mBeans.size() == 0) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < adapter.mBeans.size(); i++) {
            AccountCheckBean bean = adapter.mBeans.get(i);
            if (bean.isChecked) {
                if (builder.length() != 0) {
                    builder.append(",");
                }
                builder.append(bean.userid);
            }

        }
        if (TextUtils.isEmpty(builder.toString())) {
            ToastUtils.showText("请选择数据");
            return;
        }
        showLD();
        Map<String, String> params = new HashMap<>();
        params.put("arg0", builder.toString());
        params.put("arg1", "");

        okhttp3.RequestBody param = Node.getParameter("ser:untreadAccount", params);
        ApiService.soap().refuseAccount(param).enqueue(new SOAPCallBack<Object>(JSONObject.class) {
            @Override
            public void onSuccess(Object bean, Response<ResponseBody> response) {
                boolean success = ((com.alibaba.fastjson.JSONObject) bean).getBoolean("success");

                if (success) {
                    ToastUtils.showText("退回成功");
                    companyPageNum = 1;
                    toGetCompanyData(true);
                }else {
                    ToastUtils.showText("退回失败");
                }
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
     * 暂停账号
     */
    private void toPause() {
        // Pauses the checked accounts, using the same guards and id string as toPass. On success
        // it reloads the approved list from page 1.
        if (adapter == null || adapter.mBeans == null || adapter.mBeans.size() == 0) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < adapter.mBeans.size(); i++) {
            AccountCheckBean bean = adapter.mBeans.get(i);
            if (bean.isChecked) {
                if (builder.length() != 0) {
                    builder.append(",");
                }
                builder.append(bean.userid);
            }

        }
        if (TextUtils.isEmpty(builder.toString())) {
            ToastUtils.showText("请选择数据");
            return;
        }
        showLD();
        Map<String, String> params = new HashMap<>();
        params.put("arg0", builder.toString());

        okhttp3.RequestBody param = Node.getParameter("ser:queryzhanghaozanting", params);
        ApiService.soap().pauseAccount(param).enqueue(new SOAPCallBack<Object>(JSONObject.class) {
            @Override
            public void onSuccess(Object bean, Response<ResponseBody> response) {
                boolean success = ((com.alibaba.fastjson.JSONObject) bean).getBoolean("success");

                if (success) {
                    // 暂停成功
                    ToastUtils.showText("暂停成功");
                    // passPageNum is reset before the reload so the counter matches the single
                    // page that the refresh fetches.
                    passPageNum = 1;
                    toGetPassData(true);
                }else {
                    ToastUtils.showText("暂停失败");
                }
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
     * 恢复账号
     */
    private void toRecover() {
        // Resumes the checked accounts with the same empty-list and nothing-checked guards. On
        // success it reloads the approved list from page 1.
        if (adapter == null || adapter.mBeans == null || adapter.mBeans.size() == 0){
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i=0; i<adapter.mBeans.size(); i++){
            AccountCheckBean bean = adapter.mBeans.get(i);
            if (bean.isChecked) {
                if (builder.length() != 0){
                    builder.append(",");
                }
                builder.append(bean.userid);
            }

        }
        if (TextUtils.isEmpty(builder.toString())){
            ToastUtils.showText("请选择数据");
            return;
        }
        showLD();
        Map<String, String> params = new HashMap<>();
        params.put("arg0", builder.toString());

        okhttp3.RequestBody param = Node.getParameter("ser:queryzhanghaohuifu", params);
        ApiService.soap().recoverAccount(param).enqueue(new SOAPCallBack<Object>(JSONObject.class) {
            @Override
            public void onSuccess(Object bean, Response<ResponseBody> response) {
                boolean success = ((com.alibaba.fastjson.JSONObject) bean).getBoolean("success");
                if (success) {
                    // 恢复成功
                    ToastUtils.showText("恢复成功");
                    passPageNum = 1;
                    toGetPassData(true);
                }else {
                    ToastUtils.showText("恢复失败");
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtils.showText(errorMessage);
            }

            @Override
            public void onComplete(Call<ResponseBody> call) {
                // These action requests only dismiss the loading indicator and leave the refresh
                // layout alone.
                super.onComplete(call);
                dismissLD();
            }
        });
    }
}
