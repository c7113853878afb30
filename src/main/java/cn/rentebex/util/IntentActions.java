package cn.rentebex.util;

public final class IntentActions {
    public static final String ACTION_USER_STATE = "cn.rentebex.action.USER_STATE";
    /** Settings writes the redirect code under RESULT_TYPE and home reads EXTRA_REDIRECT_CODE: one key. */
    public static final String EXTRA_REDIRECT_CODE = "redirect_code";
    public static final String RESULT_TYPE = EXTRA_REDIRECT_CODE;
}
