/*
 * Holds one particle's animation state for a ThemeEffectFilter: position, scale, angle, frame,
 * opacity, and speed and acceleration on each axis. A new particle has id -1 and kind 0, and sits
 * at the origin, unscaled, unrotated, opaque and still.
 */
package org.dorvatia.lib.videoeditor.theme;

final class Particle
{
  final ThemeEffectFilter owner;
  int id;
  int kind;
  float x;
  float y;
  float scale;
  float angle;
  int frame;
  float opacity;
  float speedX;
  float speedY;
  float accelX;
  float accelY;

  Particle(ThemeEffectFilter owner)
  {
    this.owner = owner;
    this.id = -1;
    this.kind = 0;
    this.x = 0.0F;
    this.y = 0.0F;
    this.scale = 1.0F;
    this.angle = 0.0F;
    this.frame = 0;
    this.opacity = 1.0F;
    this.speedX = 0.0F;
    this.speedY = 0.0F;
    this.accelX = 0.0F;
    this.accelY = 0.0F;
  }
}
