/*
 * Shows backup or restore progress in a dialog that cannot be cancelled, along with a running log
 * of messages. initViews binds the layout, shows the Builder's title, and starts with an
 * indeterminate indicator and "0%". After that the owner calls updateProgress repeatedly. Each
 * call picks the button state from the message text or the progress value, updates the indicator
 * and the percentage, and appends any non-empty message to the list, scrolling to it. Progress
 * -100 marks an end with no percentage: the indicator and text are hidden and an OK button is
 * shown.
 */
package com.fenvaro.soundrecorder2.backup.ui.dialog

import android.view.View

import com.bumptech.glide.d_2
import com.fenvaro.soundrecorder2.R
import com.fenvaro.tools.dialog.BaseMenuDialogFragment

import app.backup2.BackupListSetup

import app.databinding.BackupTipBaseBinding

import adapters.AudioListAdapter

/**
 * message is read only in initViews, to set the title.
 */
class BackupProgressDialog(val message: Builder) : BaseMenuDialogFragment() {
    /** What the dialog is opened with: its title (a). */
    class Builder {
        @JvmField
        var a: String? = null

        var title: String?
            get() = a
            set(value) {
                a = value
            }
    }

    /**
     * Null until initViews binds the content view; every later access is null-safe, so an update
     * before then changes only the progress field.
     */
    var binding: BackupTipBaseBinding? = null

    /** The last progress shown. */
    var progress: Int = 0

    /** The message that goes with a bare progress update: none, so no log row is added. */
    var speed: String = ""
    override fun getLayoutId(): Int = R.layout.dialog_backup_progress

    override fun initViews() {
        super.initViews()
        isCancelable = false
        requireDialog().setCanceledOnTouchOutside(false)
        super.setPositiveButton("")
        mContentView?.let {
            binding = BackupTipBaseBinding.bind(it)
        }
        message.a?.let {
            binding?.titleText?.text = it
        }
        binding?.progressIndicator?.isIndeterminate = true
        binding?.progressText?.text = "0%"
        binding?.messageList?.let {
            d_2.D(it, 7)
            d_2.S(it, BackupListSetup.INSTANCE)
        }
    }

    fun updateProgress(progress: Int, message: String) {
        this.progress = progress
        // Messages are matched by exact text against string resources, so callers must pass those
        // same strings. The cancel-wait message sets no OK button, while the listed end messages
        // and progress 100 both show OK.
        if (message == getString(R.string.canceling_wait)) {
            super.setNeutralButton("")
            super.hideNegativeButton()
            super.setPositiveButton("")
        } else if (message == getString(R.string.cloud_restore_notes_check_reselect_tip)
            || message == getString(R.string.backup_failure_tip)
            || message == getString(R.string.backup_cancel)
            || message == getString(R.string.restore_cancel)
            || message == getString(R.string.cloud_restore_notes_error_reselect_tip)
            || message == getString(R.string.cloud_restore_notes_completed_tip)
        ) {
            super.setNeutralButton("")
            super.hideNegativeButton()
            super.setPositiveButton(
                getString(R.string.ok)
            )
        } else if (progress == 100) {
            super.setNeutralButton("")
            super.hideNegativeButton()
            super.setPositiveButton(
                getString(R.string.ok)
            )
        }
        binding?.progressIndicator?.let {
            if (progress == -100) {
                it.isIndeterminate = false
                it.visibility = View.GONE
                super.setNeutralButton("")
                super.hideNegativeButton()
                super.setPositiveButton(getString(R.string.ok))
            } else {
                // Progress 0 switches the indicator to indeterminate; other negative values show
                // an empty bar, so -5 sets 0.
                it.isIndeterminate = 0 == progress
                if (progress > 0) {
                    it.progress = progress
                } else if (progress < 0) {
                    it.progress = 0
                }
            }
        }
        binding?.progressText?.let {
            if (progress == -100) {
                it.visibility = View.GONE
            } else {
                it.visibility = if (progress == 0) View.GONE else View.VISIBLE
                // The percentage is read back from the indicator rather than from the argument, so
                // -5 shows a visible "0%".
                it.text = "${binding?.progressIndicator?.progress ?: 0}%"
            }
        }
        if (message.isNotEmpty()) {
            binding?.let {
                it.messageList.takeIf { it != null }?.apply {
                    this.visibility = View.VISIBLE
                    // Every non-empty message becomes a new row, duplicates included.
                    AudioListAdapter.addModel(d_2.v(this), message)
                    val itemCount = this.adapter?.itemCount ?: 0
                    if (itemCount > 0) {
                        this.smoothScrollToPosition(itemCount - 1)
                    }
                }
            }
        }
    }
}
