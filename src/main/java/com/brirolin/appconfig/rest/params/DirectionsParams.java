/*
 * Holds the origin and destination coordinates, travel mode and key for a directions request. The
 * coordinate getters turn each double into a string and replace any comma with a dot, so the
 * values can go straight into a query string. Double-to-string conversion can produce exponent
 * form: 0.00001 becomes "1.0E-5".
 */
package com.brirolin.appconfig.rest.params;

import com.brirolin.appconfig.entities.DirectionsMode;

public class DirectionsParams {

    private double latOrigin, lngOrigin, latDestination, lngDestination;
    private DirectionsMode mode;
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public DirectionsParams(double latOrigin, double lngOrigin, double latDestination, double lngDestination, DirectionsMode mode, String key) {
        this.latOrigin = latOrigin;
        this.lngOrigin = lngOrigin;
        this.latDestination = latDestination;
        this.lngDestination = lngDestination;
        this.mode = mode;
        this.key = key;
    }

    /**
     * Same as the six-argument constructor, but the mode defaults to driving.
     */
    public DirectionsParams(double latOrigin, double lngOrigin, double latDestination, double lngDestination, String key) {
        this.latOrigin = latOrigin;
        this.lngOrigin = lngOrigin;
        this.latDestination = latDestination;
        this.lngDestination = lngDestination;
        this.mode = DirectionsMode.driving;
        this.key = key;
    }

    public String getLatOrigin() {

        // Example: 40.4168 gives "40.4168"; only a comma is changed, so other characters pass
        // through unchanged.
        return (latOrigin+"").replace(",", ".");
    }

    public void setLatOrigin(double latOrigin) {
        this.latOrigin = latOrigin;
    }

    public String getLngOrigin() {
        return (lngOrigin+"").replace(",", ".");
    }

    public void setLngOrigin(double lngOrigin) {
        this.lngOrigin = lngOrigin;
    }

    public String getLatDestination() {
        return (latDestination+"").replace(",", ".");
    }

    public void setLatDestination(double latDestination) {
        this.latDestination = latDestination;
    }

    public String getLngDestination() {
        return (lngDestination+"").replace(",", ".");
    }

    public void setLngDestination(double lngDestination) {
        this.lngDestination = lngDestination;
    }

    public DirectionsMode getMode() {
        return mode;
    }

    public void setMode(DirectionsMode mode) {
        this.mode = mode;
    }
}
