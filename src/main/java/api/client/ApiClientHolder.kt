/*
 * Lazily creates one shared ApiService. The init block assembles the retrofit object once, giving
 * it the client built from x_2 and adding a zg.a_2 wrapper around the pa.a0_2 result to its e
 * list. getApiService builds the service from that object on the first call and stores it in the
 * volatile apiService field. Later calls return the stored value without locking.
 */
package api.client

import android.app.Application
import android.content.Context
import com.fenvaro.promotion.statistics.api.ApiService
import java.util.concurrent.TimeUnit
import kf.w_2
import kf.x_2
import lf.b_2
import n7.h_2
import statistics.StatisticsProvider

object ApiClientHolder {

    @Volatile
    var apiService: ApiService? = null

    val retrofit: h_2

    @JvmStatic
    fun getApiService(context: Context): ApiService {
        // The unsynchronized read keeps later calls cheap, and the second read inside the lock
        // stops two threads that both saw null from each building a service.
        return apiService ?: synchronized(this) {
            apiService ?: run {
                val application: Application? =
                    if (context.applicationContext is Application) {
                        context.applicationContext as Application
                    } else {
                        null
                    }
                if (application != null && application is StatisticsProvider) {
                    val provider = application as StatisticsProvider
                }
                retrofit.a("https://api.example/")
                (retrofit.b().d() as ApiService).also { apiService = it }
            }
        }
    }

    /**
     * This runs once, when the object is first accessed, so retrofit is set before getApiService
     * can use it.
     */
    init {
        val builder = w_2()
        val seconds = TimeUnit.SECONDS
        builder.s = b_2.b(seconds)
        builder.u = b_2.b(seconds)
        builder.t = b_2.b(seconds)
        val httpClient = x_2(builder)
        val jsonBuilder = pa.x_2()
        val factory = pa.a_2(6)
        jsonBuilder.a.add(factory)

        val json = pa.a0_2(jsonBuilder)
        retrofit = h_2(1).apply {
            c = httpClient
            (e as MutableList<Any?>).add(zg.a_2(json))
        }
    }
}
