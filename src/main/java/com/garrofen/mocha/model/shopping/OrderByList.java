/*
 * Holds one sort option: an id and its display text.
 */
package com.garrofen.mocha.model.shopping;

import java.io.Serializable;

/**
 * 千人买推荐实体
 *
 */
public class OrderByList implements Serializable {
    private static final long serialVersionUID = -6101266213923157534L;
    /**
     * ID
     */
    public int id;
    /**
     * 描述
     */
    public String content;
}
