package com.fenvaro.basscutter.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import coroutine.CoroutineUtils
import dispatch.AppDispatchers
import app.view.TextureRenderLoop
import widget.TextureScope

abstract class CutterTextureView @JvmOverloads constructor(context: Context, attrs : AttributeSet? = null, defStyle : Int = 0) : TextureView(context, attrs, defStyle), TextureView.SurfaceTextureListener{
    protected var surface:Surface? = null
    private var surfaceBounds:Rect? = null
    private var surfaceReady = true
    var drawing = true
    private val scope = TextureScope()

    init {
        surfaceTextureListener = this
        // Not opaque, so whatever is behind shows through transparent pixels.
        setOpaque(false)
    }

    final override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        this.surface = Surface(surface)
        surfaceBounds = Rect(0, 0, width, height);
        surfaceReady = true
        // Start the render loop
        CoroutineUtils.launch(
            scope, coroutineContext = AppDispatchers.Default, loop = TextureRenderLoop(this, null)
        )
    }

    final override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    final override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        surfaceReady = false;
        // The loop is cancelled as the surface goes away, so it does not keep drawing into it.
        CoroutineUtils.cancel(scope, null)
        // Returning false means TextureView does not release the SurfaceTexture itself.
        return false
    }

    final override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    /**
     * Ignored, because TextureView does not support a background drawable.
     */
    override fun setBackgroundDrawable(background: Drawable?) {
    }

    abstract fun drawContent(canvas: Canvas): Boolean

}
