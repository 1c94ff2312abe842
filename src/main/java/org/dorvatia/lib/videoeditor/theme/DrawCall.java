/*
 * Holds the settings of one theme draw call for a ThemeEffectFilter: textures, primitive, vertex
 * and texture-coordinate buffers, colours, start and end points, timing and blend mode. A new call
 * is a hidden four-vertex TRIANGLE_STRIP with 2-component positions and coordinates, full alpha,
 * frame 0, one repeat and id -1.
 */
package org.dorvatia.lib.videoeditor.theme;

import java.nio.FloatBuffer;
import java.util.List;

final class DrawCall
{
  final ThemeEffectFilter owner;
  int id;
  boolean visible;
  int frame;
  int repeat;
  List<Integer> textureIds;
  String primitive;
  int vertexCount;
  int flags;
  float[] points;
  List<FloatBuffer> vertexBuffers;
  int colors[];
  float alpha;
  float[] startPoints;
  float[] endPoints;
  List<Float> times;
  int blendMode;
  int coordSize;
  List<FloatBuffer> texCoordBuffers;
  int posSize;

  DrawCall(ThemeEffectFilter owner)
  {
    this.owner = owner;
    this.id = -1;
    this.alpha = 1.0F;
    this.blendMode = 0;
    this.primitive = "TRIANGLE_STRIP";
    this.vertexCount = 4;
    this.flags = 0;
    this.coordSize = 2;
    this.posSize = 2;
    this.visible = false;
    this.frame = 0;
    this.repeat = 1;
  }
}
