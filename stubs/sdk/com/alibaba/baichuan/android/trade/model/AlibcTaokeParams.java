/* Stand-in for the Alibaba Baichuan trade SDK (a shopping service): the affiliate (Taoke) parameters of a trade page; the app passes none. */
package com.alibaba.baichuan.android.trade.model;

public class AlibcTaokeParams {
}
