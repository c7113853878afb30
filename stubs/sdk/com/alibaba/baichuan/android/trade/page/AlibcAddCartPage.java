/* Stand-in for the Alibaba Baichuan trade SDK (a shopping service): the page that adds one Taobao item to the cart. */
package com.alibaba.baichuan.android.trade.page;

public class AlibcAddCartPage extends AlibcBasePage {
    private final String itemId;

    public AlibcAddCartPage(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public String describe() {
        return "add-to-cart page of item " + itemId;
    }
}
