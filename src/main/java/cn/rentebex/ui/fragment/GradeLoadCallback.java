/*
 * Appends each parsed list of grades to the fragment's grades and redraws the adapter. It never
 * clears the list first, so repeated calls add up, and it skips the parent onSuccess.
 */
package cn.rentebex.ui.fragment;

import cn.rentebex.entity.GradeEntity;
import cn.rentebex.http.JsonResponseHandler;

import com.alibaba.fastjson.JSON;

class GradeLoadCallback extends JsonResponseHandler {
    final GradeFragment gradeFragment;

    GradeLoadCallback(GradeFragment gradeFragment) {
        super();
        this.gradeFragment = gradeFragment;
    }

    @Override
    public void onSuccess(String resp) {
        gradeFragment.grades.addAll(JSON.parseArray(resp, GradeEntity.class));
        gradeFragment.adapter.notifyDataSetChanged();
    }
}
