/*
 * Declares an empty public final class with no members.
 */
package org.dorvatia.lib.videoeditor.res;

public final class ThemeUtils {}
