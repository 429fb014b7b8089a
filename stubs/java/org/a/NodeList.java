/*
 * Part of the stand-in for the scrambled HTML parser used by VideoUrlParser: the nodes that a
 * filter matched, in page order, in the array a.
 */
package org.a;

public class NodeList {
    public final TextNode[] a;

    NodeList(TextNode[] nodes) {
        a = nodes;
    }
}
