/*
 * Joins a non-blank location and refer with "&", logs the result with the app's background state,
 * and, only while the app is in the foreground, submits a LoadTask for that string to
 * MtopExecutor. A flag in the shared LoadFlagStore.flags, under a fixed action key, lets only the
 * caller that sets it start the task. Errors are logged, not rethrown.
 */
package mtopsdk.mtop.antiattack;

import mtopsdk.common.util.SdkLog;
import mtopsdk.common.util.StringUtils;
import mtopsdk.common.util.TBSdkLog$LogEnable;
import mtopsdk.mtop.util.MtopExecutor;
import mtopsdk.xstate.XState;

public class AntiAttackHandlerImpl implements AntiAttackHandler {
    private static final String TAG = "mtopsdk.AntiAttackHandlerImpl";

    @Override
    public void handle(String location, String refer) {
        // If either value is null or blank, nothing is logged or scheduled.
        if (StringUtils.isNotBlank(location) && StringUtils.isNotBlank(refer)) {
            try {
                StringBuilder locationBuilder = new StringBuilder(location);
                // For example, location "a?x=1" and refer "r" give "a?x=1&r".
                locationBuilder.append("&").append(refer);
                String locationStr = locationBuilder.toString();
                boolean isInBackground = XState.isAppBackground();
                if (SdkLog.isLogEnable(TBSdkLog$LogEnable.InfoEnable)) {
                    StringBuilder logSb = new StringBuilder("[handle]execute new 419 Strategy,");
                    logSb.append("location=").append(locationStr);
                    logSb.append(", isBackground=").append(isInBackground);
                    SdkLog.info(TAG, logSb.toString());
                }
                // In the background neither the flag nor the task is set up.
                if (!isInBackground) {
                    // the task is only started when no load flag for this action is set yet
                    boolean isAddSuccess = LoadFlagStore.flags.putIfAbsent("mtopsdk.mtop.antiattack.checkcode.validate.activity_action", new Object()) == null;
                    // putIfAbsent yields null only when no flag was present, so further calls
                    // start nothing while the flag remains set.
                    if (isAddSuccess) {
                        SdkLog.info(TAG, "[handle] add AntiAttack loadFlag succeed.");
                        runInBackground(locationStr);
                    }
                }
            } catch (Exception e) {
                SdkLog.error(TAG, "[handle] execute new 419 Strategy error.", e);
            }
        }
    }

    private static void runInBackground(String location) {
        // Returns after submitting, and the task runs asynchronously.
        MtopExecutor.submit(new LoadTask(location));
    }
}
