// Stand-in: the argument check of AndroidX's Preconditions under the name the original build gave it.
package checks;

public final class ViewUtils2 {
    public static void checkArgument(boolean ok, String message) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }
}
