package com.user.model.utils.oss;

import java.io.File;

// One file to upload to OSS.
public class OSSFileBean {
    private File file;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
