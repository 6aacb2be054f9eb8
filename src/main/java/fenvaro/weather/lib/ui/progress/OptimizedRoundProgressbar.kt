/*
 * Draws one arc path with a round-capped stroke, shaded by a sweep gradient centered on the view.
 * Size changes compute the stroke width, the square box the arc fits in, and the shader. While the
 * view is visible, an endlessly repeating animator calls updateArc on each frame, which rebuilds
 * the path from the wall clock. Layout previews skip the animator and show a fixed 120-degree arc.
 */
package fenvaro.weather.lib.ui.progress

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import fenvaro.iab.lib.vip.R
import kotlin.math.min

/**
 * A lightweight circular progress indicator drawn as a sweeping arc.
 */
class OptimizedRoundProgressbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val arcPath = Path()
    /**
     * This animator's values are never read; it only serves as a per-frame tick for updateArc.
     */
    private val rotationAnimator =
        ValueAnimator.ofFloat(0f, 1f).apply {
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { updateArc(this@OptimizedRoundProgressbar, it) }
        }
    private val paint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
    /**
     * The colors are ordered end, start, end. With null positions SweepGradient spaces colors
     * evenly around the circle, so the end color sits at both 0 and 360 degrees and meets itself
     * at the wrap point.
     */
    private var colors = IntArray(2)

    private var width = 0
    private var height = 0
    private var arcLeft = 0f
    private var arcTop = 0f
    private var arcRight = 0f
    private var arcBottom = 0f

    init {
        loadAttribute(attrs)
    }

    private fun loadAttribute(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.OptimizedRoundProgressbar).apply {
            val startColor = getColor(R.styleable.OptimizedRoundProgressbar_progressColor,
                ContextCompat.getColor(context, R.color.optimized_progressbar_fg_start))
            val endColor = getColor(R.styleable.OptimizedRoundProgressbar_progressColor2,
                ContextCompat.getColor(context, R.color.optimized_progressbar_fg_end))
            colors = intArrayOf(
                endColor,
                startColor,
                endColor
            )
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(arcPath, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w > 0 && h > 0) {
            if (width != w || height != h) {
                width = w
                height = h
                // The stroke is a fifteenth of the shorter side, capped at 12 dp; for example, a
                // 150 px square at density 2 gets min(10, 24) = 10 px.
                val strokeWidth = min(min(w, h) / 15F,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics))
                val x = w / 2F
                val y = h / 2F
                // Insetting by the stroke width keeps the round-capped stroke inside the view; in
                // the example above the radius is 65 and the arc box spans 10..140.
                val radius = min(x, y) - strokeWidth
                arcLeft = x - radius
                arcTop = y - radius
                arcRight = x + radius
                arcBottom = y + radius
                paint.apply {
                    // The gradient's center depends on the size, so the shader is rebuilt here.
                    shader = SweepGradient(x, y, colors, null)
                    this.strokeWidth = strokeWidth
                }
                if (isInEditMode) {
                    arcPath.reset()
                    arcPath.addArc(arcLeft, arcTop, arcRight, arcBottom, 60F, 120F)
                }
            }
        }
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        rotationAnimator.also {
            if (isVisible) {
                if (isInEditMode) {
                    arcPath.reset()
                    // Previews draw a fixed arc from 60 to 180 degrees instead of animating.
                    arcPath.addArc(arcLeft, arcTop, arcRight, arcBottom, 60F, 120F)
                } else it.start()
            } else it.end()
        }
    }

    companion object {
        // Rotates once every 1.5 s while the sweep grows to 300 degrees and shrinks back every 6 s.
        private fun updateArc(progressbar: OptimizedRoundProgressbar, animator: ValueAnimator) {
            val now = System.currentTimeMillis()
            var rotation = ((now % 1500).toFloat() / 1500F) * 360F
            // The sweep follows a triangle wave: now % 6000 of 1500 gives 0.25, so 150 degrees;
            // 3000 gives 300; 4500 gives 150 again; and 0 gives an empty arc.
            var sweep = (((now % 6000).toFloat() / 6000f).let { if (it <= 0.5f) 2 * it else 2 * (1 - it) }) * 300

            // This centers the arc on the rotation angle; rotation 180 with sweep 150 runs from
            // 105 to 255 degrees.
            rotation -= sweep / 2
            progressbar.arcPath.reset()
            progressbar.arcPath.addArc(
                progressbar.arcLeft,
                progressbar.arcTop,
                progressbar.arcRight,
                progressbar.arcBottom,
                rotation,
                sweep)

            progressbar.invalidate()
        }
    }
}
