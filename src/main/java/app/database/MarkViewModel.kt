package app.database

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

class MarkViewModel(application:Application):AndroidViewModel(application){
    fun queryMarks(i:String?):LiveData<List<MarkEntity>>{
        // Each call runs a new repository query; i is passed through even when null.
        return MarkStore.getInstance(getApplication<Application>()).database.markRepository().queryMarks(i);
    }
}
