// Stands in for com.esafirm.imagepicker.features.ReturnMode (the esafirm image picker is not served
// here). The system picker used by the stand-in ImagePicker always returns right after the pick.
package com.esafirm.imagepicker.features;

public enum ReturnMode {
    NONE, ALL
}
