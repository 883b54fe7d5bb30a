// Stand-in for the XXPermissions library's result callback (com.hjq.permissions), which no registry serves.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** Called with the permissions that are granted; isAll when every requested one is. */
    void hasPermission(List<String> granted, boolean isAll);

    /** Called with the permissions that are denied; quick when the denial is permanent. */
    void noPermission(List<String> denied, boolean quick);
}
