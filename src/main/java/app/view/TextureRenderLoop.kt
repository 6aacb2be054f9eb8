/*
 * Keeps redrawing a CutterTextureView every 10 ms while its surface is marked ready and the
 * coroutine's job is active; a missing job counts as active.
 */
package app.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import com.fenvaro.basscutter.view.CutterTextureView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Redraws the [CutterTextureView] every 10 ms while its surface is ready and
 * the scope is active.
 */
class TextureRenderLoop(val textureView: CutterTextureView) : suspend (CoroutineScope) -> Unit {

    /**
     * Lock the canvas, draw the content, and then release the canvas.
     */
    override suspend fun invoke(executeCancellation: CoroutineScope) {
        // The canvas is declared outside the try so the catch can still unlock a canvas that was
        // locked before a failure.
        var canvas: Canvas?
        while (textureView.surfaceReady
            && ((executeCancellation.coroutineContext[Job]?.isActive) != false)
        ) {
            try {
                // Every Throwable from the delay is swallowed, cancellation included, so a
                // cancelled job ends at the loop condition and not by exception.
                delay(10)
            } catch (ignored: Throwable) {
            }
            if (textureView.drawing) {
                canvas = null
                try {
                    canvas = textureView.surface!!.lockCanvas(textureView.surfaceBounds)
                    canvas!!.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    try {
                        // The return value becomes the drawing flag, so returning false stops
                        // redrawing until the flag is set again; if drawContent throws, the flag
                        // keeps its old value.
                        textureView.drawing = textureView.drawContent(canvas)
                    } catch (ignored: Throwable) {
                    }
                    textureView.surface!!.unlockCanvasAndPost(canvas)
                } catch (throwable: Throwable) {
                    try {
                        textureView.surface!!.unlockCanvasAndPost(canvas)
                    } catch (ignored: Throwable) {
                        // If even unlocking fails, the surface is marked not ready, which ends the
                        // loop.
                        textureView.surfaceReady = false
                    }
                }
            }
        }
    }
}
