/* Stand-in for the Alibaba Baichuan trade SDK (a shopping service): how a trade page opens. */
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    H5
}
