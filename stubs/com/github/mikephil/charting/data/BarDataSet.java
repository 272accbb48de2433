// Sustituto pequeño de MPAndroidChart (no se sirve aquí): las barras de una serie, su nombre y sus colores.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet {

    private final List<BarEntry> entradas;
    private final String etiqueta;
    private int[] colores;

    public BarDataSet(List<BarEntry> entradas, String etiqueta) {
        this.entradas = entradas;
        this.etiqueta = etiqueta;
    }

    public void setColors(int[] colores) {
        this.colores = colores;
    }

    public List<BarEntry> getEntradas() {
        return entradas;
    }

    public String getEtiqueta() {
        return etiqueta;
    }

    public int[] getColores() {
        return colores;
    }
}
