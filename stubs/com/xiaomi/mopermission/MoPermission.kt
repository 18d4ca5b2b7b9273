/*
 * Stand-in for the MoPermission library (not served): runtime permissions through Android's own
 * APIs. A request from a FragmentActivity goes through a headless fragment that receives the answer.
 */
package com.xiaomi.mopermission

import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class MoPermission private constructor() {

    class RequestFragment : Fragment() {
        var listener: OnRequestNecessaryPermissionListener? = null
        var reason: String? = null

        fun request(permissions: Array<out String>) {
            requestPermissions(permissions, REQUEST_CODE)
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val granted = ArrayList<String>()
            val denied = ArrayList<String>()
            permissions.forEachIndexed { i, p ->
                if (i < grantResults.size && grantResults[i] == PackageManager.PERMISSION_GRANTED) granted.add(p) else denied.add(p)
            }
            val callback = listener
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            if (denied.isEmpty() && granted.isNotEmpty()) {
                callback?.success(granted)
            } else {
                reason?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
                callback?.fail(denied)
            }
        }
    }

    companion object {
        private const val REQUEST_CODE = 0x4D

        fun checkPermissions(context: Context, vararg permissions: String): Boolean =
            permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

        fun requestPermission(activity: FragmentActivity, listener: OnRequestNecessaryPermissionListener, vararg permissions: String) {
            request(activity, null, listener, permissions)
        }

        /** As requestPermission; a refusal also shows why the permission is needed. */
        fun requestNecessaryPermission(activity: FragmentActivity, reason: String, listener: OnRequestNecessaryPermissionListener, vararg permissions: String) {
            request(activity, reason, listener, permissions)
        }

        private fun request(activity: FragmentActivity, reason: String?, listener: OnRequestNecessaryPermissionListener, permissions: Array<out String>) {
            if (checkPermissions(activity, *permissions)) {
                listener.success(permissions.toList())
                return
            }
            val fragment = RequestFragment()
            fragment.listener = listener
            fragment.reason = reason
            activity.supportFragmentManager.beginTransaction().add(fragment, "mo_permission").commitNow()
            fragment.request(permissions)
        }
    }
}
