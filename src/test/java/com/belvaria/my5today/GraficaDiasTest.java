/*
 * Checks the seven-day history chart by writing rows straight into the FrutasDBGrafico table with
 * MainActivityTest's helpers, then reading the bars back from the chart view. barras turns the
 * chart data into a map from day label to bar height, so each test can compare the whole chart to
 * one literal map. The first test opens the chart through MainActivity's menu, which also checks
 * the intent that starts GraficaDias.
 */
package com.belvaria.my5today;

import static com.belvaria.my5today.MainActivityTest.abrirDB;
import static com.belvaria.my5today.MainActivityTest.haceDias;
import static com.belvaria.my5today.MainActivityTest.insertar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * Gráfica del historial de los últimos siete días.
 */
@RunWith(RobolectricTestRunner.class)
public class GraficaDiasTest {

    /**
     * Lee de la gráfica cuántas frutas tiene cada día.
     */
    static Map<String, Float> barras(GraficaDias grafica) {
        // Each entry holds the index of its label, so the label list is the x axis and an entry
        // only points into it.
        BarData datos = ((BarChart) grafica.findViewById(R.id.graficaBarras)).getData();
        Map<String, Float> barras = new HashMap<>();
        for (BarEntry entrada : datos.getSerie().getEntradas()) {
            barras.put(datos.getEtiquetas().get(entrada.getIndiceX()), entrada.getValor());
        }
        // Equal sizes mean every label got a bar and no label got two, since a repeated label
        // would overwrite its map entry and shrink the map.
        assertEquals(datos.getEtiquetas().size(), barras.size());
        return barras;
    }

    @Test
    public void elMenuAbreLaGraficaConUnaBarraPorDia() {
        SQLiteDatabase db = abrirDB();
        // Three rows today with IDs 1 to 3 and one row two days ago give expected bars of 3 and 1;
        // days without rows must have no label at all.
        for (int id = 1; id <= 3; id++) {
            insertar(db, "FrutasDBGrafico", id, haceDias(0));
        }
        insertar(db, "FrutasDBGrafico", 1, haceDias(2));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.progresionDias);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GraficaDias.class.getName(), intent.getComponent().getClassName());
        GraficaDias grafica = Robolectric.buildActivity(GraficaDias.class, intent).setup().get();

        assertEquals(Map.of(haceDias(0), 3f, haceDias(2), 1f), barras(grafica));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, grafica.getRequestedOrientation());
        shadowOf(grafica).clickMenuItem(android.R.id.home);
        assertTrue(grafica.isFinishing());
    }

    @Test
    public void laGraficaCubreHoyYLosSeisDiasAnterioresYSinHistorialQuedaVacia() {
        // Relies on each Robolectric test starting with an empty database, so no history row
        // exists yet.
        GraficaDias vacia = Robolectric.buildActivity(GraficaDias.class).setup().get();
        assertTrue(barras(vacia).isEmpty());

        SQLiteDatabase db = abrirDB();
        insertar(db, "FrutasDBGrafico", 1, haceDias(6));
        insertar(db, "FrutasDBGrafico", 1, haceDias(7));
        // MainActivity is not started here, so its startup purge never touches the seven-day-old
        // row; leaving it out is up to the chart.
        GraficaDias grafica = Robolectric.buildActivity(GraficaDias.class).setup().get();
        assertEquals(Map.of(haceDias(6), 1f), barras(grafica));
    }
}
