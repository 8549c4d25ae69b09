package app.version2;

import java.io.Serializable;

/**
 * Serializable so NewVersionScreen can put it into fragment arguments under "new_version".
 */
public class VersionEntity implements Serializable {

    @Override
    public String toString() {
        return "VersionEntity{url='null', version='null', filename='null'}";
    }

}
