// Stand-in for the metrics SDK's field names (an analytics SDK that no registry serves): the keys
// of the environment (foreground or background) and of the screen's platform (orientation).
package com.zaltenex.metrics.config.constant;

public final class Constants {
    private Constants() {
    }

    public static final class EnvironmentInfo {
        public static String key() {
            return "environment";
        }
    }

    public static final class SystemInfo {
        public static final class Platform {
            public static String key() {
                return "platform";
            }
        }
    }
}
