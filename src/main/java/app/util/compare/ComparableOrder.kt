/*
 * Orders Comparable values ascending or descending as two Comparator constants, with reversed
 * mapping each to the other. DESCENDING swaps the operands: comparing 1 with 2, ASCENDING gives a
 * negative result and DESCENDING a positive one. Null or non-Comparable arguments throw.
 */
package app.util.compare

import java.util.Comparator

/**升序或降序排列*/
enum class ComparableOrder : Comparator<Any?> {
    ASCENDING {
        @Suppress("UNCHECKED_CAST")
        override fun compare(
            left: Any?, right: Any?,
        ): Int {
            return (left as Comparable<Any>).compareTo(right as Any)
        }

        override fun reversed(): Comparator<Any?> {
            return DESCENDING
        }
    },
    DESCENDING {

        @Suppress("UNCHECKED_CAST")
        override fun compare(
            left: Any?, right: Any?,
        ): Int {
            return (right as Comparable<Any>).compareTo(left as Any)
        }

        override fun reversed(): Comparator<Any?> {
            return ASCENDING
        }
    }
}
