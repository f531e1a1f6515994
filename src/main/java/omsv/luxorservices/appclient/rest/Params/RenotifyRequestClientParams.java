/*
 * Bundles a client sync parameter object and a renotify-valid-request parameter object into one
 * mutable request body. The constructor sets both fields and the accessors read or replace them.
 * Nothing is checked, so either part may be null.
 */
package omsv.luxorservices.appclient.rest.Params;

import luxor.lansadex.library.entities.params.RenotifyValidRequestParams;

public class RenotifyRequestClientParams {
    /**
     * Field names start with a capital letter and have no annotation, so a serializer that works
     * from field names uses them exactly as written.
     */
    private GetClientSincroParams ClientSincro;
    private RenotifyValidRequestParams RenotifyValidRequest;

    public RenotifyRequestClientParams(GetClientSincroParams clientSincro, RenotifyValidRequestParams renotifyvalidrequest) {
        this.ClientSincro = clientSincro;
        this.RenotifyValidRequest = renotifyvalidrequest;
    }

    public RenotifyValidRequestParams getRenotifyValidRequest() {
        return RenotifyValidRequest;
    }

    public void setRenotifyValidRequest(RenotifyValidRequestParams renotifyValidRequest) {
        this.RenotifyValidRequest = renotifyValidRequest;
    }

    public GetClientSincroParams getClientSincro() {
        return ClientSincro;
    }

    public void setClientSincro(GetClientSincroParams clientSincro) {
        this.ClientSincro = clientSincro;
    }
}
