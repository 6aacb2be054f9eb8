/*
 * Robolectric tests of the VIP purchase page and its sale banner, run against the billing state
 * held in StandInStore. Each page test starts the page with the intent from vipIntent and uses
 * await to wait for asynchronous billing results. It then checks the offers, the launched flows,
 * toasts and the purchased flag from BillingFactory. A purchase recorded in StandInStore before
 * the page starts makes the page show its owned state instead of offers.
 */
package com.fenvaro.soundrecorder2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StandInStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import billing.factory.BillingFactory;
import fenvaro.iab.lib.vip.R;
import fenvaro.iab.lib.vip.activity.KuxunVipBillingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
// The app's Application class is not in the build yet.
@Config(sdk = 35, application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipTest {

    @Before
    public void setUp() {
        // Purchases and launched flows stay in StandInStore across tests. Clearing here keeps the
        // lifetime purchase added by ownedLifetimeShowsOwnedView out of the other tests.
        StandInStore.reset();
    }

    @After
    public void tearDown() {
        StandInStore.reset();
    }

    /** The intent AppUtils.openVipPage builds. */
    private static Intent vipIntent() {
        // The page receives a background drawable from the app's resources and an empty title
        // through the extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KuxunVipBillingActivity.class);
        intent.putExtra("background_p", com.fenvaro.soundrecorder2.R.drawable.bg_vip);
        intent.putExtra("title", "");
        return intent;
    }

    /**
     * Checks done up to 200 times, 25 ms apart, idling the main looper each time. It then idles
     * once more and fails with "timed out" if done is still false.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void pageShowsOffersAndBuyStaysUnpaid() throws Exception {
        Activity page = Screens.start(KuxunVipBillingActivity.class, vipIntent());
        LinearLayout list = page.findViewById(R.id._kuxun_iab_div_offer_list);
        // Offers arrive asynchronously, so the test waits for list rows and a visible offer
        // section before counting.
        await(() -> list.getChildCount() > 0 && page.findViewById(R.id._kuxun_iab_div_offer).getVisibility() == View.VISIBLE);
        Screens.shot(page);

        // New user: the monthly and yearly new-user offers and the new-user lifetime price, under the new-user sale.
        assertEquals(3, list.getChildCount());
        // With no purchase, the first row is titled with the monthly price and the third with the
        // lifetime price, under the sale title and a visible countdown.
        TextView first = list.getChildAt(0).findViewById(R.id._kuxun_iab_offer_tv_title);
        assertEquals("$1.49 / month", first.getText().toString());
        TextView lifetime = list.getChildAt(2).findViewById(R.id._kuxun_iab_offer_tv_title);
        assertEquals("$14.99 lifetime", lifetime.getText().toString());
        TextView sale = page.findViewById(R.id._kuxun_iab_tv_title);
        assertEquals("New user sale", sale.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id._kuxun_iab_tv_countdown).getVisibility());

        // Pick the monthly offer and buy: the flow reaches the billing service, comes back cancelled.
        list.getChildAt(0).performClick();
        page.findViewById(R.id._kuxun_iab_btn_purchase).performClick();
        // launchedFlows records product ids, and the first flow is for vip_subs. The page stays
        // open and the purchased flag stays false.
        await(() -> !StandInStore.launchedFlows().isEmpty());
        assertEquals("vip_subs", StandInStore.launchedFlows().get(0));
        assertFalse(page.isFinishing());
        assertFalse(BillingFactory.getInstance().isPurchased());

        // Restore with no stored purchase ends in a toast, and the purchased flag stays false.
        page.findViewById(R.id._kuxun_iab_btn_restore).performClick();
        await(() -> "No purchase to restore".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(BillingFactory.getInstance().isPurchased());
    }

    @Test
    public void saleBannerShowsTheCurrentDiscount() throws Exception {
        // The banner is built inside a bare host activity, outside the VIP page, and its discount
        // appears asynchronously.
        androidx.appcompat.app.AppCompatActivity host =
                org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        fenvaro.iab.lib.vip.cos_view.KuxunVipSaleBannerView1 banner =
                new fenvaro.iab.lib.vip.cos_view.KuxunVipSaleBannerView1(host);
        host.setContentView(banner);
        // Once the text icon is visible, the discount text is set and the default icon is hidden.
        await(() -> banner.textIcon.getVisibility() == View.VISIBLE);
        assertEquals("-63%", banner.discountTv.getText().toString());
        assertEquals(View.GONE, banner.defaultIcon.getVisibility());
    }

    @Test
    public void ownedLifetimeShowsOwnedView() throws Exception {
        // The purchase is stored before the page starts, so the page's first purchase query finds
        // the lifetime product.
        StandInStore.addPurchase(BillingClient.ProductType.INAPP,
                new Purchase("{\"productId\":\"vip_lifetime_normal\",\"purchaseToken\":\"t1\",\"purchaseState\":0}", ""));
        Activity page = Screens.start(KuxunVipBillingActivity.class, vipIntent());
        View owned = page.findViewById(R.id._kuxun_iab_div_activated);
        View loading = page.findViewById(R.id._kuxun_iab_div_progressbar);
        // Loading is finished once the progress view is gone. The owned view then replaces the
        // offers, and BillingFactory reports a purchase.
        await(() -> loading.getVisibility() == View.GONE && owned.getVisibility() == View.VISIBLE);
        Screens.shot(page);
        assertEquals(View.GONE, page.findViewById(R.id._kuxun_iab_div_offer).getVisibility());
        assertTrue(BillingFactory.getInstance().isPurchased());
    }
}
