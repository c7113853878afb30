/* Stand-in for the Pgyer update SDK (an app-update service, not served): the offered build, read from the update description (JSON). */
package com.pgyersdk.javabean;

public class AppBean {
    private String releaseNote;
    private String downloadURL;

    public String getReleaseNote() {
        return releaseNote;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }
}
