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
import com.fenvaro.basscutter.R
import databinding.CutterDialogBinding
import kotlin.math.max
import kotlin.math.min
import player2.PlayerViewModel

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
                setWindowAnimations(R.style.WindowAnimations_Bottom)
                setGravity(Gravity.BOTTOM)
                setLayout(MATCH_PARENT, WRAP_CONTENT)
            }
        }
    }

    /**
     * Gain is progress / 100 within 0.01..5, so the 500 maximum is gain 5. The listener's lower
     * bound keeps progress 0 from producing a gain of 0.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Seekbar range and key mark.
        binding.seekBar.setMax(500)
        // Progress 100 marks gain 1.0.
        binding.seekBar.setKeyProgress(100)

        // Update value according to volume
        viewModel.gain.observe(this) { gain ->
            binding.seekBar.setProgress(min(max(1, (gain * 100f).toInt()), 500))
        }

        // Cross the dialog to close it.
        binding.btnClose.setOnClickListener {
            dismiss()
        }

        // Keypresses to set exact values for volume change.
        (binding.endView as ImageView).setOnClickListener {
            // Steps by 0.01, one seekbar unit. An unset gain counts as 0.01, so the first tap
            // gives 0.02, capped at 5.
            viewModel.gain.value = min(max(0.01f, (viewModel.gain.value ?: 0.01f) + 0.01f), 5f)
        }

        (binding.startView as ImageView).setOnClickListener {
            // Steps down by 0.01 but never below 0.01, so gain never reaches 0 from here.
            viewModel.gain.value = min(max(0.01f, (viewModel.gain.value ?: 0.01f) - 0.01f), 5f)
        }

        // Gain change via progress change of the seekbar.
        binding.seekBar.onProgressChangedListener = { _, progress, _ ->
            // Send data to update regarding the progress
            viewModel.gain.value = min(max(0.01f, (progress.toFloat() / 100f)), 5f)
        }
    }
}
