// Sustituto pequeño de MPAndroidChart (no se sirve aquí): una barra, su valor y su posición en el eje X.
package com.github.mikephil.charting.data;

public class BarEntry {

    private final float valor;
    private final int indiceX;

    public BarEntry(float valor, int indiceX) {
        this.valor = valor;
        this.indiceX = indiceX;
    }

    public float getValor() {
        return valor;
    }

    public int getIndiceX() {
        return indiceX;
    }
}
