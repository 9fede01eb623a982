/*
 * Keeps an exception and prints its stack trace each time it is invoked.
 */
package com.therouter.inject

internal class DebugOnlyKtGetAllDI4: Function0<Unit> {
  private val e: Exception

  constructor(e: Exception) : super() {
    this.e = e
  }

  override operator fun invoke() {
    e.printStackTrace()
  }
}
