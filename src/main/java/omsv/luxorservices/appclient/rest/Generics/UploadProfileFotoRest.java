/*
 * Uploads a base64-encoded image through the "Generics" controller's "UploadImagenBase64" method.
 * The returned Image goes to onSuccess(Image), an empty hook for subclasses.
 */
package omsv.luxorservices.appclient.rest.Generics;

import android.content.Context;

import luxor.lansadex.library.entities.Image;

import omsv.luxorservices.appclient.rest.Params.UploadImageParams;

public class UploadProfileFotoRest extends GenericsRest<UploadImageParams, Image> {

    public UploadProfileFotoRest(Context context, String sBase64) {
        super(context);
        // The first two values are fixed here, "Driver" and ".png", whatever image the string
        // holds.
        setParams(new UploadImageParams("Driver" , ".png" , sBase64));
    }

    @Override
    protected String getMetod() {
        return "UploadImagenBase64";
    }

    @Override
    public void onSuccess(String s, Image image, String s1) throws Exception {
        onSuccess(image);
    }

    public void onSuccess(Image image) {}

    public void call(CharSequence tag) {
        call(((IApiGeneric)iApiInterface).uploadImagenBase64(getCompleteUrl(), params) , tag);
    }
}
