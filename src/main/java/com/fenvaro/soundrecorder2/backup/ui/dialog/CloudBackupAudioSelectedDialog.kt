/*
 * Lets the user pick cloud backups to restore, with a path list of folder segments on top and a
 * file list below. initData starts a loader on the IO dispatcher. That loader, together with the
 * button and list listeners built in setClickListeners and initViews, drives the dialog through
 * appendItem, updateList, addMessage and updateConfirmButtonColor. selectedFiles holds the current
 * picks, and items holds the listing last passed to updateList. Three job fields track background
 * work, each also reachable under a second name; onDismiss cancels all three and clears the
 * selection.
 */
package com.fenvaro.soundrecorder2.backup.ui.dialog

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.d_2
import com.fenvaro.soundrecorder2.R
import com.fenvaro.tools.dialog.BaseMenuDialogFragment

import cutter.listeners.MultiActionClickListener

import app.backup2.AudioSelectedSetup
import app.backup2.AudioSelectionBinder
import app.backup2.BackupDialogLoader

import app.databinding.CloudFileBaseBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import model.CloudFile
import model.isFolder
import app.backup.CloudBackupManager

import adapters.AudioListAdapter

/**
 * viewModel supplies the dismiss and selection callbacks.
 */
class CloudBackupAudioSelectedDialog(val viewModel: Builder) : BaseMenuDialogFragment() {
    /** What the dialog is opened with: what runs on dismiss, and what gets the selected backups. */
    class Builder {
        @JvmField
        var onDismiss: (() -> Unit)? = null

        @JvmField
        var onSelected: ((List<CloudFile>) -> Any?)? = null
    }

    override fun getLayoutId(): Int = R.layout.dialog_cloud_backup_audio_selected
    /** What gets the selected backups (value: the Builder's onSelected). */
    class SelectionCallback(@JvmField val value: Any?)

    /**
     * Holds the onSelected value read when the dialog is constructed; assigning the Builder's
     * onSelected afterwards does not change it.
     */
    @JvmField
    val selectionCallback = SelectionCallback(viewModel.onSelected)

    /**
     * Drives the positive button color: a non-empty list means solid blue.
     */
    @JvmField
    val selectedFiles = arrayListOf<CloudFile>()

    /**
     * Replaced wholesale by updateList; addMessage leaves it alone, so it can differ from what the
     * file list shows.
     */
    @JvmField
    val items = arrayListOf<CloudFile>()

    @JvmField
    var binding: CloudFileBaseBinding? = null

    @JvmField
    var loadJob: Job? = null

    var selectionJob: Job? = null

    var refreshJob: Job? = null

    override fun initData() {
        // Cancels any earlier load first, so a repeated call leaves only one loader running.
        loadJob?.cancel(null)
        loadJob = lifecycleScope.launch(Dispatchers.IO, block = BackupDialogLoader(this, null))
    }

    override fun setClickListeners() {
        super.setClickListeners()
        // The same listener class serves both buttons, told apart by the second argument.
        neutralListener = AudioSelectionBinder(this, 0)
        positiveListener = AudioSelectionBinder(this, 1)
    }

