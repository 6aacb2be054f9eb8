// Stand-in for Google Mobile Ads (not served by the registry): the stand-in is its own ad source.
package com.google.android.gms.ads;

public class AdapterResponseInfo {
    public String getAdSourceName() { return "StandIn"; }
}
