/* Stand-in for the Alibaba Baichuan trade SDK (a shopping service): the user's Taobao orders, of one status or all. */
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyOrdersPage extends AlibcBasePage {
    private final int status;
    private final boolean allOrder;

    public AlibcMyOrdersPage(int status, boolean allOrder) {
        this.status = status;
        this.allOrder = allOrder;
    }

    @Override
    public String describe() {
        return (allOrder ? "all orders" : "orders of status " + status) + " page";
    }
}
