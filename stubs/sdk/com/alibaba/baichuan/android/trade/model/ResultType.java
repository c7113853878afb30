/* Stand-in for the Alibaba Baichuan trade SDK (a shopping service): what a finished trade page did. */
package com.alibaba.baichuan.android.trade.model;

public enum ResultType {
    TYPECART, TYPEPAY
}
