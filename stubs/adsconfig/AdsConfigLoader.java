// Stand-in for an ads SDK's remote-config loader (the SDK is not served): holds the configuration and the source
// it is loaded from.
package adsconfig;

import source.ConfigSource;

public class AdsConfigLoader {
    public final AdsConfigHolder config;
    public final ConfigSource source;

    public AdsConfigLoader(AdsConfigHolder config, ConfigSource source) {
        this.config = config;
        this.source = source;
    }
}
