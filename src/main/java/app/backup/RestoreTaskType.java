/*
 * Declares three restore task kinds: NONE, DOWNLOAD and RESTORE_FILE.
 */
package app.backup;

public enum RestoreTaskType {
    NONE,
    DOWNLOAD,
    RESTORE_FILE
}
