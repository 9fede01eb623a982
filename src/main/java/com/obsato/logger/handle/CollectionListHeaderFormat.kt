/*
 * Returns the "%s size = %d" format combined with the line separator through
 * StringHelper.concatPair.
 */
package com.obsato.logger.handle

import app.util2.LineSeparator
import app.text.StringHelper

object CollectionListHeaderFormat : () -> String {

    override fun invoke(): String {
        return StringHelper.concatPair("%s size = %d", LineSeparator.LINE_SEPARATOR)
    }
}
