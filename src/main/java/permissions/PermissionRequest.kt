package permissions

/**
 * One permission request in flight: onGranted gets the request code once every permission is
 * granted, onDenied the permissions that were refused.
 */
open class PermissionRequest {
    @JvmField
    var onGranted: ((Any?) -> Any?)? = null

    @JvmField
    var onDenied: ((Any?) -> Any?)? = null

    val resultListener: (Int, List<PermissionResult>) -> Unit = { _, denied -> onDenied?.invoke(denied) }

    val callback: Callback = Callback { requestCode -> onGranted?.invoke(requestCode) }

    fun interface Callback {
        fun onFinished(requestCode: Int)
    }
}
