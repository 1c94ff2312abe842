/*
 * Six methods that the item, info and native utility classes implement.
 */
package org.dorvatia.lib.audioutils.jninative;

public interface VepJniInterface{
	void setSelf();
	VepJniInterface getSelf();

	void setSelf(VepJniInterface obj);

	void getOther();
	
	void test(String t);
	void test();
}
