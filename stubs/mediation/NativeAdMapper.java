// Stand-in for the native-ad mapper of an ads mediation adapter (the ads SDKs are not served): the callback that
// hears of the ad's video events.
package mediation;

public class NativeAdMapper {
    public VideoCallback callback;

    public interface VideoCallback {
        void onVideoComplete();
    }
}
