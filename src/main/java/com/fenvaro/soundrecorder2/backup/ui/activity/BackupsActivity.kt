/*
 * Runs the cloud backup and restore screen, which has four clickable rows: account, auto-backup
 * switch, backup and restore. Each row checks network, sign-in and, for auto backup, premium
 * status, and starts a login through resultHolder when the user is signed out. The backup itself
 * runs in CloudBackupService. The activity learns whether it is running from EventBus state events
 * and from a running-service check on each resume, and dims the backup row to 0.4 alpha while it
 * runs; clicks read that alpha to refuse new work. Progress from EventBus and from the view
 * model's LiveData reaches backupProgressDialog only while that dialog is added and visible.
 * Non-premium users get a banner whose kind alternates between visits and is removed on destroy.
 */
package com.fenvaro.soundrecorder2.backup.ui.activity

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.preference.PreferenceManager
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import ads.promotion.PromotionAdsManager
import app.backup.CloudBackupManager
import app.backup.ui.BackupDialogCallback
import app.drive.CloudFileTransfer
import restore.loadAccount
import backup.Repository
import banner.attachBannerToLifecycle
import app.backup.ui.ViewModelInit
import callback.ActivityResultHolder
import com.fenvaro.soundrecorder2.R
import com.fenvaro.soundrecorder2.backup.service.CloudBackupService
import com.fenvaro.soundrecorder2.backup.ui.dialog.BackupProgressDialog
import com.fenvaro.soundrecorder2.backup.ui.dialog.CloudBackupAudioSelectedDialog
import com.fenvaro.soundrecorder2.dialog.CommonDialog
import app.common.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.CloudBackupBaseBinding
import event.CloudBackupProgressEvent
import event.CloudBackupStateEvent
import extension.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.promotion.PromotionHelper
import drarozo.BillingFactory
import drarozo.SkuProductDetailTrack
import drarozo.SkuDraroZo
import app.promotion.SoundRecorderReceiver
import restore.RestoreViewModel
import util.ProgressDialogHolder

