package com.fenvaro.basscutter.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.fenvaro.basscutter.`R$id`
import com.fenvaro.basscutter.`R$layout`
import com.fenvaro.basscutter.`R$style`
import databinding.CutterDialogBinding
import kotlin.math.max
import kotlin.math.min
import player2.PlayerViewModel
import cutter.listeners.TempoDialogClickListener
import cutter.listeners.ToneSeekBarListener

/**
 * Bottom dialog fragment to manipulate the playback tempo.
 */
class CutterTempoDialogFragment : DialogFragment() {
    lateinit var binding: CutterDialogBinding
    val viewModel by activityViewModels<PlayerViewModel>()

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Stores the binding before returning its root, since onViewCreated reads it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        CutterDialogBinding.inflate(inflater, container).run {
            binding = this
            this.root
        }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setWindowAnimations(`R$style`.WindowAnimations_Bottom)
                setGravity(Gravity.BOTTOM)
                setLayout(MATCH_PARENT, WRAP_CONTENT)
            }
        }
    }

    /**
     * Progress is tempo (percent) plus 50, clamped to 0..150 by the observer, so -20 shows as 30
     * and 100 as 150.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Seekbar range and key marks.
        binding.seekBar.max = 150
        binding.seekBar.setKeyProgress(0)
        // Mark at progress 50, which the listener reads back as tempo 0 (normal speed).
        binding.seekBar.setKeyProgress(50)
        binding.seekBar.setKeyProgress(150)

        // Update value according to tempo
        viewModel.tempo.observe(this) { tempo ->
            binding.seekBar.setProgress(min(max(0, Math.round(tempo ?: 0f) + 50), 150))
        }

        // Cross the dialog to close it.
        binding.btnClose.setOnClickListener {
            dismiss()
        }

        // Keypresses to set exact values for tempo change.
        // Steps of 1 % through the view model's setTempo (-50..100)
        (binding.endView as ImageView).setOnClickListener(TempoDialogClickListener(this, 2))

        (binding.startView as ImageView).setOnClickListener(TempoDialogClickListener(this, 1))

        // Tempo change via progress change of the seekbar.
        binding.seekBar.setOnProgressChangedListener(ToneSeekBarListener(this, 1))
    }
}
