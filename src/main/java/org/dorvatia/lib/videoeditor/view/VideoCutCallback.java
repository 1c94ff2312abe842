/*
 * Receives VideoCutView range changes as a current position, a start and an end, all in scaled
 * units.
 */
package org.dorvatia.lib.videoeditor.view;

public abstract interface VideoCutCallback
{
  public abstract void onCutRangeChanged(int current, int start, int end);
}
