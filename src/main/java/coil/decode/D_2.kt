/*
 * Recognizes SVG results and returns an E_2 for them, null otherwise; all D_2 instances compare
 * equal.
 */
package coil.decode

import coil.fetch.k_2

class D_2 : i_2 {

    override fun a(
        result: k_2,
        options: coil.request.i_2,
    ): j_2? {
        if (isSvg(result)) {
            return E_2(result.a, options, 0)
        }
        return null
    }

    private fun isSvg(result: k_2): Boolean {
        // A declared MIME type of image/svg+xml matches without reading any bytes; otherwise the
        // content is sniffed from the start of the source.
        return if (result.b == "image/svg+xml") {
            true
        } else {
            val source = result.a.d()
            if (!source.rangeEquals(0L, C.b)) {
                return false
            }
            val marker = C.a
            require(marker.size > 0) { "bytes is empty" }

            // Search for the marker within the first 1024 bytes.
            val firstByte = marker[0]
            // Only matches lying wholly within the first 1024 bytes count: indexOf looks for the
            // marker's first byte below this limit, each hit is checked with rangeEquals, and a
            // miss resumes the search one byte later.
            val limit = 1024L - marker.size
            var fromIndex = 0L
            var index = -1L
            while (true) {
                if (fromIndex >= limit) {
                    index = -1L
                    break
                }
                index = source.indexOf(firstByte, fromIndex, limit)
                if (index == -1L || source.rangeEquals(index, marker)) {
                    break
                }
                fromIndex = index + 1L
            }
            index != -1L
        }
    }

    override fun equals(other: Any?) = other is D_2

    override fun hashCode() = true.hashCode()
}
