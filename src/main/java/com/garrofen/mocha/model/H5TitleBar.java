/*
 * Serializable settings for a web page's title bar: title text, a URL and a button label.
 */
package com.garrofen.mocha.model;

import java.io.Serializable;

/**
 * h5第一个界面的titlebar
 */
public class H5TitleBar implements Serializable {
    private static final long serialVersionUID = -843411150894956970L;

    public String title;

    public String url;

    public String btnText;

}
