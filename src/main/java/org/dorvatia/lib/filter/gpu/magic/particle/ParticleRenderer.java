package org.dorvatia.lib.filter.gpu.magic.particle;

/**
 * A particle system drawn as GL points: initProgram once a GL context is current, emit along a
 * finger stroke, then per frame set the time and bind, draw and unbind.
 */
public interface ParticleRenderer {
    boolean initProgram();

    void emit(float x, float y, float lastX, float lastY, float time);

    void setCurrentTime(float time);

    void bindAttributes();

    void draw();

    void unbindAttributes();
}
