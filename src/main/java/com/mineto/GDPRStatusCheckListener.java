package com.mineto;

/** Hears whether ads may be served here, once the SDK's strategy has been checked. */
public interface GDPRStatusCheckListener {
    void checked(boolean usable);
}
