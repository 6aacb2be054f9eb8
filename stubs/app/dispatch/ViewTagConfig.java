// Stand-in for ConstraintLayout's view transition, as the original build renamed it (its fields are not public):
// the tag keys it sets when it starts and clears when it ends (-1: none).
package app.dispatch;

public class ViewTagConfig {
    public int startTagKey = -1;
    public int endTagKey = -1;
}
