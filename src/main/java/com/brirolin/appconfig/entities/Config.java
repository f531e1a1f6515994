/*
 * Plain key/value pair of strings with a getter and setter for each field and no other logic.
 */
package com.brirolin.appconfig.entities;

public class Config {
    private String Key;
    private String Value;

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
