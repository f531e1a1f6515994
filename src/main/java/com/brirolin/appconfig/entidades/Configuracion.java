package com.brirolin.appconfig.entidades;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * One key/value setting, kept as Gson JSON by ConfiguracionBL. As the TextWatcher of the field
 * that edits it, it copies the typed text into value.
 */
public class Configuracion implements TextWatcher {
    private Long id;
    private String key;
    private String value;

    public Configuracion() {
    }

    public Configuracion(Long id, String key, String value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        value = s.toString();
    }
}
