// Stand-in for an activity-result callback interface of the billing library (not served): gets the result.
package result;

public interface ResultCallback {
    void onResult(Object result);
}
