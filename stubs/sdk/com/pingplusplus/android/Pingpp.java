/* Stand-in for the Ping++ payment SDK (a payment service, not served): the request code PaymentActivity answers under. */
package com.pingplusplus.android;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 1;
}
