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
        /** Requests made while this one waits for its answer: Android takes one at a time. */
        val waiting = ArrayList<() -> Unit>()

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
            listener = null
            val ok = denied.isEmpty() && granted.isNotEmpty()
            if (!ok) {
                reason?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
            }
            parentFragmentManager.beginTransaction().remove(this).commitNowAllowingStateLoss()
            if (ok) callback?.success(granted) else callback?.fail(denied)
            waiting.forEach { it() }
        }
    }

    companion object {
        private const val REQUEST_CODE = 0x4D
        private const val TAG = "mo_permission"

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
            val current = activity.supportFragmentManager.findFragmentByTag(TAG) as RequestFragment?
            if (current?.listener != null) {
                current.waiting.add { request(activity, reason, listener, permissions) }
                return
            }
            val fragment = RequestFragment()
            fragment.listener = listener
            fragment.reason = reason
            activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNow()
            fragment.request(permissions)
        }
    }
}
