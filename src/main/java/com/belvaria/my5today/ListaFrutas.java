package com.belvaria.my5today;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Clase "ListaFrutas.java"
 * <p>
 * Ventana con la lista de las frutas y verduras.
 */

public class ListaFrutas extends AppCompatActivity implements Adaptador.SelectFrutaListener {

    /**
     * @params listaFrutas - Lista de frutas y verduras.
     */
    private List<Frutas> listaFrutas;

    /**
     * @params numero_fruto - Número del botón pulsado
     */
    public static int numero_fruto = -1;

    /**
     * @params baseDatosFrutas y db - Base de datos donde estará insertado el registros de las frutas y verduras diarias del usuario.
     */
    private BaseDatosFrutas baseDatosFrutas;
    /**
     * This field is assigned in onCreate, and seleccionarFruta writes nothing while it is null.
     */
    private SQLiteDatabase db;

    /**
     * @params miRecycler y miAdapter - Recycler view de la lista y el adaptador que contendrá la información.
     */
    private RecyclerView miRecycler;
    /**
     * It is kept so that the search view in onCreateOptionsMenu can reach the adapter's filter.
     */
    private Adaptador miAdapter;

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

        super.onCreate(savedInstanceState);
        // Quita el nombre de la activity
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Pantalla completa
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The layout is set after requestFeature and setFlags, because window features cannot be
        // requested once content is set.
        setContentView(R.layout.lista_frutas_verduras);

        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        //Obtenemos el número del botón pulsado.
        Bundle parametros = getIntent().getExtras();

        if (parametros != null) {
            // numero_fruto is static, so it survives across instances. With no extras it keeps its
            // previous value, starting at -1. With extras but no "numero_boton" key, getInt
            // returns 0.
            numero_fruto = parametros.getInt("numero_boton");
        }

        // The name and version must match GraficaDias. A different version would run onUpgrade and
        // drop both tables.
        baseDatosFrutas = new BaseDatosFrutas(this, "FrutasDB.db", null, 3 );
        // A writable database is needed because seleccionarFruta inserts and updates rows.
        db = baseDatosFrutas.getWritableDatabase();

        setTitle(R.string.tittle_fruits);

        //Obtenemos el identificador del layout que crearemos a modo de listas.
        miRecycler = findViewById(R.id.RV1);
        //Recycler view item has fixed size
        miRecycler.setHasFixedSize(true);
        //El layoutManager indica al RecyclerView como posicionar los elementos en la vista, en este caso una rejilla de dos columnas.
        miRecycler.setLayoutManager(new GridLayoutManager(this, 2));

