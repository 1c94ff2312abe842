/*
 * Returns the squared distance between two points without taking a square root; (0, 0) and (3, 4)
 * give 25.
 */
package org.dorvatia.lib.filter.gpu.magic;

public final class MathUtils {
  public static float distanceSquared(float x1, float y1, float x2, float y2) {
    return (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
  }
}
