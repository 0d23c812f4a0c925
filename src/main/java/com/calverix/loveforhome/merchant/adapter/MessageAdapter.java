/*
 * Binds a list of order messages to list rows, each showing a message's id, content and time.
 * getView inflates a row only when no recycled view is passed in, keeps the row's three TextViews
 * in a MessageViewHolder stored as the view's tag, and reuses that holder on later binds, so
 * findViewById runs once per row view rather than once per bind.
 */
package com.calverix.loveforhome.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.dto.MessageDto;

import java.util.List;

/**
 * 订单消息列表适配器
 */
public class MessageAdapter extends BaseAdapter {

	private List<MessageDto> messages;
	private LayoutInflater inflater;

	class MessageViewHolder {
		private TextView idText;
		private TextView contentText;
		private TextView timeText;
	}

	/**
	 * The list passed in is used as given, so rows added to it show after notifyDataSetChanged.
	 */
	public MessageAdapter(List<MessageDto> messages, Context context) {
		super();
		this.messages = messages;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an id names a different message once the list is reordered or
		// shrinks.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder;
		View itemView = convertView;
		if (null == itemView) {
			holder = new MessageViewHolder();
			itemView = inflater.inflate(R.layout.listviewitem_message_center, null);
			holder.idText = (TextView) itemView.findViewById(R.id.msg_id);
			holder.contentText = (TextView) itemView.findViewById(R.id.msg_content);
			holder.timeText = (TextView) itemView.findViewById(R.id.msg_time);
			itemView.setTag(holder);
		} else {
			// A recycled view always comes from this method, so its tag is the holder set when it
			// was inflated.
			holder = (MessageViewHolder) itemView.getTag();
		}
		MessageDto message = messages.get(position);
		// Concatenating with "" turns the Long id into text, and a null id shows as "null" instead
		// of throwing.
		holder.idText.setText(message.getId() + "");
		holder.contentText.setText(message.getContent());
		holder.timeText.setText(message.getTime());
		return itemView;
	}
}
