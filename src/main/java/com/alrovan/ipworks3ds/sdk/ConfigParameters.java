package com.alrovan.ipworks3ds.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Configuration values by group and name; the null group holds the ungrouped values.
 */
public final class ConfigParameters {
    public final Map<String, Map<String, String>> groups = new HashMap<>();

    /**
     * Returns null when the group or the name is absent.
     */
    public String getParamValue(String group, String name) {
        Map<String, String> params = groups.get(group);
        return params == null ? null : params.get(name);
    }

    /**
     * Returns the names in the order they were added, or null when the group is absent.
     */
    public List<String> getParamNamesInGroup(String group) {
        Map<String, String> params = groups.get(group);
        return params == null ? null : new ArrayList<>(params.keySet());
    }

    public Map<String, String> getGroup(String group) {
        return groups.get(group);
    }

    public static final class Builder {
        public static final String GROUP_CLIENT_CONFIG = "GROUP_CLIENT_CONFIG";
        public static final String GROUP_DIRECTORY_SERVER_KEY = "GROUP_DIRECTORY_SERVER_KEY";
        public static final String GROUP_DIRECTORY_SERVER_CA = "GROUP_DIRECTORY_SERVER_CA";
        public static final String GROUP_DEVICE_PARAMETER_BLACK_LIST = "GROUP_DEVICE_PARAMETER_BLACK_LIST";
        public static final String GROUP_TRUSTED_APP_STORES = "GROUP_TRUSTED_APP_STORES";
        public static final String GROUP_MALICIOUS_APPS = "GROUP_MALICIOUS_APPS";
        public static final String RUNTIME_LICENSE = "RUNTIME_LICENSE";
        public static final String APP_SIGNATURE = "APP_SIGNATURE";
        public static final String APP_SHA256_HASH_VALUE = "APP_SHA256_HASH_VALUE";

        public final ConfigParameters config = new ConfigParameters();

        /**
         * A second value under the same group and name replaces the first.
         */
        public Builder addParam(String group, String name, String value) {
            Map<String, String> params = config.groups.get(group);
            if (params == null) {
                params = new LinkedHashMap<>();
                config.groups.put(group, params);
            }
            params.put(name, value);
            return this;
        }

        public ConfigParameters build() {
            return config;
        }
    }
}
