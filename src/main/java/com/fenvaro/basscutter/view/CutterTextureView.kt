/*
 * Provides a non-opaque TextureView that registers itself as its own surface listener. When a
 * texture becomes available, it wraps it in a Surface, records its bounds, sets the ready flags
 * and launches TextureRenderLoop on Dispatchers.Default. When the texture is destroyed, it clears
 * surfaceReady, cancels the launched coroutines and releases the Surface. Subclasses supply
 * drawContent.
 */
package com.fenvaro.basscutter.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import app.view.TextureRenderLoop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

abstract class CutterTextureView @JvmOverloads constructor(context: Context, attrs : AttributeSet? = null, defStyle : Int = 0) : TextureView(context, attrs, defStyle), TextureView.SurfaceTextureListener{
    var surface:Surface? = null
    var surfaceBounds:Rect? = null
    var surfaceReady = true
    var drawing = true
    /**
     * Only the scope's children are cancelled on destroy, so the scope stays usable for the next
     * texture.
     */
    private val scope = MainScope()

    init {
        surfaceTextureListener = this
        setOpaque(false)
    }

    final override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        this.surface = Surface(surface)
        // Size changes are ignored by the empty onSurfaceTextureSizeChanged, so these bounds keep
        // the size from when the texture became available.
        surfaceBounds = Rect(0, 0, width, height);
        surfaceReady = true
        // A new surface is blank, so the loop draws it at least once.
        drawing = true
        // Start the render loop
        scope.launch(Dispatchers.Default) { TextureRenderLoop(this@CutterTextureView)(this) }
    }

    final override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    final override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        surfaceReady = false;
        // The coroutines are cancelled before the Surface they draw to is released.
        scope.coroutineContext.cancelChildren()
        this.surface?.release()
        // Returning true means TextureView releases the SurfaceTexture itself.
        return true
    }

    final override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    /**
     * Backgrounds are dropped here, as TextureView does not support drawing one.
     */
    override fun setBackgroundDrawable(background: Drawable?) {
    }

    abstract fun drawContent(canvas: Canvas): Boolean

}
