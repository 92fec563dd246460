package net.pelvevel.isporty.utils;

import java.io.File;

/**
 * A file to upload with its type (an extension such as "jpg" or "mp4"); the file may be null for
 * an empty part.
 */
public class Attachment {
    /**
     * Neither field is checked here. Readers must expect either one to be null.
     */
    private File file;
    private String mymeType;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getMymeType() {
        return mymeType;
    }

    public void setMymeType(String mymeType) {
        this.mymeType = mymeType;
    }
}
