/* Stand-in for the Alibaba Baichuan trade SDK (a shopping service): the orders a trade page paid. */
package com.alibaba.baichuan.android.trade.model;

import java.util.List;

public class AlibcPayResult {
    public List<String> paySuccessOrders;
}
