/*
 * Response handler for a grade. It parses the grade, loads its image into the screen's header view
 * and sets the header's description text.
 */
package cn.rentebex.ui.activity;

import cn.rentebex.entity.GradeEntity;
import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.util.ImageLoader;

import com.alibaba.fastjson.JSON;

/**
 * Fills the grid header with the grade's image and description.
 */
class GradeResponseHandler extends JsonResponseHandler {
    final GradeDetailActivity activity;

    GradeResponseHandler(GradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        GradeEntity grade = JSON.parseObject(json, GradeEntity.class);
        // On a failure nothing here runs, so the header keeps whatever it showed before.
        ImageLoader.loadImage(grade.getImage(), activity.headerImage);
        activity.descView.setText(grade.getDesc());
    }
}
