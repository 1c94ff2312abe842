package org.dorvatia.lib.filter.gpu.video;

/**
 * 视频滤镜组合使用的标记接口
 *
 */
public interface VideoFilterMarker {
}
