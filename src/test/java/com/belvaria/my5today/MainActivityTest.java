/*
 * Exercises the main screen end to end under Robolectric, reading the same SQLite tables the app
 * writes: FrutasDB holds one row per filled slot for today, and FrutasDBGrafico holds the dated
 * history the chart draws. Static helpers (abrirDB, insertar, haceDias, filas) are shared with the
 * other test classes to seed and count rows. anadirFruta runs a full round trip, stopping
 * MainActivity while ListaFrutas is in front and restarting it after a pick, so the checks after
 * each call see the screen after it has returned. The tests cover the first launch of a day, the
 * seven-day purge, adding, replacing, deleting with confirmation and the five-fruit goal.
 */
package com.belvaria.my5today;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * Pantalla principal: inicio del día, añadir y borrar frutas, objetivo.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The file name and version have to match what the app opens, since the tests count rows the
     * activities wrote and read them through this separate handle.
     */
    static SQLiteDatabase abrirDB() {
        return new BaseDatosFrutas(RuntimeEnvironment.getApplication(), "FrutasDB.db", null, 3).getWritableDatabase();
    }

    /**
     * Every seeded row is the same Kiwi with the winter icon; only table, slot ID and date vary.
     * SQLiteDatabase.insert returns -1 instead of throwing on failure, so a failed insert shows up
     * only later as a wrong row count.
     */
    static void insertar(SQLiteDatabase db, String tabla, int id, String fecha) {
        ContentValues valores = new ContentValues();
        valores.put("ID", id);
        valores.put("nombre", "Kiwi");
        valores.put("imagen", R.drawable.kiwi);
        valores.put("estacion", R.drawable.invierno);
        valores.put("DateDB", fecha);
        db.insert(tabla, null, valores);
    }

    /**
     * Today minus the given days, in yyyy-MM-dd with the default time zone; Calendar.add rolls
     * over month and year ends, so haceDias(7) is always exactly a week back.
     */
    static String haceDias(int dias) {
        Calendar dia = Calendar.getInstance();
        dia.add(Calendar.DATE, -dias);
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(dia.getTime());
    }

    static long filas(SQLiteDatabase db, String tabla) {
        return android.database.DatabaseUtils.queryNumEntries(db, tabla);
    }

    /**
     * Toca el hueco dado en la pantalla principal, elige en la lista la fruta de esa posición y vuelve.
     */
    static ListaFrutas anadirFruta(ActivityController<MainActivity> control, int hueco, int posicion) {
        MainActivity main = control.get();
        main.findViewById(hueco).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ListaFrutas.class.getName(), intent.getComponent().getClassName());
        // Pausing and stopping main mimics the list covering it; restart and resume after the pick
        // bring main back to the front, so the checks that follow see its refreshed screen.
        control.pause().stop();
        ListaFrutas lista = Robolectric.buildActivity(ListaFrutas.class, intent).setup().get();
        RecyclerView rv = lista.findViewById(R.id.RV1);
        // The cell at posicion must already be laid out, which holds for positions 0 to 4 used
        // here; clicking its image picks that fruit and must finish the list.
        rv.findViewHolderForAdapterPosition(posicion).itemView.findViewById(R.id.imageFrutasVerduras).performClick();
        assertTrue(lista.isFinishing());
        control.restart().resume();
        return lista;
    }

    static String texto(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    static String mensaje(Dialog dialogo) {
        // Reads the standard message view of an AlertDialog; a dialog without that view makes this
        // throw.
        return ((TextView) dialogo.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void primerInicioDelDiaMuestraElRetoYGuardaElDia() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Dialog reto = ShadowDialog.getLatestDialog();
        assertTrue(reto.isShowing());
        assertEquals(main.getString(R.string.ToastConsigueReto5Mensaje), mensaje(reto));

        // Hueco 1 listo para añadir, los otros cuatro ocultos, los cinco gajos sin comer.
        assertEquals(View.VISIBLE, main.findViewById(R.id.onefruit).getVisibility());
        assertEquals(main.getString(R.string.InitViewAnadir), texto(main, R.id.txtOneFruit));
        int[] huecos = {R.id.twofruit, R.id.threefruit, R.id.fourfruit, R.id.fivefruit};
        for (int hueco : huecos) {
            assertEquals(View.INVISIBLE, main.findViewById(hueco).getVisibility());
        }
        int[] gajos = {R.id.gajo1, R.id.gajo2, R.id.gajo3, R.id.gajo4, R.id.gajo5};
        for (int gajo : gajos) {
            assertEquals(View.VISIBLE, main.findViewById(gajo).getVisibility());
        }
        Calendar hoy = Calendar.getInstance();
        // The stored day key is year × 1000 + day of year, so the 45th day of year Y is stored as
        // Y045.
        assertEquals(String.valueOf(hoy.get(Calendar.YEAR) * 1000 + hoy.get(Calendar.DAY_OF_YEAR)),
                main.getSharedPreferences(MainActivity.MY_PREFS_NAME, Context.MODE_PRIVATE).getString("fecha", null));

        // Un segundo inicio el mismo día conserva la fruta ya guardada y no vuelve a mostrar el reto.
        SQLiteDatabase db = abrirDB();
        // obtenerFechaActual is used so the seeded row carries exactly the date text the app
        // writes for today.
        insertar(db, "FrutasDB", 1, main.obtenerFechaActual());
        MainActivity otra = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1, filas(db, "FrutasDB"));
        assertEquals("Kiwi", texto(otra, R.id.txtOneFruit));
        // The latest dialog still being the first one shows that no new challenge dialog was
        // built.
        assertSame(reto, ShadowDialog.getLatestDialog());

        // Un inicio en otro día del mes vacía los huecos guardados y vuelve a mostrar el reto.
        int otroDia = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) % 28 + 1;
        main.getSharedPreferences(MainActivity.MY_PREFS_NAME, Context.MODE_PRIVATE).edit().putString("fecha", String.valueOf(otroDia)).commit();
        MainActivity nuevoDia = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, filas(db, "FrutasDB"));
        assertEquals(main.getString(R.string.InitViewAnadir), texto(nuevoDia, R.id.txtOneFruit));
        Dialog nuevoReto = ShadowDialog.getLatestDialog();
        assertNotSame(reto, nuevoReto);
        assertTrue(nuevoReto.isShowing());
        assertEquals(main.getString(R.string.ToastConsigueReto5Mensaje), mensaje(nuevoReto));
    }

    @Test
    public void cadaInicioBorraElHistorialDeHaceSieteDiasOMas() {
        SQLiteDatabase db = abrirDB();
        String haceSeis = haceDias(6);
        String haceSiete = haceDias(7);
        insertar(db, "FrutasDBGrafico", 1, haceSeis);
        // Six days back is the oldest day kept; the seven-day row must be purged by MainActivity's
        // startup alone.
        insertar(db, "FrutasDBGrafico", 1, haceSiete);

        assertNotNull(Robolectric.buildActivity(MainActivity.class).setup().get());

        assertEquals(1, filas(db, "FrutasDBGrafico"));
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(db, "FrutasDBGrafico", "DateDB = ?",
                new String[]{haceSeis}));
    }

    @Test
    public void anadirFrutaLlenaElHuecoYUnaSegundaEleccionLaSustituye() {
        ActivityController<MainActivity> control = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = control.get();
        SQLiteDatabase db = abrirDB();

        ListaFrutas lista = anadirFruta(control, R.id.txtOneFruit, 0);
        // Clicking the text of slot 1 also opens the list, and the intent carries that slot as
        // numero_boton 1.
        assertEquals(1, lista.getIntent().getIntExtra("numero_boton", 0));
        assertEquals(main.getString(R.string.manzana), texto(main, R.id.txtOneFruit));
        assertEquals(View.VISIBLE, main.findViewById(R.id.twofruit).getVisibility());
        assertEquals(main.getString(R.string.InitViewAnadir), texto(main, R.id.txtTwoFruit));
        assertEquals(View.VISIBLE, main.findViewById(R.id.gajoComido1).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.gajo1).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.imageView7).getVisibility());
        assertEquals(1, filas(db, "FrutasDBGrafico"));

        // Segunda elección para el mismo hueco: una fila por hueco y la del historial de hoy actualizada.
        anadirFruta(control, R.id.onefruit, 3);
        assertEquals(main.getString(R.string.platano), texto(main, R.id.txtOneFruit));
        assertEquals(1, filas(db, "FrutasDB"));
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(db, "FrutasDBGrafico", "nombre = ?",
                new String[]{main.getString(R.string.platano)}));
        assertEquals(1, filas(db, "FrutasDBGrafico"));
    }

    @Test
    public void cadaHuecoTieneSuFilaYElHistorialDeOtrosDiasNoCambia() {
        ActivityController<MainActivity> control = Robolectric.buildActivity(MainActivity.class).setup();
        SQLiteDatabase db = abrirDB();
        // A Kiwi row for slot 2 dated yesterday, to check that today's choices for slot 2 leave
        // another day's row alone.
        insertar(db, "FrutasDBGrafico", 2, haceDias(1));

        anadirFruta(control, R.id.onefruit, 0);
        anadirFruta(control, R.id.twofruit, 1);
        anadirFruta(control, R.id.twofruit, 2);

        assertEquals(2, filas(db, "FrutasDB"));
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(db, "FrutasDBGrafico",
                "ID = 2 and DateDB = ? and nombre = 'Kiwi'", new String[]{haceDias(1)}));
        // 3 = yesterday's Kiwi row + today's rows for slots 1 and 2; the second pick for slot 2
        // replaced its row instead of adding one.
        assertEquals(3, filas(db, "FrutasDBGrafico"));
    }

    @Test
    public void borrarLaUltimaFrutaConAceptarYNoConCancelar() {
        ActivityController<MainActivity> control = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = control.get();
        SQLiteDatabase db = abrirDB();
        anadirFruta(control, R.id.onefruit, 0);
        anadirFruta(control, R.id.twofruit, 1);
        insertar(db, "FrutasDBGrafico", 2, haceDias(1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.imageView8).getVisibility());

        main.findViewById(R.id.imageView8).performClick();
        // Idling the main looper lets the click's posted work show the dialog before
        // getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog dialogo = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialogo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel leaves both tables as they were: 2 slot rows and 3 history rows.
        assertEquals(2, filas(db, "FrutasDB"));
        assertEquals(3, filas(db, "FrutasDBGrafico"));

        // Con el diálogo abierto la pantalla se recrea (giro o proceso restaurado): Aceptar sigue borrando el hueco 2.
        main.findViewById(R.id.imageView8).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the old instance, so main is reassigned and later view checks read the
        // new one; the dialog found next is the one shown after recreation.
        main = control.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        dialogo = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, filas(db, "FrutasDB"));
        assertEquals(0, android.database.DatabaseUtils.queryNumEntries(db, "FrutasDB", "ID = 2", null));
        // Se borra la fila de hoy del hueco 2; la de otro día se queda.
        assertEquals(2, filas(db, "FrutasDBGrafico"));
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(db, "FrutasDBGrafico",
                "ID = 2 and DateDB = ?", new String[]{haceDias(1)}));
        // After deleting slot 2 the screen is back to one filled slot: slot 2 shows the add prompt
        // again, imageView8 hides and imageView7 shows.
        assertEquals(main.getString(R.string.InitViewAnadir), texto(main, R.id.txtTwoFruit));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.imageView8).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.imageView7).getVisibility());
        assertEquals(main.getString(R.string.ToastElementoBorrado), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void conCincoFrutasSeMuestraElObjetivo() {
        ActivityController<MainActivity> control = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = control.get();
        int[] huecos = {R.id.onefruit, R.id.twofruit, R.id.threefruit, R.id.fourfruit, R.id.fivefruit};
        for (int i = 0; i < huecos.length; i++) {
            anadirFruta(control, huecos[i], i);
            // Before the fifth fruit the latest dialog is an earlier one, such as the day's
            // challenge, so only i == 4 may carry the congratulations message.
            Dialog ultimo = ShadowDialog.getLatestDialog();
            assertEquals(i == 4, mensaje(ultimo).equals(main.getString(R.string.ToastEnhorabuena)));
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(5, filas(abrirDB(), "FrutasDB"));
    }
}
