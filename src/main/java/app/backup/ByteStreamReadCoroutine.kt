/*
 * Decodes a ByteArrayOutputStream's bytes as UTF-8; any other OutputStream throws
 * ClassCastException.
 */
package app.backup

import java.io.ByteArrayOutputStream
import java.io.OutputStream

fun readByteStream(stream: OutputStream): String =
    (stream as ByteArrayOutputStream).toString("UTF-8")
