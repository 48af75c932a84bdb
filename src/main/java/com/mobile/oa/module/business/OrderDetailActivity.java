/*
 * Shows up to five bookable dates for one order and books the one the user picks. initialize reads
 * the order id from the intent and fetches the order's detail list. parseData stores that list in
 * orders and writes each entry's servicedate and place into the matching date view and slot view.
 * Tapping a slot sets selectedBean from orders at that slot's index. The booking button asks for
 * confirmation and then calls toBook, which prompts for a date when selectedBean is null and
 * otherwise sends the booking.
 */
package com.mobile.oa.module.business;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.OrderDetailBean;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.CommonCallBack;
import com.mobile.oa.network.CommonResponse;
import com.mobile.oa.view.DialogForOrderSuccess;
import com.mobile.oa.view.WMDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import utils.ToastUtils;

public class OrderDetailActivity extends BaseActivity {

    /**
     * Order id taken from the "extra_order_id" intent extra. It is the only input to the detail
     * request.
     */
    private String id;
    /**
     * Starts empty, so slot taps made before the response arrives have nothing to select.
     * parseData replaces the whole list.
     */
    private List<OrderDetailBean> orders = new ArrayList<>();
    /**
     * Set only by slot taps. It stays null until a tap, and it is also null when the tapped slot
     * has no entry. toBook reads it.
     */
    private OrderDetailBean selectedBean;

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initialize() {
        setActivityTitle(R.string.business_title_order_detail);
        id = getIntent().getExtras().getString("extra_order_id");
        toGetOrderDetail();
    }

    private void toGetOrderDetail() {
        showLD();
        Call<CommonResponse<List<OrderDetailBean>>> call = ApiService.instance().getOrderDetail(id);
        call.enqueue(new CommonCallBack<List<OrderDetailBean>>() {
            @Override
            public void onSuccess(List<OrderDetailBean> bean, CommonResponse<List<OrderDetailBean>> response) {
                parseData(bean);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // On error only a toast appears. The slots keep their layout text and orders stays
                // as it was.
                ToastUtils.showText(errorMessage);
            }

            @Override
            public void onComplete(Call<CommonResponse<List<OrderDetailBean>>> call) {
                super.onComplete(call);
                // The loading dialog is dismissed here after both success and error.
                dismissLD();
            }
        });
    }

    private void parseData(List<OrderDetailBean> list) {
        // A null result leaves orders and the views unchanged.
        if (list == null) return;
        orders = list;
        // Fill the slots from the highest available one down to the first
        switch (list.size()) {
            // The cases fall through. A list of 3 enters at case 3 and fills slots three, two and
            // one. A list of more than five entries takes default, which falls into case 5, so
            // only the first five entries are shown.
            default:
            case 5:
                tvDateFive.setText(list.get(4).servicedate);
                tvNumFive.setText(list.get(4).place);
            case 4:
                tvDateFour.setText(list.get(3).servicedate);
                tvNumFour.setText(list.get(3).place);
            case 3:
                tvDateThree.setText(list.get(2).servicedate);
                tvNumThree.setText(list.get(2).place);
            case 2:
                tvDateTwo.setText(list.get(1).servicedate);
                tvNumTwo.setText(list.get(1).place);
            case 1:
                tvDateOne.setText(list.get(0).servicedate);
                tvNumOne.setText(list.get(0).place);
            // An empty list fills nothing. Slots without an entry keep whatever text the layout
            // gives them.
            case 0:
                break;
        }
    }

