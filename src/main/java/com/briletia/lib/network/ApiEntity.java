/*
 * Plain data holder for a configuration response: a name and a version plus a list of named
 * property sources, each wrapping a source object with two strings, api and push. All state sits
 * in private fields reached through getters and setters, and the setters store the references they
 * are given as is.
 */
package com.briletia.lib.network;

import java.util.List;

public class ApiEntity {

    private String name;
    /**
     * Stays null until setPropertySources runs, so callers must null-check before iterating.
     */
    private List<PropertySourcesBean> propertySources;
    private String version;

    public String getName() {
        return name;
    }

    public List<PropertySourcesBean> getPropertySources() {
        return propertySources;
    }

    public String getVersion() {
        return version;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPropertySources(List<PropertySourcesBean> propertySources) {
        this.propertySources = propertySources;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public static class PropertySourcesBean {
        private String name;
        private SourceBean source;

        public String getName() {
            return name;
        }

        public SourceBean getSource() {
            return source;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSource(SourceBean source) {
            this.source = source;
        }

        /**
         * Innermost level of nesting; both fields stay null until their setters run.
         */
        public static class SourceBean {
            private String api;
            private String push;

            public String getApi() {
                return api;
            }

            public String getPush() {
                return push;
            }

            public void setApi(String api) {
                this.api = api;
            }

            public void setPush(String push) {
                this.push = push;
            }
        }
    }
}