        //Definimos el Adapter y lo asignamos al RecyclerView desde carga la lista de frutas.
        //Con esto enlazamos los datos de la clase 'Frutas' con los componentes del layout 'item_grid_frutas'.
        miAdapter = new Adaptador(cargarDatosFrutas(), this);
        // The adapter keeps this exact list, so searching later clears and refills it in place.
        miRecycler.setAdapter(miAdapter);

    }

    /**
     * Este método define todas las frutas y verduras capturando el nombre de la fruta y verdura, junto con su imagen y estacion del año.
     *
     * @return lista de frutas y verduras
     */
    public List<Frutas> cargarDatosFrutas() {

        // A new list is built on each call. Insertion order is the order of the two-column grid.
        // Each item holds a localized name, an image drawable and a season drawable, and searching
        // matches the localized name.
        List<Frutas> FrutasVerduras = new ArrayList<>();
        FrutasVerduras.add(new Frutas(getString(R.string.manzana), R.drawable.apple, R.drawable.otono));
        FrutasVerduras.add(new Frutas(getString(R.string.albaricoque), R.drawable.apricot, R.drawable.verano));
        FrutasVerduras.add(new Frutas(getString(R.string.aguacate), R.drawable.avocado, R.drawable.verano));
        FrutasVerduras.add(new Frutas(getString(R.string.platano), R.drawable.banana, R.drawable.todoanio));
        FrutasVerduras.add(new Frutas(getString(R.string.arandano), R.drawable.berry, R.drawable.verano));
        FrutasVerduras.add(new Frutas(getString(R.string.carambola), R.drawable.carambola, R.drawable.invierno));
        FrutasVerduras.add(new Frutas(getString(R.string.cereza), R.drawable.cherry, R.drawable.primavera));
        FrutasVerduras.add(new Frutas(getString(R.string.coco), R.drawable.coconut, R.drawable.primavera));
        FrutasVerduras.add(new Frutas(getString(R.string.grosella), R.drawable.currant, R.drawable.primavera));
        FrutasVerduras.add(new Frutas(getString(R.string.higo), R.drawable.fig, R.drawable.verano));
        FrutasVerduras.add(new Frutas(getString(R.string.uvas), R.drawable.grape, R.drawable.otono));
        FrutasVerduras.add(new Frutas(getString(R.string.pomelo), R.drawable.grapefruit, R.drawable.invierno));
        FrutasVerduras.add(new Frutas(getString(R.string.granada), R.drawable.grenade, R.drawable.otono));
        FrutasVerduras.add(new Frutas(getString(R.string.caqui), R.drawable.khaki, R.drawable.invierno));
        FrutasVerduras.add(new Frutas(getString(R.string.kiwi), R.drawable.kiwi, R.drawable.invierno));
        FrutasVerduras.add(new Frutas(getString(R.string.limon), R.drawable.lemon, R.drawable.todoanio));
        FrutasVerduras.add(new Frutas(getString(R.string.lima), R.drawable.lime, R.drawable.invierno));
        FrutasVerduras.add(new Frutas(getString(R.string.mango), R.drawable.mango, R.drawable.otono));
        FrutasVerduras.add(new Frutas(getString(R.string.melon), R.drawable.melon, R.drawable.verano));
        FrutasVerduras.add(new Frutas(getString(R.string.aceitunas), R.drawable.olives, R.drawable.otono));
        FrutasVerduras.add(new Frutas(getString(R.string.naranja), R.drawable.orange, R.drawable.todoanio));
        FrutasVerduras.add(new Frutas(getString(R.string.papaya), R.drawable.papaya, R.drawable.primavera));
        FrutasVerduras.add(new Frutas(getString(R.string.melocoton), R.drawable.peach, R.drawable.verano));
        FrutasVerduras.add(new Frutas(getString(R.string.pera), R.drawable.pear, R.drawable.todoanio));
        FrutasVerduras.add(new Frutas(getString(R.string.pina), R.drawable.pineapple, R.drawable.invierno));
        FrutasVerduras.add(new Frutas(getString(R.string.ciruela), R.drawable.plum, R.drawable.verano));
        FrutasVerduras.add(new Frutas(getString(R.string.membrillo), R.drawable.quince, R.drawable.verano));
        FrutasVerduras.add(new Frutas(getString(R.string.frambuesas), R.drawable.raspberries, R.drawable.verano));
        FrutasVerduras.add(new Frutas(getString(R.string.fresas), R.drawable.strawberry, R.drawable.todoanio));
        FrutasVerduras.add(new Frutas(getString(R.string.mandarina), R.drawable.tangerina, R.drawable.invierno));
        FrutasVerduras.add(new Frutas(getString(R.string.sandia), R.drawable.watermelon, R.drawable.verano));
        FrutasVerduras.add(new Frutas(getString(R.string.datil), R.drawable.date, R.drawable.todoanio));
        FrutasVerduras.add(new Frutas(getString(R.string.mora), R.drawable.blackberry, R.drawable.verano));
        FrutasVerduras.add(new Frutas(getString(R.string.nispero), R.drawable.loquat, R.drawable.primavera));
        FrutasVerduras.add(new Frutas(getString(R.string.pitahaya), R.drawable.pitahaya, R.drawable.verano));
        FrutasVerduras.add(new Frutas(getString(R.string.rambutan), R.drawable.rambutan, R.drawable.verano));
        FrutasVerduras.add(new Frutas(getString(R.string.mangostan), R.drawable.mangosteen, R.drawable.verano));
        FrutasVerduras.add(new Frutas(getString(R.string.maracuya), R.drawable.maracuya, R.drawable.invierno));
        FrutasVerduras.add(new Frutas(getString(R.string.durian), R.drawable.durian, R.drawable.verano));
        FrutasVerduras.add(new Frutas(getString(R.string.lichi), R.drawable.lichi, R.drawable.verano));
        FrutasVerduras.add(new Frutas(getString(R.string.tamarindo), R.drawable.tamarind, R.drawable.primavera));
        FrutasVerduras.add(new Frutas(getString(R.string.guanabana), R.drawable.soursop, R.drawable.primavera));


        // Vegetables follow the fruits in the same list and use the same constructor: name, image,
        // season.
        FrutasVerduras.add(new Frutas(getString(R.string.esparragos), R.drawable.asparagus, R.drawable.primavera));
        FrutasVerduras.add(new Frutas(getString(R.string.berenjena), R.drawable.aubergine, R.drawable.todoanio));
        FrutasVerduras.add(new Frutas(getString(R.string.remolacha), R.drawable.beet, R.drawable.primavera));
        FrutasVerduras.add(new Frutas(getString(R.string.brocoli), R.drawable.broccoli, R.drawable.todoanio));
        FrutasVerduras.add(new Frutas(getString(R.string.repollo), R.drawable.cabbage, R.drawable.verano));
        FrutasVerduras.add(new Frutas(getString(R.string.zanahoria), R.drawable.carrot, R.drawable.verano));
        FrutasVerduras.add(new Frutas(getString(R.string.champinon), R.drawable.champignon, R.drawable.otono));
        FrutasVerduras.add(new Frutas(getString(R.string.maiz), R.drawable.corn, R.drawable.otono));
        FrutasVerduras.add(new Frutas(getString(R.string.ajo), R.drawable.garlic, R.drawable.verano));
        FrutasVerduras.add(new Frutas(getString(R.string.gengibre), R.drawable.ginger, R.drawable.otono));
        FrutasVerduras.add(new Frutas(getString(R.string.rabano), R.drawable.horseradish, R.drawable.verano));
        FrutasVerduras.add(new Frutas(getString(R.string.puerro), R.drawable.leek, R.drawable.todoanio));
        FrutasVerduras.add(new Frutas(getString(R.string.lechuga), R.drawable.lettuce, R.drawable.verano));
        FrutasVerduras.add(new Frutas(getString(R.string.setas), R.drawable.mushroom, R.drawable.otono));
        FrutasVerduras.add(new Frutas(getString(R.string.cebolla), R.drawable.onion, R.drawable.verano));
        FrutasVerduras.add(new Frutas(getString(R.string.guisantes), R.drawable.peas, R.drawable.primavera));
        FrutasVerduras.add(new Frutas(getString(R.string.pimiento), R.drawable.pepper, R.drawable.verano));
        FrutasVerduras.add(new Frutas(getString(R.string.guindilla), R.drawable.pepper1, R.drawable.verano));
        FrutasVerduras.add(new Frutas(getString(R.string.patata), R.drawable.potato, R.drawable.verano));
        FrutasVerduras.add(new Frutas(getString(R.string.calabaza), R.drawable.pumpkin, R.drawable.todoanio));
        FrutasVerduras.add(new Frutas(getString(R.string.rabanitos), R.drawable.radish, R.drawable.verano));
        FrutasVerduras.add(new Frutas(getString(R.string.espinacas), R.drawable.spinach, R.drawable.todoanio));
        FrutasVerduras.add(new Frutas(getString(R.string.batata), R.drawable.sweetpotato, R.drawable.invierno));
        FrutasVerduras.add(new Frutas(getString(R.string.tomate), R.drawable.tomato, R.drawable.verano));
        FrutasVerduras.add(new Frutas(getString(R.string.calabacin), R.drawable.zucchini, R.drawable.todoanio));

        FrutasVerduras.add(new Frutas(getString(R.string.coliflor), R.drawable.cauliflower, R.drawable.invierno));
        FrutasVerduras.add(new Frutas(getString(R.string.pepino), R.drawable.cucumber, R.drawable.todoanio));
        FrutasVerduras.add(new Frutas(getString(R.string.alcachofa), R.drawable.artichoke, R.drawable.invierno));
        FrutasVerduras.add(new Frutas(getString(R.string.apio), R.drawable.celery, R.drawable.primavera));
        FrutasVerduras.add(new Frutas(getString(R.string.kale), R.drawable.kale, R.drawable.invierno));
        FrutasVerduras.add(new Frutas(getString(R.string.habas), R.drawable.broadbeans, R.drawable.primavera));
        FrutasVerduras.add(new Frutas(getString(R.string.esparrago_blanco), R.drawable.white_asparagus, R.drawable.primavera));

        return FrutasVerduras;
    }

    /**
     * Return true if you have handled the item click if not, return false.
     *
     * @param item - Pulsación de la tecla atrás ya sea la del activity o la del sistema Android.
     *             Ir a la pantalla principal.
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up button is handled. Any other item returns false so other handlers can
        // process it.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    /**
     * Método que guarda la fruta seleccionada en la base de datos que contiene todas la frutas dadas de alta por el usuario.
     */

    @Override
    public void seleccionarFruta(Frutas fruta) {

        // Without an open database, nothing is saved and the screen stays open.
        if (db != null) {
            ContentValues values = new ContentValues();

            //Coger fecha actual
            String fecha = fecha();

            // ID is the number of the button that opened this screen, not a per-fruit key.
            // FrutasDB holds one row per button.
            values.put("ID", numero_fruto); //Botón pulsado
            values.put("nombre", fruta.getNombre()); //Que fruta ha comido
            // Drawable resource ids are generated at build time, so the stored values refer to the
            // current build's resources.
            values.put("imagen", fruta.getImagen());
            values.put("estacion", fruta.getEstacion());
            // The yyyy-MM-dd format matches the range comparison in GraficaDias.
            values.put("DateDB", fecha);

            //Comprobar si ya existe un registro para este botón
            Cursor fila = db.rawQuery("select * from FrutasDB where ID = " + numero_fruto, null);
            // Only the presence of a row for this button matters, not its contents.
            boolean existe = false;

            while (fila.moveToNext()) {
                existe = true;
            }
            fila.close();

            // On update, FrutasDBGrafico changes only a row with this button and today's date. If
            // no such row exists, no history row is written, and rows from earlier days are left
            // untouched.
            if (existe) {
                //Actualizar
                db.update("FrutasDB", values, "ID=?", new String[]{String.valueOf(numero_fruto)});
                db.update("FrutasDBGrafico", values, "ID=? and DateDB=?", new String[]{String.valueOf(numero_fruto),fecha});
            } else {
                //Nuevo datos
                db.insert("FrutasDB", null, values);
                // A first selection for a button writes the same values to both the current table
                // and the history table.
                db.insert("FrutasDBGrafico", null, values);
            }
            //Cierro la lista automaticamente una vez he seleccionado la fruta
            super.finish();
        }
    }

    /**
     * Obtenemos la fecha del día de hoy para guardarla en la base de datos.
     */
    public String fecha() {

        Calendar calendario = Calendar.getInstance();
        SimpleDateFormat aFormatter = new
                SimpleDateFormat("yyyy-MM-dd");

        // Dates are stored in yyyy-MM-dd form so they sort and compare as text in date order.
        return aFormatter.format(calendario.getTime());
    }

    /**
     * Buscador de frutas y verduras.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search_recycler,menu); //Enlazamos ambos menus default y searchview.

        MenuItem item = menu.findItem(R.id.action_search);
        // The action_search item in menu_search_recycler must declare the androidx SearchView as
        // its action view for this cast to work.
        SearchView searchView = (SearchView) item.getActionView();

        //Cambiamos en caliente la lista de búsqueda de frutas y verduras.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Returning false on submit leaves the default SearchView handling. The list is
            // already filtered as the text changes.
            @Override
            public boolean onQueryTextSubmit(String query) {
                //Al enviar a su vez la lista sigue aplicándose los FILTROS.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering runs asynchronously. Each call cancels earlier requests that have not
                // started yet, so fast typing shows only the latest query.
                miAdapter.getFilter().filter(newText);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Cerramos la base de datos al cerrar la lista.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        baseDatosFrutas.close();
    }
}
