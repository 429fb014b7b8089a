/*
 * Looks up registry metadata of remote resources cached in a file: a JSON array of entries with
 * domain, name, version, resourceId, type ("HSF" or "HTTP") and, for HTTP, url and httpMethod. An
 * empty or unreadable file gives an empty registry, so every lookup falls back to plain requests.
 */
package com.alibaba.cchannel.registry.manager;

import android.util.Log;

import com.alibaba.cchannel.registry.metainfo.HsfResource;
import com.alibaba.cchannel.registry.metainfo.HttpMethod;
import com.alibaba.cchannel.registry.metainfo.HttpResource;
import com.alibaba.cchannel.registry.metainfo.Resource;
import com.alibaba.cchannel.registry.metainfo.ResourceDomain;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public final class ResourceInfoManager {

    private final List<Resource> resources;

    private ResourceInfoManager(List<Resource> resources) {
        this.resources = resources;
    }

    public static ResourceInfoManager fromFile(File file) {
        List<Resource> resources = new ArrayList<>();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            com.alibaba.cchannel.utils.StreamUtils.copy(new FileInputStream(file), out);
            String text = out.toString("UTF-8").trim();
            if (text.length() > 0) {
                JSONArray array = new JSONArray(text);
                for (int i = 0; i < array.length(); i++) {
                    resources.add(toResource(array.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            Log.w("CCP:ResourceInfo", "resource meta file unreadable: " + file, e);
        }
        return new ResourceInfoManager(resources);
    }

    private static Resource toResource(JSONObject json) throws Exception {
        Resource resource;
        if ("HTTP".equals(json.optString("type"))) {
            HttpResource http = new HttpResource();
            http.setUrl(json.optString("url", null));
            http.setHttpMethod(HttpMethod.valueOf(json.optString("httpMethod", "GET")));
            resource = http;
        } else {
            resource = new HsfResource();
        }
        resource.setDomain(new ResourceDomain(json.getString("domain")));
        resource.setResourceName(json.getString("name"));
        resource.setVersion(json.optString("version", null));
        resource.setResourceId(json.getInt("resourceId"));
        return resource;
    }

    /**
     * The resource of that domain, name and version, or null.
     */
    public Resource findResource(ResourceDomain domain, String name, String version) {
        for (Resource resource : resources) {
            if (resource.getDomain().equals(domain) && resource.getResourceName().equals(name)
                    && (version == null ? resource.getVersion() == null : version.equals(resource.getVersion()))) {
                return resource;
            }
        }
        return null;
    }
}
