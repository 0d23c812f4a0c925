/*
 * Renders merchant order cards whose buttons and requests depend on a list mode from 1 to 4.
 * getView fills each card from an OrderDto, nests an OrderDetailAdapter for its goods, sets the
 * buttons for the mode and attaches listeners for the card's position. refuseOrder and acceptOrder
 * choose between a reason dialog, an accept request and collectClothes, based on the mode, the
 * order's status and its collectedByMerchant flag. The loading dialog is shown before each POST
 * and is handed to HttpHelper together with the reply callback.
 */
package com.calverix.loveforhome.merchant.view.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvotec.common.dto.channel.washclothes.OrderDetailDto;
import com.ralvotec.common.dto.channel.washclothes.OrderDto;
import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.https.HttpHelper;
import com.calverix.loveforhome.merchant.https.RequestParams;
import com.calverix.loveforhome.merchant.view.orders.NewOrdersFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter {

    Context context;
    /**
     * Receives card taps through OrderCardClickListener; the one-argument constructor leaves it
     * null.
     */
    NewOrdersFragment.OrderItemListener actionListener;
    /**
     * Holds the rows to render. Only the five-argument constructor replaces this empty list, and
     * it keeps the caller's list itself.
     */
    List<OrderDto> orders = new ArrayList<OrderDto>();
    /**
     * Shown before each request. Only the five-argument constructor sets it, so acceptOrder,
     * collectClothes and the refuse submit need that constructor.
     */
    Dialog loadingDialog;
    private LayoutInflater inflater;
    // 列表类型（1-4），决定按钮的显示与点击后的请求
    private int mode = 1;

    /**
     * Leaves orders empty and loadingDialog null, so getCount returns 0 and no rows render.
     */
    public OrderAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Works like the one-argument form but also sets the card-tap listener; orders stays empty.
     */
    public OrderAdapter(Context context, NewOrdersFragment.OrderItemListener actionListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.actionListener = actionListener;
    }

    public OrderAdapter(Context context, List<OrderDto> orderList, Dialog loadingDialog, int mode, NewOrdersFragment.OrderItemListener actionListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.actionListener = actionListener;
        this.loadingDialog = loadingDialog;
        this.orders = orderList;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return this.orders.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every row, so rows are identified only by
     * their position in orders.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final OrderCardHolder holder;
        // The first bind inflates the card layout and caches its views in an OrderCardHolder tag;
        // recycled cards reuse that holder.
        if (convertView == null) {
            holder = new OrderCardHolder();
            convertView = this.inflater.inflate(R.layout.listview_item_base_order, null);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.order_item_layout);
            holder.pickUpTimeText = (TextView) convertView.findViewById(R.id.pick_up_time);
            holder.orderIdText = (TextView) convertView.findViewById(R.id.order_id);
            holder.priceText = (TextView) convertView.findViewById(R.id.order_price);
            holder.paymentText = (TextView) convertView.findViewById(R.id.payment);
            holder.userNameText = (TextView) convertView.findViewById(R.id.user_name);
            holder.userPhoneText = (TextView) convertView.findViewById(R.id.user_phone);
            holder.userAddressText = (TextView) convertView.findViewById(R.id.user_address);
            holder.contactLayout = (LinearLayout) convertView.findViewById(R.id.contact_user);
            holder.refuseButton = (TextView) convertView.findViewById(R.id.refuse_bt);
            holder.acceptButton = (TextView) convertView.findViewById(R.id.accept_bt);
            holder.detailList = (ListView) convertView.findViewById(R.id.order_listview);
            convertView.setTag(holder);
        } else {
            holder = (OrderCardHolder) convertView.getTag();
        }

        // Listeners are recreated on every bind because a recycled card now stands for a different
        // position.
        holder.itemLayout.setOnClickListener(new OrderCardClickListener(this, position));

        // Appending "" makes a null field show as the text "null" instead of throwing.
        holder.pickUpTimeText.setText(this.orders.get(position).getAppointTime() + "");
        holder.orderIdText.setText(this.orders.get(position).getId() + "");
        // getOrderPayDto must be non-null here and on the next line, and so must getPayment; a
        // payment of 1 shows online payment and any other value shows offline payment.
        holder.priceText.setText("¥" + this.orders.get(position).getOrderPayDto().getTotalPrice());
        holder.paymentText.setText((this.orders.get(position).getOrderPayDto().getPayment().intValue() == 1) ? "线上支付" : "线下支付");
        holder.userNameText.setText(this.orders.get(position).getCustomerName() + "");
        holder.userPhoneText.setText(this.orders.get(position).getCustomerTelephone() + "");
        holder.userAddressText.setText(this.orders.get(position).getCustomerAddress() + "");
        // An exception while building the nested goods list is printed, and the card is still
        // returned with its other fields bound.
        try {
            holder.detailList.setAdapter(new OrderDetailAdapter(this.orders.get(position).getOrderDetailList()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Mode 1 offers accept and refuse order, mode 2 mixes order and clothes actions by status,
        // mode 3 offers collect and refuse clothes, and mode 4 hides both buttons and leaves only
        // the contact area. Any other mode changes nothing.
        switch (mode) {
            case 1:
                holder.contactLayout.setVisibility(View.VISIBLE);
                holder.refuseButton.setVisibility(View.VISIBLE);
                holder.acceptButton.setVisibility(View.VISIBLE);
                holder.acceptButton.setText(R.string.accept_order);
                holder.refuseButton.setText(R.string.refuse_order);
                break;
            case 2:
                holder.contactLayout.setVisibility(View.VISIBLE);
                holder.refuseButton.setVisibility(View.VISIBLE);
                holder.acceptButton.setVisibility(View.VISIBLE);
                // At status 12 the accept button collects clothes until collectedByMerchant is 1.
                // After that it shows the waiting-for-confirmation text. Other statuses keep
                // accept-order.
                // The layout's colour is set first, so a recycled card loses the waiting background.
                holder.acceptButton.setBackgroundColor(0xFF5FB8F5);
                // getStatus and getCollectedByMerchant must both be non-null here, since both are
                // unboxed.
                if (this.orders.get(position).getStatus().intValue() == 12) {
                    if (this.orders.get(position).getCollectedByMerchant().byteValue() != 1) {
                        holder.acceptButton.setText(R.string.accept_cloth);
                    } else {
                        holder.acceptButton.setBackgroundResource(R.drawable.shape_button3);
                        holder.acceptButton.setText("等待确认");
                    }
                } else {
                    holder.acceptButton.setText(R.string.accept_order);
                }
                holder.refuseButton.setText(R.string.refuse_order);
                break;
            case 3:
                holder.contactLayout.setVisibility(View.VISIBLE);
                holder.refuseButton.setVisibility(View.VISIBLE);
                holder.acceptButton.setVisibility(View.VISIBLE);
                // Both labels are set for every mode-3 card before the collected check below,
                // which may overwrite the accept label.
                holder.acceptButton.setText(R.string.accept_cloth);
                holder.refuseButton.setText(R.string.refuse_cloth);
                // Once collectedByMerchant is 1, the collect label is replaced by the waiting
                // text.
                // The layout's colour is set first, so a recycled card loses the waiting background.
                holder.acceptButton.setBackgroundColor(0xFF5FB8F5);
                if (this.orders.get(position).getCollectedByMerchant().byteValue() != 1) {
                    holder.acceptButton.setText(R.string.accept_cloth);
                } else {
                    holder.acceptButton.setBackgroundResource(R.drawable.shape_order_button3);
                    holder.acceptButton.setText("等待确认");
                }
                break;
            case 4:
                holder.contactLayout.setVisibility(View.VISIBLE);
                holder.refuseButton.setVisibility(View.GONE);
                holder.acceptButton.setVisibility(View.GONE);
                holder.acceptButton.setText(R.string.accept_order);
                holder.refuseButton.setText(R.string.refuse_order);
                break;
            default:
                break;
        }

        // The contact listener and the two button listeners also get the current position,
        // replacing those of the card's earlier row.
        holder.contactLayout.setOnClickListener(new ContactClickListener(this, position));

        holder.refuseButton.setOnClickListener(new OrderRefuseClickListener(this, position));
        holder.acceptButton.setOnClickListener(new OrderAcceptClickListener(this, position));
        return convertView;
    }

    /**
     * Does nothing when the order is already collected (collectedByMerchant 1), so no second
     * request is sent; v is passed on to the reply callback.
     */
    private void collectClothes(View v, int position) {
        if (this.orders.get(position).getCollectedByMerchant().byteValue() == 1) return;
        this.loadingDialog.show();
        RequestParams params = new RequestParams();
        params.put("orderId", this.orders.get(position).getId());
        // Only modes 2 and 3 call this method. Mode 2 uses the no-response endpoint with
        // NotRespondedOrderCollectCallback, and mode 3 uses the other endpoint with
        // CollectingOrderCollectCallback.
        if (mode == 2) {
            HttpHelper.post("https://api.merchant-backend.example/merchantorder/collectclothesbymerchantnoresponse",
                    params, this.context, loadingDialog, new NotRespondedOrderCollectCallback(this, context, loadingDialog, v));
        } else {
            HttpHelper.post("https://api.merchant-backend.example/merchantorder/collectclothesbymerchant",
                    params, this.context, loadingDialog, new CollectingOrderCollectCallback(this, context, loadingDialog, v));
        }
    }

    /**
     * Used only for mode 3. Once clothes are collected it refuses at once with a toast; otherwise
     * it asks for a reason.
     */
    private void showRefuseDialog(final int position) {
        if (this.orders.get(position).getCollectedByMerchant().byteValue() == 1) {
            Toast.makeText(this.context, "已收衣,不能拒绝", Toast.LENGTH_LONG).show();
            return;
        }
        final EditText reasonInput = new EditText(this.context);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        // The dialog is not cancelable, so only its buttons close it. The positive slot carries
        // the cancel label and the negative slot carries the submit label, whose listener sends
        // the reason.
        builder.setTitle("请输入拒单理由：").setCancelable(false)
                .setView(reasonInput)
                .setPositiveButton("取消", new CancelDialogListener(this))
                .setNegativeButton("提交", new ClothesRefuseSubmitListener(this, reasonInput, position));
        builder.create().show();
    }

    /**
     * Modes 1 and 2 open the reason dialog directly without checking collectedByMerchant, mode 3
     * goes through showRefuseDialog's check, and mode 4 or any other mode does nothing.
     */
    final void refuseOrder(int position) {
        if (mode == 1 || mode == 2) {
            final EditText reasonInput = new EditText(this.context);
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            builder.setTitle("请输入拒单理由：").setCancelable(false)
                    .setView(reasonInput)
                    .setPositiveButton("取消", new NoOpDialogClickListener(this))
                    .setNegativeButton("提交", new OrderRefuseSubmitListener(this, reasonInput, position));
            builder.create().show();
        } else if (mode == 3) {
            showRefuseDialog(position);
        }
    }

    /**
     * Mode 1 always posts acctptorder. Mode 2 posts it only for status 11, collects clothes for
     * status 12 and ignores other statuses. Mode 3 always collects, and mode 4 does nothing. The
     * two acctptorder posts differ only in their reply callback.
     */
    final void acceptOrder(View v, int position) {
        if (mode == 1) {
            this.loadingDialog.show();
            RequestParams params = new RequestParams();
            params.put("orderId", orders.get(position).getId());
            HttpHelper.post("https://api.merchant-backend.example/merchantorder/acctptorder",
                    params, this.context, loadingDialog, new NewOrderAcceptCallback(this, context, loadingDialog));
        } else if (mode == 2) {
            if (this.orders.get(position).getStatus().intValue() == 11) {
                this.loadingDialog.show();
                RequestParams params = new RequestParams();
                params.put("orderId", this.orders.get(position).getId());
                HttpHelper.post("https://api.merchant-backend.example/merchantorder/acctptorder",
                        params, this.context, loadingDialog, new NotRespondedOrderAcceptCallback(this, context, loadingDialog));
            } else if (this.orders.get(position).getStatus().intValue() == 12) {
                collectClothes(v, position);
            }
        } else if (mode == 3) {
            collectClothes(v, position);
        }
    }

    /**
     * An inner adapter for the goods lines of one order; it shares the outer inflater and the
     * OrderCardHolder type, and like the outer adapter it returns null and 0 for item and id.
     */
    class OrderDetailAdapter extends BaseAdapter {

        List<OrderDetailDto> details = new ArrayList<OrderDetailDto>();

        public OrderDetailAdapter(List<OrderDetailDto> details) {
            // The list must be non-null, since getCount calls size on it.
            this.details = details;
        }

        @Override
        public int getCount() {
            return this.details.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final OrderCardHolder holder;
            if (convertView == null) {
                holder = new OrderCardHolder();
                convertView = inflater.inflate(R.layout.listview_item_order_detail, null);
                holder.cargoText = (TextView) convertView.findViewById(R.id.order_cargo);
                holder.cargoNumText = (TextView) convertView.findViewById(R.id.cargo_num);
                holder.specNameText = (TextView) convertView.findViewById(R.id.spec_name);
                holder.specPriceText = (TextView) convertView.findViewById(R.id.spec_price);
                convertView.setTag(holder);
            } else {
                holder = (OrderCardHolder) convertView.getTag();
            }
            // A null product name or count renders as "null", and a null spec price renders as
            // "¥null".
            holder.cargoText.setText(this.details.get(position).getProductName() + "");
            holder.cargoNumText.setText(this.details.get(position).getCount() + "");
            holder.specPriceText.setText("¥" + this.details.get(position).getSpecPrice());
            // The spec name falls back to the default-spec label when it is null, empty or the
            // literal string "null".
            if (this.details.get(position).getSpecName() != null
                    && !this.details.get(position).getSpecName().equals("null")
                    && !this.details.get(position).getSpecName().equals("")) {
                holder.specNameText.setText(this.details.get(position).getSpecName());
            } else {
                holder.specNameText.setText("默认规格");
            }

            return convertView;
        }
    }

    /**
     * One holder type serves both the order card and the goods row, and each getView fills only
     * the fields its own layout contains.
     */
    class OrderCardHolder {
        LinearLayout headerLayout;
        LinearLayout footerLayout;
        TextView pickUpTimeText;
        TextView orderIdText;
        TextView priceText;
        TextView paymentText;
        TextView userNameText;
        TextView userPhoneText;
        TextView userAddressText;
        TextView cargoText;
        TextView cargoNumText;
        TextView refuseButton;
        TextView acceptButton;
        TextView specNameText;
        TextView specPriceText;
        LinearLayout contactLayout;
        LinearLayout itemLayout;
        ListView detailList;
    }
}
