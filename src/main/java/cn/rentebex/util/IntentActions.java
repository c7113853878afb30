/*
 * Holds constant strings: one intent action and one intent extra key.
 */
package cn.rentebex.util;

public final class IntentActions {
    public static final String ACTION_USER_STATE = "cn.rentebex.action.USER_STATE";
    public static final String EXTRA_REDIRECT_CODE = "redirect_code";
}
