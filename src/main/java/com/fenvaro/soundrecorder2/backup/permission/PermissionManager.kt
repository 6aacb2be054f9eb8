/*
 * Checks runtime permissions and requests the missing ones from a retained, UI-less Fragment, then
 * reports back to a PermissionRequest stored in `requests` under its request code. A caller
 * registers an entry (through `requests` or the aliased `callbacks`) and then calls
 * requestMissingPermissions, which always uses code 1001. If nothing is missing, finishRequest
 * fires the entry's `callback` at once. Otherwise the system dialog's answer arrives in
 * onRequestPermissionsResult, which either finishes the request or hands the denied permissions to
 * `resultListener`. An entry is removed once it is answered.
 */
package com.fenvaro.soundrecorder2.backup.permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import permissions.PermissionRequest
import permissions.PermissionResult

class PermissionManager : Fragment() {

    /**
     * Keyed by request code. An entry lives until its one answer is delivered, or until attach or
     * destroy clears the map.
     */
    val requests = mutableMapOf<Int, PermissionRequest>()

    /** The same requests under the name the backup screen registers them by. */
    @JvmField
    val callbacks: MutableMap<Int, PermissionRequest> = requests


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any request registered before the fragment attaches is dropped here, so entries must be
        // added after attaching.
        requests.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 当系统配置发生改变时保留实例
        retainInstance = true
    }

    override fun onDestroy() {
        super.onDestroy()
        requests.clear()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults fails this test and takes the denial path with an empty list.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            // 如果用户全部授权，直接提交结果
            finishRequest(requestCode)
            return
        }
        val permissionResults = mutableListOf<PermissionResult>()
        // Only denied entries are collected; for example, [A, B] with results [GRANTED, DENIED]
        // yields one PermissionResult for B.
        grantResults.forEachIndexed { index, result ->
            if (result == PackageManager.PERMISSION_DENIED) {
                permissionResults.add(
                    PermissionResult(
                        permissions[index],
                        shouldShowRequestPermissionRationale(permissions[index])
                    )
                )
            }
        }
        // If no entry or listener exists, the result is dropped, but the entry is still removed
        // below.
        requests[requestCode]?.resultListener?.invoke(requestCode, permissionResults)
        requests.remove(requestCode)
    }

    fun finishRequest(requestCode: Int) {
        requests[requestCode]?.callback?.onFinished(requestCode)
        requests.remove(requestCode)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /** requestMissingPermissions under the name the backup screen calls it by. */
        @JvmStatic
        fun requestPermissions(host: PermissionManager, vararg permissions: String) {
            requestMissingPermissions(host, *permissions)
        }

        /**
         * requireActivity throws if the host is not attached, so call this only after attaching.
         */
        fun requestMissingPermissions(host: PermissionManager, vararg permissions: String) {
            val missingPermissions = mutableListOf<String>()
            permissions.forEach {
                if (ContextCompat.checkSelfPermission(
                        host.requireActivity(),
                        it
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    missingPermissions += it
                }
            }
            if (missingPermissions.isEmpty()) {
                // With nothing missing, no dialog is shown and the callback runs synchronously
                // inside this call.
                host.finishRequest(1001)
            } else {
                host.requestPermissions(missingPermissions.toTypedArray(), 1001)
            }
        }
    }
}
