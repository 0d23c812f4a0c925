/*
 * Merchant home screen. It shows the shop's logo, name, business scopes and hours from a login
 * response, a pull-to-refresh list of orders requested with status 1, and order counts. The login
 * response comes from the launching intent or, if that has none, from DialogUtils.readObject, and
 * is kept in a static field. initData builds the list header, refresh labels, adapter and first
 * load only when that response is non-null. loadData shows the loading dialog and starts the order
 * request and the count request together, each with a callback built with this activity.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvotec.common.dto.account.MerchantLoginResponse;
import com.ralvotec.common.dto.channel.washclothes.OrderDto;
import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.https.HttpHelper;
import com.calverix.loveforhome.merchant.https.RequestParams;
import com.calverix.loveforhome.merchant.pulltorefresh.PullToRefreshListView;
import com.calverix.loveforhome.merchant.text.DialogUtils;
import com.calverix.loveforhome.merchant.view.adapter.PendingOrderAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.solnoro.sdk.manager.ImageManager;
import com.solnoro.sdk.activity.SDKBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class MainActivity extends SDKBaseActivity {


	TextView orderOneNum;
	TextView orderTwoNum;

	private TextView batchAcceptButton, allSelectedButton, shopTimeText;
	/**
	 * Public and static: one list for the whole process, shared by every instance of this activity
	 * and by any code that reads it.
	 */
	public static List<OrderDto> orderList = new ArrayList<OrderDto>();
	RelativeLayout orderEmptyLayout;

	Dialog loadingDialog;

	PendingOrderAdapter orderAdapter;

	int pendingOrderCount = 0, newOrderCount = 0, servingOrderCount = 0, rejectedOrderCount = 0,
			collectingOrderCount = 0, completedOrderCount = 0;

	private TextView shopName, shopScope;
	private ImageView shopImage;

	private RelativeLayout orderOne, orderTwo, orderThree;
	private ImageView moreImage;

	/**
	 * Page numbers start at 1, and currentPage begins there.
	 */
	private final int firstPage = 1;

	int currentPage = firstPage;
	int pageSize = 15;
	int totalRows = 0;

	PullToRefreshListView listView;

	DisplayImageOptions displayOptions;

	/**
	 * Static, so a value set by one instance stays for later instances while the process lives.
	 */
	static MerchantLoginResponse loginResponse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// An exception here is printed and swallowed, so loginResponse keeps its previous value,
		// which may be null.
		try {
			loginResponse = (MerchantLoginResponse) getIntent().getSerializableExtra("MerchantLoginResponse");

			if (loginResponse == null) {

				// Fallback for when the intent carries no response.
				loginResponse = (MerchantLoginResponse) DialogUtils.readObject(this, "MerchantLoginResponse");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// initData must run before initListeners, because batchAcceptButton and allSelectedButton
		// exist only after initData inflates the list header; initListeners checks both for null
		// for that reason.
		initViews();
		initData();
		initListeners();
	}

	@Override
	protected void onResume() {
		
		// Only the intent is tried here, not storage, and initData is not run again, so a response
		// found at this point does not fill the shop details or the list.
		if (loginResponse == null) {

			try {
				
				if (loginResponse == null) {
					loginResponse = (MerchantLoginResponse) getIntent().getSerializableExtra("MerchantLoginResponse");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		
		super.onResume();
	}
	
	@Override
	protected void initViews() {

		orderOneNum = (TextView) findViewById(R.id.main_order_one_num);
		orderTwoNum = (TextView) findViewById(R.id.main_order_two_num);

		shopName = (TextView) findViewById(R.id.shop_name);
		shopScope = (TextView) findViewById(R.id.shop_scope);
		shopTimeText = (TextView) findViewById(R.id.shop_time);

		orderOne = (RelativeLayout) findViewById(R.id.main_order_one);
		orderTwo = (RelativeLayout) findViewById(R.id.main_order_two);
		orderThree = (RelativeLayout) findViewById(R.id.main_order_three);

		shopImage = (ImageView) findViewById(R.id.shop_img);
		moreImage = (ImageView) findViewById(R.id.main_more);

		listView = (PullToRefreshListView) findViewById(R.id.main_listView);

		orderEmptyLayout = (RelativeLayout) findViewById(R.id.order_empty_layout);

		loadingDialog = DialogUtils.createLoadingDialog(this);

		// Logo options: wode_tx is shown for an empty URI and for a failed load, the view is reset
		// before each load, and the image is scaled exactly, cached on disk, decoded as RGB_565
		// and drawn with a corner radius of 30.
		displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.wode_tx).showImageOnFail(R.drawable.wode_tx).resetViewBeforeLoading(true)
				.imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(30)).build();
	}

	@Override
	protected void initData() {

		try {
			
			// Everything below depends on loginResponse; when it is null the header, labels,
			// refresh listener, adapter and first load are all skipped.
			if (loginResponse != null) {
				
				loadShopLogo(loginResponse.getShopLogo(), shopImage);
				// Appending an empty string turns a null name or scope into the text null instead
				// of passing null to setText.
				shopName.setText(loginResponse.getShopName() + "");
				shopScope.setText(loginResponse.getBusinessScopes() + "");
				shopTimeText.setText("营业时间: " + loginResponse.getServiceTime());

				View v = LayoutInflater.from(this).inflate(R.layout.listview_item_headview, null);
				batchAcceptButton = (TextView) v.findViewById(R.id.batch_accept);
				allSelectedButton = (TextView) v.findViewById(R.id.all_selected);
				// The header is added before setAdapter, an order older ListView versions require.
				listView.getRefreshableView().addHeaderView(v);

				// The first proxy gets pull-down refresh labels and a rotate drawable; the second
				// gets pull-up load-more labels and a flip drawable.
				listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
				listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("刷新中...");
				listView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新...");
				listView.getLoadingLayoutProxy(true, false).setLoadingDrawable(getResources().getDrawable(R.drawable.default_ptr_rotate));

				listView.getLoadingLayoutProxy(false,true).setPullLabel("上拉加载更多...");
				listView.getLoadingLayoutProxy(false,true).setRefreshingLabel("加载中...");
				listView.getLoadingLayoutProxy(false,true).setReleaseLabel("放开以加载...");
				listView.getLoadingLayoutProxy(false,true).setLoadingDrawable(getResources().getDrawable(R.drawable.default_ptr_flip));

				listView.setOnRefreshListener(new MainRefreshListener(this));

				orderAdapter = new PendingOrderAdapter(this);
				listView.setAdapter(orderAdapter);

				// The first load is made only after the adapter is attached.
				loadData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadShopLogo(String uri, final ImageView image) {


		ImageManager.getImageLoader(this).displayImage(uri, image, displayOptions);
	}

	/**
	 * Both requests start back to back without waiting for each other, behind one dialog shown
	 * once; if starting either one throws, the dialog is hidden and the error is printed.
	 */
	public void loadData() {

		try {
			loadingDialog.show();
			loadOrders();
			loadOrderCount();

		} catch (Exception e) {
			loadingDialog.hide();
			e.printStackTrace();
		}
	}

	private void loadOrderCount() {


		// The callback gets the field context as its second argument; it is not declared in this
		// class, so it comes from the base class.
		HttpHelper.get("https://api.service.example/merchantorder/getshopordercount", null, this, loadingDialog,
				new OrderCountCallback(this, context, loadingDialog));
	}

	/**
	 * Asks for page currentPage of orders with status 1, pageSize rows each.
	 */
	final void loadOrders() {

		RequestParams params = new RequestParams();
		params.put("status", 1);
		params.put("currentPage", currentPage);
		params.put("pageSize", pageSize);

		HttpHelper.get("https://api.service.example/merchantorder/getshoporder", params, this, loadingDialog,
				new OrderListCallback(this, this, loadingDialog));
	}


	@Override
	protected void initListeners() {

		orderEmptyLayout.setOnClickListener(new OrderRefreshClickListener(this));

		if (allSelectedButton != null) {
			allSelectedButton.setOnClickListener(new SelectAllClickListener(this));
		}

		shopName.setOnClickListener(new EmptyClickListener(this));

		orderOne.setOnClickListener(new OrdersFormClickListener(this));

		orderTwo.setOnClickListener(new OrdersFormPermissionClickListener(this));

		orderThree.setOnClickListener(new IncomeDetailClickListener(this));

		if (batchAcceptButton != null) {
			batchAcceptButton.setOnClickListener(new BatchAcceptClickListener(this));
		}

		moreImage.setOnClickListener(new ShopStateClickListener(this));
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
