package com.valletro.aphrodite.common.location;

import androidx.lifecycle.ExternalLiveData;

import com.baidu.location.BDLocation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands each position the location manager reports to the screen's live data.
 */
public final class LocationManager$requestLocation$success$1 implements Function1<BDLocation, Unit> {
    final LocationManager this$0;
    final ExternalLiveData<BDLocation> $liveData;

    public LocationManager$requestLocation$success$1(LocationManager locationManager, ExternalLiveData<BDLocation> liveData) {
        this.this$0 = locationManager;
        this.$liveData = liveData;
    }

    @Override
    public Unit invoke(BDLocation location) {
        $liveData.postValue(location);
        return Unit.INSTANCE;
    }
}
