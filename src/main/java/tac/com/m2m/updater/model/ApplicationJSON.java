/*
 * Plain bean with three string fields and their accessors; being Serializable lets it travel as an
 * intent extra, the way UpdateDialogActivity reads it.
 */
package tac.com.m2m.updater.model;

import java.io.Serializable;

/**
 * An app of the update list: its package, the newest version code and where to get it.
 */
public class ApplicationJSON implements Serializable {

    private String id;
    /**
     * Kept as text, so comparing it with an installed version code needs parsing first.
     */
    private String availableVersionCode;
    private String downloadUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvailableVersionCode() {
        return availableVersionCode;
    }

    public void setAvailableVersionCode(String availableVersionCode) {
        this.availableVersionCode = availableVersionCode;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
