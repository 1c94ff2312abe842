/*
 * Collects step names in order and renders them as one string, each name followed by -->, so open
 * then save reads open-->save-->.
 */
package com.dorvatia.logcat;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TraceChain {
    private List<TraceNode> nodes = new ArrayList();

    public final void append(String name) {
        if (!TextUtils.isEmpty(name)) {
            // clear leaves the list null, so it is rebuilt here on the next append; null or empty
            // names are dropped.
            if (this.nodes == null) {
                this.nodes = new ArrayList();
            }
            this.nodes.add(new TraceNode(this, name));
        }
    }

    public final void clear() {
        List<TraceNode> list = this.nodes;
        if (list != null) {
            list.clear();
        }
        this.nodes = null;
    }

    public final String getChain() {
        StringBuilder sb = new StringBuilder();
        if (this.nodes != null) {
            for (TraceNode traceNode : this.nodes) {
                sb.append(traceNode.name);
                sb.append("-->");
            }
        }
        return sb.toString();
    }
}
