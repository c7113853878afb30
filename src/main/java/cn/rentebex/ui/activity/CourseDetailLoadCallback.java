/*
 * Response handler for a course load. It parses the data into a CourseEntity, stores it on the
 * screen, then asks the screen to redraw its header.
 */
package cn.rentebex.ui.activity;

import android.content.Context;

import cn.rentebex.entity.CourseEntity;
import cn.rentebex.http.JsonResponseHandler;

import com.alibaba.fastjson.JSON;

/**
 * Stores the course and redraws the header.
 */
class CourseDetailLoadCallback extends JsonResponseHandler {

    final CourseDetailActivity activity;

    CourseDetailLoadCallback(CourseDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        // Assigned before updateHeader, since the header reads the course field; if parsing
        // throws, no redraw happens.
        this.activity.course = JSON.parseObject(content, CourseEntity.class);
        this.activity.updateHeader();
    }

}
