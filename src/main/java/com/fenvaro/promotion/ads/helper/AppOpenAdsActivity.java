package com.fenvaro.promotion.ads.helper;

import android.app.Activity;
import android.os.Bundle;

import ads.promotion.AppOpenAdFinisher;
import ads.promotion.PromotionAdsManager;
import app.promotion.PromotionHelper;

/** Shows the loaded app-open ad and finishes with RESULT_OK when it closes or fails. */
public class AppOpenAdsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PromotionAdsManager manager = PromotionHelper.getAdsManager(getApplication());
        if (manager.isAppOpenAvailable(this)) {
            manager.showAppOpenAd(this, new AppOpenAdFinisher(this));
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }
}
