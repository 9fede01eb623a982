/*
 * Link in a chain: each frame returns another CallerFrame, so frames can be walked.
 */
package app.util;

public interface CallerFrame {
  CallerFrame getCallerFrame();
}
