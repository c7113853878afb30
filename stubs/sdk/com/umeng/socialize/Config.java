/* Stand-in for the UMeng social SDK (not served): its global settings. */
package com.umeng.socialize;

public class Config {
    public static String REDIRECT_URL;
}
