package luxor.lansadex.library.restbase.Entities;

public class UploadDocumentParams {

    /**
     * UPLOAD DOCUMENT
     * DATOS PARA REGISTRAR DOCUMENTO
     * Parámetros que se deben enviar
     * --> long nUserId: Identificador de la persona que adjunta el documento
     * --> int nDocumentTypeId: Id de la tabla Document Type, tipo de documento a adjuntar
     * --> long nDocumentId: Identificador del documento
     * DATOS DEL ARCHIVO
     * sBase64: Archivo codificado en Base 64
     * sFileName: Nombre del archivo con el cuál se guardará el archivo
     * bLastMoveInd: Ultima parte que se envía del documento
     */

    private String sBase64;
    private int nDocumentTypeId;
    private long nUserId;
    private long nDocumentId;
    private String sFileName;
    /**
     * This is a boxed Boolean, but both constructors assign it, so it is never null after
     * construction.
     */
    private Boolean bLastMoveInd;

    /**
     * The five-argument constructor always sets bLastMoveInd to true, so the content counts as the
     * final (or only) part of the document.
     */
    public UploadDocumentParams(String sBase64, int nDocumentTypeId, long nUserId, long nDocumentId, String sFileName) {
        this.sBase64 = sBase64;
        this.nDocumentTypeId = nDocumentTypeId;
        this.nUserId = nUserId;
        this.nDocumentId = nDocumentId;
        this.sFileName = sFileName;
        this.bLastMoveInd = true;
    }

    /**
     * Use this constructor when the file is sent in parts. Pass false for every part except the
     * last one.
     */
    public UploadDocumentParams(String sBase64, int nDocumentTypeId, long nUserId, long nDocumentId, String sFileName, boolean bLastMoveInd) {
        this.sBase64 = sBase64;
        this.nDocumentTypeId = nDocumentTypeId;
        this.nUserId = nUserId;
        this.nDocumentId = nDocumentId;
        this.sFileName = sFileName;
        this.bLastMoveInd = bLastMoveInd;
    }
}
