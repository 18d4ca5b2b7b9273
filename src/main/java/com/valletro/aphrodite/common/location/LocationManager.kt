package com.valletro.aphrodite.common.location

import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.valletro.aphrodite.common.utils.AppContextProvider

/**
 * One location client for the app: each request gets the next position it reports.
 */
class LocationManager private constructor() {

    @JvmField
    var locationClient: LocationClient? = null

    fun startLocation(success: (BDLocation) -> Unit) {
        val client = locationClient ?: LocationClient(AppContextProvider.getContext()).also { locationClient = it }
        client.registerLocationListener { location ->
            client.stop()
            success(location)
        }
        client.start()
    }

    companion object {
        @JvmStatic
        val instance: LocationManager by lazy { LocationManager() }
    }
}
