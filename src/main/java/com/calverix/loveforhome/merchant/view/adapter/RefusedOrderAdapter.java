/*
 * Binds a list of refused orders to rows of listview_item_order_refuse, with one row per order,
 * and reuses rows through a holder kept in the row's tag. Each bind shows the order number,
 * address, customer name, phone, the refusal reason taken from the serving remark, the total price
 * and the payment type. It then attaches fresh listeners that either dial the customer or pass the
 * row position to the OrderItemListener. Both listeners read this adapter's package-visible orders
 * and listener fields at click time.
 */
package com.calverix.loveforhome.merchant.view.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralvotec.common.dto.channel.washclothes.OrderDto;
import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.view.orders.NewOrdersFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 已拒绝订单列表适配器
 */
public class RefusedOrderAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Package-visible so that RefusedOrderItemListener can read it when a row is clicked.
	 */
	NewOrdersFragment.OrderItemListener listener;

	private Dialog dialog;
	/**
	 * Package-visible so that RefusedOrderContactListener can find the phone number by position.
	 * The second constructor keeps the caller's list object itself.
	 */
	List<OrderDto> orders = new ArrayList<OrderDto>();
	private int mode = 4;

	/**
	 * Caches the child views of one inflated row so that a recycled row skips the findViewById
	 * lookups.
	 */
	class RefusedOrderViewHolder {
		LinearLayout itemLayout;
		TextView orderIdText;
		TextView addressText;
		TextView userNameText;
		TextView userPhoneText;
		TextView placeholderText;
		TextView contactButton;
		TextView commentText;
		TextView priceText;
		TextView paymentText;
		RatingBar ratingBar;
	}

	/**
	 * Starts with the empty default list, so getCount returns 0 with this constructor.
	 */
	public RefusedOrderAdapter(Context context,
			NewOrdersFragment.OrderItemListener listener) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.listener = listener;
	}

	public RefusedOrderAdapter(Context context, List<OrderDto> orders,
			Dialog dialog, int mode, NewOrdersFragment.OrderItemListener listener) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.listener = listener;
		this.dialog = dialog;
		this.orders = orders;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		// Always returns null; orders are reached by index into orders.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RefusedOrderViewHolder holder;
		View itemView = convertView;
		// Inflates a new row only when there is no recycled view; otherwise it reuses the holder
		// from the tag, assuming the view came from this adapter.
		if (null == itemView) {
			holder = new RefusedOrderViewHolder();
			itemView = inflater.inflate(R.layout.listview_item_order_refuse,
					null);
			// 实例化各个控件
			holder.itemLayout = (LinearLayout) itemView
					.findViewById(R.id.order_item_layout);
			holder.orderIdText = (TextView) itemView
					.findViewById(R.id.order_id);
			holder.addressText = (TextView) itemView
					.findViewById(R.id.address);
			holder.userNameText = (TextView) itemView
					.findViewById(R.id.user_name1);
			holder.userPhoneText = (TextView) itemView
					.findViewById(R.id.user_phone);
			holder.contactButton = (TextView) itemView
					.findViewById(R.id.contact_user);

			holder.commentText = (TextView) itemView
					.findViewById(R.id.user_comment);
			holder.priceText = (TextView) itemView.findViewById(R.id.price);
			holder.paymentText = (TextView) itemView
					.findViewById(R.id.payment);

			// 将holder设置为itemView的tag
			itemView.setTag(holder);
		} else {
			holder = (RefusedOrderViewHolder) itemView.getTag();
		}
		// 填充数据到各个控件
		holder.orderIdText.setText("订单号：" + orders.get(position).getId());
		holder.addressText.setText("收货地址："
				+ orders.get(position).getCustomerAddress());
		holder.userNameText.setText(""
				+ orders.get(position).getCustomerName());
		holder.userPhoneText.setText(""
				+ orders.get(position).getCustomerTelephone());

		// A null or empty remark both fall back to the bare label, so a recycled row never keeps
		// the previous order's reason.
		if (orders.get(position).getServingRemark() != null
				&& !(orders.get(position).getServingRemark().equals(""))) {
			holder.commentText.setText("拒绝理由："
					+ orders.get(position).getServingRemark());
		} else {
			holder.commentText.setText("拒绝理由：");
		}

		// Each order needs a non-null OrderPayDto here. Payment code 1 shows online payment, and
		// any other value shows offline payment.
		holder.priceText.setText("¥"
				+ orders.get(position).getOrderPayDto()
						.getTotalPrice());
		holder.paymentText
				.setText(orders.get(position).getOrderPayDto()
						.getPayment() == 1 ? "线上支付" : "线下支付");

		// 联系用户按钮
		holder.contactButton
				.setOnClickListener(new RefusedOrderContactListener(this, position));

		// 整个条目被点击
		holder.itemLayout.setOnClickListener(new RefusedOrderItemListener(
				this, position));

		return itemView;
	}
}
