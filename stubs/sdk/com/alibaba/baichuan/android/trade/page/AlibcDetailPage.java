/* Stand-in for the Alibaba Baichuan trade SDK (a shopping service): the detail page of one Taobao item. */
package com.alibaba.baichuan.android.trade.page;

public class AlibcDetailPage extends AlibcBasePage {
    private final String itemId;

    public AlibcDetailPage(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public String describe() {
        return "detail page of item " + itemId;
    }
}
