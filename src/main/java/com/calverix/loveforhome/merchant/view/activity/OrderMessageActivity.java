/*
 * Lists order push messages. onCreate binds the list view, gives a MessageAdapter the messages
 * list itself (which starts empty) and immediately requests one page of type-2 messages. The other
 * hooks that the base class requires are empty, because all setup happens in onCreate.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.adapter.MessageAdapter;
import com.calverix.loveforhome.merchant.dto.MessageDto;
import com.calverix.loveforhome.merchant.https.HttpHelper;
import com.calverix.loveforhome.merchant.https.RequestParams;
import com.calverix.loveforhome.merchant.text.DialogUtils;
import com.solnoro.sdk.activity.SDKBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单消息
 */
public class OrderMessageActivity extends SDKBaseActivity {


	MessageAdapter messageAdapter;
	Dialog loadingDialog;
	
	private ListView messageList;
	private ImageView backButton;

	List<MessageDto> messages=new ArrayList<MessageDto>();

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_ordermessage);

		loadingDialog = DialogUtils.createLoadingDialog(this);

		messageList = (ListView) findViewById(R.id.order_message);
		
		backButton = (ImageView) findViewById(R.id.iv_back);
		// The back icon uses ShopStateNavClickListener, built with this activity.
		backButton.setOnClickListener(new ShopStateNavClickListener(this));
		
		messageAdapter = new MessageAdapter(messages,this);
		messageList.setAdapter(messageAdapter);
		
		loadMessages();
	}

	private void loadMessages() {

		RequestParams params = new RequestParams();
		// One request for page 1 with up to 100 rows; nothing here asks for later pages.
		params.add("page", "1");
		params.add("rows", "100");
		params.add("messageType", "2");
		// The dialog is shown here and handed to HttpHelper, while the callback itself receives
		// null in place of a dialog.
		loadingDialog.show();
		HttpHelper.get("https://api.service.example/general/getPushMessage", params, this, loadingDialog, new MessageListCallback(this, this, null));
	}

	

	@Override
	protected void initData() {

	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected String getPageName() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

}
