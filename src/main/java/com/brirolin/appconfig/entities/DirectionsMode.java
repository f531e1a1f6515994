package com.brirolin.appconfig.entities;

/** Describe el modelo de transporte de la ruta que se calcula */
public enum DirectionsMode {
    /** Ruta que se calcula como auto */
    driving,
    /** Ruta que se calcula más orientada a peatones */
    walking,
    /** Ruta que se calcula más orientada a bicicletas */
    bicycling
}