    override fun initViews() {
        super.initViews()
        isCancelable = false
        requireDialog().setCanceledOnTouchOutside(false)
        mContentView?.let {
            binding = CloudFileBaseBinding.bind(it)
        }
        // The neutral button starts with no text; updateList sets it to Refresh once a listing
        // arrives.
        super.setNeutralButton("")
        neutralText?.setTextColor(Color.parseColor("#F26158"))
        neutralLayout?.setRippleColor(ColorStateList.valueOf(Color.parseColor("#9b9b9b")))
        super.setPositiveButton(
            getString(R.string.restore)
        )
        updateConfirmButtonColor()
        context?.let {
            negativeText?.setTextColor(ContextCompat.getColor(it, R.color.text_des_color))
            negativeLayout?.setRippleColor(ColorStateList.valueOf(ContextCompat.getColor(it, R.color.dialog_cancel_press_bg)))
        }
        // updateList sets this button's visibility from each listing.
        binding?.backupDirButton?.setOnClickListener(MultiActionClickListener(this, 8))

        binding?.pathList?.let {
            d_2.D(it, 6)
            d_2.S(it, AudioSelectedSetup(this, 0))
        }

        binding?.fileList?.let {
            d_2.D(it, 7)
            d_2.S(it, AudioSelectedSetup(this, 1))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The owner's callback runs before the selection is cleared.
        viewModel.onDismiss?.invoke()
        selectedFiles.clear()
        loadJob?.cancel(null)
        selectionJob?.cancel(null)
        refreshJob?.cancel(null)
    }

    /**
     * Changes only the text color; the positive listener is the same whether or not anything is
     * selected.
     */
    fun updateConfirmButtonColor() {
        context?.let {
            if (selectedFiles.isNotEmpty()) {
                positiveText?.setTextColor(ContextCompat.getColor(it, R.color.category_btn_blue_color))
            } else {
                positiveText?.setTextColor(ContextCompat.getColor(it, R.color.category_btn_translucent_blue_color))
            }
        }
    }


    /** The jobs and lists of this dialog under the names the picker's listeners use. */
    var folderJob: Job?
        get() = loadJob
        set(value) {
            // Writes land in loadJob, so initData and onDismiss cancel a job stored under either
            // name.
            loadJob = value
        }

    var pendingJob: Job?
        get() = selectionJob
        set(value) {
            selectionJob = value
        }

    var listJob: Job?
        get() = refreshJob
        set(value) {
            refreshJob = value
        }

    /**
     * Returns items itself, not a copy, so readers see later updateList changes.
     */
    val cloudFiles: List<CloudFile>
        get() = items

    fun updateSelectionState() = updateConfirmButtonColor()

    fun appendItem(item: CloudFile) = appendItem(this, item)

    fun addMessage(s: String) = addMessage(this, s)

    /**
     * A folder the backup scan found on the way down: it joins the path and becomes the folder
     * whose listing is loaded next.
     */
    fun showBackupDirectionDialog(directory: CloudFile, manager: CloudBackupManager) {
        appendItem(this, directory)
        manager.account = directory
    }

    companion object {
        /**
         * Used as the single file-list model when a listing is empty or null.
         */
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun appendItem(dialog: CloudBackupAudioSelectedDialog, item: CloudFile) {
            dialog.binding?.let {
                it.pathList.takeIf { it != null }?.apply {

                    d_2.v(this).run {
                        // Rebinds the current last segment before anything is added after it.
                        if (models.size > 0) {
                            notifyItemChanged(models.size - 1)
                        }
                        if (models.isNotEmpty()) {
                            // separator between path segments
                            val separator = CloudFile((models.size - 1).toString(), "/", "")
                            // The separator gets the previous last index as its first argument.
                            // With one segment, the separator gets "0", and after the item is
                            // added the path holds three models.
                            AudioListAdapter.addModel(this, separator)
                        }
                        AudioListAdapter.addModel(this, item)
                        dialog.binding?.let { sen ->
                            sen.pathList?.apply {
                                val itemCount = this.adapter?.itemCount ?: 0
                                // Scrolls to the newest segment so the deepest folder stays in
                                // view.
                                if (itemCount > 0) {
                                    this.smoothScrollToPosition(itemCount - 1)
                                }
                            }
                        }
                    }
                }
            }

        }

        @JvmStatic
        fun updateList(dialog: CloudBackupAudioSelectedDialog, list: List<CloudFile>?) {
            // A null or empty listing shows a single placeholder model instead of files.
            if (list.isNullOrEmpty()) {
                dialog.binding?.fileList?.run {
                    AudioListAdapter.setModels(d_2.v(this), mutableListOf(DEFAULT_INDEX))
                }
            } else {
                dialog.binding?.fileList?.run {
                    AudioListAdapter.setModels(d_2.v(this), list)
                }
            }

            dialog.binding?.loadingView?.visibility = View.GONE
            // The neutral button reads Refresh after every listing, empty or not.
            dialog.setNeutralButton(dialog.getString(R.string.refresh))
            dialog.items.takeIf { it.isNotEmpty() }?.run {
                clear()
            }
            // items ends up holding the listing's entries, and is left empty when list is null.
            dialog.items.addAll(list ?: arrayListOf())
            // The backup directory button appears only if some folder's description contains
            // "Audio Backup Directory". INVISIBLE keeps its space in the layout.
            list?.find {
                it.isFolder().run {
                    val typeStatus = this && it.description?.contains("Audio Backup Directory") == true
                    typeStatus
                }
            }.run {
                dialog.binding?.let {
                    // find returns the first matching folder or null, and the button's visibility
                    // follows that.
                    if (this != null) {
                        it.backupDirButton?.visibility = View.VISIBLE
                    } else {
                        it.backupDirButton?.visibility = View.INVISIBLE
                    }
                }
            }
        }

        @JvmStatic
        fun addMessage(dialog: CloudBackupAudioSelectedDialog, s: String) {
            dialog.binding?.let {
                it.fileList.takeIf { it != null }?.apply {
                    // Replaces the whole file list with this one text row; items and selectedFiles
                    // keep their contents.
                    AudioListAdapter.setModels(d_2.v(this), mutableListOf(s))
                }
            }
        }
    }
}
