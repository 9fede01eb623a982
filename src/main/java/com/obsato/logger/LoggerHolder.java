/*
 * Holds a static LogLock and a volatile LoggerHolder slot that starts out null.
 */
package com.obsato.logger;

public final class LoggerHolder {
    public static final LogLock lock = new LogLock();
    public static volatile LoggerHolder instance;
}
