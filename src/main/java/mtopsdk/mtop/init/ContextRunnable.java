/*
 * Holds a Context so that MtopInitializer.initContext runs on whichever thread executes this task.
 */
package mtopsdk.mtop.init;

import android.content.Context;

final class ContextRunnable implements Runnable {
    final Context context;

    ContextRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        MtopInitializer.initContext(this.context);
    }
}
