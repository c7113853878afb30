/*
 * Replaces the discover page's banner loops with the parsed response and redisplays them.
 */
package cn.rentebex.ui.fragment;

import cn.rentebex.entity.LoopEntity;
import cn.rentebex.http.JsonResponseHandler;

import com.alibaba.fastjson.JSON;

import java.util.List;

class LoopLoadCallback extends JsonResponseHandler {

    final DiscoverFragment discoverFragment;

    LoopLoadCallback(DiscoverFragment discoverFragment) {
        super();
        this.discoverFragment=discoverFragment;
    }

    @Override
    public void onSuccess(String resp) {
        super.onSuccess(resp);
        List<LoopEntity> loops=JSON.parseArray(resp, LoopEntity.class);
        // A null parse leaves the previous loops in place and skips showLoops, so the banner keeps
        // what it showed before.
        if (loops!=null){
            discoverFragment.loops.clear();
            discoverFragment.loops.addAll(loops);
            discoverFragment. showLoops();

        }
    }
}
