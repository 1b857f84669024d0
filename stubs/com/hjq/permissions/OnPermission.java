// Stand-in for the runtime-permission helper XXPermissions (com.hjq.permissions), which no registry
// here serves: the callback that receives the outcome of a request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /**
     * granted holds the requested permissions that are granted; isAll is true when none is missing.
     */
    void hasPermission(List<String> granted, boolean isAll);

    /**
     * denied holds the requested permissions that are still missing after the request.
     */
    void noPermission(List<String> denied, boolean quick);
}
