package com.belvaria.my5today;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * Pantalla principal: inicio del día (trabajo 1).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static SQLiteDatabase abrirDB() {
        return new BaseDatosFrutas(RuntimeEnvironment.getApplication(), "FrutasDB.db", null, 3).getWritableDatabase();
    }

    static void insertar(SQLiteDatabase db, String tabla, int id, String fecha) {
        ContentValues valores = new ContentValues();
        valores.put("ID", id);
        valores.put("nombre", "Kiwi");
        valores.put("imagen", R.drawable.kiwi);
        valores.put("estacion", R.drawable.invierno);
        valores.put("DateDB", fecha);
        db.insert(tabla, null, valores);
    }

    static long filas(SQLiteDatabase db, String tabla) {
        return android.database.DatabaseUtils.queryNumEntries(db, tabla);
    }

    @Test
    public void primerInicioDelDiaMuestraElRetoYGuardaElDia() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Dialog reto = ShadowDialog.getLatestDialog();
        assertTrue(reto.isShowing());
        assertEquals(main.getString(R.string.ToastConsigueReto5Mensaje),
                ((TextView) reto.findViewById(android.R.id.message)).getText().toString());

        // Hueco 1 listo para añadir, los otros cuatro ocultos, los cinco gajos sin comer.
        assertEquals(View.VISIBLE, main.findViewById(R.id.onefruit).getVisibility());
        assertEquals(main.getString(R.string.InitViewAnadir),
                ((TextView) main.findViewById(R.id.txtOneFruit)).getText().toString());
        int[] huecos = {R.id.twofruit, R.id.threefruit, R.id.fourfruit, R.id.fivefruit};
        for (int hueco : huecos) {
            assertEquals(View.INVISIBLE, main.findViewById(hueco).getVisibility());
        }
        int[] gajos = {R.id.gajo1, R.id.gajo2, R.id.gajo3, R.id.gajo4, R.id.gajo5};
        for (int gajo : gajos) {
            assertEquals(View.VISIBLE, main.findViewById(gajo).getVisibility());
        }
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)),
                main.getSharedPreferences(MainActivity.MY_PREFS_NAME, 0).getString("fecha", null));

        // Un segundo inicio el mismo día conserva la fruta ya guardada y no vuelve a mostrar el reto.
        SQLiteDatabase db = abrirDB();
        insertar(db, "FrutasDB", 1, main.obtenerFechaActual());
        MainActivity otra = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1, filas(db, "FrutasDB"));
        assertEquals("Kiwi", ((TextView) otra.findViewById(R.id.txtOneFruit)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog() == reto);
    }

    @Test
    public void cadaInicioBorraElHistorialDeHaceSieteDiasOMas() {
        SQLiteDatabase db = abrirDB();
        Calendar dia = Calendar.getInstance();
        dia.add(Calendar.DATE, -6);
        String haceSeis = new java.text.SimpleDateFormat("yyyy-MM-dd").format(dia.getTime());
        dia.add(Calendar.DATE, -1);
        String haceSiete = new java.text.SimpleDateFormat("yyyy-MM-dd").format(dia.getTime());
        insertar(db, "FrutasDBGrafico", 1, haceSeis);
        insertar(db, "FrutasDBGrafico", 1, haceSiete);

        assertNotNull(Robolectric.buildActivity(MainActivity.class).setup().get());

        assertEquals(1, filas(db, "FrutasDBGrafico"));
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(db, "FrutasDBGrafico", "DateDB = ?",
                new String[]{haceSeis}));
    }
}
