// Stand-in for the handle of a Firebase analytics connector listener (Firebase is not served). Called members
// only: none.
package work.progress;

public interface SessionHandle {
}
