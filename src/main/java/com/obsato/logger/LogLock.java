/*
 * An empty final type; LoggerHolder keeps an instance of it in its lock field.
 */
package com.obsato.logger;

public final class LogLock {
}
