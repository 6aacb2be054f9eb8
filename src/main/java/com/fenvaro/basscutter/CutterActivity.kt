/*
 * Runs a full-screen audio trimming screen for the file named by the launch intent's "path" extra,
 * with the intent's "title" extra shown in the toolbar. Creation goes in a fixed order: draw
 * edge-to-edge, inflate the binding, add the gift switch and banner when an ads manager exists,
 * then, if a path was given, reset the shared PlayerViewModel and start LoadTrackCoroutine on the
 * IO dispatcher. Observers and listeners then route every state change and tap through
 * CutterUpdateFunction and CutterClickListener, each built with an integer that selects its
 * action. Back asks for confirmation, pausing stops playback, and destroy frees the ad views.
 */
package com.fenvaro.basscutter

import android.graphics.Color
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.un4seen.bass.BASS
import compat.ForegroundCompat
import cutter.ui.CutterClickListener
import cutter.ui.CutterSeekListener
import cutter.ui.CutterUpdateFunction
import cutter.ui.DialogClickListener
import databinding.ActivityBassCutterBinding
import gift.GiftCache
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import player2.LoadTrackCoroutine
import player2.PlayerViewModel
import app.promotion.PromotionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CutterActivity : AppCompatActivity() {
    lateinit var binding: ActivityBassCutterBinding

    val viewModel: PlayerViewModel by viewModels()

    // the app's ads manager (the application is there only from onCreate on)
    private val adHelper by lazy { PromotionHelper.getAdsManager(application) }

    /**
     * Source file from the intent; when null nothing is loaded and the view model keeps whatever
     * state it already holds.
     */
    private var path: String? = null

    @JvmField var title: String? = null

    companion object {
        /**
         * Lets the layout extend under the status and navigation bars; together with the
         * transparent bar colours set in onCreate, content draws edge-to-edge.
         */
        const val DEFAULT_FLAG = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = DEFAULT_FLAG
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // ForegroundCompat is applied only on Android 10 (API 29) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundCompat.applyStatusBar(window)
            ForegroundCompat.applyNavigationBar(window)
        }
        // The binding must exist before the block below and before onDestroy, which reads
        // binding.toolbarGift and binding.adLayout.
        binding = ActivityBassCutterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        title = intent.getStringExtra("title")

        path = intent.getStringExtra("path")

        binding.apply {
            toolbarTitle.apply {
                text = title
                isSelected = true
            }

            // With no ads manager neither the gift switch nor the banner is created, and onDestroy
            // makes the same null check, so it releases only what was added here.
            adHelper?.apply {
                val giftView = GiftSwitchView(this@CutterActivity)
                toolbarGift.addView(giftView)
                GiftCache.attach(this@CutterActivity, giftView)
            }

            if (adHelper != null) {
                adHelper.showBannerAd(this@CutterActivity, adLayout)
            }
        }

        if (path != null) {
            val focusModel = viewModel
            // Requests lasting focus on the music stream; later focus changes go to the view
            // model's focusListener.
            focusModel.audioManager.requestAudioFocus(
                focusModel.focusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )

            // Release the previous stream and reset the editing state before loading the new file
            val player = viewModel
            // A non-null local copy gives the coroutine below a stable value to load.
            val newPath = path!!
            // The view model outlives activity recreation, so this block runs again on every
            // onCreate; the old stream handle is freed first so the reload does not leave it
            // allocated.
            BASS.BASS_StreamFree(player.tempoStream)
            player.setState(-1, false)
            player.gain.value = 1.0f
            player.pitch.value = 0.0f
            player.tempo.value = 0.0f
            player.bufferState.value = 0
            player.fadeDuration.value = 0
            player.currentPosition.value = 0
            player.startPosition.value = 0
            player.endPosition.value = 0
            player.sourcePath = newPath
            // Cancelling the earlier job keeps two loads from writing into the same view model at
            // once; the new job lives in viewModelScope, so it survives recreation.
            player.loadJob?.cancel(null)
            player.loadJob = player.viewModelScope.launch(Dispatchers.IO) {
                LoadTrackCoroutine(player, newPath)()
            }
        }

        viewModel.run {
            // Each observer gets its own CutterUpdateFunction, and the index 0 to 5 is the only
            // thing that tells the handlers apart.
            trimMode.observe(this@CutterActivity, CutterUpdateFunction(this@CutterActivity, 0)::invoke)
            startPosition.observe(this@CutterActivity, CutterUpdateFunction(this@CutterActivity, 1)::invoke)
            endPosition.observe(this@CutterActivity, CutterUpdateFunction(this@CutterActivity, 2)::invoke)
            currentPosition.observe(this@CutterActivity, CutterUpdateFunction(this@CutterActivity, 3)::invoke)
            playState.observe(this@CutterActivity, CutterUpdateFunction(this@CutterActivity, 4)::invoke)
            loadingState.observe(this@CutterActivity, CutterUpdateFunction(this@CutterActivity, 5)::invoke)
        }

        binding.apply {
            // Indices 0 to 16 are each used once: toolbar back 0, save 8, then the buttons run 9
            // to 16 and wrap to 1 to 7.
            toolbarBack.setOnClickListener(CutterClickListener(this@CutterActivity, 0))
            toolbarSave.setOnClickListener(CutterClickListener(this@CutterActivity, 8))
            waveformView.setOnWaveformListener(CutterSeekListener(this@CutterActivity))
            btnTrim.setOnClickListener(CutterClickListener(this@CutterActivity, 9))
            btnCut.setOnClickListener(CutterClickListener(this@CutterActivity, 10))
            btnPlay.setOnClickListener(CutterClickListener(this@CutterActivity, 11))
            btnStartReduce.setOnClickListener(CutterClickListener(this@CutterActivity, 12))
            btnStartAdd.setOnClickListener(CutterClickListener(this@CutterActivity, 13))
            btnEndReduce.setOnClickListener(CutterClickListener(this@CutterActivity, 14))
            btnEndAdd.setOnClickListener(CutterClickListener(this@CutterActivity, 15))
            btnSetStart.setOnClickListener(CutterClickListener(this@CutterActivity, 16))
            btnSetEnd.setOnClickListener(CutterClickListener(this@CutterActivity, 1))
            btnToStart.setOnClickListener(CutterClickListener(this@CutterActivity, 2))
            btnToEnd.setOnClickListener(CutterClickListener(this@CutterActivity, 3))
            btnVolume.setOnClickListener(CutterClickListener(this@CutterActivity, 4))
            btnTempo.setOnClickListener(CutterClickListener(this@CutterActivity, 5))
            btnPitch.setOnClickListener(CutterClickListener(this@CutterActivity, 6))
            btnFade.setOnClickListener(CutterClickListener(this@CutterActivity, 7))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the gift switch added in onCreate as child 0 of toolbarGift, then the banner.
        adHelper?.apply {
            (binding.toolbarGift.getChildAt(0) as? GiftSwitchView)?.release()
            removeBanner(binding.adLayout)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is routed to the confirmation dialog; other keys return false without calling
        // super, so they are reported unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }
        return false
    }

    override fun onBackPressed() {
        // The dialog cannot be dismissed by tapping outside; only OK runs DialogClickListener with
        // index 0, and super is never called, so the activity is not finished here.
        AlertDialog.Builder(this).setCancelable(false).setMessage(`R$string`.cutter_exit_tip)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok, DialogClickListener(this, 0)).show()
    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the screen leaves the foreground.
        viewModel.pause()
    }
}
