package player2

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Base of the cutter's view model: an AndroidViewModel, so the activity's default factory can make it from
 * the Application.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application)
