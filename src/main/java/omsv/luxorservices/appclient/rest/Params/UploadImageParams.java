/*
 * Parameter object for an image upload: a target folder name, a file extension and the image
 * content as Base64 text, all plain strings with accessors.
 */
package omsv.luxorservices.appclient.rest.Params;

public class UploadImageParams {
    private String sFolderName;
    private String sExt;
    /**
     * Stored as given; no encoding or size check happens here, so callers must pass content that
     * is already Base64-encoded.
     */
    private String sBase64;

    /**
     * There is no no-argument constructor, so code building an instance supplies all three values
     * up front.
     */
    public UploadImageParams(String sFolderName, String sExt, String sBase64) {
        this.sFolderName = sFolderName;
        this.sExt = sExt;
        this.sBase64 = sBase64;
    }

    public String getsFolderName() {
        return sFolderName;
    }

    public void setsFolderName(String sFolderName) {
        this.sFolderName = sFolderName;
    }

    public String getsExt() {
        return sExt;
    }

    public void setsExt(String sExt) {
        this.sExt = sExt;
    }

    public String getsBase64() {
        return sBase64;
    }

    public void setsBase64(String sBase64) {
        this.sBase64 = sBase64;
    }
}
