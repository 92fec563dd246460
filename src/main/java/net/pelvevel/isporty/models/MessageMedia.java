package net.pelvevel.isporty.models;

/**
 * Reply to addFiles: the URL under which the uploaded chat file is served.
 */
public class MessageMedia extends BaseResponse {
    /**
     * Has no setter, so only deserialising the reply fills it.
     */
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }
}
