package app.permission

import permissions.PermissionRequest

/** A permission request whose onGranted and onDenied the backup screen sets. */
class PermissionResultHandler : PermissionRequest()
