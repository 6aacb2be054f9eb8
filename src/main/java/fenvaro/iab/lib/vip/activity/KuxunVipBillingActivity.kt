/*
 * Hosts the portrait billing page. It initialises billing with this activity, draws edge to edge
 * with transparent system bars, sets the bar icon appearance and adds the portrait fragment, which
 * receives the launching intent's extras as its arguments.
 */
package fenvaro.iab.lib.vip.activity

import android.graphics.Color
import android.os.Bundle

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.fragment.app.commit

import billing.factory.BillingFactory
import fenvaro.iab.lib.vip.R

class KuxunVipBillingActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    BillingFactory.init(this)

    enableEdgeToEdge(
      SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
      SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
    )
    window.apply {
      WindowCompat.getInsetsController(this, decorView).apply {
        // Status bar icons are always set to non-light, while the navigation bar follows a
        // resource flag.
        isAppearanceLightStatusBars = false
        isAppearanceLightNavigationBars = resources.getBoolean(R.bool.kuxun_iab_vip_light_nav_portrait)
      }
    }

    setContentView(R.layout._kuxun_iab_vip_billing)

    supportFragmentManager.commit(allowStateLoss = true) {
      add(R.id._kuxun_iab_div_content, KuxunVipBillingFragmentP().apply { arguments = intent.extras })
    }
  }
}
