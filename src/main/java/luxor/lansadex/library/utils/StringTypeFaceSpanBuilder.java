/*
 * Builds one string from segments that each carry their own typeface and optional color, then
 * turns it into an Editable with one CustomTypefaceSpan per segment. Each addText call takes the
 * segment's start offset from the current length of the accumulated text before appending, so
 * segments lie end to end with no gaps or overlap. toEditable reflects every segment added so far
 * and rebuilds the Editable from scratch on each call.
 */
package luxor.lansadex.library.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;

import luxor.lansadex.library.GlobalAppSTLib;

public class StringTypeFaceSpanBuilder {

    /**
     * Segments in the order they were added; their offsets index into textoTotal.
     */
    private List<StringTypeFace> stringTypeFaces;
    private StringBuilder textoTotal;
    private Context context;
    /**
     * StringTypeFace treats a color of 0 as no color, so unless this is set, segments added
     * without a color stay uncolored.
     */
    private int colorDefault = 0;

    public StringTypeFaceSpanBuilder(Context context) {
        textoTotal = new StringBuilder();
        stringTypeFaces = new ArrayList<>();
        this.context = context;
    }

    public StringTypeFaceSpanBuilder(Context context, int colorDefault) {
        textoTotal = new StringBuilder();
        stringTypeFaces = new ArrayList<>();
        this.context = context;
        this.colorDefault = colorDefault;
    }

    public void setColorDefault(int colorDefault) {
        this.colorDefault = colorDefault;
    }

    public StringTypeFaceSpanBuilder addText(String texto, Typeface font, int color) {
        // Empty strings add no segment, so no zero-length span is created; a null texto throws
        // here.
        if (!texto.isEmpty()) {
            // The start offset must be read before appending: after "Hola " then "mundo", the
            // segments cover 0-5 and 5-10.
            StringTypeFace stringTypeFace = new StringTypeFace(texto, textoTotal.length(), font, color);
            this.stringTypeFaces.add(stringTypeFace);
            textoTotal.append(texto);
        }
        return this;
    }

    public StringTypeFaceSpanBuilder addText(String texto, Typeface font) {
        if (!texto.isEmpty()) {
            StringTypeFace stringTypeFace = new StringTypeFace(texto, textoTotal.length(), font, colorDefault);
            this.stringTypeFaces.add(stringTypeFace);
            textoTotal.append(texto);
        }
        return this;
    }

    public Editable toEditable() {
        Editable editable = Editable.Factory.getInstance().newEditable(textoTotal.toString());
        for (StringTypeFace stringTypeFace : this.stringTypeFaces) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed later at a segment's edges from taking on
            // that segment's style.
            editable.setSpan(new CustomTypefaceSpan(this.context, "", stringTypeFace.getTypeface(), stringTypeFace.getColor()),
                    stringTypeFace.getPosicionInicial(),
                    stringTypeFace.getPosicionFinal(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return editable;
    }


    /**
     * One segment's text, its start and exclusive end offsets in the combined text, its typeface,
     * and its color, which is null when no color was given.
     */
    class StringTypeFace {
        private String text;
        private int posicionInicial, posicionFinal;
        /**
         * Kept only by the color-only constructor; the other two overwrite it.
         */
        private Typeface typeface = GlobalAppSTLib.getRegular();
        private Integer color;

        public StringTypeFace(String text, int posicionInicial, Typeface typeface, int color) {
            this.text = text;
            this.posicionInicial = posicionInicial;
            // The end offset is exclusive, matching the range passed to setSpan.
            this.posicionFinal = posicionInicial + text.length();
            this.typeface = typeface;
            // A color of 0 leaves color null, so 0 cannot serve as an explicit color here.
            if (color != 0)
                this.color = color;
        }

        public StringTypeFace(String text, int posicionInicial, int color) {
            this.text = text;
            this.posicionInicial = posicionInicial;
            this.posicionFinal = posicionInicial + text.length();
            this.color = color;
        }

        public StringTypeFace(String text, int posicionInicial, Typeface typeface) {
            this.text = text;
            this.posicionInicial = posicionInicial;
            this.posicionFinal = posicionInicial + text.length();
            this.typeface = typeface;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getPosicionInicial() {
            return posicionInicial;
        }

        public void setPosicionInicial(int posicionInicial) {
            this.posicionInicial = posicionInicial;
        }

        public int getPosicionFinal() {
            return posicionFinal;
        }

        public void setPosicionFinal(int posicionFinal) {
            this.posicionFinal = posicionFinal;
        }

        public Typeface getTypeface() {
            return typeface;
        }

        public void setTypeface(Typeface typeface) {
            this.typeface = typeface;
        }

        public Integer getColor() {
            return color;
        }

        public void setColor(Integer color) {
            this.color = color;
        }
    }

}
