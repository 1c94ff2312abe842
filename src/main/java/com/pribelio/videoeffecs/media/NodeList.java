package com.pribelio.videoeffecs.media;

import java.util.ArrayList;
import java.util.List;

/**
 * Ordered nodes laid end to end, each with a width and a time, mapping a position along their
 * widths to a time or a node index.
 */
public final class NodeList {

        /**
         * A list of Node.
         */
        private List<Node> nodes;

        /**
         * Construct.
         */
        public NodeList() {
                nodes = new ArrayList<Node>();
        }

        /**
         * Add a Node list.
         * @param nl The Node list.
         */
        public final void addNodes(List<Node> nl) {
                this.nodes.addAll(nl);
        }

        /**
         * Get time at position.
         * @param position The position.
         * @return The time.
         */
        public final long getTimeAt(int position) {
                // Interpolates inside the node under the position. Nodes (100, 1000) and (100,
                // 2000) at position 150 give 1000 + 0.5 * 2000 = 2000. A position past the end
                // gives the sum of all times.
                long result = 0;
                if (position < 0) return result;
                int totalWidth = 0;
                for (int i = 0; i < this.nodes.size(); i++) {
                        Node n = nodes.get(i);
                        totalWidth += n.width;
                        if (totalWidth > position) {
                                float factor = 1.0f - (float) (totalWidth - position) / (float) n.width;
                                result = (long) (n.time * factor + result);
                                break;
                        } else {
                                result += n.time;
                        }
                }
                return result;
        }

        /**
         * Get index at position.
         * @param position The position.
         * @return The index.
         */
        public final int getIndexAt(int position) {
                // Returns 0 for negative positions and for positions past the last node, the same
                // as for the first node.
                int result = 0;
                if (position < 0) return result;
                int totalWidth = 0;
                for (int i = 0; i < this.nodes.size(); i++) {
                        Node n = nodes.get(i);
                        totalWidth += n.width;
                        if (totalWidth > position) {
                                result = i;
                                break;
                        }
                }
                return result;
        }

        /**
         * Sum width before index.
         * @param index The index.
         * @return The width.
         */
        public final int sumWidthsBefore(int index) {
                int result = 0;
                // index may equal the size, giving the total width; other out-of-range values give
                // 0.
                if (index < 0 || index > nodes.size()) return result;
                for (int i = 0; i < index; i++) {
                        Node n = nodes.get(i);
                        result += n.width;
                }
                return result;
        }

        /**
         * Set time of the node.
         * @param index The index.
         * @param time  The time.
         */
        public final void setNodeTime(int index, int time) {
                if (index < 0 || index >= nodes.size()) return;
                Node n = nodes.get(index);
                if (n != null) {
                        n.setTime(time);
                }
        }

        /**
         * Insert node after.
         * @param currentNodeIndex The current node.
         * @param node The node will be added.
         */
        public final void insertNode(int currentNodeIndex, Node node) {
                // Inserts after the given index, so an empty list cannot grow here; the first
                // nodes come through addNodes.
                if (currentNodeIndex < 0 || currentNodeIndex >= nodes.size()) return;
                nodes.add(currentNodeIndex + 1, node);
        }

        /**
         * Remove a node at index.
         * @param deleteNodeIndex The index of the node.
         */
        public final void removeNode(int deleteNodeIndex) {
                if (deleteNodeIndex < 0 || deleteNodeIndex >= nodes.size()) return;
                nodes.remove(deleteNodeIndex);
        }
}
