package com.belvaria.my5today;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase "Adaptador.java"
 * <p>
 * clase que muestra la imagen, nombre y estación de cada fruta de la clase "Frutas.java".
 * Es el responsable de mostrar los datos de forma correcta.
 * <p>
 * Además añade la posibilidad de buscar frutas y verduras escribiendo en el buscador de frutas.
 */

public class Adaptador extends RecyclerView.Adapter<Adaptador.ViewHolder> implements Filterable {
    /**
     * @params listaFrutas - Lista de frutas y verduras a mostrar
     */
    static List<Frutas> listaFrutas;

    /**
     * @params listaFrutasAll - Lista de frutas y verduras duplicada para el filtro
     */
    static List<Frutas> listaFrutasAll;

    /**
     * @params listener - Al pulsar sobre la imagen de la fruta o verdura se le notifica la fruta seleccionada
     */
    private SelectFrutaListener listener;

    /**
     * @params FruitOrVegetable - Constructor de la lista de frutas y verduras donde se importan los datos de la clase "Frutas.java"
     */
    public Adaptador(List<Frutas> FruitOrVegetable, SelectFrutaListener listener) {

        // listaFrutas is static, so this assignment replaces the list for every Adaptador
        // instance. The adapter keeps the caller's list itself rather than a copy, so filtering
        // later clears and refills that same list.
        this.listaFrutas = FruitOrVegetable;
        this.listener = listener;
        // The copy must be taken here, before any filtering. publishResults empties listaFrutas,
        // so without this separate list the full set would be lost after the first search.
        this.listaFrutasAll = new ArrayList<>(listaFrutas);// Lista de frutas y verduras duplicada para el filtro
    }


    /**
     * En este método construimos los datos de la clase "Frutas.java" con el layout del item para organizar los datos.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself. Passing parent
        // still lets the item layout's own layout parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_frutas, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Al pulsar la imagen de la fruta o verdura se notifica al listener la fruta seleccionada.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The click handler captures this Frutas object, not the position. After a filter shifts
        // positions, a click still reports the item that was shown when the row was bound.
        final Frutas f = listaFrutas.get(position);
        holder.txtnombre.setText(f.getNombre());
        holder.imgimagen.setImageResource(f.getImagen());
        holder.imgestacion.setImageResource(f.getEstacion());
        // Holders are reused for different items, so the listener is replaced on every bind to
        // point at the current item.
        holder.imgimagen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                posicionFrutaClick(f);
            }
        });

    }

    /**
     * Pasamos al listener la fruta o verdura pulsada
     */
    private void posicionFrutaClick(Frutas fruta) {
        // The listener is stored exactly as passed to the constructor and is called without a null
        // check.
        listener.seleccionarFruta(fruta);
    }

    /**
     * Obtenemos la cantidad de items de frutas o verduras que hay en la lista.
     */
    @Override
    public int getItemCount() {
        // The count follows the filtered list, not listaFrutasAll, so it shrinks while a search is
        // active.
        return listaFrutas.size();
    }

    /**
     * Devolvemos el filtro del buscador de frutas y verduras.
     */
    @Override
    public Filter getFilter() {
        return filtroFrutas;
    }

    /**
     * @args filtroFrutas - función buscar frutas y verduras.
     */
    private Filter filtroFrutas = new Filter() {

        /**
         * Traemos la lista de frutas y verduras duplicada al principio para que se pueda llevar a cabo el buscador.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // performFiltering runs on a worker thread. It only reads listaFrutasAll and builds a
            // new list, and the shown list is changed later in publishResults on the UI thread.
            List<Frutas> listafilter = new ArrayList<>();

            //Si la búsqueda realizada está vacía se muestra todo.
            if (constraint.toString().isEmpty()) {
                listafilter.addAll(listaFrutasAll);
            } else {
                //En caso de que haya algún texto cambiamos a minúscula y eliminamos los espacios que haya al principio y al final.
                String filterPattern = constraint.toString().toLowerCase().trim();

                //Buclaremos la lista obtenida con el getNombre() para buscar en la misma si existe una fruta o verdura parecida.
                for (Frutas fruta : listaFrutasAll) {
                    // Matching is a case-insensitive substring test. A query of " MAN " becomes
                    // "man" and matches any name containing "man" anywhere. A query of only spaces
                    // trims to nothing and matches every item.
                    if (fruta.getNombre().toLowerCase().contains(filterPattern)) {
                        listafilter.add(fruta);
                    }
                }
            }
            //Devolvemos la lista con la búsqueda del usuario.
            FilterResults results = new FilterResults();
            results.values = listafilter;
            return results;
        }

        /**
         * Publicamos la lista de búsqueda para que pueda mostrarse por el RecyclerView.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The shown list is emptied in place and refilled, while listaFrutasAll keeps the full
            // set for the next search.
            listaFrutas.clear();
            listaFrutas.addAll((List) results.values);
            // The filtered set can differ arbitrarily from the previous one, so the whole list is
            // redrawn.
            notifyDataSetChanged();
        }
    };


    /**
     * Obtendremos los datos de los items de la lista, estos datos llegan al adaptador "Adaptador.java" con su View de Listas, el layout "item_grid_frutas.xml".
     */

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtnombre;
        private ImageView imgimagen;
        private ImageView imgestacion;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // These ids must exist in item_grid_frutas. If one is missing, its field stays null
            // and binding fails.
            txtnombre = itemView.findViewById(R.id.txtNombre);
            imgimagen = itemView.findViewById(R.id.imageFrutasVerduras);
            imgestacion = itemView.findViewById(R.id.gajoComido1);
        }
    }

    /**
     * Recibe la fruta o verdura seleccionada.
     */

    interface SelectFrutaListener {
        /**
         * Called from the row's click handler on the UI thread, with the item that was bound to
         * that row.
         */
        void seleccionarFruta(Frutas fruta);
    }
}
