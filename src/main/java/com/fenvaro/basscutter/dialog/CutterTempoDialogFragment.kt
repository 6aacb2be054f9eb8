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
                setWindowAnimations(R.style.WindowAnimations_Bottom)
                setGravity(Gravity.BOTTOM)
                setLayout(MATCH_PARENT, WRAP_CONTENT)
            }
        }
    }

    /**
     * Progress is tempo times 100, clamped to 1..150 by the observer, so 0.75 shows as 75 and
     * anything above 1.5 shows as 150.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Seekbar range and key marks.
        binding.seekBar.setMax(150)
        binding.seekBar.setKeyProgress(0)
        // Mark at progress 50, which the listener reads back as tempo 0.5.
        binding.seekBar.setKeyProgress(50)
        binding.seekBar.setKeyProgress(150)

        // Update value according to tempo
        viewModel.tempo.observe(this) { tempo ->
            binding.seekBar.setProgress(min(max(1, (tempo * 100f).toInt()), 150))
        }

        // Cross the dialog to close it.
        binding.btnClose.setOnClickListener {
            dismiss()
        }

        // Keypresses to set exact values for tempo change.
        (binding.endView as ImageView).setOnClickListener {
            // Steps up by 0.1 from the current tempo, with an unset value counting as 0, bounded
            // to 0..2. Values above 1.5 still display at the 150 end.
            viewModel.tempo.value = min(max(0f, (viewModel.tempo.value ?: 0f) + 0.1f), 2f)
        }

        (binding.startView as ImageView).setOnClickListener {
            // Steps down by 0.1 with the same bounds, so it stops at 0.
            viewModel.tempo.value = min(max(0f, (viewModel.tempo.value ?: 0f) - 0.1f), 2f)
        }

        // Tempo change via progress change of the seekbar.
        binding.seekBar.onProgressChangedListener = { _, progress, _ ->
            // Send data to update regarding the progress
            viewModel.tempo.value = (progress.toFloat() / 100f)
        }
    }
}
