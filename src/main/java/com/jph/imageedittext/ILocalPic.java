/*
 * Supplies the path string of a local picture.
 */
package com.jph.imageedittext;

public interface ILocalPic {
    String getXPath();
}
