/*
 * Lets a merchant toggle five business categories on and off. Each category has a boolean flag,
 * and its icon switches between a checked and an unchecked drawable. getCategoryNames and
 * getCategoryCodes turn the selected flags into comma-separated strings in index order and return
 * null when nothing is selected.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.calverix.loveforhome.merchant.R;
import com.solnoro.sdk.activity.SDKBaseActivity;

/**
 * 2.	商户设置业务控件
 * 类/接口描述：选择商户经营范围
 */

public class ShopBusinessScopeActivity extends SDKBaseActivity {
	
	/**
	 * Index i in both arrays matches the ids assigned in initViews() and the name and code tables below.
	 * All five flags start false.
	 */
	private ImageView[] iv_category=new ImageView[5]; // 经营类型
	private boolean[] iv_category_px=new boolean[5];  //定义选中状态
	private ImageView spareIconOne;
	private ImageView spareIconTwo;
	private ImageView spareIconThree;
	
	private Button spareButton;
	private ImageView backButton;  //返回
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题栏
		setContentView(R.layout.setmerchantstep_two); 
		
		// initViews() is called directly here to bind the views.
		initViews();
	}

	@Override
	protected void initData() {
		
		
	}
	
	@Override
	protected void initViews() {
		
		iv_category[0]=(ImageView) findViewById(R.id.iv_laundry);
		iv_category[1]=(ImageView) findViewById(R.id.iv_washshoes);
		iv_category[2]=(ImageView) findViewById(R.id.iv_leather);
		iv_category[3]=(ImageView) findViewById(R.id.iv_luxuries);
		iv_category[4]=(ImageView) findViewById(R.id.iv_other);
		
		backButton=(ImageView)findViewById(R.id.iv_back);
		backButton.setOnClickListener(new BusinessScopeConfirmListener(this));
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
	
	// 切换点击的经营类型ImageView
	public void onMyClick(View view){
		// Ids other than the five category views fall through the switch and change nothing.
		switch (view.getId()) {

		//洗衣
				case R.id.iv_laundry:
					toggleCategory(0);
					break;
				//洗鞋
				case R.id.iv_washshoes:
					toggleCategory(1);
					break;
				//皮具洗护
				case R.id.iv_leather:
					toggleCategory(2);
					break;
				//奢侈品
				case R.id.iv_luxuries:
					toggleCategory(3);
					break;
					//其他
				case R.id.iv_other:
					toggleCategory(4);
					break;
		}
	}
	/**
	 * 切换指定索引类型的状态
	 */ 
	public void toggleCategory(int index) {
		// Scans every slot but changes only the one at index, flipping its flag and its icon. An
		// index outside 0 to 4 matches no slot and is ignored, and tapping the same category twice
		// leaves it unselected again.
		for (int i = 0; i < iv_category.length; i++) {
			if (i == index){
				if(iv_category_px[i]==false){
					iv_category_px[i]=true;
					iv_category[i].setImageResource(R.drawable.pay_check);
				}else{
					iv_category_px[i]=false;
					iv_category[i].setImageResource(R.drawable.pay_cancel);
				}
			}
		}
	}
	
		/**
		 *  获取已选中的经营范围类型的名称列表
		 */ 
		public String getCategoryNames() {
		// Example: flags true at 0 and 3 give "洗衣,奢侈品洗护". A comma is added only when the buffer
		// already holds a name, so there is no leading or trailing separator.
		StringBuffer buffer = new StringBuffer(); 
		String[] categories = { "洗衣", "洗鞋", "皮具洗护", "奢侈品洗护", "其他" };
		for (int i = 0; i < iv_category_px.length; i++) {
			if (iv_category_px[i]){
				if (buffer.length() != 0)
					buffer.append(",");
				buffer.append(categories[i]);
			}
		}
			if (buffer.length() != 0)
				return buffer.toString();
			else
				return null;
		}

		/**
		 * 
		 * 获取已选中的经营范围类型的编码列表
		 */
		 public String getCategoryCodes() { 
		 // Same walk as getCategoryNames, but each code is the index plus one, so flags at 1 and 4
		 // give "2,5". Callers must handle null when nothing is selected.
		 StringBuffer buffer = new StringBuffer(); 
		 String[] categories = { "1","2","3","4","5"}; 
		 for (int i = 0; i < iv_category_px.length; i++)
		 { if (iv_category_px[i]) 
		 { if (buffer.length() != 0) 
		 buffer.append(","); buffer.append(categories[i]);
		 } } if(buffer.length() != 0) return buffer.toString(); 
		 else return null; }

}
