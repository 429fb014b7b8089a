/*
 * Base of the registry metadata objects: free-form properties attached to an entry.
 */
package com.alibaba.cchannel.registry.metainfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class Config implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<String, String> properties = new HashMap<>();

    public Map<String, String> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }
}
