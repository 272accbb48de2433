package com.belvaria.my5today;

import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Clase "GraficaDias.java"
 * <p>
 * Ventana con el historial de las frutas y verduras que ha consumido el usuario.
 */

public class GraficaDias extends AppCompatActivity {
    /**
     * @params graficaBarras - Gráfica donde se muestran los datos.
     */
    BarChart graficaBarras;

    /**
     * @params baseDatosFrutas y db - Base de datos donde está insertado el registro de las frutas y verduras diarias del usuario para importarlos en una gráfica.
     */
    private BaseDatosFrutas baseDatosFrutasGrafica;
    /**
     * Opened in recuperarDatosDB, with the same file name and version that ListaFrutas uses.
     */
    private SQLiteDatabase dbGrafica;

    /**
     * @params TAG - TAG de error para el logcat.
     */
    private String TAG;

    /**
     * A Bundle object can be passed to the onCreate method of an
     * activity. The Bundle “carries” the states of the activity
     * from one instance to another.
     *
     * @param savedInstanceState - If any information is saved in the
     *                           activity, savedInstanceState will hold that information.
     *                           If nothing is saved, savedInstanceState is null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onCreate sets up the activity. If data has been saved
        // in a previous instance of the activity, it will be passed
        // in the savedInstanceState parameter. Otherwise, it will be null.
        // The savedInstanceState can only be used in onCreate or
        // onRestoreInstanceState.

        super.onCreate(savedInstanceState);
        // Quita el nombre de la activity
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Pantalla completa
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This must come after requestFeature. Requesting a window feature once content has been
        // set throws.
        setContentView(R.layout.activity_grafica_dias);
        //Bloqueo de la ventana en orientación horizontal
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        ActionBar actionBar = getSupportActionBar();
        if(null != actionBar) {
            // Muestra el botón en el action bar.
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Habilita el botón para interactuar, este hace la función de recurso para manejar eventos de clic.
            actionBar.setHomeButtonEnabled(true);
        }

         // The chart must be looked up before recuperarDatosDB, which writes its data into
         // graficaBarras.
         graficaBarras = findViewById(R.id.graficaBarras);
        obtenerFecha();//Obtenemos la fecha de hoy
        publicidad();
        recuperarDatosDB();//Obtenemos las frutas guardadas de la db historico
    }

    /**
     * Recibimos los datos de la db historico, guardándole en el eje X la fecha y en el eje Y la cantidad de frutas consumidas.
     * También hemos insertado el tipo de gráfica, el color y la animación de la misma.
     */
    public void graficaDatosUsuario(List<BarEntry> entry, List<String> labels) {

        // Entry i and labels.get(i) describe the same day, so both lists must keep the same length
        // and order.
        BarDataSet barDataSet = new BarDataSet(entry, "Historial de frutas y verduras");
        // label name "historial frutas y verduras" in the box above bars
        BarData data = new BarData(labels, barDataSet);
        // The labels supply the x-axis text, and each BarEntry's index selects its label.
        graficaBarras.setData(data); // set the data and list of labels into chart
        graficaBarras.setDescription(""); //Hidden name of the chart
        graficaBarras.setDrawBorders(true);
        graficaBarras.setBorderColor(Color.BLACK);
        barDataSet.setColors(ColorTemplate.PASTEL_COLORS);
        // The duration is in milliseconds: 3000 ms is 3 seconds.
        graficaBarras.animateY(3000); //Gráfica con una animación de 3 segundos.
    }

    /**
     * Obtenemos la fecha del día de hoy para compararlo con la db.
     */
    public String obtenerFecha() {

        Calendar calendario = Calendar.getInstance();
        // The zero-padded yyyy-MM-dd format must match what ListaFrutas.fecha() stores, so the
        // string comparison in the query orders dates correctly.
        SimpleDateFormat aFormatter = new SimpleDateFormat("yyyy-MM-dd");
        return aFormatter.format(calendario.getTime());
    }

    /**
     * Obtenemos la fecha de hace 7 días para buscar en la db los últimos días.
     */
    public String obtenerFecha7Dias(){

        Calendar calendario= Calendar.getInstance ();
        SimpleDateFormat aFormatter= new SimpleDateFormat ("yyyy-MM-dd");
        // The query uses a strict ">" against this date, so the chart covers today and the six
        // days before it.
        calendario.add ( Calendar.DATE, -7);
        return aFormatter.format(calendario.getTime());
    }

    /**
     * Publicidad que nos proporciona Admob.
     */

    private void publicidad() {
        // Inicializamos los AdMod para montar los anuncios
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The callback is empty. loadAd below is called right away without waiting for
            // initialization to finish.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Método para poder ver los anuncios
        AdView mAdView = findViewById(R.id.adView2);
        AdRequest request = new AdRequest.Builder().build();
        // The view id adView2 must exist in activity_grafica_dias.
        mAdView.loadAd(request);// es necesario para buscar los anuncios banner en nuestro espacio publicitario
    }

    /**
     * Return true if you have handled the item click if not, return false.
     *
     * @param item - Pulsación de la tecla atrás ya sea la del activity o la del sistema Android.
     *             Ir a la pantalla principal.
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Closing this activity returns to the screen that opened it.
            finish();
            return true;
        }
        // Returning false lets other handlers process the menu item.
        return false;
    }

    /**
     * Función para recuperar las frutas y verduras que le ha dado de alta el usuario.
     */

    public void recuperarDatosDB() {
        try {
            List<String> labels = new ArrayList<String>();
            List<BarEntry> entry = new ArrayList<>();

            String fecha7dias = obtenerFecha7Dias();

            // The name and version must match ListaFrutas. A different version would trigger
            // onUpgrade, which drops both tables.
            baseDatosFrutasGrafica = new BaseDatosFrutas(this,"FrutasDB.db", null, 3);
            dbGrafica = baseDatosFrutasGrafica.getReadableDatabase();

            // Grouping yields one row per day. Column 0 is the date, and column 1 is the number of
            // history rows saved that day.
            Cursor cursor = dbGrafica.rawQuery("SELECT DateDB, count(*) COUNT FROM FrutasDBGrafico where DateDB > '" + fecha7dias +"' group by DateDB;"
                    , null);

            // i is the x index of each bar and matches the position of its label.
            int i = 0;

            // When no rows match, moveToFirst returns false, and the chart receives empty lists.
            if (cursor.moveToFirst()) {
                do {
                    // añadir etiquetas a la gráfica
                    labels.add(cursor.getString(0));
                    // added data into list of BarEntry pair
                    entry.add(new BarEntry(cursor.getFloat(1), i)); //consumo de frutas
                    i++;

                } while (cursor.moveToNext());
            }
            cursor.close();
            baseDatosFrutasGrafica.close();
            //Grafica de la db con las frutas y verduras de cada día.
            graficaDatosUsuario(entry, labels);
        } catch (Exception e) {
            // Any failure while opening, querying or building the chart is only logged, and the
            // chart is left without data.
            Log.d(TAG, "ERROR EN LA CARGA DE LAS FRUTAS");
        }

    }

}
