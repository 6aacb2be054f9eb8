// Stand-in for an ads SDK's provider of its configuration and config source (the SDK is not served).
package info;

public class AppInfoProvider {
    public Object config;
    public Object source;
}
