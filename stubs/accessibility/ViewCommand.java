// Stand-in for AndroidX core's accessibility view command, as the original build renamed it: performs the action
// on the view, true when it was handled.
package accessibility;

import android.view.View;

public interface ViewCommand {
    boolean perform(View view, CommandArguments arguments);
}
