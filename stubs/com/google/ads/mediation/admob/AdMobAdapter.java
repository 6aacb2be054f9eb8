// Stand-in for Google Mobile Ads (not served by the registry): the key for AdMob network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
