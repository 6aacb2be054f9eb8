package listener

import android.view.View
import app.backup2.BackupItemClickListener

/** A click on a crumb of the cloud picker's folder path: BackupItemClickListener's path case. */
class DirectoryClickListener(type: Int, target: Any, context: Any, trimCallback: Any) :
    View.OnClickListener by BackupItemClickListener(type, target, context, trimCallback)
