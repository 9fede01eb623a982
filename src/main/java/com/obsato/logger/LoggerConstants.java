/*
 * A final class with no fields, whose private constructor blocks instantiation from outside.
 */
package com.obsato.logger;

public final class LoggerConstants {
    private LoggerConstants() {}
}
