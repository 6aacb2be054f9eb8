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
import cutter.listeners.ToneSeekBarListener
import cutter.listeners.VolumeDialogClickListener

/**
 * Bottom dialog fragment to manipulate the playback volume.
 */
class CutterVolumeDialogFragment : DialogFragment() {
    lateinit var binding: CutterDialogBinding
    val viewModel by activityViewModels<PlayerViewModel>()

    companion object {
        const val INITIAL_VALUE = 0
    }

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
     * Gain is progress / 100 within 0..5 (the view model's setGain bounds), so the 500 maximum is
     * gain 5; the observer shows gain 0 at progress 1.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Seekbar range and key mark.
        binding.seekBar.max = 500
        // Progress 100 marks gain 1.0.
        binding.seekBar.setKeyProgress(100)

        // Update value according to volume
        viewModel.gain.observe(this) { gain ->
            binding.seekBar.setProgress(min(max(1, ((gain ?: 1f) * 100f).toInt()), 500))
        }

        // Cross the dialog to close it.
        binding.btnClose.setOnClickListener {
            dismiss()
        }

        // Keypresses to set exact values for volume change.
        // Steps of 0.01, one seekbar unit, through the view model's setGain (0..5)
        (binding.endView as ImageView).setOnClickListener(VolumeDialogClickListener(this, 2))

        (binding.startView as ImageView).setOnClickListener(VolumeDialogClickListener(this, 1))

        // Gain change via progress change of the seekbar.
        binding.seekBar.setOnProgressChangedListener(ToneSeekBarListener(this, 2))
    }
}
