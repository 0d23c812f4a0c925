/*
 * Renders the orders held in the static MainActivity.orderList, each row with a selection checkbox
 * and accept and refuse buttons. The accept button's listener calls acceptOrder, which posts
 * acctptorder. The refuse button's listener calls showRejectDialog, whose submit listener posts
 * rejectorder. Both reply callbacks hide the loading dialog, toast the result and call
 * activity.loadData. The checkbox state lives in each order's tag, not in the row view.
 */
package com.calverix.loveforhome.merchant.view.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvotec.common.dto.channel.washclothes.OrderDto;
import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.https.HttpHelper;
import com.calverix.loveforhome.merchant.https.RequestParams;
import com.calverix.loveforhome.merchant.view.activity.MainActivity;

import java.util.List;

/**
 * 显示 MainActivity.orderList 中的订单
 */
public class PendingOrderAdapter extends BaseAdapter {

    /**
     * Only the three-argument constructor sets it; acceptOrder and the reject submit show it, so
     * both need that constructor.
     */
    Dialog loadingDialog;
    MainActivity activity;
    private LayoutInflater inflater;

    public PendingOrderAdapter(MainActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
    }

    public PendingOrderAdapter(MainActivity activity, List<OrderDto> orderList, Dialog loadingDialog) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        this.loadingDialog = loadingDialog;
    }
    @Override
    public int getCount() {
        // Count and content are read from the static list on every call, so any change to that
        // list must be followed by notifyDataSetChanged for the view to match.
        return MainActivity.orderList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final OrderItemHolder holder;
        if (convertView == null) {
            holder = new OrderItemHolder();
            convertView = this.inflater.inflate(R.layout.listview_item_main, null);
            holder.orderIdText = (TextView) convertView.findViewById(R.id.order_id);
            holder.pickUpText = (TextView) convertView.findViewById(R.id.pick_up);
            holder.addressText = (TextView) convertView.findViewById(R.id.address);
            holder.paymentText = (TextView) convertView.findViewById(R.id.payment);
            holder.refuseButton = (TextView) convertView.findViewById(R.id.refuse);
            holder.acceptButton = (TextView) convertView.findViewById(R.id.accept_order);
            holder.priceText = (TextView) convertView.findViewById(R.id.price);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.main_check);
            convertView.setTag(holder);
        } else {
            holder = (OrderItemHolder) convertView.getTag();
        }
        // The price is written only when the total is non-null, and getOrderPayDto itself must be
        // non-null.
        if (MainActivity.orderList.get(position).getOrderPayDto().getTotalPrice() != null)
            holder.priceText.setText("¥" + MainActivity.orderList.get(position).getOrderPayDto().getTotalPrice());
        holder.orderIdText.setText("订单号:" + MainActivity.orderList.get(position).getId());
        holder.pickUpText.setText("预约取货时间:" + MainActivity.orderList.get(position).getAppointTime());
        holder.addressText.setText("收货地址:" + MainActivity.orderList.get(position).getCustomerAddress());
        // Here a payment of 0 means offline and any other value means online, the reverse of
        // OrderAdapter's test for 1; a null payment leaves the field unchanged.
        if (MainActivity.orderList.get(position).getOrderPayDto().getPayment() != null) {
            if (MainActivity.orderList.get(position).getOrderPayDto().getPayment().intValue() == 0)
                holder.paymentText.setText("支付方式:线下支付");
            else
                holder.paymentText.setText("支付方式:线上支付");
        }
        // The click listener is attached before setChecked restores the stored flag; setChecked
        // does not fire an OnClickListener, so the restore never writes back into the order.
        holder.checkBox.setOnClickListener(new CheckChangeListener(this, position, holder));
        holder.checkBox.setChecked(MainActivity.orderList.get(position).getTag());

        holder.refuseButton.setOnClickListener(new RefuseClickListener(this, position));
        holder.acceptButton.setOnClickListener(new AcceptClickListener(this, position));
        return convertView;
    }

    /**
     * Builds a non-cancelable reason dialog. The positive slot carries the cancel label with a
     * do-nothing listener, and the negative slot carries the submit label, whose listener posts
     * rejectorder.
     */
    final void showRejectDialog(final int position) {

        final EditText reasonInput = new EditText(this.activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("请输入拒单理由：").setCancelable(false)
                .setView(reasonInput)
                .setPositiveButton("取消", new DialogCancelListener(this))
                .setNegativeButton("提交", new RejectSubmitListener(this, reasonInput, position));
        builder.create().show();

    }

    /**
     * Shows the loading dialog, then posts the id of the order at this position;
     * AcceptResultCallback later hides the dialog and reloads, whatever the result.
     */
    final void acceptOrder(int position) {
        this.loadingDialog.show();
        RequestParams params = new RequestParams();
        params.put("orderId", MainActivity.orderList.get(position).getId());
        HttpHelper.post("https://api.merchant-backend.example/merchantorder/acctptorder",
                params, activity, loadingDialog, new AcceptResultCallback(this, activity, loadingDialog));

    }
    /**
     * Holds the views of one row and is stored as the row's tag, so recycled rows skip
     * findViewById.
     */
    class OrderItemHolder {
        TextView orderIdText;
        TextView pickUpText;
        TextView addressText;
        TextView paymentText;
        TextView refuseButton;
        TextView acceptButton;
        TextView priceText;
        CheckBox checkBox;
    }

}
