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
                setWindowAnimations(R.style.WindowAnimations_Bottom)
                setGravity(Gravity.BOTTOM)
                setLayout(MATCH_PARENT, WRAP_CONTENT)
            }
        }
    }

    /**
     * The observer clamps progress to 1..200, so a pitch of 0 shows as 1 and 1.25 shows as 125.
     * The seekbar listener maps progress back by dividing by 100.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Seekbar range and key marks.
        binding.seekBar.setMax(200)
        binding.seekBar.setKeyProgress(0)
        // Progress is pitch times 100, so this mark is pitch 1.0 and 200 is pitch 2.0.
        binding.seekBar.setKeyProgress(100)
        binding.seekBar.setKeyProgress(200)

        // Update value according to pitch
        viewModel.pitch.observe(this) { pitch ->
            binding.seekBar.setProgress(min(max(1, (pitch * 100f).toInt()), 200))
        }

        // Cross the dialog to close it.
        binding.btnClose.setOnClickListener {
            dismiss()
        }

        // Keypresses to set exact values for pitch change.
        (binding.endView as ImageView).setOnClickListener {
            // Steps up by 0.1, treating an unset pitch as 0 and keeping the result within 0 to 2;
            // 1.95 becomes 2.
            viewModel.pitch.value = min(max(0f, (viewModel.pitch.value ?: 0f) + 0.1f), 2f)
        }

        (binding.startView as ImageView).setOnClickListener {
            // Steps down by 0.1 with the same bounds; 0.05 becomes 0.
            viewModel.pitch.value = min(max(0f, (viewModel.pitch.value ?: 0f) - 0.1f), 2f)
        }

        // Pitch change via progress change of the seekbar.
        binding.seekBar.onProgressChangedListener = { _, progress, _ ->
            // Send data to update regarding the progress
            viewModel.pitch.value = (progress.toFloat() / 100f)
        }
    }
}
