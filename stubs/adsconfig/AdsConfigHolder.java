// Stand-in for the configuration object of an ads SDK's remote-config loader (the SDK is not served). Called
// members only: none.
package adsconfig;

public class AdsConfigHolder {
}
