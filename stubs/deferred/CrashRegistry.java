// Stand-in for Firebase's deferred analytics connector (Firebase is not served). Called members only: none.
package deferred;

public interface CrashRegistry {
}
