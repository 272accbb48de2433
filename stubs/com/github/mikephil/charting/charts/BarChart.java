// Sustituto pequeño de MPAndroidChart (no se sirve aquí): vista que guarda los datos que recibe y dibuja
// una barra por entrada, con su altura proporcional al valor, su etiqueta debajo y los colores dados.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends View {

    private BarData datos;
    private String descripcion = "";
    private boolean bordes;
    private int colorBorde = Color.BLACK;
    /**
     * Fracción de la altura que se dibuja (0..1), la mueve animateY.
     */
    private float fase = 1f;
    private final Paint pincel = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Only the XML-inflation constructor exists here; MPAndroidChart's BarChart also has a
     * Context-only constructor, so building the chart in code does not compile against this stub.
     */
    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        pincel.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(BarData datos) {
        this.datos = datos;
        invalidate();
    }

    public BarData getData() {
        return datos;
    }

    public void setDescription(String descripcion) {
        this.descripcion = descripcion;
        invalidate();
    }

    public void setDrawBorders(boolean bordes) {
        this.bordes = bordes;
        invalidate();
    }

    public void setBorderColor(int colorBorde) {
        this.colorBorde = colorBorde;
        invalidate();
    }

    /**
     * Hace crecer las barras desde cero durante los milisegundos dados.
     */
    public void animateY(int milisegundos) {
        ValueAnimator animacion = ValueAnimator.ofFloat(0f, 1f);
        animacion.setDuration(milisegundos);
        animacion.addUpdateListener(a -> {
            fase = (float) a.getAnimatedValue();
            invalidate();
        });
        animacion.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float texto = pincel.getTextSize();
        if (bordes) {
            pincel.setStyle(Paint.Style.STROKE);
            pincel.setColor(colorBorde);
            canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, pincel);
            pincel.setStyle(Paint.Style.FILL);
        }
        pincel.setColor(Color.BLACK);
        canvas.drawText(descripcion, getWidth() - pincel.measureText(descripcion) - texto, 1.5f * texto, pincel);
        // With null data this stub still draws the description, while MPAndroidChart draws only
        // its no-data text.
        if (datos == null) {
            return;
        }
        BarDataSet serie = datos.getSerie();
        List<BarEntry> entradas = serie.getEntradas();
        List<String> etiquetas = datos.getEtiquetas();
        canvas.drawText(serie.getEtiqueta(), texto, 1.5f * texto, pincel);

        float maximo = 0;
        for (BarEntry entrada : entradas) {
            maximo = Math.max(maximo, entrada.getValor());
        }
        if (etiquetas.isEmpty() || maximo <= 0) {
            return;
        }
        // Arriba queda sitio para la leyenda y el valor; abajo, para la etiqueta de cada barra.
        float arriba = 3.5f * texto, base = getHeight() - 2 * texto;
        float columna = (float) getWidth() / etiquetas.size();
        int[] colores = serie.getColores();
        for (int i = 0; i < entradas.size(); i++) {
            BarEntry entrada = entradas.get(i);
            float centro = (entrada.getIndiceX() + 0.5f) * columna;
            float tope = base - (base - arriba) * entrada.getValor() / maximo * fase;
            pincel.setColor(colores == null ? Color.GRAY : colores[i % colores.length]);
            canvas.drawRect(centro - columna / 3, tope, centro + columna / 3, base, pincel);

            pincel.setColor(Color.BLACK);
            String valor = String.valueOf((int) entrada.getValor());
            canvas.drawText(valor, centro - pincel.measureText(valor) / 2, tope - texto / 2, pincel);
            String etiqueta = etiquetas.get(entrada.getIndiceX());
            canvas.drawText(etiqueta, centro - pincel.measureText(etiqueta) / 2, getHeight() - texto / 2, pincel);
        }
    }
}
