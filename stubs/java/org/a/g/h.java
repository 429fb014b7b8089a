/*
 * Stand-in for the scrambled HTML parser's exception (org.a.g.h) that VideoUrlParser catches:
 * the page could not be read or parsed.
 */
package org.a.g;

public class h extends Exception {
    public h(String message, Throwable cause) {
        super(message, cause);
    }
}
