package ui.playback

import android.adservices.measurement.MeasurementManager

/**
 * Holds the platform's attribution-measurement service that this package's coroutines forward
 * to: registering a source (with its input event), a trigger, and reading the API status.
 */
class PlaybackRepository(@JvmField val api: MeasurementManager)
