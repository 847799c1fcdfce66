// Stand-in for the image picker library under its short name: the same shared state as AndroidImagePicker
// (a.a_2, a.b, a.d are its crop, pick and picture-taken listeners).
package com.pizidea.imagepicker;

public class a extends AndroidImagePicker {

    a() {
    }

    public static a getInstance() {
        return shared();
    }
}
