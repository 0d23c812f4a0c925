/*
 * Shows the shop's orders with status 3 as a pull-to-refresh list, one page at a time.
 * onCreateView wires the list, binds an empty adapter and requests the first page. loadOrders
 * posts the current page and hands the reply to CollectingOrdersLoadCallback, which rebuilds
 * orders, totalRows and the adapter. CollectingOrdersRefreshListener moves currentPage on pull
 * gestures, and CollectingOrdersItemListener opens details or reloads; the package-visible fields
 * are the state these helpers share.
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
 * Pages through the shop's orders with status 3 and reports their total to an optional count
 * listener.
 */
public class CollectingOrdersFragment extends SDKBaseFragment {
    /**
     * Replaced on every successful page reply; the first one holds no orders.
     */
    OrderAdapter adapter;
    /**
     * Shown by loadOrders and cancelled by the load callback; also handed to each adapter built
     * from a reply.
     */
    Dialog loadingDialog;
    PullToRefreshListView listView;
    /**
     * Null unless setCountListener is called; the load callback skips the report when it is null.
     */
    OrderCountListener countListener;
    private View rootView;

    private final int status = 3;

    /**
     * Page number sent with each request, starting at 1. CollectingOrdersRefreshListener moves it.
     */
    int currentPage = 1;
    /**
     * Rows requested per page; the refresh listener also compares totalRows against it.
     */
    int pageSize = 15;
    /**
     * Total from the last reply. It stays 0 until the first reply arrives, and then both pull
     * directions reload page 1.
     */
    int totalRows = 0;
    /**
     * Holds only the latest page, since each reply replaces this list; item positions index it.
     */
    List<OrderDto> orders = new ArrayList<OrderDto>();
    /**
     * Set by CollectingOrdersItemListener before a reload. CollectingOrdersLoadCallback then clears
     * the list and resets the flag.
     */
    Boolean refreshing = false;

    @Override
    protected View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Returns no view; the layout is built by the onCreateView override below instead.
        return null;
    }

    @Override
    public void onResume() {
        // Reloads on every resume, including right after onCreateView has already requested the
        // first page.
        loadOrders();
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_orders_add, container, false);

        listView = (PullToRefreshListView) rootView.findViewById(R.id.orders_add_listView);
        listView.setEmptyView(rootView.findViewById(R.id.empty));
        // Must exist before loadOrders below, which shows it.
        loadingDialog = DialogUtils.createLoadingDialog(getHostContext());

        // This adapter has no orders. CollectingOrdersLoadCallback replaces it with one built from
        // each fetched page.
        adapter = new OrderAdapter(getHostContext(), new CollectingOrdersEmptyItemListener(this));
        listView.setAdapter(adapter);

        // The (true, false) proxy carries the pull-down texts and icon; the (false, true) block
        // below does the same for pull-up.
        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("刷新中...");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新...");
        listView.getLoadingLayoutProxy(true, false).setLoadingDrawable(getResources().getDrawable(R.drawable.default_ptr_rotate));

        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多...");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中...");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
        listView.getLoadingLayoutProxy(false, true).setLoadingDrawable(getResources().getDrawable(R.drawable.default_ptr_flip));

        // Pull gestures only change currentPage and call loadOrders; the spinner is stopped by the
        // load callback.
        listView.setOnRefreshListener(new CollectingOrdersRefreshListener(this));

        loadOrders();

        return rootView;
    }


    /**
     * Requests the current page. The loading dialog stays up until CollectingOrdersLoadCallback
     * closes it, so call this only after onCreateView.
     */
    final void loadOrders() {
        loadingDialog.show();
        RequestParams params = new RequestParams();
        // The same literal 3 is used for the count report and for the detail screen.
        params.put("status", 3);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        // Each call gets a new CollectingOrdersLoadCallback; when requests overlap, whichever
        // reply is delivered last sets the list.
        HttpHelper.post("https://api.merchant-orders.example/merchantorder/getshoporder", params, getHostContext(),
                loadingDialog, new CollectingOrdersLoadCallback(this, getHostContext(), loadingDialog));
    }

    public void setCountListener(OrderCountListener countListener) {
        this.countListener = countListener;
    }
}
