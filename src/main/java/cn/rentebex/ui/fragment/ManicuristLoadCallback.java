/*
 * Replaces the discover page's manicurist list with the parsed response and always redisplays it.
 */
package cn.rentebex.ui.fragment;

import cn.rentebex.entity.ManicuristEntiey;
import cn.rentebex.http.JsonResponseHandler;

import com.alibaba.fastjson.JSON;

import java.util.List;

class ManicuristLoadCallback extends JsonResponseHandler {
    final DiscoverFragment discoverFragment;

    ManicuristLoadCallback(DiscoverFragment discoverFragment) {
        super();
        this.discoverFragment=discoverFragment;
    }

    @Override
    public void onSuccess(String resp) {
        super.onSuccess(resp);
        // The list is cleared before parsing, so a null result leaves it empty, and
        // showManicurists then runs on an empty list.
        discoverFragment.mjs.clear();
        List<ManicuristEntiey> list= JSON.parseArray(resp, ManicuristEntiey.class);
        if (list != null) {
            discoverFragment.mjs.addAll(list);
        }
        discoverFragment. showManicurists();
    }
}
