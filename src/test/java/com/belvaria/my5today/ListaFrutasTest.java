/*
 * Drives the fruit list screen as a user would: abrirLista opens it from MainActivity's first
 * slot, so the intent carries the same extras, and buscar types into the toolbar SearchView and
 * waits for the asynchronous filter before reading the result. Names are read from the static
 * Adaptador.listaFrutas, so a result is only right once the filter has published it. The tests
 * check the full list of 74 items in two columns, the first cell's name and icons, and how
 * searches are trimmed, lowercased and always run against the full list.
 */
package com.belvaria.my5today;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Lista de frutas y verduras y su buscador.
 */
@RunWith(RobolectricTestRunner.class)
public class ListaFrutasTest {

    /**
     * Abre la lista como lo hace la pantalla principal: tocando el hueco 1.
     */
    static ListaFrutas abrirLista() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.onefruit).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ListaFrutas.class, intent).setup().get();
    }

    /**
     * Escribe en el buscador y espera a que el filtro, que corre en otro hilo, publique la lista.
     */
    static List<String> buscar(ListaFrutas lista, String texto) throws InterruptedException {
        // The SearchView sits in the AppCompat action bar's menu, so it is reached through the
        // toolbar and the search item's action view.
        Toolbar barra = lista.findViewById(androidx.appcompat.R.id.action_bar);
        SearchView buscador = (SearchView) barra.getMenu().findItem(R.id.action_search).getActionView();
        RecyclerView rv = lista.findViewById(R.id.RV1);
        int antes = rv.getAdapter().getItemCount();
        buscador.setQuery(texto, false);
        // Polls at most 200 times 10 ms, about two seconds, idling the main looper so the filter's
        // posted result reaches the adapter, and stops as soon as the item count changes. A search
        // that leaves the count unchanged waits the full time, so the tests order their searches
        // so the count always moves, as in 74 to 4 to 1 to 74.
        for (int i = 0; i < 200 && rv.getAdapter().getItemCount() == antes; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> nombres = new ArrayList<>();
        for (Frutas fruta : Adaptador.listaFrutas) {
            nombres.add(fruta.getNombre());
        }
        return nombres;
    }

    @Test
    public void laListaMuestraLas74FrutasYVerdurasEnDosColumnas() {
        ListaFrutas lista = abrirLista();
        RecyclerView rv = lista.findViewById(R.id.RV1);

        assertEquals(lista.getString(R.string.tittle_fruits), lista.getTitle().toString());
        assertEquals(74, rv.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        // Position 0 is already bound because setup laid out the list; its season icon is drawn in
        // the gajoComido1 view.
        RecyclerView.ViewHolder celda = rv.findViewHolderForAdapterPosition(0);
        assertEquals(lista.getString(R.string.manzana),
                ((TextView) celda.itemView.findViewById(R.id.txtNombre)).getText().toString());
        assertEquals(R.drawable.apple, shadowOf(((ImageView) celda.itemView.findViewById(R.id.imageFrutasVerduras))
                .getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.otono, shadowOf(((ImageView) celda.itemView.findViewById(R.id.gajoComido1))
                .getDrawable()).getCreatedFromResId());

        shadowOf(lista).clickMenuItem(android.R.id.home);
        assertTrue(lista.isFinishing());
    }

    @Test
    public void elBuscadorFiltraSinDistinguirMayusculasNiEspacios() throws InterruptedException {
        ListaFrutas lista = abrirLista();

        // Surrounding spaces and upper case must not matter: "  MAN " has to match the same 4
        // names as "man".
        List<String> encontradas = buscar(lista, "  MAN ");
        assertEquals(4, encontradas.size());
        for (String nombre : encontradas) {
            assertTrue(nombre, nombre.toLowerCase().contains("man"));
        }
        assertTrue(encontradas.contains(lista.getString(R.string.manzana)));
        assertTrue(encontradas.contains(lista.getString(R.string.mango)));

        // Una búsqueda posterior vuelve a buscar en la lista entera, y una vacía la muestra toda.
        assertEquals(List.of(lista.getString(R.string.pera)), buscar(lista, "pera"));
        assertEquals(74, buscar(lista, "").size());
    }

    @Test
    public void buscarSoloEspaciosMuestraTodoYSinCoincidenciasNada() throws InterruptedException {
        ListaFrutas lista = abrirLista();

        // "xyz" takes the count from 74 to 0 and the spaces-only query takes it from 0 back to 74,
        // so each call sees a change.
        assertEquals(0, buscar(lista, "xyz").size());
        assertEquals(74, buscar(lista, "   ").size());
    }
}
