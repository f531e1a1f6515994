// Stand-in for the Places SDK's TypeFilter (the real SDK needs Google's servers): the kind of place autocomplete looks for.
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    ADDRESS
}
