/* Stand-in for the JPush SDK (push service, not served): a notification the app posts itself; JPushInterface.addLocalNotification shows it. */
package cn.jpush.android.data;

public class JPushLocalNotification {
    private long builderId;
    private String content;
    private String title;
    private long notificationId;
    private long broadcastTime;
    private String extras;

    public void setBuilderId(long builderId) {
        this.builderId = builderId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    /** When to show it (milliseconds since the epoch); a time already past shows it at once. */
    public void setBroadcastTime(long broadcastTime) {
        this.broadcastTime = broadcastTime;
    }

    /** JSON text handed back as JPushInterface.EXTRA_EXTRA when the notification is opened. */
    public void setExtras(String extras) {
        this.extras = extras;
    }

    public long getBuilderId() {
        return builderId;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public long getNotificationId() {
        return notificationId;
    }

    public long getBroadcastTime() {
        return broadcastTime;
    }

    public String getExtras() {
        return extras;
    }
}
