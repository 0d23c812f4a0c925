/*
 * Screen that shows one order to a merchant and lets them accept it, reject it, mark its clothes
 * as collected or dial the customer. The order object and a numeric status arrive in the launching
 * Intent. initViews wires the buttons for that status, initData posts the order id to fetch
 * details, and fillOrderData copies the order into the text views. Button actions post through
 * HttpHelper with the shared loading dialog, or open a reason dialog whose submit listener gets
 * the text box. This class reads the status once and never changes it.
 */
package com.calverix.loveforhome.merchant.view.orders;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvotec.common.dto.channel.washclothes.OrderDto;
import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.https.HttpHelper;
import com.calverix.loveforhome.merchant.https.RequestParams;
import com.calverix.loveforhome.merchant.text.DialogUtils;
import com.calverix.loveforhome.merchant.view.adapter.GoodsListAdapter;
import com.calverix.loveforhome.merchant.widgets.MyListViews;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.solnoro.sdk.activity.SDKBaseActivity;

public class OrderDetailActivity extends SDKBaseActivity {

    private TextView titleTextView, titleView, orderIdView, orderTimeView, nameView,
            phoneView, addressView, paymentView, dueTimeView, remarkView, priceView, voucherNumView,
            loveBeanView, paymentNumView, shopNameView,userNameView,userCommentView;
    private MyListViews listView;
    private Button acceptButton, cancelButton, contactButton;
    /**
     * Order stage from the Intent, 1 if the extra is absent; it picks the button setup in
     * initViews and the request each click handler sends.
     */
    private int status;
    /**
     * Replaced in onCreate by the order serialized in the Intent; its id is sent in the detail,
     * accept and collect requests.
     */
    OrderDto orderDto = new OrderDto();
    private RelativeLayout remarkLayout;
    DisplayImageOptions imageOptions;
    Dialog loadingDialog;
    private RatingBar ratingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderformdetail);

        try {
            // If the cast fails, the exception is caught and printed, the default OrderDto stays
            // in place, and status is never read, so it stays 0 and initViews wires no buttons.
            orderDto = (OrderDto) getIntent().getSerializableExtra("OrderDto");
            status = getIntent().getIntExtra("status", 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Order matters: status must be read before initViews switches on it, and initViews
        // creates loadingDialog, which initData shows.
        initViews();

        initData();

        initListeners();
    }

    /**
     * Finds every view, attaches the order's item list and creates the loading dialog, then sets
     * the title, buttons and remark area for the current status.
     */
    @Override
    protected void initViews() {

        // 图片显示选项，使用默认图片
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.def)
                .showImageForEmptyUri(R.drawable.def)
                .showImageOnFail(R.drawable.def)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(20))
                .build();

        //顶部栏
        titleTextView = (TextView) findViewById(R.id.common_title_text);
        titleTextView.setText(R.string.order_detail);
        //订单状态
        titleView = (TextView) findViewById(R.id.title);
        //订单编号
        orderIdView = (TextView) findViewById(R.id.order_id);
        //下单时间
        orderTimeView = (TextView) findViewById(R.id.order_time);
        //收货人
        nameView = (TextView) findViewById(R.id.name);
        //收货人电话
        phoneView = (TextView) findViewById(R.id.phone);
        //收货人地址
        addressView = (TextView) findViewById(R.id.address);
        //支付方式
        paymentView = (TextView) findViewById(R.id.payment);
        //预约上门时间
        dueTimeView = (TextView) findViewById(R.id.due_time);
        //订单明细
        shopNameView = (TextView) findViewById(R.id.textview_shopnames);
        listView = (MyListViews) findViewById(R.id.listview);
        // The adapter is built from the order passed in the Intent, before initData fetches any
        // details.
        GoodsListAdapter adapter = new GoodsListAdapter(this, orderDto.getOrderDetailList());
        listView.setAdapter(adapter);
        //退单按钮
        cancelButton = (Button) findViewById(R.id.button_cancel_order);
        //接单按钮
        acceptButton = (Button) findViewById(R.id.button_order);
        //联系客户按钮
        contactButton = (Button) findViewById(R.id.button_contact_customer);
        //备注
        remarkView = (TextView) findViewById(R.id.remark);
        //价格
        priceView = (TextView) findViewById(R.id.price);
        //代金券
        voucherNumView = (TextView) findViewById(R.id.voucher_num);
        //爱心豆
        loveBeanView = (TextView) findViewById(R.id.love_bean);
        //实际支付
        paymentNumView = (TextView) findViewById(R.id.payment_num);
        //备注区域
        remarkLayout = (RelativeLayout) findViewById(R.id.remark_layout);

		userNameView = (TextView) findViewById(R.id.user_name2);
		
		userCommentView = (TextView) findViewById(R.id.user_comment);
		ratingBar = (RatingBar) findViewById(R.id.order_shopGrade);

        // Created here because initData and every button handler show it.
        loadingDialog = DialogUtils.createLoadingDialog(this);

        // Statuses 1 and 2 both set up accept and reject buttons; they differ only in the title
        // and the reject button's gravity, and neither touches the contact button.
        switch (status) {
            case 1: // 待付款
                titleView.setText(R.string.wait_pay);
                acceptButton.setText(R.string.accept_order);
                cancelButton.setText(R.string.refuse_order);

                acceptButton.setVisibility(View.VISIBLE);
                acceptButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onAcceptClick(v);
                    }
                });

                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRejectClick();
                    }
                });

                remarkLayout.setVisibility(View.GONE);

                break;
            case 2: // 待接单
                titleView.setText(R.string.wait_accept);

                acceptButton.setText(R.string.accept_order);
                cancelButton.setText(R.string.refuse_order);

                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setGravity(Gravity.RIGHT);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRejectClick();
                    }
                });


                acceptButton.setVisibility(View.VISIBLE);
                acceptButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAcceptClick(v);
                    }
                });

                remarkLayout.setVisibility(View.GONE);

                break;
            case 3: // 待收衣
                titleView.setText("收衣中");

                acceptButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);

                // With the collected flag at 1, the accept button stays visible and clickable, but
                // onCollectClick then sends nothing, and rejecting shows a toast.
                if (orderDto.getCollectedByMerchant() == 1) {
                    acceptButton.setText("已收衣");
                } else {
                    acceptButton.setText(R.string.accept_cloth);
                }

                acceptButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAcceptClick(v);
                    }
                });


                cancelButton.setText(R.string.refuse_cloth);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRejectClick();
                    }
                });

                contactButton.setGravity(Gravity.RIGHT);
                contactButton.setVisibility(View.VISIBLE);
                contactButton
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL opens the dialer with the number filled in and needs
                                // no call permission; the user still places the call.
                                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderDto.getCustomerTelephone())));
                            }
                        });

                remarkLayout.setVisibility(View.GONE);

                break;
            // Statuses 4 to 6 hide accept and reject and leave only the dial button; 5 and 6 also
            // show the remark area, and 5 is the only one that shows the rating bar.
            case 4: // 服务中
                titleView.setText(R.string.service);
                acceptButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);

                contactButton.setVisibility(View.VISIBLE);
                contactButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderDto.getCustomerTelephone())));
                    }
                });

                remarkLayout.setVisibility(View.GONE);

                break;
            case 5: // 已完成

                titleView.setText(R.string.complete);
                acceptButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);

                contactButton.setVisibility(View.VISIBLE);
                contactButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderDto.getCustomerTelephone())));
                    }
                });

                remarkLayout.setVisibility(View.VISIBLE);
                ratingBar.setVisibility(View.VISIBLE);

                break;
            case 6: // 已取消
                titleView.setText(R.string.cancelled);
                acceptButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);

                contactButton.setVisibility(View.VISIBLE);
                contactButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderDto.getCustomerTelephone())));
                    }
                });

                remarkLayout.setVisibility(View.VISIBLE);
                ratingBar.setVisibility(View.GONE);

                break;

            // A status of 0 or outside 1 to 6 changes nothing, so the buttons keep the layout's
            // visibility and get no listeners.
            default:
                break;
        }

    }

    /**
     * Shows the loading dialog, then posts the order id; the same dialog goes to both HttpHelper
     * and OrderDetailLoadCallback.
     */
    @Override
    protected void initData() {

        loadingDialog.show();

        RequestParams params = new RequestParams();
        params.put("orderId", orderDto.getId());

        String url = "https://api.merchant-service.example/merchantorder/getorderdetail";

        HttpHelper.post(url,
                params, this, loadingDialog,
                new OrderDetailLoadCallback(this, this, loadingDialog));
    }

    /**
     * Copies the order into the text views with label prefixes. Every field after the order number
     * sits in one try block, so an exception, such as from a null pay record, stops the remaining
     * fields but keeps those already set. Payment shows the online label when getPayment() is 1
     * and the offline label for any other value.
     */
    final void fillOrderData() {
        orderIdView.setText("订单编号:" + orderDto.getId());
        try {
            nameView.setText("收货人:" + orderDto.getCustomerName());
            phoneView.setText("电话:" + orderDto.getCustomerTelephone());
            addressView.setText("收货地址:" + orderDto.getCustomerAddress());
            shopNameView.setText(orderDto.getShopName() + "");
            // A remark that is null or the literal text "null" clears the view; a real remark is
            // shown only for statuses 1 to 4, so for statuses 5 and 6 the view keeps whatever text
            // it had.
            if (orderDto.getRemark() != null && !orderDto.getRemark().equals("null")) {
                if (status == 1 || status == 2 || status == 3 || status == 4) {
                    remarkView.setText(orderDto.getRemark() + "");
                }
            } else {
                remarkView.setText("");
            }
            
            userNameView.setText(orderDto.getCustomerName());
            userCommentView.setText(orderDto.getContent());
            // Skipped when there is no rating; intValue() drops any fraction, so 4.7 would show as
            // 4.
            if(orderDto.getAttitude() != null) ratingBar.setRating(orderDto.getAttitude().intValue());
            //支付方式
			paymentView.setText(orderDto.getOrderPayDto()
			        .getPayment().intValue()==1?"线上支付":"线下支付");

            dueTimeView.setText("预约时间:" + orderDto.getAppointTime());
            priceView.setText("¥"
                    + orderDto.getOrderPayDto().getTotalPrice());
            voucherNumView.setText(""
                    + orderDto.getOrderPayDto().getCouponPrice());
            loveBeanView.setText(""
                    + orderDto.getOrderPayDto().getCreditsPrice());
            paymentNumView.setText("¥"
                    + orderDto.getOrderPayDto().getPayPrice());
            orderTimeView.setText("下单时间:" + orderDto.getOrderTime());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Status 1 or 2 sends the accept request, status 3 turns the click into a clothes collection,
     * and any other status does nothing.
     */
    final void onAcceptClick(View v) {

        if (status == 1 || status == 2) {

            loadingDialog.show();

            RequestParams params = new RequestParams();

            params.put("orderId", orderDto.getId());

            String url = "https://api.merchant-service.example/merchantorder/acctptorder";
            HttpHelper.post(url, params, context, loadingDialog,
                    new AcceptOrderCallback(this, context, loadingDialog));

        } else if (status == 3) {

            onCollectClick(v);

        }
    }

    /**
     * Sends the collect request only when the order is not yet marked collected (flag other than
     * 1); the clicked view goes to ReceiptConfirmCallback along with the context and loading
     * dialog.
     */
    private void onCollectClick(View v) {

        if (orderDto.getCollectedByMerchant() != 1) {

            loadingDialog.show();


            RequestParams params = new RequestParams();

            params.put("orderId",
                    orderDto.getId());

            String url = "https://api.merchant-service.example/merchantorder/collectclothesbymerchant";
            HttpHelper.post(url, params, context, loadingDialog,
                    new ReceiptConfirmCallback(this, context, loadingDialog, v));

        }

    }

    /**
     * Statuses 1 and 2 submit through RejectOrderListener, and status 3 through
     * RejectClothesListener unless clothes are already collected. Other statuses do nothing.
     */
    final void onRejectClick() {
        if (status == 1 || status == 2) {

            // The EditText is the dialog's only content and is passed to RejectOrderListener, so
            // the typed reason can be reached on submit.
            final EditText ed = new EditText(context);

            AlertDialog.Builder builder = new AlertDialog.Builder(
                    context);

            // Not cancelable, so neither the back key nor a touch outside closes it, only the
            // buttons; cancel is set on the positive button and only closes the dialog, while
            // submit is the negative button.
            builder.setTitle("请输入拒单理由：")
                    .setCancelable(false)
                    .setView(ed)
                    .setPositiveButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int i) {

                                }
                            })
                    .setNegativeButton("提交",
                            new RejectOrderListener(this, ed));

            builder.create().show();
        } else if (status == 3) {
            // Once the collected flag is 1, rejection is refused with a toast and no dialog opens.
            if (orderDto.getCollectedByMerchant() != 1) {
                final EditText ed = new EditText(context);
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        context);
                builder.setTitle("请输入拒单理由：")
                        .setCancelable(false).setView(ed)
                        .setPositiveButton("取消",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int i) {

                                    }
                                })
                        .setNegativeButton("提交",
                                new RejectClothesListener(this, ed));

                builder.create().show();
            } else {
                Toast.makeText(context, "已收衣,不能拒绝", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Only the back view finishes the activity; clicks from any other view id are ignored.
     */
    public void onTitleClick(View view) {

        switch (view.getId()) {
            case R.id.back: {
                finish();
            }
            break;

            default:
                break;
        }

    }

    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * Returns 0; onCreate sets the content view directly with setContentView.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

}
