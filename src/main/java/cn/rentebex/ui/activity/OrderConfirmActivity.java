/*
 * Shows one order fetched by id, lets the user pick one of two payment rows, asks the server for a
 * charge on that channel, then hands the charge to PaymentActivity and reports how it ended.
 * onCreate runs bindViews, initViews and initListeners in that order: the views and the row list must exist
 * before listeners are attached. Responses go to OrderConfirmCallback and
 * OrderConfirmSubmitCallback, which are given this activity. The package-visible order,
 * chargeInfo, bindOrder and startPayment are the members those callbacks can reach. bindOrder
 * keeps payChannel and the row highlight in step.
 */
package cn.rentebex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.ApplicationContext;
import cn.rentebex.R;
import cn.rentebex.http.ApiRequest;
import cn.rentebex.entity.OrderEntity;
import cn.rentebex.ui.view.TabBarButton;
import cn.rentebex.util.AppUtils;
import cn.rentebex.util.ImageLoader;

import com.loopj.android.http.RequestParams;
import com.orhanobut.logger.Logger;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付Activity
 */
public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener, ActivityInitializer {
    /**
     * Order id from the "data" extra, 0 when the extra is missing; it forms the path /order/{id}
     * and is the id sent with the charge request.
     */
    private int orderId;
    /**
     * Payment rows in a fixed order: index 0 is the alipay row and index 1 the weixin row.
     * selectPaymentMethod relies on this order.
     */
    private List<RelativeLayout> paymentLayouts;
    /**
     * View id of the last tapped payment row. It is 0 until a row is tapped, and 0 matches no case
     * in bindOrder.
     */
    private int selectedLayoutId = 0;
    /**
     * Charge payload passed unchanged to PaymentActivity by startPayment; OrderConfirmSubmitCallback
     * assigns it.
     */
    String chargeInfo;
    /**
     * Channel name sent to /order/charge, either "alipay" or "wx". It stays null until a row is
     * tapped, and onClick refuses to pay while it is empty.
     */
    private String payChannel;

    /**
     * Order read by bindOrder; every view it fills comes from this object, so it must be set
     * before bindOrder runs.
     */
    OrderEntity order;

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_whose)
    TextView tv_whose;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    @BindView(R.id.rb_alipay)
    TabBarButton rb_alipay;
    @BindView(R.id.rb_weixin)
    TabBarButton rb_weixin;
    @BindView(R.id.btn_confirm_pay)
    Button btn_confirm_pay;
    @BindView(R.id.layout_alipay)
    RelativeLayout layout_alipay;
    @BindView(R.id.layout_weixin)
    RelativeLayout layout_weixin;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderconfirm);
        bindViews();
        initViews();
        initListeners();
    }

    @Override
    public void bindViews() {
        // Binding must come first, because the list below stores the bound row views; before
        // binding it would hold nulls.
        ButterKnife.bind(this);
        paymentLayouts = new ArrayList<>();
        paymentLayouts.add(layout_alipay);
        paymentLayouts.add(layout_weixin);
    }

    @Override
    public void initViews() {
        // A missing extra yields 0, and the load still requests /order/0.
        orderId = getIntent().getIntExtra("data", 0);
        loadOrder();
    }

    @Override
    public void initListeners() {
        btn_confirm_pay.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        for (int i = 0; i < paymentLayouts.size(); i++) {
            paymentLayouts.get(i).setOnClickListener(this);
        }
    }

    private void loadOrder() {
        String path = "/order/" + orderId;
        RequestParams params = new RequestParams();
        // The token is added only for a logged-in user; otherwise the order is requested without
        // it.
        if (ApplicationContext.getInstance().isLoggedIn()) {
            params.put("auth_token", ApplicationContext.getInstance().getAuthToken());
        }
        ApiRequest request = new ApiRequest(path);
        request.get(params, new OrderConfirmCallback(this, this));
    }

    /**
     * Fills every order view and then reapplies the payment choice. It runs both to show the order
     * and on every row tap, so the order text is set again each time.
     */
    final void bindOrder() {
        tv_tittle.setText("确认订单");
        tv_name.setText(order.get_course().getName());
        tv_whose.setText(order.get_course().getWho());
        tv_desc.setText(order.get_course().getDesc());
        // Amount is in hundredths. 1990 becomes "￥19.9" and 2000 becomes "￥20.0", because the
        // double is concatenated with its default formatting.
        tv_amount.setText("￥" + order.getAmount() / 100.0);
        // R.string.orderno is a format string that takes the order number.
        tv_order_no.setText(String.format(getString(R.string.orderno), order.getOrderno()));
        ImageLoader.loadRoundedImage(order.get_course().getImage(), iv_image);
        // Maps the tapped row id to a channel and a row index. While selectedLayoutId is still 0
        // neither case matches, so payChannel and the highlight are left as they were.
        switch (selectedLayoutId) {
            case R.id.layout_alipay:
                payChannel = "alipay";
                selectPaymentMethod(0);
                break;
            case R.id.layout_weixin:
                payChannel = "wx";
                selectPaymentMethod(1);
                break;
        }
    }

    /**
     * Selects exactly the row at position and clears the others. For position 1 the alipay row is
     * cleared and the weixin row selected.
     */
    private void selectPaymentMethod(int position) {
        for (int i = 0; i < paymentLayouts.size(); i++) {
            if (position == i) {
                paymentLayouts.get(i).setSelected(true);
            } else {
                paymentLayouts.get(i).setSelected(false);
            }
        }
    }

    /**
     * Launches PaymentActivity with chargeInfo under its CHARGE extra key. The outcome comes back
     * to onActivityResult under Pingpp.REQUEST_CODE_PAYMENT.
     */
    final void startPayment() {
        Intent intent = new Intent(OrderConfirmActivity.this, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_CHARGE, chargeInfo);
        startActivityForResult(intent, Pingpp.REQUEST_CODE_PAYMENT);
    }

    private void submitCharge() {
        RequestParams params = new RequestParams();
        // Sends the order id and the chosen channel; onClick only reaches this once payChannel is
        // non-empty.
        params.put("id", orderId);
        params.put("channel", payChannel);
        if (ApplicationContext.getInstance().isLoggedIn()) {
            params.put("auth_token", ApplicationContext.getInstance().getAuthToken());
        }

        ApiRequest request = new ApiRequest("/order/charge");
        // Uses GET like loadOrder, and hands the response to OrderConfirmSubmitCallback along with
        // a message string.
        request.get(params, new OrderConfirmSubmitCallback(this, this, "正在确认订单"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the payment request's result is handled. Any other request code, or a result other
        // than RESULT_OK, leaves the activity open.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == RESULT_OK) {
                // pay_result defaults to "", so the switch below never sees null. An unknown value
                // shows no toast but still closes the screen.
                String result = data.getExtras().getString("pay_result", "");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg");
                Logger.d(result);
                Logger.d(errorMsg);
                Logger.d(extraMsg);

                switch (result) {
                    case "success":
                        AppUtils.showShortToast("购买课程成功！");
                        break;
                    case "fail":
                        AppUtils.showShortToast("支付失败！");
                        break;
                    case "cancel":
                        AppUtils.showShortToast("取消支付！");
                        break;
                    case "invalid":
                        AppUtils.showShortToast("未安装支付插件！");
                        break;
                }
                // RESULT_OK is returned to the caller for every outcome, including fail and
                // cancel.
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.layout_alipay:
            case R.id.layout_weixin:
                // Remembers the tapped row and reruns bindOrder, which sets payChannel and the
                // highlight. Before the order has loaded, OrderConfirmCallback's bindOrder does it.
                selectedLayoutId = v.getId();
                if (order != null) {
                    bindOrder();
                }
                break;
            case R.id.btn_confirm_pay:
                // Blocks payment until a row has been tapped, since payChannel starts as null.
                if (TextUtils.isEmpty(payChannel)) {
                    Toast.makeText(OrderConfirmActivity.this, "请选择支付方式！", Toast.LENGTH_SHORT).show();
                    return;
                }
                submitCharge();
                break;
        }
    }
}
