// Stand-in for Firebase's deferred component provider (Firebase is not served): the component once it is there.
package deferred;

public interface DeferredProvider {
    Object get();
}
