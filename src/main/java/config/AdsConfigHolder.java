package config;

/** Ad SDK configuration: the factory that builds the ads manager. */
public final class AdsConfigHolder {
    public Object consentManagerFactory;
}
