/*
 * Holds the address of one uploaded file; OSSUploadFile sets it to the full URL it uploaded to.
 */
package com.user.model.utils.oss;

// URL of one uploaded file.
public class OSSFileResultBean {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
