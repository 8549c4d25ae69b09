/*
 * Holds a version record of four public strings (version, url, date and filename) with plain
 * getters, extending ApiModel.
 */
package com.rensalor.api.data.source.version.model;

import app.version.net.ApiModel;

public class Version extends ApiModel {
    public String version;
    public String url;
    public String date;
    public String filename;


    public String getDate() {
        return date;
    }

    public String getFilename() {
        return filename;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        // Appends super.toString() under the APIModel key, so the inherited ApiModel state prints
        // alongside the four fields.
        return "Version{" +
                "version='" + version + '\'' +
                ", url='" + url + '\'' +
                ", date='" + date + '\'' +
                ", filename='" + filename + '\'' +
                ", APIModel='" + super.toString() + '\'' +
                '}';
    }
}
