/*
 * Forwards a click on the add-image view to the star application activity's pickImage and keeps no
 * state of its own.
 */
package cn.rentebex.ui.activity;

import android.view.View;

class ApplyStarAddImageClickListener implements View.OnClickListener {

    final ApplyStarActivity activity;

    ApplyStarAddImageClickListener(ApplyStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.pickImage();
    }

}
