package luxor.ccgepm.library.fieldForm;

/**
 * Text node. fieldFormId links it to its form field (metaId is copied from that field when the
 * view is built); textGravity indexes GravityEnum and textStyle is compared with TipoLetra
 * ordinals. textSize is in sp.
 */
public class FieldLabel extends FieldView {
    private long fieldFormId;
    private long metaId;
    private long metaOptionId;
    private String text;
    private String textColor;
    private int textGravity;
    private float textSize;
    private int textStyle;

    public FieldLabel() {
        super();
        this.setViewType("FieldLabel");
        this.textColor = "#000000";
        this.textSize = 14;
    }

    public long getFieldFormId() {
        return fieldFormId;
    }

    public long getMetaId() {
        return metaId;
    }

    public void setMetaId(long metaId) {
        this.metaId = metaId;
    }

    public long getMetaOptionId() {
        return metaOptionId;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getTextGravity() {
        return textGravity;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextStyle() {
        return textStyle;
    }
}
