/* Stand-in for the Alibaba Baichuan trade SDK (a shopping service): a Taobao page AlibcTrade.show opens. */
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
    /** What the page shows, for the failure message. */
    public abstract String describe();
}
