package org.dorvatia.lib.filter.gpu.effect;

import android.opengl.Matrix;

/** The perspective the particle scenes are seen through: 45 degrees, depth 1 to 10. */
public final class ProjectionHelper {
    private ProjectionHelper() {
    }

    public static void perspective(float[] matrix, float aspect) {
        Matrix.perspectiveM(matrix, 0, 45f, aspect, 1f, 10f);
    }
}
