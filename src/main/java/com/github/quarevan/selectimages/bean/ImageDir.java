/*
 * One image folder of the device: its bucket id, name, path, one image from it and its image count.
 */
package com.github.quarevan.selectimages.bean;

public class ImageDir {
    public String id;
    public String name;
    public String dirPath;
    public String firstImagePath;
    public int count;
}
