/*
 * Calls refreshForm on the star application activity whenever the tag selection changes; the
 * selected positions passed in are not used.
 */
package cn.rentebex.ui.activity;

import cn.rentebex.ui.view.flowlayout.TagFlowLayout;

import java.util.Set;

class ApplyStarTagChangeListener implements TagFlowLayout
        .TagSelectListener {

    final ApplyStarActivity activity;

    ApplyStarTagChangeListener(ApplyStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(Set<Integer> positions) {
        this.activity.refreshForm();
    }

}
