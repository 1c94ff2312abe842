/*
 * Pairs a named layer's bitmap, held until upload, with the GL texture id that replaces it, -1
 * until uploaded.
 */
package org.dorvatia.lib.videoeditor.theme;

import android.graphics.Bitmap;

public final class Layer
{
  public int index = 0;

  public String name = null;

  public int textureId = -1;

  public Bitmap bitmap = null;

  public boolean pending = false;
}
