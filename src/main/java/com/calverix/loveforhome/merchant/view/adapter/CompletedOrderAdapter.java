/*
 * Binds a list of completed orders to rows of listview_item_order_complete, with one row per
 * order, and reuses inflated rows through a view holder kept in each row's tag. Each bind fills in
 * the order number, receipt time, address, customer name (shown twice), phone, an optional rating
 * and comment, the total price and the payment type. It then attaches fresh click listeners that
 * carry the row position: one dials the customer and the other passes the position to the
 * OrderItemListener. Those listeners read the package-visible orders and listener fields when
 * clicked, so changing the list changes what a later click acts on.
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
 * 已完成订单列表适配器
 */
public class CompletedOrderAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Package-visible so that CompletedOrderItemListener can read it when a row is clicked.
	 */
	NewOrdersFragment.OrderItemListener listener;

	private Dialog dialog;
	/**
	 * Package-visible so that CompletedOrderContactListener can look up the phone number by
	 * position. The second constructor stores the caller's list object itself, so changes the
	 * caller makes to it appear after notifyDataSetChanged.
	 */
	List<OrderDto> orders = new ArrayList<OrderDto>();
	private int mode = 4;

	/**
	 * Caches the child views of one inflated row so that a recycled row does not repeat the
	 * findViewById lookups.
	 */
	class CompletedOrderViewHolder {
		LinearLayout itemLayout;
		TextView orderIdText;
		TextView acceptTimeText;
		TextView addressText;
		TextView userNameText;
		TextView userPhoneText;
		TextView userName2Text;
		TextView contactButton;
		TextView commentText;
		TextView priceText;
		TextView paymentText;
		RatingBar ratingBar;
	}

	/**
	 * Starts with the empty default list, so getCount returns 0 with this constructor.
	 */
	public CompletedOrderAdapter(Context context,
			NewOrdersFragment.OrderItemListener listener) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.listener = listener;
	}

	public CompletedOrderAdapter(Context context,
			List<OrderDto> orders, Dialog dialog, int mode,
			NewOrdersFragment.OrderItemListener listener) {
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
		// Always returns null; row data is reached by index into orders instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CompletedOrderViewHolder holder;
		View itemView = convertView;
		// A row is inflated only when the ListView has none to recycle. Otherwise the holder is
		// taken from the tag, which assumes every recycled view came from this adapter.
		if (null == itemView) {
			holder = new CompletedOrderViewHolder();
			itemView = inflater.inflate(R.layout.listview_item_order_complete,
					null);
			// 实例化各个控件
			holder.itemLayout = (LinearLayout) itemView
					.findViewById(R.id.order_item_layout);
			holder.orderIdText = (TextView) itemView
					.findViewById(R.id.order_id);
			holder.acceptTimeText = (TextView) itemView
					.findViewById(R.id.accept_time);
			holder.addressText = (TextView) itemView
					.findViewById(R.id.address);
			holder.userNameText = (TextView) itemView
					.findViewById(R.id.user_name1);
			holder.userPhoneText = (TextView) itemView
					.findViewById(R.id.user_phone);
			holder.userName2Text = (TextView) itemView
					.findViewById(R.id.user_name2);
			holder.ratingBar = (RatingBar) itemView
					.findViewById(R.id.order_shopGrade);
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
			holder = (CompletedOrderViewHolder) itemView.getTag();
		}
		// 填充数据到各个控件
		holder.orderIdText.setText("订单号：" + orders.get(position).getId());
		holder.acceptTimeText
				.setText("收货时间：" + orders.get(position).getReceiptTime());
		holder.addressText.setText("收货地址："
				+ orders.get(position).getCustomerAddress());
		holder.userNameText.setText(""
				+ orders.get(position).getCustomerName());
		holder.userPhoneText.setText(""
				+ orders.get(position).getCustomerTelephone());
		holder.userName2Text.setText(""
				+ orders.get(position).getCustomerName());
		// 有评价时才显示评分
		if (orders.get(position).getAttitude() != null) {
			holder.ratingBar.setVisibility(View.VISIBLE);
			holder.ratingBar.setRating(orders.get(position).getAttitude());
		} else {
			holder.ratingBar.setVisibility(View.GONE);
		}

		if (orders.get(position).getContent() != null) {
			holder.commentText.setText(""
					+ orders.get(position).getContent());
		} else {
			// Clearing the text here prevents a recycled row from keeping the previous order's
			// comment.
			holder.commentText.setText("");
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
				.setOnClickListener(new CompletedOrderContactListener(this, position));

		// 整个条目被点击
		holder.itemLayout
				.setOnClickListener(new CompletedOrderItemListener(this,
						position));

		return itemView;
	}
}
