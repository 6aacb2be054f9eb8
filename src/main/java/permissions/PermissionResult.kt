package permissions

/** A permission the user refused, and whether the system would still explain why it is asked. */
class PermissionResult(val name: String, val showRationale: Boolean)
