/*
 * Decodes a finished download buffer as UTF-8 text, so BackupFileSyncer can compare it with local
 * content.
 */
package app.backup

import java.io.ByteArrayOutputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope

class StreamToStringReader(private val stream: OutputStream) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String {
        return (stream as ByteArrayOutputStream).toString("UTF-8")
    }
}
