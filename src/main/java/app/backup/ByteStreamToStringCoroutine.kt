/*
 * UTF-8 text of a ByteArrayOutputStream; other stream types fail the cast.
 */
package app.backup

import java.io.ByteArrayOutputStream
import java.io.OutputStream

fun byteStreamToString(stream: OutputStream): String =
    (stream as ByteArrayOutputStream).toString("UTF-8")
