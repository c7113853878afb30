package cn.rentebex.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-runs the required-field check of the apply screen after each edit of the real name.
 */
class RealNameTextWatcher implements TextWatcher {
    final ApplyClassesActivity activity;

    RealNameTextWatcher(ApplyClassesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSubmitState();
    }
}
