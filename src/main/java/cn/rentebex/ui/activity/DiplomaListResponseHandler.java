/*
 * Response handler for the diploma list. It refills the screen's list and adapter, and ends the
 * pull-to-refresh however the request turns out.
 */
package cn.rentebex.ui.activity;

import cn.rentebex.entity.DiplomaEntity;
import cn.rentebex.http.JsonResponseHandler;

import com.alibaba.fastjson.JSON;

/**
 * Replaces the diploma list with the loaded one and ends the pull-to-refresh.
 */
class DiplomaListResponseHandler extends JsonResponseHandler {

    final MyGradeActivity activity;

    DiplomaListResponseHandler(MyGradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        // The list is cleared and refilled in place, so the adapter keeps the same list object and
        // only needs notifying.
        this.activity.diplomas.clear();
        this.activity.diplomas.addAll(JSON.parseArray(content, DiplomaEntity.class));
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onEnd() {
        super.onEnd();
        // onEnd runs after failures as well, so the refresh indicator stops even when loading
        // fails.
        this.activity.ptr_lv.onRefreshComplete();
    }

}
