/*
 * Exposes the JVM's line.separator system property, read once at class initialization.
 */
package app.util2

object LineSeparator {

    /**
     * 默认的可以使用
     *
     * @return 分隔符
     */
    val LINE_SEPARATOR: String = System.getProperty("line.separator")
}
