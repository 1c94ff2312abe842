/*
 * Holds one step name and the TraceChain it was appended to.
 */
package com.dorvatia.logcat;

final class TraceNode {
    final TraceChain chain;
    String name;

    TraceNode(TraceChain chain, String name) {
        this.chain = chain;
        this.name = name;
    }
}
