package omsv.luxorservices.appclient.rest.Crm;

import android.content.Context;

import com.brirolin.appconfig.Utils;

import luxor.lansadex.library.entities.enums.AuthTypeEnum;

import omsv.luxorservices.appclient.rest.Params.RegisterUserParams;

public abstract class RegisterClientRest extends IniciarSesionBaseRest<RegisterUserParams> {

    /**
     * Registrar un cliente.
     *
     * @param context Activity context.
     * @param nombre Nombre del cliente.
     * @param apellido Apellidos del cliente.
     * @param correo Correo elctrónico del cliente.
     * @param telefono Número telefonico con prefijo.
     * @param password Contraseña del cliente.
     */
    public RegisterClientRest(Context context, String nombre, String apellido, String correo,
                              String telefono, String password) {
        super(context);
        final RegisterUserParams paramsTmp = new RegisterUserParams();
        paramsTmp.setnAuthType((short) AuthTypeEnum.Normal.ordinal());
        paramsTmp.setsNickName(correo);
        paramsTmp.setsEmail(correo);
        paramsTmp.setsPhone(telefono);
        paramsTmp.setsPassword(Utils.md5(password));
        paramsTmp.setsLastName(apellido);
        paramsTmp.setsFirstName(nombre);
        paramsTmp.setnUserTypeId((short) 3);
        setParams(paramsTmp);
    }

    public void call(CharSequence message) {
        super.call(iApiInterface.registerClient(getCompleteUrl(), params), message);
    }

    @Override
    protected String getControlador() {
        return "ClientApp";
    }

    @Override
    protected String getMetod() {
        return "RegisterClient";
    }
}
