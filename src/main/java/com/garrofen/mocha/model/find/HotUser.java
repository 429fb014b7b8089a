/*
 * Recommended user shown by uid, head image, name, level picture and role image, all kept as
 * public fields.
 */
package com.garrofen.mocha.model.find;

import java.io.Serializable;

/**
 * 描述:推荐用户实体
 */
public class HotUser implements Serializable {
    private static final long serialVersionUID = -6129633051031100539L;

    public int uid;
    public String headUrl;
    public String name;
    public String levelPicURL;
    public String roleImg;
}
