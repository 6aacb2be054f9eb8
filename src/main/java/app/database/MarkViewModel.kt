/*
 * Hands the UI a LiveData list of MarkEntity rows for a given key, fetched through MarkStore's
 * database mark DAO using the application context.
 */
package app.database

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.fenvaro.soundrecorder2.entity.MarkEntity

class MarkViewModel(application:Application):AndroidViewModel(application){
    fun queryMarks(i:String?):LiveData<List<MarkEntity>>{
        return MarkStore.getInstance(getApplication<Application>()).database.markDao.queryMarks(i);
    }
}
