/*
 * Holds an identifier string plus an optional payload of any type; the one-argument constructor
 * leaves Params null, and both fields can be replaced later through the setters.
 */
package luxor.lansadex.library.entities.params;

public class DataListParam {
    private String Identifier;
    private Object Params;

    public DataListParam(String Identifier) {
        this.Identifier = Identifier;
    }

    public DataListParam(String Identifier, Object Params) {
        this.Identifier = Identifier;
        this.Params = Params;
    }

    public String getIdentifier() {
        return Identifier;
    }

    public void setIdentifier(String Identifier) {
        this.Identifier = Identifier;
    }

    public Object getParams() {
        return Params;
    }

    public void setParams(Object Params) {
        this.Params = Params;
    }
}
