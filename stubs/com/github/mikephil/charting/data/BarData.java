// Sustituto pequeño de MPAndroidChart (no se sirve aquí): las etiquetas del eje X y la serie de barras.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData {

    private final List<String> etiquetas;
    private final BarDataSet serie;

    public BarData(List<String> etiquetas, BarDataSet serie) {
        this.etiquetas = etiquetas;
        this.serie = serie;
    }

    public List<String> getEtiquetas() {
        return etiquetas;
    }

    public BarDataSet getSerie() {
        return serie;
    }
}
