/*
 * Serializable record of one daily entry: an id, text content, a display time string, a picture
 * URL and a QR code URL.
 */
package com.garrofen.mocha.model;

import java.io.Serializable;

public class DailyMoodModel implements Serializable {


    private static final long serialVersionUID = -5403584292211106598L;

    public String id;

    public String content;

    public String displayTime;

    public String picURL;
    
    public String QRCodeURL;
    
}
