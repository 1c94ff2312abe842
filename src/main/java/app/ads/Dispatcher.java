package app.ads;

import java.lang.ref.ReferenceQueue;

/** Hands image requests on; it keeps the queue the requests' targets are watched on. */
class Dispatcher {
    enum LoadedFrom {
        MEMORY, DISK, NETWORK
    }

    enum Priority {
        LOW, NORMAL, HIGH
    }

    final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
}
