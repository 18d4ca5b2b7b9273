/*
 * When location permission is granted, shows the location switch and asks the publish activity to
 * fetch the location. Denial changes nothing.
 */
package com.valletro.aphrodite.ui.user

import android.view.View

import com.xiaomi.mopermission.OnRequestNecessaryPermissionListener

class LocationPermissionListener(private val activity: PublishAudioTrackActivity) :
    OnRequestNecessaryPermissionListener {
    override fun success(permissions: List<String>) {
        activity.mBinding.scLocation.visibility = View.VISIBLE
        activity.requestLocation()
    }

    override fun fail(permissions: List<String>) {
    }

}
