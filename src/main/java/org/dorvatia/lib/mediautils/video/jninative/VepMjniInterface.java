/*
 * Implemented by VepReverseUtils, where every method is empty or returns null.
 */
package org.dorvatia.lib.mediautils.video.jninative;

public interface VepMjniInterface {
	VepMjniInterface getSelf();
	
	void getOther();
	
	void test(String pathImage);
	
	void test();
	
	void setSelf();
}
