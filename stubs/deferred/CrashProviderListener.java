// Stand-in for Firebase's deferred-component handler (Firebase is not served): told when the component is there.
package deferred;

public interface CrashProviderListener {
    void onProviderAvailable(DeferredProvider provider);
}
