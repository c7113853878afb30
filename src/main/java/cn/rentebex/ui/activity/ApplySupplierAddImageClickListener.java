/*
 * Forwards a click on the add-image view to the supplier application activity's pickImage and
 * keeps no state of its own.
 */
package cn.rentebex.ui.activity;

import android.view.View;

class ApplySupplierAddImageClickListener implements View.OnClickListener {

    final ApplySupplierActivity activity;

    ApplySupplierAddImageClickListener(ApplySupplierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.pickImage();
    }

}
