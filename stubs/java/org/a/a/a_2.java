/*
 * Stand-in for the scrambled HTML parser's string filter (org.a.a.a_2) used by VideoUrlParser:
 * accepts the text nodes that contain the given string.
 */
package org.a.a;

public class a_2 {
    private final String pattern;

    public a_2(String pattern) {
        this.pattern = pattern;
    }

    public boolean accept(String text) {
        return text.contains(pattern);
    }
}