@AndroidEntryPoint
class BackupsActivity: Hilt_BackupsActivity<CloudBackupBaseBinding, RestoreViewModel>(), View.OnClickListener {
    /**
     * The launcher is registered in a property initializer because registerForActivityResult must
     * be called before the activity is started; each result goes to whatever callback is set when
     * it arrives, and a null callback drops it.
     */
    private val resultHolder = ActivityResultHolder().apply {
        callback = null
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            callback?.invoke(result)
        }
    }
    /**
     * Holds the restore selection dialog while it is shown; its onDismiss sets this back to null.
     */
    @JvmField var audioSelectedDialog: CloudBackupAudioSelectedDialog? = null
    /**
     * Set when a backup click had to ask for sign-in first, so a backup is still waiting.
     */
    @JvmField var cloudBackupRequested = false
    /**
     * Non-null from startCloudBackup until the dialog's dismiss callback clears it; all progress
     * updates go through this reference.
     */
    @JvmField var backupProgressDialog: BackupProgressDialog? = null
    /** The progress dialog now showing, if any (the refresh receiver marks a restore complete on it). */
    fun progressDialog(): BackupProgressDialog? = backupProgressDialog
    /**
     * True between onPause and onResume; the billing listener ignores empty purchase histories
     * while it is set.
     */
    @JvmField var paused = false
    private var backupRefreshReceiver: SoundRecorderReceiver? = null
    /**
     * Records which banner kind initView showed so that onDestroy removes the matching one.
     */
    private var showingBannerAd = false

    /**
     * Updates the switch, stores the setting, then either uploads every recording or cancels
     * automatic upload; both run in lifecycleScope, so they are cancelled if the activity is
     * destroyed.
     */
    fun setAutoBackupEnabled(enabled: Boolean) {
        binding.cloudAutoBackupSwitch.isChecked = enabled
        if (binding.cloudAutoBackupSwitch.isChecked) {
            CloudBackupManager.getInstance(application).setAutoBackupEnabled(true)
            lifecycleScope.launch {
                Repository.uploadUserAllAudios(this@BackupsActivity)
            }
        } else {
            CloudBackupManager.getInstance(application).setAutoBackupEnabled(false)
            lifecycleScope.launch {
                Repository.cancelAutoUpload()
            }
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            // When signed in, a confirmation dialog shows the account name ("error!!!" if it is
            // null). Confirming turns auto backup off before signing out, then refreshes the shown
            // name.
            R.id.google_account_layout -> {
                if (PromotionHelper.isNetworkAvailable(this)) {
                    if (viewModel.isLoggedIn()) {
                        CommonDialog(this, false, true,
                            getString(R.string.current_login),
                            (viewModel.loginName.value as String?) ?: "error!!!",
                            getString(R.string.loginout), true
                        ) {
                            setAutoBackupEnabled(false)
                            lifecycleScope.launch {
                                CloudFileTransfer.signOut(CloudBackupManager.getInstance(application).driveRepository, this@BackupsActivity)
                                RestoreViewModel.refreshLoginName(viewModel)
                            }
                        }.show()
                    } else {
                        viewModel.requestLogin(resultHolder)
                    }
                } else {
                    ProgressDialogHolder.showToast(R.string.check_network_connect, this)
                }
            }
            // Turning auto backup off needs only a confirmation. Turning it on needs network, then
            // premium (otherwise the VIP page opens), then sign-in.
            R.id.cloud_auto_backup_layout -> {
                if (binding.cloudAutoBackupSwitch.isChecked) {
                    CommonDialog(this, false, true,
                        getString(R.string.turn_off_automatic_cloud_backup),
                        getString(R.string.turn_off_automatic_cloud_backup_desc),
                        getString(R.string.ok),
                        true){
                        setAutoBackupEnabled(false)
                    }.show()
                } else {
                    if (PromotionHelper.isNetworkAvailable(this)) {
                        if (AppUtils.isPremium(this)) {
                            if (viewModel.isLoggedIn()) {
                                setAutoBackupEnabled(true)
                            } else {
                                viewModel.requestLogin(resultHolder)
                            }
                        } else {
                            AppUtils.openVipPage(this)
                        }
                    } else {
                        ProgressDialogHolder.showToast(R.string.check_network_connect, this)
                    }
                }
            }

            R.id.cloud_backup_layout -> {
                // Alpha is 1.0 only when no backup is running, because onNotifyCloudBackupEvent
                // sets 0.4 during a backup; a dimmed row only shows a "backing up" toast.
                if (binding.cloudBackupLayout.alpha == 1.0f) {
                    if (PromotionHelper.isNetworkAvailable(this)) {
                        if (viewModel.isLoggedIn()) {
                            ProgressDialogHolder.showTip(this, "ClickCloudBackup")
                            startCloudBackup()
                        } else {
                            if (!cloudBackupRequested) cloudBackupRequested = true
                            viewModel.requestLogin(resultHolder)
                        }
                    } else {
                        ProgressDialogHolder.showToast(R.string.check_network_connect, this)
                    }
                } else {
                    ProgressDialogHolder.showToast(R.string.backuping_tip, this)
                }
            }
            R.id.cloud_restore_layout -> {
                if (binding.cloudRestoreLayout.alpha == 1.0f) {
                    if (PromotionHelper.isNetworkAvailable(this)) {
                        if (viewModel.isLoggedIn()) {
                            ProgressDialogHolder.showTip(this, "ClickCloudRestore")
                            // The dialog is kept in a field so other code can reach it while it is
                            // open; onDismiss releases it.
                            audioSelectedDialog =
                                CloudBackupAudioSelectedDialog(CloudBackupAudioSelectedDialog.Builder().apply {
                                    onDismiss = { audioSelectedDialog = null }
                                    onSelected = BackupDialogCallback(this@BackupsActivity, 6)
                                }).apply {
                                    show(this@BackupsActivity, null)
                                }
                        } else {
                            viewModel.requestLogin(resultHolder)
                        }
                    } else {
                        ProgressDialogHolder.showToast(R.string.check_network_connect, this)
                    }
                } else {
                    ProgressDialogHolder.showToast(R.string.backuping_tip, this)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only non-premium users were shown a banner, and the removal call must match the kind
        // chosen in initView.
        if (!AppUtils.isPremium(this)) {
            val promotionHelper = PromotionAdsManager.getInstance(application)
            if (showingBannerAd) {
                promotionHelper.removeBannerAd(binding.adBottomLayout, 205)
                binding.adBottomLayout.removeAllViews()
            } else {
                promotionHelper.removeBanner(binding.adBottomLayout)
                binding.adBottomLayout.removeAllViews()
            }
        }
        // The receiver is unregistered only if initView created it.
        backupRefreshReceiver?.let {
            unregisterReceiver(it)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_backups
    }

    override fun initListener() {
        // Non-premium users never keep auto backup: the switch shows off and any stored "enabled"
        // setting is cleared.
        if (AppUtils.isPremium(this)) {
            binding.cloudAutoBackupSwitch.isChecked = CloudBackupManager.getInstance(application).isAutoBackupEnabled()
        } else {
            binding.cloudAutoBackupSwitch.isChecked = false
            if (CloudBackupManager.getInstance(application).isAutoBackupEnabled())
                CloudBackupManager.getInstance(application).setAutoBackupEnabled(false)
        }
        // The account is loaded on the IO dispatcher inside viewModelScope, so it outlives a
        // configuration change of the activity.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.loadAccount(this@BackupsActivity)
        }
    }

    override fun initData() {
        viewModel.apply {
            progress.observe(this@BackupsActivity) { value ->
                backupProgressDialog?.let {
                    if (it.isAdded && it.isVisible)
                        it.updateProgress(value as Int, it.speed)
                }

            }

            // The result of a sign-in made here: a waiting backup starts, or found backups are offered.
            backupFound.observe(this@BackupsActivity) { BackupDialogCallback(this@BackupsActivity, 4).invoke(it) }

            // A status change moves a dialog still at 0 up to 1 so it visibly leaves the start;
            // dialogs past 0 are left as they are.
            status.observe(this@BackupsActivity) {
                backupProgressDialog?.let {
                    if (it.isAdded && it.isVisible && it.progress == 0) {
                        it.updateProgress(1, it.speed)
                    }
                }
            }
        }
        binding.apply {
            googleAccountLayout.setOnClickListener(this@BackupsActivity)
            cloudAutoBackupLayout.setOnClickListener(this@BackupsActivity)
            cloudBackupLayout.setOnClickListener(this@BackupsActivity)
            cloudRestoreLayout.setOnClickListener(this@BackupsActivity)
        }
    }

    override fun initView() {
        ProgressDialogHolder.showTip(this, "EnterCloudBackup")
        // The receiver is registered as not exported on API 34 and later, where context-registered
        // receivers must declare an export flag.
        backupRefreshReceiver = SoundRecorderReceiver(this, 4)
        val filter = IntentFilter()
        filter.addAction("refresh_file_list_broadcast")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(backupRefreshReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(backupRefreshReceiver, filter)
        }
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        if (!AppUtils.isPremium(this)) {
            // Alternates between the two banner kinds on every other visit
            val sp = PreferenceManager.getDefaultSharedPreferences(this)
            // Worked example: a stored count of 0 shows the plain banner and stores 1, and the
            // next visit reads 1, shows the banner ad and stores 0.
            val count = sp.getInt("show_banner_number", 0)
            if (count == 1) {
                showingBannerAd = true
                sp.edit().putInt("show_banner_number", 0).apply()
                PromotionAdsManager.getInstance(application)
                    .showBannerAd(this, binding.adBottomLayout) {
                        binding.adBottomLayout.visibility = View.VISIBLE
                    }
                attachBannerToLifecycle(lifecycle, binding.adBottomLayout)
            } else {
                showingBannerAd = false
                sp.edit().putInt("show_banner_number", count + 1).apply()
                PromotionAdsManager.getInstance(application).showBanner(this, binding.adBottomLayout) {
                    binding.adBottomLayout.visibility = View.VISIBLE
                }
            }
        }

        // A null or empty purchase history while the screen is in the foreground turns auto backup
        // off; the change is posted to the UI thread because it touches the switch view.
        val billingListener = object : BillingFactory.OnBillingListener {
            override fun onPurchaseHistories(purchaseTracks: MutableList<SkuDraroZo>?) {
                if (purchaseTracks.isNullOrEmpty() && !paused) {
                    runOnUiThread { setAutoBackupEnabled(false) }
                }
            }

            override fun onQueryProductDetails(productDetailTracks: MutableList<SkuProductDetailTrack>?) {
            }
        }
        val billingFactory = BillingFactory.getInstance()
        // The listener is registered from a Default-dispatcher coroutine that is not tied to this
        // activity's lifecycle.
        CoroutineScope(Dispatchers.Default).launch {
            billingFactory.setOnBillingListener(this@BackupsActivity, billingListener)
        }
    }

    override fun createConfig(): ViewModelInit {
        return ViewModelInit()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyCloudBackupEvent(event: CloudBackupStateEvent) {
        if (event.backuping) {
            binding.cloudBackupLayout.alpha = 0.4f
        } else {
            binding.cloudBackupLayout.alpha = 1.0f
        }
    }


    /**
     * 获取备份进度
     * @param event CloudBackupProgressEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyCloudBackupProgress(event: CloudBackupProgressEvent) {
        backupProgressDialog?.let {
            if (it.isAdded && it.isVisible) {
                // event.value is a fraction scaled to a percent, for example 0.37 becomes 37.
                it.updateProgress((event.value * 100).toInt(), event.speed)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        paused = false
        // The guard stops a second registration after a pause/resume that had no onStop, since
        // EventBus throws when an object is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Events sent while unregistered are lost, so the running service is checked to restore
        // the row's state.
        onNotifyCloudBackupEvent(CloudBackupStateEvent(isBackupServiceRunning()))
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onResume; state events sent while stopped are lost, which
        // is why onResume checks the service again.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 云上备份
     */
    fun startCloudBackup() {
        // A second backup is never started while the service runs. On API 26 and later,
        // startForegroundService requires the service to call startForeground soon after it
        // starts.
        if (!isBackupServiceRunning()) {
            Intent(this, CloudBackupService::class.java).also {
                it.action = "show_cloud_backup_notification"
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(it)
                } else {
                    startService(it)
                }
                backupProgressDialog = BackupProgressDialog(BackupProgressDialog.Builder().apply {
                    title = getString(R.string.backup_cloud)
                })
                // Once shown, the dialog gets its buttons and the service starts the backup.
                backupProgressDialog?.onShown = BackupDialogCallback(this, 1)
                // The dismiss callback clears the field, so later progress updates find no dialog.
                backupProgressDialog?.show(this) {
                    backupProgressDialog = null
                }
            }
        }
    }

    /**
     * Compares each running service's class name with CloudBackupService; Integer.MAX_VALUE means
     * the result list is not cut short.
     */
    fun isBackupServiceRunning(): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningServices = manager.getRunningServices(Integer.MAX_VALUE)
        for (service in runningServices) {
            if (CloudBackupService::class.java.name == service.service.className) {
                return true
            }
        }
        return false
    }

    companion object {
        const val DEFAULT_VALUE2 = 0
    }
}
