/*
 * Shows a just-exported cut full screen, follows the shared PlayerViewModel while the export
 * finishes, and then lets the user play the saved file and use it as a ringtone, alarm or
 * notification, rename it or share it. The view is bound by hand in onCreateView. onViewCreated
 * reads the arguments, wires the observers and buttons, and adds the gift and ad views when an ads
 * manager exists. While playing, a main-thread runnable polls the BASS stream every 100 ms to move
 * the seek bar, and audio-focus changes pause or resume playback. onDestroy undoes all of this: it
 * releases the stream, focus, pending callbacks and ad views.
 */
package com.fenvaro.basscutter.main

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.content.ContentUris
import android.media.RingtoneManager
import android.provider.MediaStore
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import ads.promotion.PromotionAdsManager
import app.promotion.PromotionHelper
import audio.BassHelper
import com.fenvaro.basscutter.`R$id`
import com.fenvaro.basscutter.`R$layout`
import com.fenvaro.basscutter.`R$style`
import com.fenvaro.basscutter.view.CutterSeekBar
import com.un4seen.bass.BASS
import compat.setDrawbackgroundNotClip
import compat.setToEdgeMode
import app.cutter.CutterStateUpdater
import audio.ringtone.RingtoneUtils
import callbacks.ContinueWithHandler
import cutter.listeners.RenameDialog2
import cutter.listeners.ToneSeekBarListener
import databinding.CutterSavedBinding
import gift.GiftCache
import kotlinx.coroutines.Job
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import player.PlaybackCallback
import player.Player
import player2.PlayerViewModel

/**
 * Acts as the Player's PlaybackCallback, because onViewCreated sets player.listener to this
 * fragment.
 */
class CutterSavedFragment : DialogFragment(), PlaybackCallback {

    /**
     * Assigned only in onCreateView once every required child is found, so it is set before
     * onViewCreated and onDestroy use it.
     */
    lateinit var binding: CutterSavedBinding

    val viewModel: PlayerViewModel by activityViewModels()
    /**
     * One Player per fragment; its stream is freed in onDestroy.
     */
    @JvmField val player = Player()

    /**
     * Title, path and codec come from the fragment arguments, and all three must be present or the
     * fragment dismisses itself.
     */
    @JvmField var title: String? = null
    @JvmField var path: String? = null
    @JvmField var codec: String? = null

    /**
     * Runs progressUpdater on the main thread; onDestroy drops every pending callback on it.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    // the saved file's MediaStore id, once the media scan has found it (MediaScanCompletionListener)
    @JvmField var lastPosition = -1L
    // the last byte position read, shown when a position query fails
    private var lastBytePosition = -1L
    /**
     * Cancelled in onDestroy when set.
     */
    @JvmField var loadJob: Job? = null
    private var audioManager: AudioManager? = null
    @JvmField var statusText: String = ""
    /**
     * While false, leaving goes through the confirmation dialog and the subtitle shows the
     * playback percent.
     */
    @JvmField var isSaved: Boolean = false

