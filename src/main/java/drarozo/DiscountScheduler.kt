/*
 * Emits discount offers as BillingState values into a flow collector, one after another in a fixed
 * order. It first serves the new-user offer until one day after the stored first launch. A VIP
 * user then gets one plain state and nothing more. Everyone else gets any New Year or Christmas
 * sale whose window covers now, then an endless loop of old-user offers whose start time is stored
 * in preferences. Each offer is polled through runDiscountLoop and followed by a delay until the
 * offer ends.
 */
package drarozo

import billing.state.BillingState
import fenvaro.iab.lib.vip.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class DiscountScheduler(private val repository: VipProductManager) {
    suspend fun run(collector: FlowCollector<BillingState>) {
        // The first launch time is read off the main thread; adding 86_400_000 ms (one day) gives
        // the end of the new-user offer.
        val startTime = withContext(Dispatchers.IO) {
            loadFirstLaunchTime(repository)
        } + 86_400_000L
        currentCoroutineContext().ensureActive()
        runDiscountLoop(
            repository,
            collector,
            1,
            startTime,
            R.string.kuxun_iab_DiscountForNewUser
        )
        // If the offer has already ended, the difference is zero or negative and delay returns at
        // once.
        delay(startTime - System.currentTimeMillis())

        // A VIP user gets one state of kind 0 with no deadline and no sales afterwards.
        if (VipPreferences.getInstance().isVip()) {
            runDiscountLoop(repository, collector, 0, null, null)
            return
        }

        checkDiscountDate(
            collector, repository, "0101",
            R.string.kuxun_iab_DiscountInNewYearSales
        )
        checkDiscountDate(
            collector, repository, "1225",
            R.string.kuxun_iab_DiscountInChristmasSales
        )

        while (currentCoroutineContext().isActive) {
            val currentTime = System.currentTimeMillis()
            // The old-user offer starts again nine days after the previous one
            val oldUserStartTime = synchronized(DiscountLock) {
                var time = VipPreferences.getInstance().preferences
                    .getLong("oldUserStartTime", startTime)
                // Example: a stored start ten days in the past plus nine days is still a day
                // behind, so the start moves to the midnight after today in the default time zone.
                // The new value is saved so the next round builds on it.
                if (time < currentTime) {
                    time += 86_400_000L * 9
                    if (time < currentTime) {
                        time = SimpleDateFormat(
                            "yyyy-MM-dd",
                            Locale.US
                        )
                            .let { it.parse(it.format(Date(currentTime))) }
                            ?.let { it.time + 86_400_000 }
                            ?: throw NullPointerException()
                    }
                    VipPreferences.getInstance().preferences
                        .edit()
                        .putLong("oldUserStartTime", time)
                        .apply()
                }
                time
            }
            // A state of kind 0 is polled for up to one day before the offer starts, and then the
            // loop sleeps until that point.
            val reminderTime = oldUserStartTime - 86_400_000L
            runDiscountLoop(repository, collector, 0, reminderTime, null)
            delay(reminderTime - System.currentTimeMillis())

            runDiscountLoop(
                repository,
                collector,
                2,
                oldUserStartTime,
                R.string.kuxun_iab_DiscountForOldUser
            )
            delay(oldUserStartTime - System.currentTimeMillis())
        }
    }

    companion object {
        // Runs the sale during the two days up to the end of the next given date (MMdd)
        private suspend fun checkDiscountDate(
            collector: FlowCollector<BillingState>,
            repository: VipProductManager,
            s: String,
            integer: Int?
        ) {
            val currentMillis = System.currentTimeMillis()
            val formatter = SimpleDateFormat("yyyyMMdd", Locale.US)
            val year = Calendar.getInstance().get(Calendar.YEAR)
            // Parsing the year and MMdd gives that day's midnight, and adding one day gives its
            // end. If that end has already passed this year, the same day next year is used.
            var targetTime =
                (formatter.parse("$year$s")?.time ?: throw NullPointerException()) + 86_400_000
            val nextYearTime =
                (formatter.parse("${year + 1}$s")?.time ?: throw NullPointerException()) + 86_400_000
            if (targetTime <= currentMillis) {
                targetTime = nextYearTime
            }

            // Outside the 172_800_000 ms (two days) before the end, the method returns at once
            // without emitting.
            if (targetTime - 172_800_000 <= currentMillis && currentMillis <= targetTime) {
                runDiscountLoop(
                    repository,
                    collector,
                    2,
                    targetTime,
                    integer
                )
                delay(targetTime - System.currentTimeMillis())
            }
        }

        /**
         * Polls resolveVipState with a wait that grows by one second after each failed try (0,
         * 1000, 2000 ms ...), emits the first non-null state and returns. It gives up silently
         * once untilTime has passed; with a null untilTime it keeps trying until a state arrives
         * or the coroutine is cancelled.
         */
        private suspend fun runDiscountLoop(
            repository: VipProductManager,
            collector: FlowCollector<BillingState>,
            i: Int,
            untilTime: Long?,
            integer: Int?
        ) {
            var delayTime = 0L
            while (true) {
                if (untilTime == null || System.currentTimeMillis() < untilTime) {
                    delay(delayTime)
                    val billingState = repository.resolveVipState(
                        i,
                        untilTime,
                        integer
                    )
                    if (billingState != null) {
                        collector.emit(billingState)
                        return
                    } else {
                        delayTime += 1000L
                    }
                } else {
                    return
                }
            }
        }
    }
}
