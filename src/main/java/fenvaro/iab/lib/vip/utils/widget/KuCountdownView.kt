/*
 * Counts down to a deadline kept on the elapsed-realtime clock. Each tick redraws the text and
 * schedules the next tick at the next whole second of the time left.
 */
package fenvaro.iab.lib.vip.utils.widget

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/** Shows the time left as HH:MM:SS, counting down each second from start(ms) until zero or stop(). */
class KuCountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * A deadline on SystemClock.elapsedRealtime(), so changes to the wall clock do not move it.
     */
    private var endAt = 0L

    private val tick = object : Runnable {
        override fun run() {
            val left = (endAt - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
            show(left)
            // The delay lands on the next whole second of the time left. With left = 2300 the
            // delay is 300 ms, and the next tick sees 2000.
            if (left > 0L) postDelayed(this, 1000L - left % 1000L)
        }
    }

    fun start(millisLeft: Long) {
        // Clears any pending tick, so calling start() again does not leave two loops running.
        removeCallbacks(tick)
        endAt = SystemClock.elapsedRealtime() + millisLeft.coerceAtLeast(0L)
        tick.run()
    }

    fun stop() {
        removeCallbacks(tick)
    }

    private fun show(millis: Long) {
        // Rounds up: 2300 ms shows 00:00:03, and 2000 ms shows 00:00:02, so 00:00:00 appears only
        // when no time is left.
        val seconds = (millis + 999L) / 1000L
        text = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(tick)
    }
}
