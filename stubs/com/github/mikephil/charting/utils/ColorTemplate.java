// Sustituto pequeño de MPAndroidChart (no se sirve aquí): colores para las barras.
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    public static final int[] PASTEL_COLORS = {
            0xFFA5D6A7, 0xFF90CAF9, 0xFFFFCC80, 0xFFCE93D8, 0xFFEF9A9A
    };
}
