/*
 * Sets up an activity with the saved light or dark theme, inflates a data-binding layout, and then
 * runs three setup hooks. onCreate reads the "theme" preference and resolves it to themeMode. It
 * then sets the night mode, the theme and the status bar look, and only after that sets the
 * content view, so the chosen theme applies to the inflated views. Subclasses supply getLayoutId
 * and may override initView, initData and initListener, which run in that order once binding is
 * assigned. attachBaseContext, getResources and onConfigurationChanged are final, so subclasses
 * cannot change how the context and resources are set up.
 */
package com.fenvaro.soundrecorder2.backup.ui.activity

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.fenvaro.soundrecorder2.R
import com.gyf.immersionbar.OSUtils
import com.gyf.immersionbar.h_2

/**
 * V is the generated binding class for the layout that getLayoutId returns.
 */
abstract class BaseDataBindingActivity<V : ViewDataBinding> : AppCompatActivity() {
    /**
     * Assigned in onCreate before any hook runs; because it is lateinit, reading it earlier
     * throws.
     */
    lateinit var binding: V

    // 2: light theme, 3: dark theme
    var themeMode = 2

    /**
     * 布局id
     */
    abstract fun getLayoutId(): Int

    open fun initData() {}

    open fun initView() {}

    open fun initListener() {}

    /**
     * A null base context returns without calling super, so no base context is attached. Above API
     * 24 the activity attaches a context created from the base's own current configuration.
     */
    final override fun attachBaseContext(newBase: Context?) {
        if (newBase == null) return
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            val configuration: Configuration = newBase.getResources().getConfiguration()
            val context = newBase.createConfigurationContext(configuration)
            super.attachBaseContext(context)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * Every resource lookup reapplies the current configuration and display metrics before
     * returning.
     */
    final override fun getResources(): Resources {
        val resources: Resources = super.getResources()
        resources.updateConfiguration(resources.configuration, resources.displayMetrics)
        return resources
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this@BaseDataBindingActivity)
        sharedPreferences?.let {
            // A missing key reads as 1, so a fresh install follows the system. Any other stored
            // value becomes themeMode as it is: 2 gives the light setup, and 3, or any value but
            // 2, gives the dark one.
            val theme = it.getInt("theme", 1)
            // 1 follows the system night mode
            if (theme == 1) {
                val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                themeMode = if (uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES) 3 else 2
            } else {
                themeMode = theme
            }
            // setTheme runs before setContentView below, so the inflated views use this theme.
            if (themeMode == 2) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                setTheme(R.style.BackupAppStartLoadTranslucent)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                setTheme(R.style.BackupAppThemeDayNight)
            }
            if (themeMode == 2) {
                setStatusBar(this@BaseDataBindingActivity, true, true)
            } else {
                setStatusBar(this@BaseDataBindingActivity, false, false)
            }
        }

        // If the preferences were null, the theme block is skipped and the layout still inflates,
        // with no setTheme call made.
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.lifecycleOwner = this

        initView()
        initData()
        initListener()
    }


    companion object {
        @JvmStatic
        fun setStatusBar(activity: BaseDataBindingActivity<*>, isDay: Boolean, isDayStatus: Boolean) {
            // Both bar colors come from content_bg, and isDay and isDayStatus pass straight into
            // the bar settings; the light setup passes true for both.
            val statusBarColor = R.color.content_bg
            val immersionBar: h_2 = h_2.i(activity)
            immersionBar.C.C = true
            if (immersionBar.G == 0) {
                immersionBar.G = 4
            }
            val barActivity = immersionBar.a
            immersionBar.C.a = ContextCompat.getColor(barActivity, statusBarColor)
            immersionBar.C.z = isDay
            if (isDay && !OSUtils.isMIUI6Later()) {
                OSUtils.isFlymeOS4Later()
            }
            immersionBar.C.b = ContextCompat.getColor(barActivity, statusBarColor)
            immersionBar.C.A = isDayStatus
            // The 0.2f value is set only for a day status bar on a device that is not MIUI 6 or
            // later and runs below API 26; in every other case it is 0.
            if (isDayStatus && !OSUtils.isMIUI6Later() && Build.VERSION.SDK_INT < 26) {
                immersionBar.C.q = 0.2f
            } else {
                immersionBar.C.q = 0f
            }
            immersionBar.d()
        }
    }
}
