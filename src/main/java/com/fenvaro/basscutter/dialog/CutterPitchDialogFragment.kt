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
import cutter.listeners.PitchStepClickListener
import cutter.listeners.ToneSeekBarListener

/**
 * Bottom dialog fragment for the pitch effect.
 */
class CutterPitchDialogFragment : DialogFragment() {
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
     * Progress is pitch in tenths of a semitone plus 100, so pitch 0 shows as 100 and -1.5 as 85.
     * The seekbar listener maps progress back as (progress - 100) / 10.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Seekbar range and key marks.
        binding.seekBar.max = 200
        binding.seekBar.setKeyProgress(0)
        // Progress 100 is pitch 0 (no shift); 0 and 200 are -10 and +10 semitones.
        binding.seekBar.setKeyProgress(100)
        binding.seekBar.setKeyProgress(200)

        // Update value according to pitch
        viewModel.pitch.observe(this) { pitch ->
            binding.seekBar.setProgress(min(max(0, Math.round((pitch ?: 0f) * 10f) + 100), 200))
        }

        // Cross the dialog to close it.
        binding.btnClose.setOnClickListener {
            dismiss()
        }

        // Keypresses to set exact values for pitch change.
        // Steps of 0.1 semitone through the view model's setPitch (-10..10)
        (binding.endView as ImageView).setOnClickListener(PitchStepClickListener(this, 2))

        (binding.startView as ImageView).setOnClickListener(PitchStepClickListener(this, 1))

        // Pitch change via progress change of the seekbar.
        binding.seekBar.setOnProgressChangedListener(ToneSeekBarListener(this, 0))
    }
}
