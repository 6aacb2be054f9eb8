package com.fenvaro.basscutter.main

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.net.Uri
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
import androidx.preference.q_2
import androidx.viewbinding.ViewBindings
import ads.promotion.PromotionAdsManager
import audio.BassHelper
import com.fenvaro.basscutter.R
import com.fenvaro.basscutter.view.CutterSeekBar
import com.un4seen.bass.BASS
import compat.setDrawbackgroundNotClip
import compat.setToEdgeMode
import databinding.CutterSavedBinding
import gift.GiftCache
import kotlinx.coroutines.Job
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import player.PlaybackCallback
import player.Player
import promotion.AdsHelper
import storage.AppStorage
import player2.PlayerViewModel

/**
 * Full-screen dialog that plays back a saved cut and offers share, rename and set-as actions. It
 * needs the string arguments "title", "path" and "codec", and closes itself when any of them is
 * missing.
 */
class CutterSavedFragment : DialogFragment(), PlaybackCallback {

    private lateinit var binding: CutterSavedBinding

    private val viewModel: PlayerViewModel by activityViewModels()
    private val player = Player()

    private var title: String? = null
    private var path: String? = null
    private var codec: String? = null

    private val handler = Handler(Looper.getMainLooper())
    private var lastPosition = -1L
    private var loadJob: Job? = null
    private var audioManager: AudioManager? = null
    private var statusText: String = ""
    private var isSaving: Boolean = false

    private var cancelDialog: AlertDialog? = null
    private val adManager = AppStorage.getInstance().adsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen_Theme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back press goes through the same confirmation as the toolbar back and home buttons, not
        // straight to dismissal.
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
        val view = inflater.inflate(R.layout.fragment_cutter_saved, container, false)
        // Look up every required child; the id of the first missing one is reported below
        var id = R.id.ad_layout
        run {
            val adLayout = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.btn_alarm
            val btnAlarm = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.btn_notification
            val btnNotification = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.btn_rename
            val btnRename = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.btn_ringtone
            val btnRingtone = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.btn_share
            val btnShare = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.item_icon
            val itemIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.item_layout
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.item_seekbar
            val itemSeekbar = ViewBindings.findChildViewById<CutterSeekBar>(view, id) ?: return@run
            id = R.id.item_subtitle
            val itemSubtitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.item_title
            val itemTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.set_as_layout
            val setAsLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.toolbar
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.toolbar_back
            val toolbarBack = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.toolbar_creation
            val toolbarCreation = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.toolbar_gift
            val toolbarGift = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.toolbar_home
            val toolbarHome = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.toolbar_title
            val toolbarTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            val root = view as ConstraintLayout
            binding = CutterSavedBinding(
                root, adLayout, btnAlarm, btnNotification,
                btnRename, btnRingtone, btnShare, itemIcon, itemSeekbar, itemSubtitle,
                itemTitle, setAsLayout, toolbarBack, toolbarCreation, toolbarGift,
                toolbarHome, toolbarTitle
            )
            return root
        }
        // Reached only when a lookup above returned null; id still holds the resource id of that
        // missing view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy() {
        super.onDestroy()
        loadJob?.cancel()
        // The sync is removed before the stream is released, and only when both handles are
        // non-zero.
        if (player.streamHandle != 0 && player.seekTarget != 0) {
            BASS.BASS_ChannelRemoveSync(player.streamHandle, player.seekTarget)
        }
        player.releaseStream()
        // Abandoning focus needs the same listener instance that was passed to requestAudioFocus.
        audioManager?.abandonAudioFocus(audioFocusListener)
        // Drops any pending progress update so it cannot touch the views after destruction.
        handler.removeCallbacksAndMessages(null)

