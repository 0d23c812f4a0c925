/*
 * Lists the wallet flow entries for one period, 15 per page. The start and end dates, and the
 * month and half labels shown in the header, come in as intent extras that onCreate reads before
 * any view is set up. onCreate then binds the views, attaches the adapter and the refresh
 * listener, and requests the first page. currentPage, pageSize and totalRows are package-visible
 * paging state, and each loadFlowPage call sends whatever currentPage holds at that moment.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvotec.common.dto.wallet.ShopWalletFlowDto;
import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.https.HttpHelper;
import com.calverix.loveforhome.merchant.https.RequestParams;
import com.calverix.loveforhome.merchant.pulltorefresh.PullToRefreshListView;
import com.calverix.loveforhome.merchant.text.DialogUtils;
import com.calverix.loveforhome.merchant.view.adapter.IncomeFlowAdapter;
import com.solnoro.sdk.activity.SDKBaseActivity;

import java.util.ArrayList;

/**
 * 收入详情 
 */

public class IncomeDetailMonthActivity extends SDKBaseActivity {


	PullToRefreshListView listView;
	
	private TextView titleText, orderTime;

	private Dialog loadingDialog;

	ArrayList<ShopWalletFlowDto> flowList = new ArrayList<ShopWalletFlowDto>();

	private String half;
	private String month;

	private String startDate;
	private String endDate;

	/**
	 * Page numbers are 1-based; the first request asks for page 1.
	 */
	int currentPage = 1;
	int pageSize = 15;
	int totalRows = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_income_detail_month);

		// Extras are read before initViews because the header text is built from month and half;
		// getStringExtra returns null for a missing extra, and the header then shows the word
		// null.
		try {
			half = getIntent().getStringExtra("half");
			month = getIntent().getStringExtra("month");
			startDate=getIntent().getStringExtra("startDate");
			endDate=getIntent().getStringExtra("endDate");
		} catch (Exception e) {
			e.printStackTrace();
		}

		initViews();
		initData();
		initListeners();
		// The first page is requested only after the adapter and the refresh listener are
		// attached.
		loadFlowPage();
	}

	@Override
	protected void initViews() {

		
		loadingDialog = DialogUtils.createLoadingDialog(this);

		titleText = (TextView) findViewById(R.id.common_title_text);

		titleText.setText(R.string.income_detail_month);

		orderTime = (TextView) findViewById(R.id.order_time);
		orderTime.setText(month + "       " + half);
		
		listView = (PullToRefreshListView) findViewById(R.id.income_detail_listView);
	}

	@Override
	protected void initData() {

		IncomeFlowAdapter adapter = new IncomeFlowAdapter(this);
		listView.setAdapter(adapter);

	}

	@Override
	protected void initListeners() {

		listView.setOnRefreshListener(new IncomeMonthRefreshListener(this));
	}

	/**
	 * Nothing here advances currentPage, so two calls in a row request the same page with the same
	 * date range.
	 */
	void loadFlowPage() {

		RequestParams params = new RequestParams();
		params.put("currentPage", currentPage);
		params.put("pageSize", pageSize);
		params.put("startDate", startDate);
		params.put("endDate", endDate);
		params.setPaged(true);

		HttpHelper.get("https://api.service.example/wallet/getPageWalletFlow", params, this, loadingDialog,
				new IncomeMonthLoadCallback(this, this, loadingDialog));

	}

	/**
	 * Only the back view closes the screen; other ids are ignored.
	 */
	public void onTitleClick(View view) {

		switch (view.getId()) {

		case R.id.back:
			finish();
			break;
		}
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
