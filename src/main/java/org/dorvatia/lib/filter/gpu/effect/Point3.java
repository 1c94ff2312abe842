package org.dorvatia.lib.filter.gpu.effect;

/** A point in space. */
public class Point3 {
    public final float x;
    public final float y;
    public final float z;

    public Point3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
