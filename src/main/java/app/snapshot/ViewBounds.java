/*
 * Mutable rectangle of four int edges that serves as SnapshotTask's bounds.
 */
package app.snapshot;

public final class ViewBounds {
  public int left;
  public int top;
  public int right;
  public int bottom;
}
