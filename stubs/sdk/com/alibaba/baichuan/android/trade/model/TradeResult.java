/* Stand-in for the Alibaba Baichuan trade SDK (a shopping service): the result of a trade page. */
package com.alibaba.baichuan.android.trade.model;

public class TradeResult {
    public ResultType resultType;
    public AlibcPayResult payResult;
}
