/*
 * Handles the /channel response requested by ApplicationContext.loadChannels and rebuilds the
 * shared channel list from the JSON array.
 */
package cn.rentebex;

import cn.rentebex.entity.ChannelEntity;
import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.util.ChannelComparator;

import com.alibaba.fastjson.JSON;

import java.util.Collections;

class ChannelListHandler extends JsonResponseHandler {

    final ApplicationContext app;

    ChannelListHandler(ApplicationContext context) {
        this.app = context;
    }

    /**
     * Clears and refills ApplicationContext.channels from the parsed array, then sorts it with
     * ChannelComparator. currentChannel is taken from the first entry only when it is null and the
     * list is not empty.
     */
    public void onSuccess(String responseBody) {
        super.onSuccess(responseBody);

        ApplicationContext.channels.clear();
        ApplicationContext.channels.addAll(com.alibaba.fastjson.JSON.parseArray(responseBody, ChannelEntity.class));
        Collections.sort(ApplicationContext.channels, new ChannelComparator());
        if(ApplicationContext.currentChannel == null && ApplicationContext.channels.size() > 0) {
            ApplicationContext.currentChannel = ApplicationContext.channels.get(0);
        }
    }
}
