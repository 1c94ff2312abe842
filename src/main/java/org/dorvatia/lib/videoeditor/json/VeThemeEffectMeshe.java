/*
 * Describes one mesh. The defaults form a quad: 4 vertices drawn as a TRIANGLE_STRIP give 4 − 2 =
 * 2 triangles, which matches triangle_count.
 */
package org.dorvatia.lib.videoeditor.json;

public class VeThemeEffectMeshe {
    public int id = -1;
    public String draw_mode = "TRIANGLE_STRIP";
    public int firstIndex = 0;
    public int vertex_count = 4;        //顶点数目
    public int triangle_count = 2;        //三角形数目
    public float[] vertices = null;
    public float[] uv = null;
    public int axisSize = 2;
    public int normalized = 0;
    public int stride = 0;
    public int pointSize = 1;        //for gl.pointSize
}
