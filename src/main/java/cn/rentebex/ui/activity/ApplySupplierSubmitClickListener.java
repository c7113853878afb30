package cn.rentebex.ui.activity;

import android.view.View;

/**
 * Opens the image picker.
 */
class ApplySupplierSubmitClickListener implements View.OnClickListener {

    final ApplySupplierActivity activity;

    ApplySupplierSubmitClickListener(ApplySupplierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.pickImage();
    }

}
