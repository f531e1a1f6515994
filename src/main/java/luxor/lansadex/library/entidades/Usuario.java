/*
 * Mutable user record holding contact details, names, birth date, an optional image id, a nickname
 * and a device id. It also supplies Gson Type tokens for deserializing JSON into either one
 * Usuario or a list of them. Only accessors are defined, with no validation, so any value passed
 * to a setter is stored as given.
 */
package luxor.lansadex.library.entidades;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class Usuario {

    private long UsuarioId;
    private String Telefono;
    private String Email;
    private String Nombres;
    private String Apellidos;
    private Date FechaNacimiento;
    /**
     * Boxed Long so a missing image can be null. UsuarioId and DispositivoId are primitives and
     * read 0 when never set.
     */
    private Long ImagenId;
    private String NickName;
    private long DispositivoId;

    public long getUsuarioId() {
        return UsuarioId;
    }

    public void setUsuarioId(long usuarioId) {
        UsuarioId = usuarioId;
    }

    public String getTelefono() {
        return Telefono;
    }

    public void setTelefono(String telefono) {
        Telefono = telefono;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getNombres() {
        return Nombres;
    }

    public void setNombres(String nombres) {
        Nombres = nombres;
    }

    public String getApellidos() {
        return Apellidos;
    }

    public void setApellidos(String apellidos) {
        Apellidos = apellidos;
    }

    public Date getFechaNacimiento() {
        return FechaNacimiento;
    }

    public void setFechaNacimiento(Date fechaNacimiento) {
        FechaNacimiento = fechaNacimiento;
    }

    public Long getImagenId() {
        return ImagenId;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setImagenId(Long imagenId) {
        ImagenId = imagenId;
    }

    /**
     * The empty anonymous TypeToken subclass captures the type at compile time for Gson. For a
     * non-generic class this is equivalent to Usuario.class.
     */
    public static Type getObjectType() {
        Type listType = new TypeToken<Usuario>() {
        }.getType();
        return listType;
    }

    /**
     * Here the capture matters: erasure makes List.class lose the element type, so passing it to
     * Gson would not yield Usuario elements, while this token yields List<Usuario>.
     */
    public static Type getListType() {
        Type listType = new TypeToken<List<Usuario>>() {
        }.getType();
        return listType;
    }

    public long getDispositivoId() {
        return DispositivoId;
    }

    public void setDispositivoId(long dispositivoId) {
        DispositivoId = dispositivoId;
    }
}
