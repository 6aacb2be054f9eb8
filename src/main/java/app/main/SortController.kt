package app.main

import android.os.Handler
import android.os.Looper

import com.fenvaro.soundrecorder2.activity.MainActivity
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzhe
import com.bumptech.glide.load.engine.Resource
import kotlinx.coroutines.sync.Mutex

/**
 * mHandler holds a different type depending on the constructor used, and each method casts it to
 * the type it expects. A method only works on an instance built with that type.
 */
class SortController(@JvmField var mHandler: Any?, @JvmField var idle: Boolean) {

    // Kind 5 starts with a held lock, kind 7 leaves both fields unset,
    // any other kind posts work through a main-thread handler.
    constructor(kind: Int) : this(null, false) {
        if (kind != 5) {
            if (kind != 7) {
                mHandler = Handler(Looper.getMainLooper(), i4.j0_2())
            }
        } else {
            mHandler = Mutex(true)
            idle = true
        }
    }

    constructor(idle: Boolean, mHandler: String?) : this(mHandler, idle)

    constructor() : this(null, false)

    fun dispatch(task: Resource<*>, forceAsync: Boolean) {
        synchronized(this) {
            // While a task runs inline, idle is true, so a nested dispatch from inside task.recycle() is
            // posted as message 1 instead of running recursively.
            if (idle || forceAsync) {
                (mHandler as Handler).obtainMessage(1, task).sendToTarget()
            } else {
                idle = true
                // If task.recycle() throws, idle stays true and later tasks are posted instead of run
                // inline.
                task.recycle()
                idle = false
            }
        }
    }

    fun release() {
        // The unlocked check skips locking in the common case. The recheck under the lock makes the
        // unlock run at most once.
        if (idle)
            synchronized(this) {
                if (idle) {
                    idle = false
                    (mHandler as Mutex).unlock(null)
                }
            }
    }

    // Suspends until the lock taken at construction is released, then frees it again.
    suspend fun resumeAsync() {
        if (idle) {
            val mutex = mHandler as Mutex
            mutex.lock(null)
            mutex.unlock(null)
        }
    }

    fun sortAscending(s: String) {
        // When s already is the sort type, ascending re-sorts only if idle is false, while
        // sortDescending re-sorts only if idle is true.
        if (s != (mHandler as MainActivity).sortType) {
            (mHandler as MainActivity).sortFileList(s, true)
            (mHandler as MainActivity).preferences.edit().putBoolean("is_ascending", true).apply()
            (mHandler as MainActivity).preferences.edit().putString("sort_mode", s).apply()
        } else if (!idle) {
            (mHandler as MainActivity).sortFileList(s, true)
            (mHandler as MainActivity).preferences.edit().putBoolean("is_ascending", true).apply()
            (mHandler as MainActivity).preferences.edit().putString("sort_mode", s).apply()
        }
    }

    fun sortDescending(s: String) {
        if (s != (mHandler as MainActivity).sortType) {
            (mHandler as MainActivity).sortFileList(s, false)
            (mHandler as MainActivity).preferences.edit().putBoolean("is_ascending", false).apply()
            (mHandler as MainActivity).preferences.edit().putString("sort_mode", s).apply()
        } else if (idle) {
            (mHandler as MainActivity).sortFileList(s, false)
            (mHandler as MainActivity).preferences.edit().putBoolean("is_ascending", false).apply()
            (mHandler as MainActivity).preferences.edit().putString("sort_mode", s).apply()
        }
    }

    fun logBillingEvent(billingEvent: zzhe) {
        if (idle) {
            zzb.zzk("BillingLogger", "Skipping logging since initialization failed.")
        } else {
            // Any Throwable from logging is caught and reported here, so it never reaches the
            // caller.
            try {
                (mHandler as c8.q_2).a(z7.a_2(billingEvent, z7.c_2.DEFAULT), com.facebook.appevents.internal.c_2(5))
            } catch (th: Throwable) {
                zzb.zzk("BillingLogger", "logging failed.")
            }
        }
    }
}
