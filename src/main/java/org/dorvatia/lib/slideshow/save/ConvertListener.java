/*
 * Result callbacks that ConvertHandler invokes: onSuccess for message 2 and onFailure for message
 * 1.
 */
package org.dorvatia.lib.slideshow.save;

public interface ConvertListener
{
    public void onSuccess();
    
    public void onFailure();
}
