package com.valletro.aphrodite.common.location;

import com.baidu.location.BDLocation;
import com.xiaomi.mopermission.OnRequestNecessaryPermissionListener;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Starts locating once location permission is granted; a refusal ends the request.
 */
public final class LocationManager$requestPermission$1 implements OnRequestNecessaryPermissionListener {
    final Function1<BDLocation, Unit> $success;

    public LocationManager$requestPermission$1(Function1<BDLocation, Unit> success) {
        this.$success = success;
    }

    @Override
    public void success(List<String> allGrantedPermissions) {
        LocationManager.getInstance().startLocation($success);
    }

    @Override
    public void fail(List<String> deniedPermissions) {
    }
}
