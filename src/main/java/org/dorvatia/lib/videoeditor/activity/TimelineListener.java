package org.dorvatia.lib.videoeditor.activity;

/**
 * The clip list as a timeline view's listener (VeResourceList); the views only keep it.
 */
public interface TimelineListener {
}
