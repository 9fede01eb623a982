/*
 * Declares a task that reports whether it is active and that can be reset and flushed.
 */
package app.task;

public interface Task {

    boolean isActive();

    void reset();

    void flush();
}
