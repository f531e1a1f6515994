/*
 * Holds the metadata of one stored document version: ids, type, icon, remote URL and local folder,
 * names, hashes, extension, length, MIME type, owner and a flag. It can be sent between Android
 * components as a Parcelable. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor reads them back in that same order. CREATOR is the entry point Android uses to
 * rebuild instances.
 */
package luxor.lansadex.library.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Document implements Parcelable {

    /**
     * Field names are capitalised, and the setters assign them without this, relying on the
     * parameter names differing in case.
     */
    private long DocumentId;
    private long DocumentVersionId;
    private int DocumentTypeId;
    private String DocumentType;
    private String Icon;
    private String Url;
    private String LocalDir;
    private String Name;
    private String VersionName;
    private String HashSha1;
    private String HashMd5;
    private String Extension;
    private long VersionLength;
    private String MimeType;
    private long UserId;
    /**
     * The flag is parcelled as a single byte because it is a boolean.
     */
    private boolean LastMovInd;

    /**
     * The no-arg constructor leaves ids and length at 0, strings null and the flag false until the
     * setters fill them.
     */
    public Document() {
    }

    public long getDocumentId() {
        return DocumentId;
    }

    public void setDocumentId(long documentId) {
        DocumentId = documentId;
    }

    public long getDocumentVersionId() {
        return DocumentVersionId;
    }

    public void setDocumentVersionId(long documentVersionId) {
        DocumentVersionId = documentVersionId;
    }

    public int getDocumentTypeId() {
        return DocumentTypeId;
    }

    public void setDocumentTypeId(int documentTypeId) {
        DocumentTypeId = documentTypeId;
    }

    public String getDocumentType() {
        return DocumentType;
    }

    public void setDocumentType(String documentType) {
        DocumentType = documentType;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getLocalDir() {
        return LocalDir;
    }

    public void setLocalDir(String localDir) {
        LocalDir = localDir;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setVersionName(String versionName) {
        VersionName = versionName;
    }

    public String getHashSha1() {
        return HashSha1;
    }

    public void setHashSha1(String hashSha1) {
        HashSha1 = hashSha1;
    }

    public String getHashMd5() {
        return HashMd5;
    }

    public void setHashMd5(String hashMd5) {
        HashMd5 = hashMd5;
    }

    public String getExtension() {
        return Extension;
    }

    public void setExtension(String extension) {
        Extension = extension;
    }

    public long getVersionLength() {
        return VersionLength;
    }

    public void setVersionLength(long versionLength) {
        VersionLength = versionLength;
    }

    public String getMimeType() {
        return MimeType;
    }

    public void setMimeType(String mimeType) {
        MimeType = mimeType;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public boolean isLastMovInd() {
        return LastMovInd;
    }

    public void setLastMovInd(boolean lastMovInd) {
        LastMovInd = lastMovInd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel format. The Parcel constructor reads the same sixteen
        // fields in this exact sequence, so any new field must be inserted at matching positions.
        dest.writeLong(this.DocumentId);
        dest.writeLong(this.DocumentVersionId);
        dest.writeInt(this.DocumentTypeId);
        dest.writeString(this.DocumentType);
        dest.writeString(this.Icon);
        dest.writeString(this.Url);
        dest.writeString(this.LocalDir);
        dest.writeString(this.Name);
        dest.writeString(this.VersionName);
        dest.writeString(this.HashSha1);
        dest.writeString(this.HashMd5);
        dest.writeString(this.Extension);
        dest.writeLong(this.VersionLength);
        dest.writeString(this.MimeType);
        dest.writeLong(this.UserId);
        // The boolean is encoded as byte 1 for true and 0 for false.
        dest.writeByte(this.LastMovInd ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds a Document from a parcel written by writeToParcel, reading each field with the
     * reader that matches its writer.
     */
    protected Document(Parcel in) {
        this.DocumentId = in.readLong();
        this.DocumentVersionId = in.readLong();
        this.DocumentTypeId = in.readInt();
        this.DocumentType = in.readString();
        this.Icon = in.readString();
        this.Url = in.readString();
        this.LocalDir = in.readString();
        this.Name = in.readString();
        this.VersionName = in.readString();
        this.HashSha1 = in.readString();
        this.HashMd5 = in.readString();
        this.Extension = in.readString();
        this.VersionLength = in.readLong();
        this.MimeType = in.readString();
        this.UserId = in.readLong();
        // Any non-zero byte is read as true, so the 1/0 encoding round-trips.
        this.LastMovInd = in.readByte() != 0;
    }

    /**
     * Android looks up this public static CREATOR field when unparcelling Documents or allocating
     * Document arrays.
     */
    public static final Parcelable.Creator<Document> CREATOR = new Parcelable.Creator<Document>() {
        @Override
        public Document createFromParcel(Parcel source) {
            return new Document(source);
        }

        @Override
        public Document[] newArray(int size) {
            return new Document[size];
        }
    };
}
