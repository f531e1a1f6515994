package luxor.lansadex.library.restbase;

import android.content.Context;

import java.util.List;

import luxor.lansadex.library.ConfigSTLib;
import luxor.lansadex.library.entities.DataItem;
import luxor.lansadex.library.entities.params.DataListParam;

/**
 * Runs a server data source by its code and returns its rows as a DataItem list.
 */
public abstract class GetDataListRest<C extends ConfigSTLib> extends ClasesSTRest<DataListParam, C, List<DataItem>, IApiGeneric> {
    /**
     * * Constructor de la Clase
     * </br>
     *
     * @param context         Contexto del Activity donde se llama el proceso
     * @param dataSourceCode  Codigo de Sentencia a ejecutar en BD
     */
    public GetDataListRest(Context context, String dataSourceCode) {
        super(context, ClassRestType.JsonAuth, IApiGeneric.class);
        params = new DataListParam(dataSourceCode);
    }
    /**
     * * Constructor de la Clase
     * </br>
     *
     * @param context 		    Contexto del Activity donde se llama el proceso
     * @param dataSourceCode	Codigo de Sentencia a ejecutar en BD
     * @param filters			Parametros de Entrada
     */
    public GetDataListRest(Context context, String dataSourceCode, Object filters) {
        super(context, ClassRestType.JsonAuth, IApiGeneric.class);
        params = new DataListParam(dataSourceCode, filters);
    }

    @Override
    protected String getURL() {
        // Overrides the inherited base address, unlike ActualizarAplicacionDispositivo, so the two
        // calls can go to different hosts.
        return configST.getUrlSwOmniServices();
    }

    @Override
    protected String getControlador() {
        return "Generics";
    }

    @Override
    protected String getMetod() {
        return "DataList";
    }

    @Override
    public void onSuccess(String mensajeError, List<DataItem> response, String mensaje) throws Exception {
        // The code and message are dropped. Subclasses override the one-argument onSuccess to
        // receive the rows.
        onSuccess(response);
    }

    /**
     * Does nothing by default.
     */
    public void onSuccess(List<DataItem> response) {
    }

    /**
     * Call a una API de una forma asincrona
     * */
    public void call() {
        call(iApiInterface.getDataList(getCompleteUrl(), params));
    }
    /**
     * Call a una API de una forma sincrona
     * */
    public void callSync() {
        callSync(iApiInterface.getDataList(getCompleteUrl(), params));
    }
}
