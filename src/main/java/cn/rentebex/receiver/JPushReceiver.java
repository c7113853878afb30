/*
 * Turns JPush broadcasts into local notifications and routes taps on them through
 * AppUtils.handleDeepLink. A custom message in the form "alert--link" becomes a notification
 * titled with the app name. Any other custom message is read through its JSON extras:
 * "has_new_message" is saved to preferences and the message text itself becomes the title. Both
 * paths store the target in a "link" extra, which the opened-notification branch reads back and
 * hands to handleDeepLink.
 */
package cn.rentebex.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;
import cn.jpush.android.service.PushReceiver;
import cn.rentebex.ApplicationContext;
import cn.rentebex.R;
import cn.rentebex.util.AppUtils;
import cn.rentebex.util.PreferenceUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class JPushReceiver extends PushReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// JPush 推送消息自定义接收
		Bundle bundle = intent.getExtras();
		String action = intent.getAction();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
			// Registration ID 不做处理
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
			String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);

			if (!TextUtils.isEmpty(message)) {
				String[] parts = message.split("--");
				if (parts.length == 2) {
					String alert = parts[0];
					String link = parts[1];

					String title = ApplicationContext.getInstance().getString(R.string.app_name); // 通知的标题

					JPushLocalNotification notification = new JPushLocalNotification();
					notification.setBuilderId(0);
					notification.setContent(alert);
					notification.setTitle(title);
					// Both branches post with notification id 1.
					notification.setNotificationId(1);
					notification.setBroadcastTime(0);
					Map<String, Object> extrasMap = new HashMap<>();
					extrasMap.put("link", link);

					notification.setExtras(new JSONObject(extrasMap).toString());

					JPushInterface.addLocalNotification(ApplicationContext.getInstance(), notification);
				} else {
					String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);

					// fastjson returns null for a null or empty extra, so the null check drops
					// such messages without posting anything.
					JSONObject extraJson = JSON.parseObject(extra);

					if (extraJson != null) {
						String type = extraJson.getString("type");
						// getIntValue yields 0 when the key is absent, so a missing flag is stored
						// as 0.
						int hasNewMessage = extraJson.getIntValue("has_new_message");

						PreferenceUtil.putInt(ApplicationContext.getInstance(),
								"has_new_message", hasNewMessage);

						// Alert stays empty and no link is set when the type is neither "comment"
						// nor "system". The notification is still posted in that case.
						String alert = "";
						String title = message; // 通知的标题

						Map<String, Object> extrasMap = new HashMap<>();

						// The catch covers a missing "type" (null equals call) and a missing
						// nested object. In both cases execution continues with whatever alert and
						// link were set before the failure.
						try {
							if (type.equals("comment")) {
								extrasMap.put("link", "msg://comment");
								alert += extraJson.getJSONObject("comment").getString("content");
							} else if (type.equals("system")) {
								extrasMap.put("link", "msg://system");
								alert += extraJson.getJSONObject("system").getString("content");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						JPushLocalNotification notification = new JPushLocalNotification();
						notification.setBuilderId(0);
						notification.setContent(alert);
						notification.setTitle(title); // 通知的标题
						notification.setNotificationId(1);
						notification.setBroadcastTime(0);

						notification.setExtras(new JSONObject(extrasMap).toString());

						JPushInterface.addLocalNotification(ApplicationContext.getInstance(), notification);
					}
				}
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
			// 在这里可以做些统计，或者做些其他工作
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
			String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
			JSONObject extraJson = JSON.parseObject(extra);
			// Notifications this app adds carry a "link" in their extras; one without extras opens
			// nothing.
			String link = extraJson == null ? null : extraJson.getString("link");

			AppUtils.handleDeepLink(context, link, true);
		} else {
			// Every other action is only logged.
			Log.d("", "Unhandled intent - " + action);
		}
	}
}
