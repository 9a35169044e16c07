/* Stand-in for the XXPermissions library (com.hjq.permissions): the answer of a permission request. */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** Called with the granted permissions; all is true when every requested permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** Called with the refused permissions; never is true when Android will not ask again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
