/*
 * Handles clicks for three kinds of rows, picked by type: 0 for an entry in the dialog's folder
 * path, 1 for an entry in its cloud file list, and any other value for the update dialog's button.
 * The three other constructor arguments are stored untyped and only cast inside onClick, so each
 * type needs its matching objects or the click fails with a ClassCastException. In the path and
 * list cases the clicked CloudFile becomes the manager's current account value. The list view is
 * then given an empty list, the loading view is shown, and a BackupListLoader is started on the IO
 * dispatcher as the dialog's listJob.
 */
package app.backup2

import adapter.AudioListAdapter
import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.backup.CloudBackupManager
import com.fenvaro.soundrecorder2.R
import com.fenvaro.soundrecorder2.backup.ui.dialog.CloudBackupAudioSelectedDialog
import app.databinding.CloudRestoreFileBaseBinding as CloudFileItemBinding
import model.CloudFile
import model.isFolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.fenvaro.android.xmlparser.update.UpdateResult
import util.PackageUtils

/**
 * Click listener shared by the cloud file entries of
 * [CloudBackupAudioSelectedDialog] and the update dialog; [type] selects the case.
 */
class BackupItemClickListener(
    type: Int,
    target: Any,
    context: Any,
    trimCallback: Any
) : View.OnClickListener {
    /**
     * The clicked object: a CloudFile for types 0 and 1, an UpdateResult otherwise.
     */
    val target: Any
    /**
     * The dialog for types 0 and 1; otherwise the activity used to open the package.
     */
    val context: Any
    /**
     * An AudioListAdapter of path entries for type 0, the row's item binding for type 1, and the
     * AlertDialog to dismiss otherwise.
     */
    val trimCallback: Any
    val type: Int
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val driveFile = target as CloudFile
                val driveBrowser = context as CloudBackupAudioSelectedDialog
                val pathAdapter = trimCallback as AudioListAdapter
                val account = CloudBackupManager.getInstance(driveBrowser.requireActivity().application)
                    .account
                // When the clicked path entry has the same id as the current value, nothing
                // happens, so the folder already shown is not reloaded; a null current value gives
                // a null id here.
                val id = account?.id
                if (driveFile.id != id) {
                    val binding = driveBrowser.binding
                    if (binding != null) {
                        val progressBar = binding.loadingProgress
                        // A load still running, shown by the visible progress view, has its folder
                        // and pending jobs cancelled before navigating away.
                        if (progressBar != null && progressBar.visibility == View.VISIBLE) {
                            driveBrowser.folderJob?.cancel()
                            driveBrowser.pendingJob?.cancel()
                        }
                    }
                    // The selection never carries over to another folder.
                    driveBrowser.selectedFiles.clear()
                    driveBrowser.updateSelectionState()
                    val list = pathAdapter.items
                    val position = list.indexOf(driveFile)
                    list.toString()
                    var itemCount = pathAdapter.items.size - 1
                    // Entries are removed from the end down to index start, one per pass, with a
                    // refresh after each. For example, five entries with the click at index 1 give
                    // itemCount 4 and start 2, so indices 4, 3 and 2 are removed and entries 0 and
                    // 1 remain. Clicking the last entry makes start exceed itemCount, so nothing
                    // is removed. A file not in the list gives position -1 and start 0, and every
                    // entry is removed.
                    val start = position + 1
                    // Drop the path entries after the clicked one
                    if (start <= itemCount) {
                        while (true) {
                            // The size stays one above itemCount through the loop, since both drop
                            // by one on each pass.
                            if (pathAdapter.items.size > 0 && pathAdapter.items.size >= itemCount) {
                                if (itemCount == -1) {
                                    (list as MutableList<Any?>).removeAt(0)
                                } else {
                                    (list as MutableList<Any?>).removeAt(itemCount)
                                }
                                pathAdapter.notifyDataSetChanged()
                            }
                            if (itemCount == start) {
                                break
                            }
                            itemCount--
                        }
                    }
                    // The clicked entry becomes the current value that the id check above compares
                    // against on the next click.
                    CloudBackupManager.getInstance(driveBrowser.requireActivity().application).account =
                        driveFile
                    val recyclerView = driveBrowser.binding?.cloudFileListView
                    // Whatever d_2.v returns for the list view, when there is one, is given an
                    // empty list before the new load starts.
                    val fileAdapter = if (recyclerView != null) com.bumptech.glide.d_2.v(recyclerView) else null
                    fileAdapter?.submit(ArrayList())
                    val loadingView = driveBrowser.binding?.loadingProgress
                    loadingView?.visibility = View.VISIBLE
                    driveBrowser.addMessage("")
                    // Any earlier list job is cancelled before the new one is stored, so the
                    // dialog keeps a single BackupListLoader in listJob.
                    driveBrowser.listJob?.cancel()
                    driveBrowser.listJob = driveBrowser.lifecycleScope.launch(
                        Dispatchers.IO,
                        block = BackupListLoader(
                            driveBrowser,
                            driveFile
                        )
                    )
                }
            }
            // List rows: backup folders toggle their selection, other folders are opened, and a
            // non-folder entry falls through both checks, so its click has no effect.
            1 -> {
                val driveFile = target as CloudFile
                val driveBrowser = context as CloudBackupAudioSelectedDialog
                val itemBinding = trimCallback as CloudFileItemBinding
                val isFolder = driveFile.isFolder()
                val mList = driveBrowser.selectedFiles
                if (isFolder) {
                    val name = driveFile.description
                    // Backup folders are toggled in the selection instead of being opened
                    if (name != null && name.contains("Audio Backup Directory")) {
                        // A click toggles membership, and the updated set then decides both the
                        // select-all icon and this row's look.
                        if (mList.contains(driveFile)) {
                            mList.remove(driveFile)
                        } else {
                            mList.add(driveFile)
                        }
                        // Only counts are compared: the select-all icon shows when as many files
                        // are selected as the dialog lists (for example 3 of 3), and the plain
                        // select icon otherwise.
                        if (mList.size == driveBrowser.cloudFiles.size) {
                            driveBrowser.binding?.selectAllIcon?.setImageResource(R.drawable.ic_nav_select_all)
                        } else {
                            driveBrowser.binding?.selectAllIcon?.setImageResource(R.drawable.ic_nav_select)
                        }
                        val contains = mList.contains(driveFile)
                        val checkBox = itemBinding.checkBox
                        val nameText = itemBinding.nameText
                        val card = itemBinding.card
                        // A selected row gets the positive-button background, accent text and a
                        // ticked box; an unselected one gets a transparent card, normal text and a
                        // cleared box.
                        if (contains) {
                            card.setCardBackgroundColor(
                                ContextCompat.getColor(
                                    driveBrowser.requireContext(),
                                    R.color.dialog_operate_menu_positive_button_bg
                                )
                            )
                            nameText.setTextColor(
                                ContextCompat.getColor(
                                    driveBrowser.requireContext(),
                                    R.color.colorAccent
                                )
                            )
                            checkBox.isChecked = true
                        } else {
                            card.setCardBackgroundColor(Color.TRANSPARENT)
                            nameText.setTextColor(
                                ContextCompat.getColor(
                                    driveBrowser.requireContext(),
                                    R.color.text_color
                                )
                            )
                            checkBox.isChecked = false
                        }
                        driveBrowser.updateSelectionState()
                        // Returning here stops a backup folder from also being opened by the
                        // branch below.
                        return
                    }
                }
                // Opening a folder clears the selection, passes the folder to appendItem, and then
                // loads it the same way as a path click.
                if (driveFile.isFolder()) {
                    mList.clear()
                    driveBrowser.updateSelectionState()
                    CloudBackupManager.getInstance(driveBrowser.requireActivity().application)
                        .account = driveFile
                    driveBrowser.appendItem(driveFile)
                    val recyclerView = driveBrowser.binding?.cloudFileListView
                    val fileAdapter = if (recyclerView != null) com.bumptech.glide.d_2.v(recyclerView) else null
                    fileAdapter?.submit(ArrayList())
                    val loadingView = driveBrowser.binding?.loadingProgress
                    loadingView?.visibility = View.VISIBLE
                    driveBrowser.addMessage("")
                    driveBrowser.listJob?.cancel()
                    driveBrowser.listJob =
                        driveBrowser.lifecycleScope.launch(
                            Dispatchers.IO,
                            block = BackupListLoader(
                                driveBrowser,
                                driveFile
                            )
                        )
                }
            }
            else -> {
                // Any type other than 0 or 1 is the update dialog's button.
                val version = target as UpdateResult
                val parentActivity = context as Activity
                val parent: AppCompatDialog = trimCallback as AlertDialog
                // A null or empty package name dismisses the dialog; otherwise the named package
                // is opened and the dialog stays up.
                if (!TextUtils.isEmpty(version.newPackageName)) {
                    PackageUtils.openPackage(parentActivity, version.newPackageName)
                } else {
                    parent.dismiss()
                }
            }
        }
    }

    /**
     * The arguments are assigned as given, and nothing here checks that they match type.
     */
    init {
        this.target = target
        this.context = context
        this.trimCallback = trimCallback
        this.type = type
    }
}