        // The gift view and banner are only added in onViewCreated when adManager is non-null, so
        // teardown uses the same check. The first child is type-checked before use.
        if (adManager != null) {
            val giftSwitchView = binding.toolbarGift.getChildAt(0)
            if (giftSwitchView is GiftSwitchView) {
                giftSwitchView.d()
            }

            PromotionAdsManager.removeBannerAd(this, requireActivity(), binding.adLayout)
        }
    }

    override fun onPause() {
        super.onPause()
        Player.pausePlayback(player)
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setWindowAnimations(R.style.WindowAnimations_Bottom)
                setGravity(Gravity.BOTTOM)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                val sdkVersion = Build.VERSION.SDK_INT
                statusBarColor = Color.TRANSPARENT
                navigationBarColor = Color.TRANSPARENT
                // Edge-to-edge window handling is applied only on API 29 and above.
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
        arguments?.getString("type")
        // Any missing argument closes the dialog before a callback, ad or listener is set up.
        if (title == null || path == null || codec == null) {
            dismiss()
            return
        }
        player.playbackCallback = this
        audioManager = requireContext().getSystemService("audio") as AudioManager

        if (adManager != null) {
            val activity = requireActivity()
            val giftSwitchView = GiftSwitchView(activity)
            binding.toolbarGift.addView(giftSwitchView)
            GiftCache.initGiftSwitchView(activity, giftSwitchView)

            PromotionAdsManager.showBannerAd(this, requireActivity(), binding.adLayout)
        }

        if (adManager != null) {
            val activity = requireActivity()
            AdsHelper.getInstance(activity.application)
                .showInterstitialAd(activity, "", true, q_2(0, 0, 0))
        }

        binding.itemTitle.text = title
        // With max 100, seekbar progress is a percentage of the stream length.
        binding.itemSeekbar.max = 100
        binding.itemSubtitle.text = "0%"

        viewModel.stateLiveData.observe(this) {
            when (it) {
                PlayerViewModel.State.IDLE -> {
                    statusText = ""
                }
                // While isSaving is set, completion only replaces the percentage text. Otherwise
                // the dialog closes.
                PlayerViewModel.State.SAVED -> {
                    statusText = getString(R.string.cutter_complete)
                    if (isSaving) binding.itemSubtitle.text = statusText
                    else dismiss()
                }
            }
        }
        viewModel.messageLiveData.observe(this) {
            Toast.makeText(
                requireContext(), getString(it), Toast.LENGTH_SHORT
            ).show()
        }

        binding.run {
            btnAlarm.setOnClickListener {
                // The second argument selects the target: 1 for alarm, 2 for notification, 0 for
                // ringtone.
                viewModel.setRingtone(requireActivity(), 1, Uri.parse(path))
            }

            btnNotification.setOnClickListener {
                viewModel.setRingtone(requireActivity(), 2, Uri.parse(path))
            }

            btnRename.setOnClickListener {
                val dialog = RenameDialog(path!!)
                dialog.callback = object : RenameDialog.CallBack {
                    override fun onClose() {
                    }

                    // Later share and set-as actions parse this updated path, so they use the
                    // renamed file.
                    override fun onConfirm(path: String) {
                        this@CutterSavedFragment.path = path
                    }
                }
                dialog.show(childFragmentManager, "rename")
            }

            btnRingtone.setOnClickListener {
                viewModel.setRingtone(requireActivity(), 0, Uri.parse(path))
            }

            itemSeekbar.setOnProgressChangedListener { progress ->
                val stream = player.streamHandle
                if (stream != 0) {
                    val length = BASS.BASS_ChannelGetLength(stream, BASS.BASS_POS_BYTE)
                    // Multiplying before dividing keeps small percentages from truncating to zero.
                    // For example, a length of 1,000,000 bytes at progress 25 gives position
                    // 250,000.
                    val position = length * progress / 100
                    // Remembered as the fallback for when the progress updater reads a failed
                    // position.
                    lastPosition = position
                    BASS.BASS_ChannelSetPosition(stream, position, BASS.BASS_POS_BYTE)
                }
                if (!isSaving) binding.itemSubtitle.text = "$progress%"
            }

            btnShare.setOnClickListener {
                val intent = Intent(Intent.ACTION_SEND)
                    .setType("audio/*")
                    .putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
                startActivity(Intent.createChooser(intent, null))
            }

            itemIcon.setOnClickListener {
                if (player.isPlaying(true)) Player.pausePlayback(player)
                else startPlayback()
            }

            toolbarBack.setOnClickListener {
                confirmCancel()
            }

            toolbarCreation.setOnClickListener {
                dismiss()
            }

            toolbarHome.setOnClickListener {
                confirmCancel()
            }
        }
    }

    private fun startPlayback() {
        // Skipped when already playing. Focus is still requested and progress updates are still
        // restarted.
        if (!player.isPlaying(true)) {
            player.run {
                // Cancels a pending stop so it does not halt playback that is just starting.
                mainHandler.removeCallbacks(stopRunnable)
                if (streamHandle != 0) {
                    BASS.BASS_ChannelSetAttribute(
                        streamHandle, BASS.BASS_ATTRIB_FREQ,
                        44100f
                    )
                    BASS.BASS_ChannelPlay(streamHandle, false)
                    BassHelper.getErrorString("BASS_ChannelPlay")
                    setPlayState(2, false)
                }
            }
        }
        // Focus is requested on every call, including when already playing and when the focus
        // listener itself calls this.
        audioManager?.requestAudioFocus(
            audioFocusListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
        scheduleProgressUpdate()
    }

    private fun scheduleProgressUpdate() {
        // Removing first keeps at most one updater queued, so repeated calls never stack update
        // loops.
        handler.removeCallbacks(progressUpdater)
        handler.postDelayed(progressUpdater, 100L)
    }

    private fun confirmCancel() {
        // When not saving, leaving needs confirmation. The dialog is built once and reused, and
        // its cancel button only closes the prompt. When saving, the fragment dismisses directly.
        if (!isSaving) {
            if (cancelDialog == null) {
                cancelDialog =
                    AlertDialog.Builder(requireContext())
                        .setCancelable(false)
                        .setMessage(R.string.cutter_cancel_save)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok) { _, _ ->
                            dismiss()
                        }.create()
            }
            cancelDialog?.show()
        } else dismiss()
    }

    private val progressUpdater = Runnable {
        val stream = player.streamHandle
        if (stream != 0) {
            var position = BASS.BASS_ChannelGetPosition(stream, BASS.BASS_POS_BYTE)
            // A negative value means the query failed, so the last known position is shown
            // instead. Otherwise the new value becomes the fallback.
            if (position < 0) position = lastPosition else lastPosition = position
            val length = BASS.BASS_ChannelGetLength(stream, BASS.BASS_POS_BYTE)
            // A length of zero or below is skipped to avoid dividing by zero. For example,
            // position 300,000 of 1,200,000 gives 25.
            if (position >= 0 && length > 0) {
                val progress = (position * 100 / length).toInt()
                binding.itemSeekbar.progress = progress
                if (!isSaving) binding.itemSubtitle.text = "$progress%"
            }
            // The loop continues only while playing. After a pause it stops until startPlayback
            // schedules it again.
            if (player.isPlaying(true)) scheduleProgressUpdate()
        }
    }

    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener {
        when (it) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                startPlayback()
            }
            // Only full and transient loss pause playback. Other focus changes leave playback
            // unchanged.
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                Player.pausePlayback(player)
            }
        }
    }

    companion object {
        const val STYLE_NONE = 0

    }
}
