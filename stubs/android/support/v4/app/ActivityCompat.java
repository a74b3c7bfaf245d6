/*
 * Stand-in for the Android Support Library's ActivityCompat, which no registry here serves. The two
 * members Android_Native calls, handed on to the platform.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

public class ActivityCompat {
    /**
     * This stub passes a null permission on to the platform, whereas the support library throws
     * IllegalArgumentException for it.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
