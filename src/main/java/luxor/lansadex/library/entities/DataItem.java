/*
 * Generic list entry that pairs a numeric id and a description with an optional type and three
 * free text slots; its toString returns the description, so any code that prints the object shows
 * that text.
 */
package luxor.lansadex.library.entities;

public class DataItem {
    private long Id;
    private String Descript;
    /**
     * Type is a boxed Short, so it stays null when the two-argument constructor is used.
     */
    private Short Type;
    private String Data1;
    private String Data2;
    private String Data3;

    /**
     * Only the id and the description are set; Type and Data1 to Data3 stay null until their
     * setters are called.
     */
    public DataItem(long pId, String  pDescript)
    {
        this.Id = pId;
        this.Descript = pDescript;
    }

    public DataItem(long pId, String  pDescript, Short pType)
    {
        this.Id = pId;
        this.Descript = pDescript;
        this.Type= pType;
    }

    /**
     * The only constructor that fills all six fields; the Data strings are stored as given, with
     * no checks.
     */
    public DataItem(long pId, String  pDescript, Short pType, String pData1, String pData2, String pData3)
    {
        this.Id = pId;
        this.Descript = pDescript;
        this.Type= pType;
        this.Data1 = pData1;
        this.Data2 = pData2;
        this.Data3 = pData3;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getDescript() {
        return Descript;
    }

    public void setDescript(String descript) {
        Descript = descript;
    }

    public Short getType() {
        return Type;
    }

    public void setType(Short type) {
        Type = type;
    }

    public String getData1() {
        return Data1;
    }

    public void setData1(String data1) {
        Data1 = data1;
    }

    public String getData2() {
        return Data2;
    }

    public void setData2(String data2) {
        Data2 = data2;
    }

    public String getData3() {
        return Data3;
    }

    public void setData3(String data3) {
        Data3 = data3;
    }

    /**
     * Returns the description through getDescript, so an item built with a null description
     * returns null here instead of text.
     */
    @Override
    public String toString(){
        return this.getDescript();
    };
}