    @JvmField var cancelDialog: AlertDialog? = null
    /**
     * Null means no gift switch, banner or interstitial is shown.
     */
    @JvmField var adManager: PromotionAdsManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, `R$style`.Dialog_FullScreen_Theme)
        // Fetched once here, so later lifecycle steps only test this field for ad-related work.
        adManager = PromotionHelper.getAdsManager(requireActivity().application)
    }

    /**
     * A custom Dialog routes the back key through confirmCancel instead of closing at once.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                confirmCancel()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(`R$layout`.fragment_cutter_saved, container, false)
        // Look up every required child; the id of the first missing one is reported below
        var id = `R$id`.ad_layout
        // Each failed lookup leaves the run block early, with id still naming the view that was
        // missing, and that leads to the exception below.
        run {
            val adLayout = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = `R$id`.btn_alarm
            val btnAlarm = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = `R$id`.btn_notification
            val btnNotification = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = `R$id`.btn_rename
            val btnRename = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = `R$id`.btn_ringtone
            val btnRingtone = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = `R$id`.btn_share
            val btnShare = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = `R$id`.item_icon
            val itemIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = `R$id`.item_layout
            // item_layout must exist but is not passed to the binding.
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = `R$id`.item_seekbar
            val itemSeekbar = ViewBindings.findChildViewById<CutterSeekBar>(view, id) ?: return@run
            id = `R$id`.item_subtitle
            val itemSubtitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = `R$id`.item_title
            val itemTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = `R$id`.set_as_layout
            val setAsLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = `R$id`.toolbar
            // The toolbar container is only checked for presence, the same way as item_layout.
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = `R$id`.toolbar_back
            val toolbarBack = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = `R$id`.toolbar_creation
            val toolbarCreation = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = `R$id`.toolbar_gift
            val toolbarGift = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = `R$id`.toolbar_home
            val toolbarHome = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = `R$id`.toolbar_title
            val toolbarTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // This cast assumes the layout's root is a ConstraintLayout; any other root throws
            // ClassCastException.
            val root = view as ConstraintLayout
            binding = CutterSavedBinding(
                root, adLayout, btnAlarm, btnNotification,
                btnRename, btnRingtone, btnShare, itemIcon, itemSeekbar, itemSubtitle,
                itemTitle, setAsLayout, toolbarBack, toolbarCreation, toolbarGift,
                toolbarHome, toolbarTitle
            )
            // Leaves onCreateView directly, so the throw below is reached only when a lookup came
            // back null.
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleanup order: stop the load, remove the BASS sync while the stream handle is still
        // valid, then free the stream.
        loadJob?.cancel()
        if (player.streamHandle != 0 && player.seekTarget != 0) {
            BASS.BASS_ChannelRemoveSync(player.streamHandle, player.seekTarget)
        }
        player.releaseStream()
        audioManager?.abandonAudioFocus(audioFocusListener)
        // Passing a null token removes every pending runnable, including a queued progressUpdater
        // that would touch the binding.
        handler.removeCallbacksAndMessages(null)

        if (adManager != null) {
            // The GiftSwitchView added in onViewCreated is expected as the first child, and the
            // type check skips anything else.
            val giftSwitchView = binding.toolbarGift.getChildAt(0)
            if (giftSwitchView is GiftSwitchView) {
                giftSwitchView.release()
            }

            adManager?.removeBanner(binding.adLayout)
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback never continues while the fragment is paused.
        Player.pausePlayback(player)
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // Makes the window transparent and full size, slides it in from the bottom, and lays
            // content under the status and navigation bars. API 29 and later also get the
            // edge-to-edge helpers.
            window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setWindowAnimations(`R$style`.WindowAnimations_Bottom)
                setGravity(Gravity.BOTTOM)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                val sdkVersion = Build.VERSION.SDK_INT
                statusBarColor = Color.TRANSPARENT
                navigationBarColor = Color.TRANSPARENT
                if (sdkVersion >= 29) {
                    setDrawbackgroundNotClip()
                    setToEdgeMode()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = arguments?.getString("title")
        path = arguments?.getString("path")
        codec = arguments?.getString("codec")
        // The type argument is read but its value is discarded.
        arguments?.getString("type")
        // Returning here leaves every button without a listener, so nothing acts on a partial set
        // of arguments.
        if (title == null || path == null || codec == null) {
            dismiss()
            return
        }
        player.listener = this
        // "audio" is the AUDIO_SERVICE name, and the manager is kept for focus requests and for
        // abandoning focus in onDestroy.
        audioManager = requireContext().getSystemService("audio") as AudioManager

        if (adManager != null) {
            val activity = requireActivity()
            // The gift switch is created and attached to GiftCache only when ads are enabled.
            val giftSwitchView = GiftSwitchView(activity)
            binding.toolbarGift.addView(giftSwitchView)
            GiftCache.attach(activity, giftSwitchView)

            adManager?.showBannerAd(requireActivity(), binding.adLayout)
        }

        if (adManager != null) {
            val activity = requireActivity()
            PromotionHelper.getAdsManager(activity.application)
                .showInterstitialAd(activity, "", true, null)
        }

        binding.itemTitle.text = title
        // The range 0..100 matches the whole-percent values that progressUpdater writes.
        binding.itemSeekbar.max = 100
        binding.itemSubtitle.text = "0%"

        // The export's percent, then its end: saving (false) or saved (true), which also scans the file
        // into the MediaStore and loads it into the player.
        viewModel.progress.observe(this, CutterStateUpdater(this, 0)::invoke)
        viewModel.isPlayingState.observe(this, CutterStateUpdater(this, 1)::invoke)

        binding.run {
            // The saved file as a MediaStore row (its id comes from the media scan); nothing is set before.
            btnAlarm.setOnClickListener {
                if (lastPosition != -1L) RingtoneUtils.setRingtone(requireActivity(), RingtoneManager.TYPE_ALARM, mediaUri())
            }

            btnNotification.setOnClickListener {
                if (lastPosition != -1L) RingtoneUtils.setRingtone(requireActivity(), RingtoneManager.TYPE_NOTIFICATION, mediaUri())
            }

            // The rename dialog renames the MediaStore row and the file, then the title here.
            btnRename.setOnClickListener {
                // Rename needs the MediaStore id plus all three arguments, which are checked for
                // null just before the !! reads.
                if (lastPosition != -1L && title != null && path != null && codec != null) {
                    RenameDialog2(requireActivity(), lastPosition, title!!, path!!, codec!!, ContinueWithHandler(this@CutterSavedFragment, 4)).show()
                }
            }

            btnRingtone.setOnClickListener {
                if (lastPosition != -1L) RingtoneUtils.setRingtone(requireActivity(), RingtoneManager.TYPE_RINGTONE, mediaUri())
            }

            // Seeks when the bar is let go (its progress is a percentage of the file).
            itemSeekbar.setOnProgressChangedListener(ToneSeekBarListener(this@CutterSavedFragment, 3))

            btnShare.setOnClickListener {
                // Sharing waits for the media scan too, because EXTRA_STREAM carries the
                // MediaStore content URI and not the file path.
                if (lastPosition == -1L) return@setOnClickListener
                val intent = Intent(Intent.ACTION_SEND)
                    .setType("audio/*")
                    .putExtra(Intent.EXTRA_STREAM, mediaUri())
                startActivity(Intent.createChooser(intent, null))
            }

            itemIcon.setOnClickListener {
                // Toggles playback from the item icon, using the same isPlaying(true) check as
                // startPlayback.
                if (player.isPlaying(true)) Player.pausePlayback(player)
                else startPlayback()
            }

            toolbarBack.setOnClickListener {
                confirmCancel()
            }

            toolbarCreation.setOnClickListener {
                // Unlike back and home, this button dismisses without asking, even before saving
                // ends.
                dismiss()
            }

            toolbarHome.setOnClickListener {
                confirmCancel()
            }
        }
    }

    /**
     * Builds the row URI from the scanned id; for example, id 42 gives the external audio
     * collection URI with /42 appended.
     */
    private fun mediaUri() = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, lastPosition)

    /**
     * When not already playing and a stream is loaded, cancels the player's pending stop and sets
     * the stream rate to 44100 Hz. It then resumes from the current position, because the restart
     * flag is false, logs any BASS error and marks the state as playing. Focus is requested and
     * polling is started even when no stream exists.
     */
    fun startPlayback() {
        if (!player.isPlaying(true)) {
            player.run {
                mainHandler.removeCallbacks(stopRunnable)
                if (streamHandle != 0) {
                    BASS.BASS_ChannelSetAttribute(
                        streamHandle, BASS.BASS_ATTRIB_FREQ,
                        44100f
                    )
                    BASS.BASS_ChannelPlay(streamHandle, false)
                    BassHelper.logError("BASS_ChannelPlay")
                    setPlayState(2, false)
                }
            }
        }
        audioManager?.requestAudioFocus(
            audioFocusListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
        scheduleProgressUpdate()
    }

    fun scheduleProgressUpdate() {
        // Removing first keeps at most one pending update, so repeated starts don't stack pollers.
        handler.removeCallbacks(progressUpdater)
        handler.postDelayed(progressUpdater, 100L)
    }

    fun confirmCancel() {
        // While the cut is still being saved, leaving needs confirmation. The dialog is built once
        // and reused, and its cancel button only closes the prompt. Once saved, the fragment
        // dismisses directly.
        if (!isSaved) {
            if (cancelDialog == null) {
                cancelDialog =
                    AlertDialog.Builder(requireContext())
                        .setCancelable(false)
                        .setMessage(com.fenvaro.basscutter.`R$string`.cutter_cancel_save)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok) { _, _ ->
                            dismiss()
                        }.create()
            }
            cancelDialog?.show()
        } else dismiss()
    }

    /**
     * Polls the stream's byte position. A negative position means the query failed, so the last
     * good value is reused. Progress is a whole percent computed in Long arithmetic: 1,000,000 of
     * 4,000,000 bytes gives 25. The runnable reposts itself only while the stream plays, so
     * polling stops on pause or at the end until startPlayback runs again.
     */
    private val progressUpdater = Runnable {
        val stream = player.streamHandle
        if (stream != 0) {
            var position = BASS.BASS_ChannelGetPosition(stream, BASS.BASS_POS_BYTE)
            if (position < 0) position = lastBytePosition else lastBytePosition = position
            val length = BASS.BASS_ChannelGetLength(stream, BASS.BASS_POS_BYTE)
            // The length check guards against dividing by zero and skips the update until a valid
            // position has been read.
            if (position >= 0 && length > 0) {
                val progress = (position * 100 / length).toInt()
                binding.itemSeekbar.setProgress(progress)
                if (!isSaved) binding.itemSubtitle.text = "$progress%"
            }
            if (player.isPlaying(true)) scheduleProgressUpdate()
        }
    }

    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener {
        // Gaining focus resumes playback, and a permanent or transient loss pauses it. Other
        // changes, such as a duckable loss, are ignored.
        when (it) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                startPlayback()
            }
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                Player.pausePlayback(player)
            }
        }
    }

    companion object {
        const val STYLE_NONE = 0

    }
}
