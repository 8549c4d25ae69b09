/*
 * Serializable copy of a version server answer holding its url, version and filename, so
 * NewVersionScreen can pass it in a fragment Bundle. The empty constructor leaves all three fields
 * null.
 */
package app.version;

import androidx.annotation.NonNull;

import com.rensalor.api.data.source.version.model.Version;

import java.io.Serializable;

public class VersionEntity implements Serializable {
    public String url;
    public String version;
    public String filename;

    public VersionEntity() {
    }

    /** Takes the fields of the version server's answer. */
    public VersionEntity(@NonNull Version version) {
        this.url = version.url;
        this.version = version.version;
        this.filename = version.filename;
    }

    @Override
    public String toString() {
        return "VersionEntity{url='" + url + "', version='" + version + "', filename='" + filename + "'}";
    }

}
