/*
 * Hosts five order-list fragments in a ViewPager under a row of five tabs, with a sliding line
 * beneath the selected tab. onCreate reads the starting tab and a permission value from the intent
 * extras. It then calls initViews, initData and initListeners in that order, because each step
 * uses what the one before it set up. The activity registers itself as every fragment's
 * OrderCountListener, so onCountChanged rewrites a tab's label when a count arrives for that
 * status. Tab clicks move the pager, and TabPageChangeListener recolors the tabs and animates the
 * line for each selected page.
 */
package com.calverix.loveforhome.merchant.view.orders;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverix.loveforhome.merchant.R;
import com.solnoro.sdk.activity.SDKBaseActivity;

import java.util.ArrayList;

//订单Activity
public class OrdersActivity extends SDKBaseActivity implements OrderCountListener {
    /**
     * 收益明细
     */
    private TextView titleRightButton;

    /**
     * 标题
     */
    private TextView titleText;

    /**
     * 底部水平移动的线
     */
    private ImageView bottomLine;
    /* 新增 */
    private TextView addTab;
    /* 未响应 */
    private TextView beAcceptTab;
    /* 已受理 */
    private TextView servicesTab;
    /* 已完成 */
    private TextView completedTab;

    /**
     * Refused-orders tab. Its label is rewritten when a count arrives for status 6.
     */
    private TextView refusedTab;
    /**
     * 被选中的编号
     */
    private int selectedIndex = 0;

    /**
     * Installed on the pager in initData; it reads selectedIndex and tabWidth to animate the
     * bottom line.
     */
    TabPageChangeListener pageChangeListener;
    /**
     * 显示ViewPager
     */
    private ViewPager viewPager;
    /**
     * The five fragment fields below are created in initData and put into the fragments list in
     * tab order 0 to 4.
     */
    private NewOrdersFragment newOrdersFragment;

    private NotRespondedOrdersFragment notRespondedOrdersFragment;

    private CollectingOrdersFragment collectingOrdersFragment;

    private CompletedOrdersFragment completedOrdersFragment;

    private RefusedOrdersFragment refusedOrdersFragment;

    /**
     * 模块列表
     */
    private ArrayList<Fragment> fragments = null;

    OrdersPagerAdapter pagerAdapter;

