/* Stand-in for the Alibaba Baichuan trade SDK (a shopping service): the user's Taobao cart. */
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyCartsPage extends AlibcBasePage {
    @Override
    public String describe() {
        return "cart page";
    }
}
