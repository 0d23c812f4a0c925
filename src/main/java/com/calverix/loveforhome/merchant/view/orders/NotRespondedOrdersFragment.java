/*
 * Shows one page of status-2 orders in a pull-to-refresh list and can report the total to an
 * OrderCountListener. onCreateView builds the views, an empty adapter and
 * NotRespondedOrdersRefreshListener, then loads; onResume loads again. Each load posts status,
 * currentPage and pageSize. NotRespondedOrdersLoadCallback then writes totalRows, orders and a
 * fresh adapter back into these package-private fields, which the refresh and item listeners read
 * and change.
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

/**
 * Lists orders with status 2, pageSize rows per request. Each response replaces both the list and
 * the adapter with the page just returned.
 */
public class NotRespondedOrdersFragment extends SDKBaseFragment {

    /**
     * Holds only the latest page. The load callback reassigns it on each response, so a reference
     * kept elsewhere goes stale.
     */
    List<OrderDto> orders = new ArrayList<>();
    /**
     * Sent as the "status" request parameter. The load callback and action listener repeat 2 as a
     * literal, so change all three together.
     */
    private final int status = 2;
    /**
     * Assigned in onCreateView; the load callback ends its refresh animation and replaces its
     * adapter.
     */
    PullToRefreshListView listView;
    OrderAdapter adapter;
    /**
     * Created once per view and shared by every load; each response cancels it.
     */
    Dialog loadingDialog;

    /**
     * 当前页
     */
    int currentPage = 1;
    /**
     * 页面大小
     */
    int pageSize = 15;
    /**
     * 总行数
     */
    int totalRows = 0;
    /**
     * 是否刷新中
     */
    Boolean refreshing = false;

    private View rootView;

    /**
     * Returns null because onCreateView below inflates the layout itself.
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * Reloads the current page on every resume, before the base class runs, so returning from the
     * detail screen shows fresh rows.
     */
    @Override
    public void onResume() {
        loadOrders();
        super.onResume();
    }
    /**
     * May stay null, and then responses skip the count report. Otherwise it gets 2 and totalRows
     * after each parsed page.
     */
    OrderCountListener countListener;

    /**
     * The adapter built here holds no orders. The first response swaps in a filled adapter with
     * the action listener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout must provide orders_add_listView; without it listView is null and the calls
        // below throw.
        rootView = inflater.inflate(R.layout.fragment_orders_add, container, false);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.orders_add_listView);
        listView.setEmptyView(rootView.findViewById(R.id.empty));
        loadingDialog = DialogUtils.createLoadingDialog(getHostContext());
        adapter = new OrderAdapter(getHostContext(), new NotRespondedOrdersEmptyItemListener(this));
        listView.setAdapter(adapter);
        // Header labels and icon for the pull-down gesture, which the refresh listener maps to one
        // page back.
        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("刷新中...");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新...");
        listView.getLoadingLayoutProxy(true, false).setLoadingDrawable(getResources().getDrawable(R.drawable.default_ptr_rotate));

        // Footer labels and icon for the pull-up gesture, which is mapped to one page forward.
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多...");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中...");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
        listView.getLoadingLayoutProxy(false, true).setLoadingDrawable(getResources().getDrawable(R.drawable.default_ptr_flip));
        listView.setOnRefreshListener(new NotRespondedOrdersRefreshListener(this));
        // onResume follows this in the fragment lifecycle, so a newly created view sends two
        // requests for the same page.
        loadOrders();
        return rootView;
    }

    /**
     * Must run after onCreateView, since it shows loadingDialog and the callback uses listView.
     * The dialog is passed along so the response can close it.
     */
    final void loadOrders() {
        loadingDialog.show();
        RequestParams params = new RequestParams();
        params.put("status", status);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        HttpHelper.post("https://api.merchant-service.example/merchantorder/getshoporder", params, getHostContext(),
                loadingDialog, new NotRespondedOrdersLoadCallback(this, getHostContext(), loadingDialog));
    }

    /**
     * A listener set after a response only hears counts from later loads.
     */
    public void setCountListener(OrderCountListener countListener) {
        this.countListener = countListener;
    }
}
