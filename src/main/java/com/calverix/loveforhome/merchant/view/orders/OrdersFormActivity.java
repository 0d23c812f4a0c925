/*
 * Shows six order lists in a ViewPager under a SmartTabLayout tab strip. initViews finds the views
 * and sets the custom tab layout. setupPager then builds the tab items and adapter and binds the
 * strip to the pager. Finally the tab index from the "fragment" extra is selected. The fragments
 * are given by class rather than as instances, and this activity registers no count listener on
 * them. It also adds a ServingOrdersFragment tab, so its indices differ from OrdersActivity's
 * five-tab order.
 */
package com.calverix.loveforhome.merchant.view.orders;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.viewpager.smartlayout.SmartTabLayout;
import com.calverix.loveforhome.merchant.viewpager.viewpager.v4.FragmentPagerItem;
import com.calverix.loveforhome.merchant.viewpager.viewpager.v4.FragmentPagerItemAdapter;
import com.calverix.loveforhome.merchant.viewpager.viewpager.v4.FragmentPagerItems;
import com.solnoro.sdk.activity.SDKBaseActivity;

public class OrdersFormActivity extends SDKBaseActivity {
    SmartTabLayout tabLayout;
    ViewPager pager;
    TextView titleText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordersform);
        initViews();
        setupPager();
        // Must run after setupPager, because selecting an item needs the adapter to be attached.
        selectInitialTab(savedInstanceState);
    }

    private void selectInitialTab(Bundle savedInstanceState) {
        // The saved-state bundle is not read; the extra alone picks the tab, defaulting to 0.
        // Index 4 here is 已完成, whereas in OrdersActivity index 3 is the completed tab.
        pager.setCurrentItem(getIntent().getIntExtra("fragment", 0));
    }

    @Override
    protected void initViews() {
        tabLayout = (SmartTabLayout) findViewById(R.id.viewpager_tab);
        // The custom tab view is set before setupPager attaches the pager, which is when the strip
        // builds its tabs.
        tabLayout.setCustomTabView(R.layout.orders_form_tab_textview, R.id.orderform_tab_text);
        pager = (ViewPager) findViewById(R.id.myviewpager);
        titleText = (TextView) findViewById(R.id.common_title_text);
        titleText.setText(R.string.order);
    }

    private void setupPager() {
        // Each item pairs a tab title with a fragment class. The adapter creates the fragments
        // from these classes, in this order, as indices 0 to 5.
        FragmentPagerItems tabs = new FragmentPagerItems(this);
        tabs.add(FragmentPagerItem.of("新增", NewOrdersFragment.class));
        tabs.add(FragmentPagerItem.of("未响应", NotRespondedOrdersFragment.class));
        tabs.add(FragmentPagerItem.of("收衣中", CollectingOrdersFragment.class));
        tabs.add(FragmentPagerItem.of("服务中", ServingOrdersFragment.class));
        tabs.add(FragmentPagerItem.of("已完成", CompletedOrdersFragment.class));
        tabs.add(FragmentPagerItem.of("已拒绝", RefusedOrdersFragment.class));
        FragmentPagerItemAdapter pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), tabs);
        pager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(pager);
    }

    /**
     * Only the back control finishes the activity; any other clicked id is ignored.
     */
    public void onTitleClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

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
