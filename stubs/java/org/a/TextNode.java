/*
 * Part of the stand-in for the scrambled HTML parser used by VideoUrlParser: one run of text
 * between two tags (script bodies included). f() returns the text as it stands in the page.
 */
package org.a;

public class TextNode {
    private final String text;

    TextNode(String text) {
        this.text = text;
    }

    public String f() {
        return text;
    }
}
