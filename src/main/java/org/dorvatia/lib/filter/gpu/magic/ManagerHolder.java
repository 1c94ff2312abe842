/*
 * Holds the one shared ParticleTrackManager, built when this holder class is first initialized.
 */
package org.dorvatia.lib.filter.gpu.magic;

final class ManagerHolder {
  static final ParticleTrackManager INSTANCE = new ParticleTrackManager((byte) 0);
}
