// Stand-in for the registration half of Firebase's deferred component (Firebase is not served): a handler to call
// when the component is there.
package component;

import deferred.CrashProviderListener;

public interface ListenerRegistry {
    void register(CrashProviderListener listener);
}
