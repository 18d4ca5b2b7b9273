/*
 * Once the needed permissions are granted, routes to the enter-room path with the activity's room
 * id as the argument. Denial does nothing.
 */
package com.valletro.aphrodite.ui.user

import com.valletro.aphrodite.common.router.Router
import com.xiaomi.mopermission.OnRequestNecessaryPermissionListener

class EnterRoomPermissionListener(private val activity: NewUserProfileActivity) :
    OnRequestNecessaryPermissionListener {
    override fun success(permissions: List<String>) {
        // The activity's roomInfo must already be set; a null one throws here.
        val roomInfo = activity.roomInfo!!.roomId
        Router.routeByPath(
            "/room/enterRoom",
            roomInfo.toString()
        )
    }

    override fun fail(permissions: List<String>) {
    }

}