    /**
     * One fifth of the screen width, set in setupIndicator; the line's animation offsets are
     * multiples of it.
     */
    private int tabWidth = 0;
    private int initialTab = 0;
    /**
     * Read from the "permission" extra, defaulting to 2. IncomeDetailClickListener refuses access
     * when it is 2.
     */
    int permission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);
        // Tab index 0 to 4 to show first; it is applied in initData after the adapter and
        // indicator width are ready.
        initialTab = this.getIntent().getExtras().getInt("fragment", 0);
        permission = this.getIntent().getExtras().getInt("permission", 2);
        initViews();
        initData();
        initListeners();
    }

    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.common_title_text);
        titleRightButton = (TextView) findViewById(R.id.common_title_right_button);
        viewPager = (ViewPager) findViewById(R.id.myviewpager);
        addTab = (TextView) findViewById(R.id.textview_add);
        beAcceptTab = (TextView) findViewById(R.id.textview_beaccept);
        servicesTab = (TextView) findViewById(R.id.textview_services);
        completedTab = (TextView) findViewById(R.id.textview_completed);
        refusedTab = (TextView) findViewById(R.id.textview_refusal);
        bottomLine = (ImageView) findViewById(R.id.iv_bottom_line);
    }

    @Override
    protected void initData() {
        // The right title button is labelled as income detail and opens that screen through
        // IncomeDetailClickListener.
        titleText.setText(R.string.order_list);
        titleRightButton.setText(R.string.income_detail);
        newOrdersFragment = new NewOrdersFragment();
        notRespondedOrdersFragment = new NotRespondedOrdersFragment();
        collectingOrdersFragment = new CollectingOrdersFragment();
        completedOrdersFragment = new CompletedOrdersFragment();
        refusedOrdersFragment = new RefusedOrdersFragment();
        newOrdersFragment.setCountListener(this);
        notRespondedOrdersFragment.setCountListener(this);
        collectingOrdersFragment.setCountListener(this);
        completedOrdersFragment.setCountListener(this);
        refusedOrdersFragment.setCountListener(this);
        // The list order sets the page index used by the tab click listeners and the
        // onPageSelected colors: new, not responded, collecting, completed, refused.
        fragments = new ArrayList<Fragment>();
        fragments.add(newOrdersFragment);
        fragments.add(notRespondedOrdersFragment);
        fragments.add(collectingOrdersFragment);
        fragments.add(completedOrdersFragment);
        fragments.add(refusedOrdersFragment);

        pageChangeListener = new TabPageChangeListener();
        viewPager.setOnPageChangeListener(pageChangeListener);
        // The adapter reads the fragments list, so the list must be filled before this line.
        pagerAdapter = new OrdersPagerAdapter(this.getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Computes tabWidth before the initial setCurrentItem, so any page-selected callback it
        // causes moves the line by a real width.
        setupIndicator();
        viewPager.setCurrentItem(initialTab);
        // With five pages, a limit of 5 keeps all four other fragments alive around the current
        // one, so none are torn down when the user swipes.
        viewPager.setOffscreenPageLimit(5);
    }

    @Override
    protected void initListeners() {
        titleRightButton.setOnClickListener(new IncomeDetailClickListener(this));
        // The indices passed here must match the fragments list order so each tab opens its own
        // page.
        addTab.setOnClickListener(new TabClickListener(0));
        beAcceptTab.setOnClickListener(new TabClickListener(1));
        servicesTab.setOnClickListener(new TabClickListener(2));
        completedTab.setOnClickListener(new TabClickListener(3));
        refusedTab.setOnClickListener(new TabClickListener(4));
    }

    public void onTitleClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 配置指示器
     */
    private void setupIndicator() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // On a 1080 px wide screen this gives 216 px per tab.
        int screenWidth = displayMetrics.widthPixels;// 获得手机屏幕分辨率的宽带
        // There are five equal tabs, so on a 1080 px wide screen each tab and the line are 216 px
        // wide.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(screenWidth / 5, LinearLayout.LayoutParams.MATCH_PARENT);// 初始化底部动画线宽度
        bottomLine.setLayoutParams(linearParams);
        tabWidth = screenWidth / 5;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void onCountChanged(int orderStatus, int count) {
        // Only status codes 1, 2, 3, 5 and 6 have tabs; any other code, including 4, changes
        // nothing. For example, onCountChanged(5, 12) sets the completed tab to "已完成(12)".
        switch (orderStatus) {
            case 1:
                addTab.setText(" 新增 (" + count + ")");
                break;
            case 2:
                beAcceptTab.setText("未响应(" + count + ")");
                break;
            case 3:
                servicesTab.setText("已受理(" + count + ")");
                break;
            case 5:
                completedTab.setText("已完成(" + count + ")");
                break;
            case 6:
                refusedTab.setText("已拒绝(" + count + ")");
            default:
                break;
        }
    }

    class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * 滑动状态的改变
         */
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        /**
         * 滑动事件的回调
         *
         * @param arg0
         */
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * 页码切换响应事件
         *
         * @param position
         */
        @Override
        public void onPageSelected(int position) {
            // When the page is already the stored index, the start is reset to 0, so the line
            // slides in from the first tab's slot.
            if (position == selectedIndex)
                selectedIndex = 0;
            // Moves the line from the old tab's left edge to the new one. With 216 px tabs, going
            // from index 1 to 3 slides it from 216 to 648 px.
            TranslateAnimation animation = new TranslateAnimation(selectedIndex * tabWidth, position * tabWidth, 0, 0);
            // All tabs are reset to grey first, so only the selected tab ends up blue; a position
            // outside 0 to 4 leaves every tab grey.
            addTab.setTextColor(Color.parseColor("#666666"));
            beAcceptTab.setTextColor(Color.parseColor("#666666"));
            servicesTab.setTextColor(Color.parseColor("#666666"));
            completedTab.setTextColor(Color.parseColor("#666666"));
            refusedTab.setTextColor(Color.parseColor("#666666"));
            switch (position) {
                case 0:
                    addTab.setTextColor(Color.parseColor("#5FB8F5"));
                    break;
                case 1:
                    beAcceptTab.setTextColor(Color.parseColor("#5FB8F5"));
                    break;
                case 2:
                    servicesTab.setTextColor(Color.parseColor("#5FB8F5"));
                    break;
                case 3:
                    completedTab.setTextColor(Color.parseColor("#5FB8F5"));
                    break;
                case 4:
                    refusedTab.setTextColor(Color.parseColor("#5FB8F5"));
                default:
                    break;
            }
            if (animation != null) {
                // Stores the new index so the next animation starts from this tab.
                selectedIndex = position;
                animation.setDuration(300);
                animation.setFillAfter(true);// ture表示图片停在动画结束位置
                bottomLine.startAnimation(animation);
            }
        }
    }

    /**
     * Each tab view gets its own instance holding the page index it selects.
     */
    class TabClickListener implements View.OnClickListener {
        private int position = 0;

        public TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Changing the pager's item raises onPageSelected, which recolors the tabs and moves
            // the line.
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * Serves pages straight from the fragments list, so its count and positions follow that list's
     * size and order.
     */
    public class OrdersPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        public OrdersPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
