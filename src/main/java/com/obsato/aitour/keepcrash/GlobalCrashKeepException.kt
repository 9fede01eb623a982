/*
 * A RuntimeException that carries only a message and no cause.
 */
package com.obsato.aitour.keepcrash

class GlobalCrashKeepException(message: String): RuntimeException(message)
