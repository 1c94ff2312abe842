/*
 * Declares no methods; TransitionListAdapter only stores an instance of it.
 */
package org.dorvatia.lib.slideshow.module.edit.adapter;

public interface SelectionListener
{
}
