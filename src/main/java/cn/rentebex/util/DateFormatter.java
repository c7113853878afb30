package cn.rentebex.util;

/**
 * The time of a comment in a list, as how long ago it was written.
 */
public class DateFormatter {

    public static String format(String time) {
        return DateUtil.formatTimeAgo(time);
    }
}
