/*
 * A static wrapper that hands a permission check straight to the given Context.
 */
package compat;

import android.content.Context;

public final class PermissionHelper {

    /**
     * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this app.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
