/*
 * Reports whether the manager's drive repository is authorized for the given activity, and answers
 * false when there is no repository.
 */
package app.backup

import android.app.Activity

internal class SignInChecker(
    private val manager: CloudBackupManager,
    private val activity: Activity,
) {
    suspend fun check(): Boolean {
        val repository = manager.driveRepository ?: return false
        return app.drive.CloudFileTransfer.isAuthorized(repository, activity)
    }
}