    @OnClick({R.id.order_num_one, R.id.order_num_two, R.id.order_num_three, R.id.order_num_four, R.id.order_num_five, R.id.order_tv_to_book})
    public void onClick(View v) {
        // Each slot tap selects only its own view and picks orders at the same index. A slot with
        // no data picks nothing, so booking asks for a date.
        switch (v.getId()) {
            case R.id.order_num_one:
                tvNumOne.setSelected(true);
                tvNumTwo.setSelected(false);
                tvNumThree.setSelected(false);
                tvNumFour.setSelected(false);
                tvNumFive.setSelected(false);
                selectedBean = orders.size() > 0 ? orders.get(0) : null;
                break;
            case R.id.order_num_two:
                tvNumOne.setSelected(false);
                tvNumTwo.setSelected(true);
                tvNumThree.setSelected(false);
                tvNumFour.setSelected(false);
                tvNumFive.setSelected(false);
                selectedBean = orders.size() > 1 ? orders.get(1) : null;
                break;
            case R.id.order_num_three:
                tvNumOne.setSelected(false);
                tvNumTwo.setSelected(false);
                tvNumThree.setSelected(true);
                tvNumFour.setSelected(false);
                tvNumFive.setSelected(false);
                selectedBean = orders.size() > 2 ? orders.get(2) : null;
                break;
            case R.id.order_num_four:
                tvNumOne.setSelected(false);
                tvNumTwo.setSelected(false);
                tvNumThree.setSelected(false);
                tvNumFour.setSelected(true);
                tvNumFive.setSelected(false);
                selectedBean = orders.size() > 3 ? orders.get(3) : null;
                break;
            case R.id.order_num_five:
                tvNumOne.setSelected(false);
                tvNumTwo.setSelected(false);
                tvNumThree.setSelected(false);
                tvNumFour.setSelected(false);
                tvNumFive.setSelected(true);
                selectedBean = orders.size() > 4 ? orders.get(4) : null;
                break;
            case R.id.order_tv_to_book:
                final WMDialog dialog = new WMDialog(this, "提示", "是否立即预约");
                dialog.setItemStrings(new String[]{"确认", "取消"});
                dialog.setOnItemClickListener(new WMDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Position 0 is the first item string. Any choice dismisses the dialog,
                        // and only the first choice also books.
                        if (position == 0) toBook();
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    private void toBook() {
        // No slot was chosen, or the chosen slot had no entry. A one-button prompt is shown and
        // nothing is sent.
        if (selectedBean == null) {
            final WMDialog dialog = new WMDialog(this, "提示", "请选择预约日期");
            dialog.setItemStrings(new String[]{"确定"});
            dialog.setOnItemClickListener(new WMDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            return;
        }
        showLD();
        // Books by the selected entry's id for the current account. The callback is raw, so the
        // result type is not checked.
        Call call = ApiService.instance().orderToBook(selectedBean.id, UserInfo.instance().account);
        call.enqueue(new CommonCallBack() {
            @Override
            public void onSuccess(Object bean, CommonResponse response) {
                // The success dialog receives the response payload converted to a string.
                new DialogForOrderSuccess(OrderDetailActivity.this, String.valueOf(bean)).show();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtils.showText(errorMessage);
            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                // Dismisses the loading dialog started in toBook, whether the booking succeeded or
                // failed.
                dismissLD();
            }
        });
    }

    /**
     * Filled by the binder from these ids. The binder sets all ten fields on bind and nulls them
     * on unbind.
     */
    @Bind(R.id.order_tv_date_one)
    public TextView tvDateOne;
    @Bind(R.id.order_tv_date_two)
    public TextView tvDateTwo;
    @Bind(R.id.order_tv_date_three)
    public TextView tvDateThree;
    @Bind(R.id.order_tv_date_four)
    public TextView tvDateFour;
    @Bind(R.id.order_tv_date_five)
    public TextView tvDateFive;
    @Bind(R.id.order_num_one)
    public TextView tvNumOne;
    @Bind(R.id.order_num_two)
    public TextView tvNumTwo;
    @Bind(R.id.order_num_three)
    public TextView tvNumThree;
    @Bind(R.id.order_num_four)
    public TextView tvNumFour;
    @Bind(R.id.order_num_five)
    public TextView tvNumFive;
}
