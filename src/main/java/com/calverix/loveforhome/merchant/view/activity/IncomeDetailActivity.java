/*
 * Shows a merchant's recent income. onCreate binds the views, styles a white line chart with the
 * right axis hidden, and requests the last seven days of income. loadMonthIncome requests monthly
 * income for a start and end date, and the listener on the date image is built with this activity.
 * updateChart turns whatever dailyList holds into one chart point per day, in list order, and
 * writes their sum as a yuan amount into the recent-income label. Replies from both requests go to
 * callback objects built with this activity and the shared loading dialog.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvotec.common.dto.wallet.ShopWalletMonthDto;
import com.ralvotec.common.dto.wallet.WalletNearly7DaysIncomeDto;
import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.https.HttpHelper;
import com.calverix.loveforhome.merchant.https.RequestParams;
import com.calverix.loveforhome.merchant.pulltorefresh.PullToRefreshListView;
import com.calverix.loveforhome.merchant.text.DialogUtils;
import com.calverix.loveforhome.merchant.view.adapter.IncomeMonthAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.solnoro.sdk.activity.SDKBaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 收入详情
 */

public class IncomeDetailActivity extends SDKBaseActivity {


	private LineChart chart;
	PullToRefreshListView incomeListView;
	
	private TextView titleText, titleRightButton, recentIncomeNum;
	private ImageView dateImage;

	private Dialog loadingDialog;

	TextView totalNum, totalPrice;

	/**
	 * Package-private, so other classes in this package can fill it; updateChart reads only
	 * dailyList.
	 */
	ArrayList<ShopWalletMonthDto> monthList = new ArrayList<ShopWalletMonthDto>();
	/**
	 * Read by updateChart: each element gives one x label through getDealDate and one y value
	 * through getCash, and its position in the list is its x index.
	 */
	ArrayList<WalletNearly7DaysIncomeDto> dailyList = new ArrayList<WalletNearly7DaysIncomeDto>();

	String currentMonth = "2015年9月";

	/**
	 * Shape of a callback that hands back a chosen start and end date as strings, the same pair
	 * loadMonthIncome takes.
	 */
	public interface DateRangeListener {

		void onDateRangeSelected(String startDate, String endDate);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Views must be bound before initData, which writes into titleText and the chart, and
		// before initListeners, which attaches to titleRightButton and dateImage; any other order
		// would dereference null fields.
		setContentView(R.layout.activity_income_detail);
		initViews();
		initData();
		initListeners();
	}

	@Override
	protected void initViews() {

		totalNum = (TextView) findViewById(R.id.income_total_num);
		totalPrice = (TextView) findViewById(R.id.income_total_price);

		chart = (LineChart) findViewById(R.id.chart1);
		incomeListView = (PullToRefreshListView) findViewById(R.id.income_detail_listView);

		titleText = (TextView) findViewById(R.id.common_title_text);
		titleRightButton = (TextView) findViewById(R.id.common_title_right_button);
		dateImage = (ImageView) findViewById(R.id.date_img);

		recentIncomeNum = (TextView) findViewById(R.id.recently_income_num);

		// One dialog, created here and passed to every request this activity makes.
		loadingDialog = DialogUtils.createLoadingDialog(this);
	}

