/*
 * Ranks logcat severities from VERBOSE at 0 to ASSERT at 5 through an abstract value that each
 * constant overrides.
 */
package com.obsato.logger

public enum class LogcatLevel {
    VERBOSE {
        override val value: Int
            get() = 0
    },
    DEBUG {
        override val value: Int
            get() = 1
    },
    INFO {
        override val value: Int
            get() = 2
    },
    WARN {
        override val value: Int
            get() = 3
    },
    ERROR {
        override val value: Int
            get() = 4
    },
    ASSERT {
        override val value: Int
            get() = 5
    };

    /**
     * Values follow declaration order, so each equals its ordinal.
     */
    public abstract val value: Int
}
