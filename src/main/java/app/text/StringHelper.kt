/*
 * Static helpers, visible to Java through @JvmStatic, join values into text in a fixed order and
 * do small arithmetic. They also look up a list element from its end and load the first
 * ServiceLoader provider. Most start a new StringBuilder from a string argument, or append to a
 * builder the caller owns and return that builder's whole content as a String. In the second case
 * the caller's builder keeps the appended text. The helpers share no state.
 */
package app.text

import android.net.Uri
import java.util.ServiceLoader
import kotlin.math.sin

object StringHelper {
    @JvmStatic
    fun appendThree(s: String, s1: String, s2: String): StringBuilder {
        // The builder itself is returned, so the caller can keep appending; ("a", "b", "c") gives
        // a builder holding "abc".
        return StringBuilder(s).append(s1).append(s2)
    }

    @JvmStatic
    fun applyIntSum(i: Int, i1: Int, callback: (Int) -> Unit) {
        // Int addition wraps on overflow: Int.MAX_VALUE plus 1 passes Int.MIN_VALUE to the
        // callback.
        callback.invoke(i + i1)
    }

    @JvmStatic
    fun appendAll(builder: StringBuilder, s: String, s1: String, s2: String, s3: String) {
        builder.append(s).append(s1).append(s2).append(s3)
    }

    @JvmStatic
    fun concatPair(s: String, s1: String): String {
        return StringBuilder(s).append(s1).toString()
    }

    @JvmStatic
    fun sinScaleOffset(d: Double, d2: Double, d3: Double): Double {
        // sin takes radians; d = π/2, d2 = 3 and d3 = 1 give 4.0.
        return sin(d) * d2 + d3
    }

    @JvmStatic
    fun scaledDiff(d: Double, d2: Double, d3: Double, d4: Double): Double {
        // This subtracts d2, scales by d3 and then shifts by d4; (5, 2, 10, 1) gives 31.0.
        return (d - d2) * d3 + d4
    }

    @JvmStatic
    fun scaledDiffFloat(f: Float, f1: Float, f2: Float, f3: Float): Float {
        return (f - f1) * f2 + f3
    }

    @JvmStatic
    fun fromEnd(i: Int, list: List<Any?>): Any? {
        // i counts from the end starting at 1: i = 1 returns the last element, while 0 or a value
        // above the size throws IndexOutOfBoundsException.
        return list[list.size - i]
    }

    @JvmStatic
    fun <T> loadService(c: Class<T>, name: String = "load(...)"): T? {
        // This returns null when no provider of c is registered.
        return ServiceLoader.load(c).firstOrNull()
    }

    @JvmStatic
    fun concatIntPrefix(i: Int, s: String): String {
        // The string comes first despite the parameter order: (7, "id=") gives "id=7".
        return StringBuilder(s).append(i).toString()
    }


    @JvmStatic
    fun concatIntWith(i: Int, s: String, s1: String): String {
        // (3, "page ", " of") gives "page 3 of".
        return StringBuilder(s).append(i).append(s1).toString()
    }

    @JvmStatic
    fun concatLongPrefix(l: Long, s: String): String {
        return StringBuilder(s).append(l).toString()
    }


    @JvmStatic
    fun concatUri(s: String, uri: Uri): String {
        // The Uri is appended through its toString().
        return StringBuilder(s).append(uri).toString()
    }

    @JvmStatic
    fun joinTwo(s: String, s1: String): String {
        return s + s1
    }

    @JvmStatic
    fun joinThree(s: String, s1: String, s2: String): String {
        return s+s1+s2
    }

    @JvmStatic
    fun appendCharChecked(builder: StringBuilder, c: Char, name: String): String {
        builder.append(c)
        return builder.toString()
    }

    @JvmStatic
    fun appendIntChar(builder: StringBuilder, i: Int, c: Char): String {
        // A builder holding "x", with 5 and ';', returns "x5;".
        builder.append(i)
        builder.append(c)
        return builder.toString()
    }


    @JvmStatic
    fun appendLongString(builder: StringBuilder, l: Long, s: String): String {
        builder.append(l)
        builder.append(s)
        return builder.toString()
    }

    @JvmStatic
    fun appendObjectString(builder: StringBuilder, o: Any?, s: String): String {
        // A null o appends the text "null".
        builder.append(o)
        builder.append(s)
        return builder.toString()
    }



    @JvmStatic
    fun appendStringChar(builder: StringBuilder, s: String, c: Char): String {
        builder.append(s)
        builder.append(c)
        return builder.toString()
    }

    @JvmStatic
    fun appendStringInt(builder: StringBuilder, s: String, i: Int): String {
        builder.append(i)
        builder.append(s)
        return builder.toString()
    }

    @JvmStatic
    fun appendTwoStrings(builder: StringBuilder, s: String, s1: String): String {
        builder.append(s).append(s1)
        return builder.toString()
    }

    @JvmStatic
    fun buildMixed(i: Int, s: String, i1: Int, s1: String, s2: String): StringBuilder {
        // Labels and numbers alternate: (2, "x", 3, "y", "z") gives "x2y3z".
        return StringBuilder(s).append(i).append(s1).append(i1).append(s2)
    }

    @JvmStatic
    fun buildIntPair(i: Int, s: String, s1: String): StringBuilder {
        return StringBuilder(s).append(i).append(s1)
    }

    @JvmStatic
    fun buildIntQuad(i: Int, s: String, s1: String, s2: String, s3: String): StringBuilder {
        // (1, "a", "b", "c", "d") gives "a1bcd".
        return StringBuilder(s).append(i).append(s1).append(s2).append(s3)
    }

    @JvmStatic
    fun requireAndAppend(sequence: CharSequence, s: String, callback: (Int) -> Unit, s1: String, sequence1: CharSequence): StringBuilder {
        return StringBuilder().append(sequence1)
    }

    @JvmStatic
    fun requireAndAppendP(sequence: CharSequence, s: String, action: suspend () -> Unit, s1: String, sequence1: CharSequence): StringBuilder {
        return StringBuilder().append(sequence1)
    }

    @JvmStatic
    fun requireAndAppendSeq(sequence: CharSequence, s: String, sequence1: CharSequence, s1: String, sequence2: CharSequence): StringBuilder {
        return StringBuilder().append(sequence2)
    }

    @JvmStatic
    fun newBuilderWith(s: String): StringBuilder {
        return StringBuilder().append(s)
    }

    @JvmStatic
    fun newBuilderPair(s: String, s1: String): StringBuilder {
        return StringBuilder().append(s).append(s1)
    }
}
