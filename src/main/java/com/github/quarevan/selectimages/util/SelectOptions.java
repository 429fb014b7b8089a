/*
 * The options of the current pick: how many photos may be chosen (a negative value means no limit).
 */
package com.github.quarevan.selectimages.util;

public class SelectOptions {
    public static int maxSize = -1;
}
