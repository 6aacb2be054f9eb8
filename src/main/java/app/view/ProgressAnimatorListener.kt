/*
 * Applies each animation frame to a target picked by type. Type 0 scales a CutterSeekBar thumb,
 * types 1 and 2 move a player's seek bar and sound view, and type 3 sets a rounded layout's corner
 * radius. Any other value hands the frame to the drawer layout's scrim listener. The animated
 * value must be a Float for types 0 and 3 and an Int for types 1 and 2, or the cast fails.
 */
package app.view

import android.animation.ValueAnimator
import android.view.KeyEvent
import androidx.drawerlayout.widget.DrawerLayout
import com.fenvaro.basscutter.view.CutterSeekBar
import com.fenvaro.soundrecorder2.activity.PlaySoundRecordActivity
import com.fenvaro.soundrecorder2.activity.RecycleBinPlaySoundRecordActivity
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.navigation.DrawerLayoutUtils

/**
 * Animator update listener shared by several targets; [type] selects how the
 * animated value is applied to [target].
 */
class ProgressAnimatorListener(target: KeyEvent.Callback, type: Int) : ValueAnimator.AnimatorUpdateListener {
    val target: KeyEvent.Callback
    val type: Int
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (type) {
            0 -> {
                val donutProgress = target as CutterSeekBar
                donutProgress.thumbScale = animator.animatedValue as Float
                // The view is invalidated so the new thumb scale is drawn on this frame.
                donutProgress.invalidate()
            }
            1 -> {
                val audio = target as PlaySoundRecordActivity
                try {
                    // Any exception or OutOfMemoryError from setting the progress is rethrown
                    // wrapped in a RuntimeException.
                    audio.seekBar.progress = animator.animatedValue as Int
                } catch (e: Exception) {
                    throw RuntimeException(e)
                } catch (error: OutOfMemoryError) {
                    throw RuntimeException(error)
                }
                val position = (animator.animatedValue as Int).toLong()
                // Only this player stores the last position; type 2 does not.
                audio.lastPosition = position
                val soundRecordView = audio.soundRecordView
                if (soundRecordView != null) {
                    // The sound view gets a tenth of the position, truncated: a position of 2345
                    // gives 234.
                    soundRecordView.setDefaultScaleValue((1.0
                            * position / 10).toInt())
                }
                Math.round(position / 10.0f)
            }
            2 -> {
                val bin = target as RecycleBinPlaySoundRecordActivity
                bin.seekBar.progress = animator.animatedValue as Int
                val position = (animator.animatedValue as Int).toLong()
                val playSoundView = bin.playSoundView
                if (playSoundView != null) {
                    playSoundView.setDefaultScaleValue((1.0
                            * position / 10).toInt())
                }
                Math.round(position / 10.0f)
            }
            3 -> (target as ClippableRoundedCornerLayout).updateCornerRadius(animator.animatedValue as Float)
            else -> DrawerLayoutUtils.getScrimCloseAnimatorUpdateListener(target as DrawerLayout).onAnimationUpdate(animator)
        }
    }

    init {
        this.target = target
        this.type = type
    }
}
