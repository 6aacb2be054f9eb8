// Stand-in for Google Mobile Ads (not served by the registry): the stand-in is its own ad source.
package com.google.android.gms.ads;

public class ResponseInfo {
    public String getMediationAdapterClassName() { return "StandIn"; }

    public String getResponseId() { return ""; }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() { return new AdapterResponseInfo(); }
}
