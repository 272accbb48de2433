package com.belvaria.my5today;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MainActivity extends AppCompatActivity {

    private ImageView imgFruta1, imgFruta2, imgFruta3, imgFruta4, imgFruta5, gajoComido1, gajoComido2, gajoComido3,
            gajoComido4, gajoComido5, gajo1, gajo2, gajo3, gajo4, gajo5, borrarImagen1, borrarImagen2, borrarImagen3,
            borrarImagen4, borrarImagen5;
    private TextView nombreFruta1, nombreFruta2, nombreFruta3, nombreFruta4, nombreFruta5;
    private View lineaSeparadora1, lineaSeparadora2, lineaSeparadora3, lineaSeparadora4, lineaSeparadora5;

    private InterstitialAd interstitialAd; //Anuncio intersticial
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private SQLiteDatabase db, dbGrafica;
    private AlertDialog dialogoObjetivo; //mensaje del objetivo mostrado por última vez
    private BaseDatosFrutas baseDatosFrutas, baseDatosFrutasGrafica;
    public static final String MY_PREFS_NAME = "MyPrefsFile"; //sharedpreferences con fecha del sistema


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView. Once content has been added, the window
        // no longer accepts feature requests and throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //Accedemos a la base de datos
        baseDatosFrutas = new BaseDatosFrutas(this, "FrutasDB.db", null, 3);
        // Table FrutasDB holds today's five slots. Its rows are keyed by ID 1..5, one per slot.
        db = baseDatosFrutas.getWritableDatabase();

        //Creamos la base de datos para la grafica
        baseDatosFrutasGrafica = new BaseDatosFrutas(this, "FrutasDBGrafico.db", null, 2);
        dbGrafica = baseDatosFrutasGrafica.getWritableDatabase();

        //hacemos referencia a las imagenes de cada linea para borrar la fruta
        borrarImagen1 = findViewById(R.id.imageView7);
        borrarImagen2 = findViewById(R.id.imageView8);
        borrarImagen3 = findViewById(R.id.imageView9);
        borrarImagen4 = findViewById(R.id.imageView10);
        borrarImagen5 = findViewById(R.id.imageView11);

        //Referencia a la imagen y texto de frutas y las imagenes de gajos de naranja comido
        nombreFruta1 = findViewById(R.id.txtOneFruit);
        nombreFruta2 = findViewById(R.id.txtTwoFruit);
        nombreFruta3 = findViewById(R.id.txtThreeFruit);
        nombreFruta4 = findViewById(R.id.txtFourFruit);
        nombreFruta5 = findViewById(R.id.txtFiveFruit);

        imgFruta1 = findViewById(R.id.onefruit);
        imgFruta2 = findViewById(R.id.twofruit);
        imgFruta3 = findViewById(R.id.threefruit);
        imgFruta4 = findViewById(R.id.fourfruit);
        imgFruta5 = findViewById(R.id.fivefruit);

        gajoComido1 = findViewById(R.id.gajoComido1);
        gajoComido2 = findViewById(R.id.gajoComido2);
        gajoComido3 = findViewById(R.id.gajoComido3);
        gajoComido4 = findViewById(R.id.gajoComido4);
        gajoComido5 = findViewById(R.id.gajoComido5);

        //Referencia a las lineas que cortan los gajos de naranja
        lineaSeparadora1 = findViewById(R.id.viewSeparador);
        lineaSeparadora2 = findViewById(R.id.viewSeparador2);
        lineaSeparadora3 = findViewById(R.id.viewSeparador3);
        lineaSeparadora4 = findViewById(R.id.viewSeparador4);
        lineaSeparadora5 = findViewById(R.id.viewSeparador5);

        //Referencia a los gajos de naranja
        gajo1 = findViewById(R.id.gajo1);
        gajo2 = findViewById(R.id.gajo2);
        gajo3 = findViewById(R.id.gajo3);
        gajo4 = findViewById(R.id.gajo4);
        gajo5 = findViewById(R.id.gajo5);

        //Publicidad que aparece debajo de los botones
        publicidadMainActivity();

        //metodo para rellenar los botones con las frutas
        cargarFrutas();

        //Borrar las frutas y sus datos almacenados en base de datos
        borrarFrutasBD();

        //añadir las frutas al toque de sus imagenes en el inicio de la app
        anadirFrutasInicio();

        //Método para mostrar publicidad intersticial
        publicidadMainActivityIntersticial();
    }

    /**
     * Método de publicidad para anuncio intersticial
     *
     */
    private void publicidadMainActivityIntersticial() {

        // initialize is called again here after publicidadMainActivity already called it. The
        // empty callback means nothing waits for it: the ad below is created and requested at
        // once.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        interstitialAd = new InterstitialAd(this); //instanciamos el anuncio intersticial
        interstitialAd.setAdUnitId(AD_UNIT_ID);         //asignamos el anuncio id

        //Añadimos el listener para saber cuando se carga el anuncio y que hacer cuando se cierre el anuncio
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                //Debug para comprobar que se carga el anuncio
                Log.d("TAG", "Prueba para ver que entra en la carga del intersticial");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                //Debug para saber si no se carga
                Log.d("TAG", "Prueba para ver que entra en la carga del intersticial");
            }

            // A shown interstitial is used up, so closing it starts the load of the next one.
            // Otherwise showInterstitial would find nothing loaded until its own fallback
            // requested one.
            @Override
            public void onAdClosed() {
                //refrescamos el anuncio
                refreshShowIntersticial();
            }
        });

        //Motramos el anuncio intersticial
        showInterstitial();
    }

    /**
     * Metodo para mostrar los anuncios intersticiales
     */
    private void showInterstitial() {
        // Mostramos el anuncio si se ha cargado
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            //si no lo ha cargado volvemos a cargar el anuncio
            refreshShowIntersticial();
        }
    }

    /**
     * Requests a new ad only when none is loading and none is waiting to be shown. This keeps
     * repeated taps from stacking requests. It assumes interstitialAd is already set.
     */
    private void refreshShowIntersticial() {

        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Método para implementar la publicidad de AdMob
     */
    private void publicidadMainActivity() {

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Inicializar linea 1 pero con cada fruta en su posición
     */
    private void inicializarBoton1() {
        //Activamos o no las imagenes de gajo para indicar que no hubo fruta la hora anterior
        gajoComido1.setVisibility(View.GONE);
        gajoComido2.setVisibility(View.GONE);
        gajoComido3.setVisibility(View.GONE);
        gajoComido4.setVisibility(View.GONE);
        gajoComido5.setVisibility(View.GONE);

        //PANTALLA INICIAL--------------------------------------
        //------------------------------------------------------
        //Las imagenes se borran y les ponemos una interrogacion
        imgFruta1.setImageResource(R.drawable.mas_fruta);
        nombreFruta1.setText(R.string.InitViewAnadir);

        //Cargamos los gajos de naranja en su posicion
        gajo1.setVisibility(View.VISIBLE);
        gajo2.setVisibility(View.VISIBLE);
        gajo3.setVisibility(View.VISIBLE);
        gajo4.setVisibility(View.VISIBLE);
        gajo5.setVisibility(View.VISIBLE);
        //---------------------------------------------

        //activamos todas las lineas para pintar separacion entre los gajos de naranja
        lineaSeparadora1.setVisibility(View.VISIBLE);
        // Separators 2..5 are hidden here. cargarFrutas turns separators on only as slots fill.
        lineaSeparadora2.setVisibility(View.INVISIBLE);
        lineaSeparadora3.setVisibility(View.INVISIBLE);
        lineaSeparadora4.setVisibility(View.INVISIBLE);
        lineaSeparadora5.setVisibility(View.INVISIBLE);

        //------------------------ Pantalla de la aplicación cuando se borra un elemento
        lineaSeparadora3.setVisibility(View.INVISIBLE);
        imgFruta1.setVisibility(View.VISIBLE);
        imgFruta2.setVisibility(View.INVISIBLE);
        imgFruta3.setVisibility(View.INVISIBLE);
        imgFruta4.setVisibility(View.INVISIBLE);
        imgFruta5.setVisibility(View.INVISIBLE);

        nombreFruta1.setVisibility(View.VISIBLE);
        nombreFruta2.setVisibility(View.INVISIBLE);
        nombreFruta3.setVisibility(View.INVISIBLE);
        nombreFruta4.setVisibility(View.INVISIBLE);
        nombreFruta5.setVisibility(View.INVISIBLE);

        //debe desaparecer la imagen para borrar "x"
        borrarImagen1.setVisibility(View.INVISIBLE);
        borrarImagen2.setVisibility(View.INVISIBLE);
        borrarImagen3.setVisibility(View.INVISIBLE);
        borrarImagen4.setVisibility(View.INVISIBLE);
        borrarImagen5.setVisibility(View.INVISIBLE);
    }

    /**
     * Inicializar linea 2 pero con cada fruta en su posición
     */
    private void inicializarBoton2() {
        //Activamos o no las imagenes de gajo para indicar que no hubo fruta la hora anterior
        gajoComido1.setVisibility(View.VISIBLE);
        gajoComido2.setVisibility(View.GONE);
        gajoComido3.setVisibility(View.GONE);
        gajoComido4.setVisibility(View.GONE);
        gajoComido5.setVisibility(View.GONE);

        //PANTALLA INICIAL--------------------------------------
        //------------------------------------------------------
        //Las imagenes se borran y les ponemos la interrogacion
        imgFruta2.setImageResource(R.drawable.mas_fruta);
        nombreFruta2.setText(R.string.InitViewAnadir);

        //Cargamos los gajos de naranja en su posicion
        gajo1.setVisibility(View.GONE);
        gajo2.setVisibility(View.VISIBLE);
        gajo3.setVisibility(View.VISIBLE);
        gajo4.setVisibility(View.VISIBLE);
        gajo5.setVisibility(View.VISIBLE);
        //-----------------------------------------------------------

        //activamos lineas que cortan los gajos de naranja
        lineaSeparadora1.setVisibility(View.VISIBLE);
        lineaSeparadora2.setVisibility(View.VISIBLE);
        lineaSeparadora3.setVisibility(View.INVISIBLE); //en el caso de aki no debe aparecer
        lineaSeparadora4.setVisibility(View.INVISIBLE);
        lineaSeparadora5.setVisibility(View.INVISIBLE);

        //------------------------ Pantalla de la aplicación cuando se borra un elemento
        lineaSeparadora3.setVisibility(View.INVISIBLE);
        imgFruta1.setVisibility(View.VISIBLE);
        imgFruta2.setVisibility(View.VISIBLE);
        imgFruta3.setVisibility(View.INVISIBLE);
        imgFruta4.setVisibility(View.INVISIBLE);
        imgFruta5.setVisibility(View.INVISIBLE);

        nombreFruta1.setVisibility(View.VISIBLE);
        nombreFruta2.setVisibility(View.VISIBLE);
        nombreFruta3.setVisibility(View.INVISIBLE);
        nombreFruta4.setVisibility(View.INVISIBLE);
        nombreFruta5.setVisibility(View.INVISIBLE);

        //debe desaparecer la imagen para borrar "x"
        borrarImagen1.setVisibility(View.VISIBLE);
        borrarImagen2.setVisibility(View.INVISIBLE);
        borrarImagen3.setVisibility(View.INVISIBLE);
        borrarImagen4.setVisibility(View.INVISIBLE);
        borrarImagen5.setVisibility(View.INVISIBLE);
    }

    /**
     * Inicializar linea 3 pero con cada fruta en su posición
     */
    private void inicializarBoton3() {
        //Activamos o no las imagenes de gajo para indicar que no hubo fruta la hora anterior
        gajoComido1.setVisibility(View.VISIBLE);
        gajoComido2.setVisibility(View.VISIBLE);
        gajoComido3.setVisibility(View.GONE);
        gajoComido4.setVisibility(View.GONE);
        gajoComido5.setVisibility(View.GONE);

        //PANTALLA INICIAL--------------------------------------
        //------------------------------------------------------
        //Las imagenes se borran y les ponemos la interrogacion
        imgFruta3.setImageResource(R.drawable.mas_fruta);
        nombreFruta3.setText(R.string.InitViewAnadir);

        //Cargamos los gajos de naranja en su posicion
        gajo1.setVisibility(View.GONE);
        gajo2.setVisibility(View.GONE);
        gajo3.setVisibility(View.VISIBLE);
        gajo4.setVisibility(View.VISIBLE);
        gajo5.setVisibility(View.VISIBLE);
        //------------------------------------------------

        //activamos las lineas que cortan los gajos de naranja
        lineaSeparadora1.setVisibility(View.VISIBLE);
        lineaSeparadora2.setVisibility(View.VISIBLE);
        lineaSeparadora3.setVisibility(View.VISIBLE);
        lineaSeparadora4.setVisibility(View.INVISIBLE);
        lineaSeparadora5.setVisibility(View.INVISIBLE);

        //------------------------ Pantalla de la aplicación cuando se borra un elemento
        imgFruta1.setVisibility(View.VISIBLE);
        imgFruta2.setVisibility(View.VISIBLE);
        imgFruta3.setVisibility(View.VISIBLE);
        imgFruta4.setVisibility(View.INVISIBLE);
        imgFruta5.setVisibility(View.INVISIBLE);

        nombreFruta1.setVisibility(View.VISIBLE);
        nombreFruta2.setVisibility(View.VISIBLE);
        nombreFruta3.setVisibility(View.VISIBLE);
        nombreFruta4.setVisibility(View.INVISIBLE);
        nombreFruta5.setVisibility(View.INVISIBLE);

        //debe desaparecer la imagen para borrar "x"
        borrarImagen1.setVisibility(View.INVISIBLE);
        borrarImagen2.setVisibility(View.VISIBLE);
        borrarImagen3.setVisibility(View.INVISIBLE);
        borrarImagen4.setVisibility(View.INVISIBLE);
        borrarImagen5.setVisibility(View.INVISIBLE);
    }

    /**
     * Inicializar linea 4 pero con cada fruta en su posición
     */
    private void inicializarBoton4() {
        //Activamos o no las imagenes de gajo para indicar que no hubo fruta la hora anterior
        gajoComido1.setVisibility(View.VISIBLE);
        gajoComido2.setVisibility(View.VISIBLE);
        gajoComido3.setVisibility(View.VISIBLE);
        gajoComido4.setVisibility(View.GONE);
        gajoComido5.setVisibility(View.GONE);

        //PANTALLA INICIAL--------------------------------------
        //------------------------------------------------------
        //Las imagenes se borran y les ponemos la interrogacion
        imgFruta4.setImageResource(R.drawable.mas_fruta);
        nombreFruta4.setText(R.string.InitViewAnadir);

        //Cargamos los gajos de naranja en su posicion
        gajo1.setVisibility(View.GONE);
        gajo2.setVisibility(View.GONE);
        gajo3.setVisibility(View.GONE);
        gajo4.setVisibility(View.VISIBLE);
        gajo5.setVisibility(View.VISIBLE);
        //------------------------------------------------------

        //activamos las lineas que cortan los gajos de naranja
        lineaSeparadora1.setVisibility(View.VISIBLE);
        lineaSeparadora2.setVisibility(View.VISIBLE);
        lineaSeparadora3.setVisibility(View.VISIBLE);
        lineaSeparadora4.setVisibility(View.VISIBLE);
        lineaSeparadora5.setVisibility(View.INVISIBLE);

        //------------------------ Pantalla de la aplicación cuando se borra un elemento
        imgFruta1.setVisibility(View.VISIBLE);
        imgFruta2.setVisibility(View.VISIBLE);
        imgFruta3.setVisibility(View.VISIBLE);
        imgFruta4.setVisibility(View.VISIBLE);
        imgFruta5.setVisibility(View.INVISIBLE);

        nombreFruta1.setVisibility(View.VISIBLE);
        nombreFruta2.setVisibility(View.VISIBLE);
        nombreFruta3.setVisibility(View.VISIBLE);
        nombreFruta4.setVisibility(View.VISIBLE);
        nombreFruta5.setVisibility(View.INVISIBLE);

        //debe desaparecer la imagen para borrar "x"
        borrarImagen1.setVisibility(View.INVISIBLE);
        borrarImagen2.setVisibility(View.INVISIBLE);
        borrarImagen3.setVisibility(View.VISIBLE);
        borrarImagen4.setVisibility(View.INVISIBLE);
        borrarImagen5.setVisibility(View.INVISIBLE);
    }

    /**
     * Inicializar linea 5 pero con cada fruta en su posición
     */
    private void inicializarBoton5() {
        //Activamos o no las imagenes de gajo para indicar que no hubo fruta la hora anterior
        gajoComido1.setVisibility(View.VISIBLE);
        gajoComido2.setVisibility(View.VISIBLE);
        gajoComido3.setVisibility(View.VISIBLE);
        gajoComido4.setVisibility(View.VISIBLE);
        gajoComido5.setVisibility(View.GONE);

        //PANTALLA INICIAL--------------------------------------
        //------------------------------------------------------
        //Las imagenes se borran y les ponemos la interrogación
        imgFruta5.setImageResource(R.drawable.mas_fruta);
        nombreFruta5.setText(R.string.InitViewAnadir);

        //Cargamos los gajos de naranja en su posicion
        gajo1.setVisibility(View.GONE);
        gajo2.setVisibility(View.GONE);
        gajo3.setVisibility(View.GONE);
        gajo4.setVisibility(View.GONE);
        gajo5.setVisibility(View.VISIBLE);
        //---------------------------------------------------

        //activamos las lineas que cortan los gajos de naranja
        lineaSeparadora1.setVisibility(View.VISIBLE);
        lineaSeparadora2.setVisibility(View.VISIBLE);
        lineaSeparadora3.setVisibility(View.VISIBLE);
        lineaSeparadora4.setVisibility(View.VISIBLE);
        lineaSeparadora5.setVisibility(View.INVISIBLE);

        //------------------------ Pantalla de la aplicación cuando se borra un elemento
        imgFruta1.setVisibility(View.VISIBLE);
        imgFruta2.setVisibility(View.VISIBLE);
        imgFruta3.setVisibility(View.VISIBLE);
        imgFruta4.setVisibility(View.VISIBLE);
        imgFruta5.setVisibility(View.VISIBLE);

        nombreFruta1.setVisibility(View.VISIBLE);
        nombreFruta2.setVisibility(View.VISIBLE);
        nombreFruta3.setVisibility(View.VISIBLE);
        nombreFruta4.setVisibility(View.VISIBLE);
        nombreFruta5.setVisibility(View.VISIBLE);

        //debe desaparecer la imagen para borrar "x"
        borrarImagen1.setVisibility(View.INVISIBLE);
        borrarImagen2.setVisibility(View.INVISIBLE);
        borrarImagen3.setVisibility(View.INVISIBLE);
        borrarImagen4.setVisibility(View.VISIBLE);
        borrarImagen5.setVisibility(View.INVISIBLE);
    }

    /**
     * Obtenemos fecha almacenada en sharedpreferences y se compara con la fecha del dia de la app.
     * Si la fecha es diferente se inicializa toda la app.
     */
    private void recuperarFechaSharedPreferences() {

        //Comprobar el día (año y día del año), si es distinto al guardado en los SharedPreferences reiniciar app y borrar registro de la base de datos sqlite
        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        // The stored value is the year and day of the year (yyyyDDD) as a string, written only
        // below, so the same day number of another month or year is another day. The default
        // "-1" never equals it, so the first run always takes the reset branch.
        String Dia_Aplicacion = prefs.getString("fecha", String.valueOf(-1)); //-1 es el valor por defecto

        //parsear a int el día guardado por el usuario en sharedpreferences
        int diaAplicacion = Integer.parseInt(Dia_Aplicacion);

        //obtener datos de fecha y hora del sistema
        Calendar diaSistema = Calendar.getInstance();
        int diaSistemaActualInt = diaSistema.get(Calendar.YEAR) * 1000 + diaSistema.get(Calendar.DAY_OF_YEAR);

        //si el dia guardado por el usuario en sharedpreferences es distinto al actual deberemos borrar lo que hubiera escrito en la base de datos sqlite y reiniciar la aplicación
        if( diaAplicacion != diaSistemaActualInt ) {

            //borrar base de datos
            db.delete("FrutasDB",null,null); //borramos todos los campos de la base datos

            //mostrar el mensaje de inicio del reto diario
            mensajeInicioApp();

            //Almacenar en sharedpreferences el día actual
            SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
            editor.putString("fecha", String.valueOf(diaSistemaActualInt));
            editor.apply();

            //Rellenar los inicios de los botones a 0
            cargarFrutas();

            //Borrar la barra de progreso
            borrarBarraProgreso();
        }

        //método que obtiene la fecha del dia y la resta 7 dias.
        //y borramos todos los campos de la tabla que la fecha sea anterior a la de 7 dias.
        String fechaRestada = obtenerFecha7Dias();
        Log.d("diasmenos",fechaRestada);
        String where = "DateDB <= ?";
        String[] whereArgs = {fechaRestada};
        // Rows dated exactly seven days back are removed too. If today is day D, rows up to D-7 go
        // and D-6..D stay, seven days in total.
        db.delete("FrutasDBGrafico", where, whereArgs);

    }

    /**
     * metodo que me permite obtener la fecha
     * @return devuelve la fecha del dia 7 dias antes del actual
     */
    public String obtenerFecha7Dias() {

        //obtener fecha actual
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        //restar 7 dias a la fecha
        calendar.add(Calendar.DATE, -7);
        //obtener nueva fecha
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Método que obtiene la fecha actual
     * @return la fecha del dia actual
     */
    public String obtenerFechaActual() {

        //obtener fecha actual
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        //obtener fecha actual
        return dateFormat.format(calendar.getTime());
    }

    /**
     * añadir las frutas al toque de sus imagenes en el inicio de la app
     */
    public void anadirFrutasInicio() {
        //anadir fruta a la la linea 1
        if (nombreFruta1 != null) {
            nombreFruta1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), ListaFrutas.class);
                    // The number passed is the slot, and the same value is the ID of that slot's
                    // row in FrutasDB.
                    intent.putExtra("numero_boton", 1); //pasamos a la activity frutas el número del botón
                    startActivity(intent);

                    //mostrar publicidad
                    showInterstitial();
                }
            });
            imgFruta1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), ListaFrutas.class);
                    intent.putExtra("numero_boton", 1); //pasamos a la activity frutas el número del botón
                    startActivity(intent);

                    //mostrar publicidad
                    showInterstitial();
                }
            });
        }
        //anadir fruta a la la linea 2
        if (nombreFruta2 != null) {
            nombreFruta2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), ListaFrutas.class);
                    intent.putExtra("numero_boton", 2); //pasamos a la activity frutas el número del botón
                    startActivity(intent);

                    //mostrar publicidad
                    showInterstitial();
                }
            });
            imgFruta2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), ListaFrutas.class);
                    intent.putExtra("numero_boton", 2); //pasamos a la activity frutas el número del botón
                    startActivity(intent);

                    //mostrar publicidad
                    showInterstitial();
                }
            });
        }

        //anadir fruta a la la linea 3
        if (nombreFruta3 != null) {
            nombreFruta3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), ListaFrutas.class);
                    intent.putExtra("numero_boton", 3); //pasamos a la activity frutas el número del botón
                    startActivity(intent);

                    //mostrar publicidad
                    showInterstitial();
                }
            });
            imgFruta3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), ListaFrutas.class);
                    intent.putExtra("numero_boton", 3); //pasamos a la activity frutas el número del botón
                    startActivity(intent);

                    //mostrar publicidad
                    showInterstitial();
                }
            });
        }

        //anadir fruta a la la linea 4
        if (nombreFruta4 != null) {
            nombreFruta4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), ListaFrutas.class);
                    intent.putExtra("numero_boton", 4); //pasamos a la activity frutas el número del botón
                    startActivity(intent);

                    //mostrar publicidad
                    showInterstitial();
                }
            });
            imgFruta4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), ListaFrutas.class);
                    intent.putExtra("numero_boton", 4); //pasamos a la activity frutas el número del botón
                    startActivity(intent);

                    //mostrar publicidad
                    showInterstitial();
                }
            });
        }

        //anadir fruta a la la linea 5
        if (nombreFruta5 != null) {
            nombreFruta5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), ListaFrutas.class);
                    intent.putExtra("numero_boton", 5); //pasamos a la activity frutas el número del botón
                    startActivity(intent);

                    //mostrar publicidad
                    showInterstitial();
                }
            });
            imgFruta5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), ListaFrutas.class);
                    intent.putExtra("numero_boton", 5); //pasamos a la activity frutas el número del botón
                    startActivity(intent);

                    //mostrar publicidad
                    showInterstitial();
                }
            });
        }
    }

    /**
     * Rellenar la aplicación de fruta sin borrar todos los campos
     */
    void cargarFrutas() {

        // Resets the texts only. Visibility is not reset here, so the state shown depends on what
        // was visible before this call.
        initViews(); //Inicializamos los nombres de las vistas

        // "limit 0,5" reads at most five rows from offset 0. Columns are read by position: 0 is
        // ID, 1 the fruit name, 2 a drawable resource id passed straight to setImageResource.
        String cargarFruta = "select * from FrutasDB limit 0,5";
        Cursor c = db.rawQuery(cargarFruta, null);

        while (c.moveToNext()) {
            // The switch goes by ID, not by row order, so each row fills its own slot. An ID
            // outside 1..5 is ignored.
            int i = c.getInt(0); //le pasamos la columna ID de la base datos

            switch (i) {
                case 1:
                    nombreFruta1.setText(c.getString(1));
                    imgFruta1.setImageResource(c.getInt(2));
                    // Each case reveals the next empty slot and moves the x from the previous slot
                    // to this one. Only the x of the last ID the cursor returns stays visible. For
                    // example, IDs 1,2,3 leave only borrarImagen3 showing.
                    imgFruta2.setVisibility(View.VISIBLE);
                    nombreFruta2.setVisibility(View.VISIBLE);
                    gajoComido1.setVisibility(View.VISIBLE);
                    lineaSeparadora2.setVisibility(View.VISIBLE);
                    gajo1.setVisibility(View.GONE);
                    borrarImagen1.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    nombreFruta2.setText(c.getString(1));
                    imgFruta2.setImageResource(c.getInt(2));
                    imgFruta3.setVisibility(View.VISIBLE);
                    nombreFruta3.setVisibility(View.VISIBLE);
                    gajoComido2.setVisibility(View.VISIBLE);
                    lineaSeparadora3.setVisibility(View.VISIBLE);
                    gajo2.setVisibility(View.GONE);
                    borrarImagen1.setVisibility(View.INVISIBLE);
                    borrarImagen2.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    nombreFruta3.setText(c.getString(1));
                    imgFruta3.setImageResource(c.getInt(2));
                    imgFruta4.setVisibility(View.VISIBLE);
                    nombreFruta4.setVisibility(View.VISIBLE);
                    gajoComido3.setVisibility(View.VISIBLE);
                    lineaSeparadora4.setVisibility(View.VISIBLE);
                    gajo3.setVisibility(View.GONE);
                    borrarImagen2.setVisibility(View.INVISIBLE);
                    borrarImagen3.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    nombreFruta4.setText(c.getString(1));
                    imgFruta4.setImageResource(c.getInt(2));
                    imgFruta5.setVisibility(View.VISIBLE);
                    nombreFruta5.setVisibility(View.VISIBLE);
                    gajoComido4.setVisibility(View.VISIBLE);
                    lineaSeparadora5.setVisibility(View.INVISIBLE);
                    gajo4.setVisibility(View.GONE);
                    borrarImagen3.setVisibility(View.INVISIBLE);
                    borrarImagen4.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    nombreFruta5.setText(c.getString(1));
                    imgFruta5.setImageResource(c.getInt(2));
                    nombreFruta5.setVisibility(View.VISIBLE);
                    gajoComido5.setVisibility(View.VISIBLE);
                    lineaSeparadora5.setVisibility(View.INVISIBLE);
                    gajo5.setVisibility(View.GONE);
                    borrarImagen4.setVisibility(View.INVISIBLE);
                    borrarImagen5.setVisibility(View.VISIBLE);
                    // Shown every time a row with ID 5 is read, unless the goal dialog is still open.
                    objetivoConseguido();
                    break;
            }
        }
        c.close();

    }

    /**
     * Borrar la barra de progreso que indica los gajos de naranja comidos
     */
    public void borrarBarraProgreso() {
        //Activamos o no las imagenes de gajo para indicar que no hubo fruta la hora anterior
        gajoComido1.setVisibility(View.INVISIBLE);
        gajoComido2.setVisibility(View.INVISIBLE);
        gajoComido3.setVisibility(View.INVISIBLE);
        gajoComido4.setVisibility(View.INVISIBLE);
        gajoComido5.setVisibility(View.INVISIBLE);

        //PANTALLA INICIAL--------------------------------------
        //------------------------------------------------------
        //Las imagenes se borran y les ponemos la interrogacion
        imgFruta1.setImageResource(R.drawable.mas_fruta);
        imgFruta2.setImageResource(R.drawable.mas_fruta);
        imgFruta3.setImageResource(R.drawable.mas_fruta);
        imgFruta4.setImageResource(R.drawable.mas_fruta);
        imgFruta5.setImageResource(R.drawable.mas_fruta);
        imgFruta2.setVisibility(View.INVISIBLE);
        imgFruta3.setVisibility(View.INVISIBLE);
        imgFruta4.setVisibility(View.INVISIBLE);
        imgFruta5.setVisibility(View.INVISIBLE);

        nombreFruta1.setVisibility(View.VISIBLE);
        nombreFruta2.setVisibility(View.INVISIBLE);
        nombreFruta3.setVisibility(View.INVISIBLE);
        nombreFruta4.setVisibility(View.INVISIBLE);
        nombreFruta5.setVisibility(View.INVISIBLE);

        //Cargamos los gajos de naranja la barra de progreso inical
        lineaSeparadora2.setVisibility(View.INVISIBLE);
        lineaSeparadora3.setVisibility(View.INVISIBLE);
        lineaSeparadora4.setVisibility(View.INVISIBLE);
        lineaSeparadora5.setVisibility(View.INVISIBLE);
        gajo1.setVisibility(View.VISIBLE);
        gajo2.setVisibility(View.VISIBLE);
        gajo3.setVisibility(View.VISIBLE);
        gajo4.setVisibility(View.VISIBLE);
        gajo5.setVisibility(View.VISIBLE);

        //debe desaparecer la imagen para borrar "x"
        borrarImagen1.setVisibility(View.INVISIBLE);
        borrarImagen2.setVisibility(View.INVISIBLE);
        borrarImagen3.setVisibility(View.INVISIBLE);
        borrarImagen4.setVisibility(View.INVISIBLE);
        borrarImagen5.setVisibility(View.INVISIBLE);
    }

    /**
     * Borrar el elemento de la base de datos
     */
    private void borrarFrutasBD(){
        //Borrar fruta de la base de datos y reiniciarla
        borrarImagen1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarDialogo(1);
                // This runs when the dialog opens, before the user confirms or cancels.
                imgFruta1.setEnabled(true); //Activamos de nuevo la fruta
            }
        });

        borrarImagen2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarDialogo(2);
            }
        });

        borrarImagen3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarDialogo(3);
            }
        });

        borrarImagen4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarDialogo(4);
            }
        });

        borrarImagen5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarDialogo(5);
            }
        });
    }

    /**
     * Inicializar los nombres de la vista
     */
    void initViews(){

        // All five slots get the placeholder text. Filled slots are overwritten by cargarFrutas
        // right after.
        nombreFruta1.setText(R.string.InitViewAnadir);
        nombreFruta2.setText(R.string.InitViewAnadir);
        nombreFruta3.setText(R.string.InitViewAnadir);
        nombreFruta4.setText(R.string.InitViewAnadir);
        nombreFruta5.setText(R.string.InitViewAnadir);
    }

    /**
     * Mensaje de alerta cuando se consigue el objetivo (5 frutas)
     */
    public void objetivoConseguido(){
        //onCreate y onResume cargan las frutas: si el mensaje sigue abierto no se muestra otro encima
        if (dialogoObjetivo != null && dialogoObjetivo.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setMessage(getString(R.string.ToastEnhorabuena))
                .setCancelable(false)
                .setIcon(R.drawable.copa)
                .setPositiveButton(getString(R.string.DialogoAceptar),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle(getString(R.string.ToastObjetivoConseguido));
        alert.show();
        dialogoObjetivo = alert;
    }

    /**
     * mensaje inicial que se muestra cuando cambia el dia guardado en la app
     */
    public void mensajeInicioApp(){
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setMessage(getString(R.string.ToastConsigueReto5Mensaje))
                .setCancelable(false)
                .setIcon(R.drawable.naranjainicio)
                .setPositiveButton(getString(R.string.DialogoAceptar),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle(getString(R.string.ToastConsigueReto5));
        alert.show();
    }

    /**
     * Método para mostrar el mensaje de eliminar una fruta
     * @param numeroBoton numero del boton en la base de datos al que pertenece la fruta a borrar
     */
    void mostrarDialogo(int numeroBoton){
        MensajeBorrarFruta cuadroS = new MensajeBorrarFruta(numeroBoton);
        cuadroS.show(getSupportFragmentManager(),"Cuadro simple");
    }

    /**
     * En caso de que el usuario quiera borrar por error una fruta dispone del boton aceptar para hacerlo o cancerlo en el cuadro de dialogo
     * @param numeroBoton numero del boton de la base de datos perteneciente a la fruta a borrar
     */
    public void accionAceptar(int numeroBoton){

        // Must match the DateDB format, or the chart delete below matches no row.
        String Daynow = obtenerFechaActual();

        switch (numeroBoton) {
            case 1:
                db.execSQL("DELETE FROM FrutasDB where ID = 1"); //borramos todos los campos de la base datos con el número de botón

                //borrar elemento en la base de datos para la grafica
                db.execSQL("DELETE FROM FrutasDBGrafico where ID = 1 and DateDB = '" + Daynow + "'");

                // Redraws the screen as if slot 1 were the last filled one. This holds because the
                // x is shown only on the last filled slot.
                inicializarBoton1(); //inicializamos la app
                break;

            case 2:
                db.execSQL("DELETE FROM FrutasDB where ID = 2"); //borramos todos los campos de la base datos con el número de botón

                //borrar elemento en la base de datos para la grafica
                db.execSQL("DELETE FROM FrutasDBGrafico where ID = 2 and DateDB = '" + Daynow + "'");

                inicializarBoton2(); //inicializamos la app

                break;

            case 3:
                db.execSQL("DELETE FROM FrutasDB where ID = 3"); //borramos todos los campos de la base datos con el número de botón

                //borrar elemento en la base de datos para la grafica
                db.execSQL("DELETE FROM FrutasDBGrafico where ID = 3 and DateDB = '" + Daynow + "'");

                inicializarBoton3(); //inicializamos la app
                break;

            case 4:
                db.execSQL("DELETE FROM FrutasDB where ID = 4"); //borramos todos los campos de la base datos con el número de botón

                //borrar elemento en la base de datos para la grafica
                db.execSQL("DELETE FROM FrutasDBGrafico where ID = 4 and DateDB = '" + Daynow + "'");

                inicializarBoton4(); //inicializamos la app
                break;

            case 5:
                db.execSQL("DELETE FROM FrutasDB where ID = 5"); //borramos todos los campos de la base datos con el número de botón

                //borrar elemento en la base de datos para la grafica
                db.execSQL("DELETE FROM FrutasDBGrafico where ID = 5 and DateDB = '" + Daynow + "'");

                inicializarBoton5(); //inicializamos la app
                break;
        }

        Toast.makeText(MainActivity.this, R.string.ToastElementoBorrado, Toast.LENGTH_SHORT).show();
    }

    /**
     * Acción del botón cancelar del cuadro de diálogo de borrado
     */
    public void accionCancelar(){
        //Se cierra el cuadro de diálogo sin realizar alguna otra acción
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The ad request or display happens before the chart opens, as with the slot taps.
            case R.id.progresionDias:
                //mostrar publicidad
                showInterstitial();

                startActivity(new Intent(MainActivity.this, GraficaDias.class));

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs before onResume. The day check and reset happen first, and onResume then
        // rebuilds the slots from the table.
        recuperarFechaSharedPreferences();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads after returning from ListaFrutas, so a fruit added there appears in its slot.
        cargarFrutas();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //Cerramos las bases de datos
        baseDatosFrutas.close();
        baseDatosFrutasGrafica.close();
    }

}
