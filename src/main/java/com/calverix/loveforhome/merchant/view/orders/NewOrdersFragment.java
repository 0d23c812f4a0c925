/*
 * Shows the orders requested with status 1 in a pull-to-refresh list.
 * OrdersActivity.onCountChanged labels that status 新增. onCreateView inflates the shared layout,
 * creates a loading dialog and an OrderAdapter, sets the pull-down and pull-up labels, and
 * installs a refresh listener that holds this fragment, then calls loadOrders. loadOrders runs
 * again on every resume and posts the status with currentPage and pageSize. A callback bound to
 * this fragment receives the result. The nested OrderItemListener declares the item-click and
 * reload events.
 */
package com.calverix.loveforhome.merchant.view.orders;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvotec.common.dto.channel.washclothes.OrderDto;
import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.https.HttpHelper;
import com.calverix.loveforhome.merchant.https.RequestParams;
import com.calverix.loveforhome.merchant.pulltorefresh.PullToRefreshListView;
import com.calverix.loveforhome.merchant.text.DialogUtils;
import com.calverix.loveforhome.merchant.view.adapter.OrderAdapter;
import com.solnoro.sdk.ui.activity.base.SDKBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class NewOrdersFragment extends SDKBaseFragment {
    private View rootView;
    PullToRefreshListView listView;
    OrderAdapter adapter;
    List<OrderDto> orders = new ArrayList<>();
    OrderCountListener countListener;
    /**
     * Status code 1 matches case 1 in OrdersActivity.onCountChanged, which updates the 新增 tab
     * label.
     */
    private final int status = 1;
    /**
     * Page 1 with 15 rows is requested first; these package-private fields are shared with the
     * same-package helpers that are given this fragment.
     */
    int currentPage = 1;
    int pageSize = 15;
    int totalRows = 0;
    Boolean refreshing = false;
    Dialog loadingDialog;

    /**
     * The public no-argument constructor lets the framework recreate the fragment and lets
     * OrdersFormActivity supply it by class through FragmentPagerItem.of.
     */
    public NewOrdersFragment() {
        super();
    }


    @Override
    protected View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return null;
    }

    @Override
    public void onResume() {
        // The load runs before super.onResume, so a newly created view triggers one request from
        // onCreateView and another here.
        loadOrders();
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_orders_add, container, false);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.orders_add_listView);
        listView.setEmptyView(rootView.findViewById(R.id.empty));
        // Created before loadOrders is first called, because loadOrders calls show() on it
        // directly and passes it to both HttpHelper.post and the callback.
        loadingDialog = DialogUtils.createLoadingDialog(getHostContext());
        // The adapter gets a listener bound to this fragment, which is how item-level events get
        // back to it.
        adapter = new OrderAdapter(getHostContext(), new NewOrdersEmptyItemListener(this));
        listView.setAdapter(adapter);
        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("刷新中...");// 刷新时
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新...");// 下来达到一定距离时，显示的提示
        listView.getLoadingLayoutProxy(true, false).setLoadingDrawable(getResources().getDrawable(R.drawable.default_ptr_rotate));
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多...");// 刚上拉时，显示的提示
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中...");// 刷新时
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");// 上拉达到一定距离时，显示的提示
        listView.getLoadingLayoutProxy(false, true).setLoadingDrawable(getResources().getDrawable(R.drawable.default_ptr_flip));
        listView.setOnRefreshListener(new NewOrdersRefreshListener(this));
        loadOrders();
        return rootView;
    }

    final void loadOrders() {
        loadingDialog.show();
        RequestParams params = new RequestParams();
        params.put("status", status);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        // The response is processed by NewOrdersLoadCallback, which is given this fragment, the
        // host context and the shared loading dialog.
        HttpHelper.post("https://api.merchant-service.example/merchantorder/getshoporder", params, getHostContext(), loadingDialog, new NewOrdersLoadCallback(this, getHostContext(), loadingDialog));
    }

    public void setCountListener(OrderCountListener countListener) {
        this.countListener = countListener;
    }

    /**
     * Item-level event contract: onItemClicked carries an integer order position, and
     * onReloadRequested signals that the list should be fetched again.
     */
    public interface OrderItemListener {
        void onItemClicked(int orderIndex);
        void onReloadRequested();
    }
}
