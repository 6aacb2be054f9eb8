/*
 * An open subclass of the AndroidX file provider that adds no behaviour of its own.
 */
package com.fenvaro.soundrecorder2.backup.util.file

open class FileProvider : androidx.core.content.FileProvider()
