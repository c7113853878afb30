/*
 * Replaces the channel list with the parsed reply, sorts it with ChannelComparator and then
 * redraws.
 */
package cn.rentebex.ui.activity;

import cn.rentebex.entity.ChannelEntity;
import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.util.ChannelComparator;

import com.alibaba.fastjson.JSON;

import java.util.Collections;

class ChannelLoadCallback extends JsonResponseHandler {

    final ChannelActivity activity;

    ChannelLoadCallback(ChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        // Clearing before addAll replaces the list rather than appending to it, so a repeated load
        // does not show channels twice.
        this.activity.channels.clear();
        this.activity.channels.addAll(JSON.parseArray(content, ChannelEntity.class));
        Collections.sort(this.activity.channels, new ChannelComparator());
        this.activity.adapter.notifyDataSetChanged();
    }

}
