package app.backup

import app.ads.AdCallback
import model.CloudFile

/** Reports a listed folder to the scan's listener, in the call form the scan uses. */
internal fun AdCallback.onFileFound(file: CloudFile) = invoke(file)
