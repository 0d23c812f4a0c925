/*
 * Callback that receives a new count for one order status code.
 */
package com.calverix.loveforhome.merchant.view.orders;

public interface OrderCountListener {
    void onCountChanged(int orderStatus, int count);
}
