/*
 * Declares self accessors and two test methods; each implementing class here leaves them as
 * no-ops.
 */
package org.dorvatia.lib.slideshow.db;

public interface VepDatInterface {
    VepDatInterface getSelf();
    void setSelf(VepDatInterface self);
    void test(String test);
    void test();
    void setSelf();
}
