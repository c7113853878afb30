package cn.rentebex.ui.activity;

/**
 * Re-runs the required-field check of the apply screen after each edit of the mobile number, as the
 * real-name watcher does.
 */
class MobileTextWatcher extends RealNameTextWatcher {

    MobileTextWatcher(ApplyClassesActivity activity) {
        super(activity);
    }
}
