/*
 * Builds the bottom-sheet dialog for fade in and fade out. onCreateView inflates the layout and
 * binds its children by hand into a CutterDialogBinding, and it fails fast if any child is
 * missing. onStart turns the window into a full-width sheet pinned to the bottom. onViewCreated
 * then reads that binding. It sets two 0..100 seekbars, feeds view-model updates into
 * FadeLabelUpdater and sends seekbar changes through FadeSeekBarListener.
 */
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
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.fenvaro.basscutter.`R$id`
import com.fenvaro.basscutter.`R$layout`
import com.fenvaro.basscutter.`R$style`
import com.fenvaro.basscutter.view.CutterSeekBar
import databinding.CutterDialogBinding
import player2.PlayerViewModel
import cutter.listeners.FadeLabelUpdater
import cutter.listeners.FadeSeekBarListener

/**
 * Bottom dialog fragment for the fade effect.
 */
class CutterFadeDialogFragment : DialogFragment() {
    /**
     * Assigned only in onCreateView once every child is found, so code in onViewCreated and later
     * can read it without a null check.
     */
    lateinit var binding: CutterDialogBinding
    /**
     * Scoped to the host activity, so this dialog shares its PlayerViewModel instance with any
     * other fragment of that activity.
     */
    val viewModel by activityViewModels<PlayerViewModel>()

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(`R$layout`.dialog_cutter_fade, container, false)
        // Each required child is looked up in turn; the last id tried names the missing view.
        var id = `R$id`.btn_close
        // A child found with the wrong type throws ClassCastException here. Only a missing child
        // reaches the message at the end.
        val btnClose = view.findViewById<View>(id) as TextView?
        if (btnClose != null) {
            id = `R$id`.line
            val line = view.findViewById<View>(id)
            if (line != null) {
                id = `R$id`.sb_fade_in
                val sbFadeIn = view.findViewById<View>(id) as CutterSeekBar?
                if (sbFadeIn != null) {
                    id = `R$id`.sb_fade_out
                    val sbFadeOut = view.findViewById<View>(id) as CutterSeekBar?
                    if (sbFadeOut != null) {
                        id = `R$id`.tv_fade_in
                        val tvFadeIn = view.findViewById<View>(id) as TextView?
                        if (tvFadeIn != null) {
                            id = `R$id`.tv_fade_out
                            val tvFadeOut = view.findViewById<View>(id) as TextView?
                            if (tvFadeOut != null) {
                                // The layout's root must be a ConstraintLayout, or this cast
                                // throws.
                                val root = view as ConstraintLayout
                                binding = CutterDialogBinding(root, btnClose, line, sbFadeIn, sbFadeOut, tvFadeIn, tvFadeOut)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id still holds the id that failed, so a
        // missing sb_fade_out is named in the message even though the earlier children were found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.run {
                // Removes the default dialog background so only the layout's own drawing shows.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setWindowAnimations(`R$style`.WindowAnimations_Bottom)
                setGravity(Gravity.BOTTOM)
                // Runs in onStart, when the dialog's window exists. The width fills the screen and
                // the height wraps the content.
                setLayout(MATCH_PARENT, WRAP_CONTENT)
            }
        }
    }

    /**
     * Called after onCreateView has returned, so binding is already set here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set the seekbar ranges.
        binding.seekBar.max = 100
        (binding.endView as CutterSeekBar).max = 100

        // Update the fade-in position.
        viewModel.bufferState.observe(this, FadeLabelUpdater(this, 0)::invoke)

        // Update the fade-out position.
        viewModel.fadeDuration.observe(this, FadeLabelUpdater(this, 1)::invoke)

        // Cross the dialog to close it.
        binding.btnClose.setOnClickListener {
            dismiss()
        }

        // Seekbar listeners of fadein / fadeout change.
        // One bar step is 100 ms; the listeners write ms to the view model and its fader
        binding.seekBar.setOnProgressChangedListener(FadeSeekBarListener(this, 0))
        (binding.endView as CutterSeekBar).setOnProgressChangedListener(FadeSeekBarListener(this, 1))
    }
}
