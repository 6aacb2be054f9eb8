/*
 * Hosts the billing page and chooses by orientation. The orientation at creation picks both the
 * navigation bar flag resource and whether the portrait or landscape billing fragment is added,
 * and the intent extras become the fragment's arguments.
 */
package fenvaro.iab.lib.vip.activity

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.fragment.app.commit

import fenvaro.iab.lib.vip.R

class KuxunVipBillingActivity2 : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    enableEdgeToEdge(
      SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
      SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
    )

    // Any orientation other than landscape, including an undefined one, is treated as portrait.
    val isPortrait = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

    window.apply {
      WindowCompat.getInsetsController(this, decorView).apply {
        isAppearanceLightStatusBars = false
        isAppearanceLightNavigationBars = if (isPortrait) {
          resources.getBoolean(R.bool.kuxun_iab_vip_light_nav_portrait)
        } else {
          resources.getBoolean(R.bool.kuxun_iab_vip_light_nav_landscape)
        }
      }
    }

    setContentView(R.layout._kuxun_iab_vip_billing)

    supportFragmentManager.commit(allowStateLoss = true) {
      add(R.id._kuxun_iab_div_content, (if (isPortrait) KuxunVipBillingFragmentP() else KuxunVipBillingFragmentL()).apply { arguments = intent.extras })
    }
  }
}
