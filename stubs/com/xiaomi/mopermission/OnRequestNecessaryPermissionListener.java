/*
 * Stand-in for the MoPermission library's callback (not served).
 */
package com.xiaomi.mopermission;

import java.util.List;

public interface OnRequestNecessaryPermissionListener {
    void success(List<String> allGrantedPermissions);

    void fail(List<String> deniedPermissions);
}
