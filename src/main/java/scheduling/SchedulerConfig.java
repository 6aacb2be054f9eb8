/*
 * Holds a clock and a map from ConfigKey to ConfigValue, and uses them to compute retry delays.
 * Both fields are required; passing null for either makes the constructor throw
 * NullPointerException. equals, hashCode and toString work on the values of the two fields.
 */
package scheduling;

import java.util.Map;

import time.Clock;
import time.ClockImpl;

import transport.ConfigKey;

public final class SchedulerConfig {
    public final Clock clock;
    public final Map values;

    public SchedulerConfig(Clock clock, Map values) {
        if (clock != null) {
            this.clock = clock;
            if (values != null) {
                this.values = values;
                return;
            }
            throw new NullPointerException("Null values");
        }
        throw new NullPointerException("Null clock");
    }

    // 指数退避延迟：不早于最小时间，不超过最大延迟
    public final long computeDelay(ConfigKey key, long minTimestamp, int attempt) {
        // This is how far minTimestamp lies ahead of the clock. When it is already past, the value
        // is negative and the exponential term wins the max below.
        long timeUntilMin = minTimestamp - ((ClockImpl) this.clock).getTime();
        // A key missing from the map leaves value null, and the next line then throws
        // NullPointerException.
        ConfigValue value = (ConfigValue) this.values.get(key);
        long baseDelay = value.baseDelay;
        long logBase = 2;
        if (baseDelay > 1) {
            logBase = baseDelay;
        }
        // On attempt 1 the log argument is 0, log(0) is negative infinity, the ratio is -0.0 and
        // the factor is 1. With baseDelay 1000 on attempt 2, the factor is log(10000)/log(1000),
        // about 1.33.
        double max = Math.max(1.0d, Math.log(10000.0d) / Math.log((attempt - 1) * logBase));
        // Continuing the example, attempt 1 gives 1000 and attempt 2 gives 3 × 1000 × 1.33, about
        // 4000 after truncation by the cast. The result is then raised to at least timeUntilMin
        // and capped at maxDelay.
        return Math.min(Math.max((long) (Math.pow(3.0d, attempt - 1) * baseDelay * max), timeUntilMin), value.maxDelay);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        if (obj == this) {
            result = true;
        } else if (obj instanceof SchedulerConfig) {
            SchedulerConfig schedulerConfig = (SchedulerConfig) obj;
            result = this.clock.equals(schedulerConfig.clock) && this.values.equals(schedulerConfig.values);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