	@Override
	protected void initData() {

		titleText.setText(R.string.income_detail);
		titleRightButton.setText(R.string.order_list);

		IncomeMonthAdapter adapter = new IncomeMonthAdapter(this);
		incomeListView.setAdapter(adapter);

		chart.setDrawGridBackground(false);
		// 设置描述 no description text
		chart.setDescription("");
		chart.setHighlightEnabled(true);
		// touch gestures
		chart.setTouchEnabled(true);
		// scaling and dragging
		chart.setDragEnabled(true);
		chart.setScaleEnabled(true);
		chart.setPinchZoom(true);
		// setHighlightEnabled is called twice, and this later call wins, so highlighting ends up
		// off.
		chart.setHighlightEnabled(false);
		// Animates both axes over 300 ms each when the chart is drawn.
		chart.animateXY(300, 300);
		chart.setDescriptionColor(this.getResources().getColor(android.R.color.white));
		chart.setGridBackgroundColor(this.getResources().getColor(android.R.color.white));

		XAxis xAxis = chart.getXAxis();
		// Keeps the first and last date labels inside the chart instead of clipping them at the
		// edges.
		xAxis.setAvoidFirstLastClipping(true);
		xAxis.setTextColor(this.getResources().getColor(R.color.white));

		YAxis rightAxis = chart.getAxisRight();
		// Only the left axis shows values; the right axis gets a text colour even though it is
		// hidden.
		rightAxis.setEnabled(false);
		rightAxis.setTextColor(this.getResources().getColor(R.color.white));

		Legend l = chart.getLegend();
		l.setForm(Legend.LegendForm.LINE);
		l.setTextColor(this.getResources().getColor(R.color.white));

		// The daily request is made last, after the adapter and chart settings are in place.
		loadDailyIncome();

	}

	private void loadDailyIncome() {

		// Sent with no parameters, so the seven-day window is not chosen on the client; the reply
		// goes to an IncomeCallback.
		HttpHelper.get("https://api.service.example/wallet/getShopNearly7daysIncome", null, this, loadingDialog,
				new IncomeCallback(this, this, loadingDialog));
	}

	@Override
	protected void initListeners() {

		titleRightButton.setOnClickListener(new OrdersClickListener(this));
		dateImage.setOnClickListener(new IncomeDialogClickListener(this));
	}

	/**
	 * The dates are passed to the server exactly as given, with no format or order check; the
	 * reply goes to an IncomeListCallback.
	 */
	void loadMonthIncome(String startDate, String endDate) {


		RequestParams params = new RequestParams();
		params.put("startDate", startDate);
		params.put("endDate", endDate);

		HttpHelper.get("https://api.service.example/wallet/getShopWalletMonth", params, this, loadingDialog,
				new IncomeListCallback(this, this, loadingDialog));
	}

	/**
	 * Only the back view is handled; a click from any other id falls through and does nothing.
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

		// Returns 0; the layout is set in onCreate through setContentView.
		return 0;
	}



	/**
	 * Rebuilds the chart from dailyList in two passes. The first pass collects each day's date as
	 * an x label. The second makes an Entry whose x index is the list position and whose y is that
	 * day's cash, and adds the cash to total. An empty list gives an empty chart and the label
	 * ¥0.00元.
	 */
	final void updateChart() {

		ArrayList<String> xVals = new ArrayList<String>();
		ArrayList<Entry> yVals = new ArrayList<Entry>();

		// 计算近7天收入
		double total = 0;
		// 设置X坐标值
		for (int i = 0; i < dailyList.size(); i++) {
			xVals.add(dailyList.get(i).getDealDate());
		}

		for (int i = 0; i < dailyList.size(); i++) {
			// The cash goes through its string form and Float.parseFloat, so the plotted value has
			// float precision; a string form that is not a number throws NumberFormatException.
			float cash = Float.parseFloat(dailyList.get(i).getCash() + "");
			yVals.add(new Entry(cash, i));

			// The total sums the raw double values, not the floats, and is shown to two decimals:
			// 10.1 and 20.2 give 30.30.
			total += dailyList.get(i).getCash();
		}

		// A single data set, labelled 日期 in the legend.
		LineDataSet set1 = new LineDataSet(yVals, "日期");
		
		set1.setLineWidth(1.5f);// 线粗
		set1.setCircleSize(4.0f);// 点大小
		set1.setColor(IncomeDetailActivity.this.getResources().getColor(R.color.white));

		// Labels and entries are paired by index, which the two loops over the same list keep
		// aligned in length and order.
		LineData data = new LineData(xVals, set1);
		// set data
		chart.setData(data);
		chart.invalidate();

		// The pattern 0.00 always prints exactly two decimals and no grouping: 1234.5 gives
		// ¥1234.50元.
		recentIncomeNum.setText("\u00a5"+new DecimalFormat("0.00").format(total)+"元");
	}
}
