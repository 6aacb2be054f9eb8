/*
 * Exception thrown when the application does not supply its statistics configuration; the default
 * message asks for IStatisticsConfig to be implemented in the Application, returning the internal
 * app name.
 */
package config;

import runtime.Intrinsics;

/**
 * 未实现IStatisticsConfig接口时抛出的异常。
 */
public final class MissingStatisticsConfigException extends IllegalArgumentException {

    public MissingStatisticsConfigException() {
        this("请在Application中实现IStatisticsConfig接口并返回应用内部名称", 0);
    }

    public MissingStatisticsConfigException(String message, int variant) {
        super(message);
        // Only variant 1 skips the checkNotNullParameter call on the message, and the no-argument
        // constructor passes 0.
        if (variant != 1) {
            Intrinsics.checkNotNullParameter(message, "msg");
        }
    }
}
