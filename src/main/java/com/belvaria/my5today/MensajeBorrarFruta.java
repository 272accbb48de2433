package com.belvaria.my5today;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Clase "MensajeBorrarFruta.java"
 * <p>
 * Esta clase es un fragmento en este caso es un Dialog, aun 'cancelable' lo quitamos por lo que obligamos al usuario a seleccionar alguna de las opciones.
 * <p>
 * El usuario quiere borrar una fruta o verdura ya señalada del día.
 *
 * 1-Si acepta: se llama a accionAceptar de MainActivity con el id.
 * 2-Si cancela: se llama a accionCancelar de MainActivity.
 */

public class MensajeBorrarFruta extends DialogFragment {

    /**
     * @params id - Identificador que se pasa a MainActivity al aceptar.
     */
    private int id;

    /**
     * Constructor vacío: el sistema recrea el fragmento con él (giro o proceso restaurado) y el id vuelve de onSaveInstanceState.
     */
    public MensajeBorrarFruta() {
    }

    /**
     * @param ID - Constructor de MensajeBorrarFruta
     */

    public MensajeBorrarFruta(int ID) {
        // The id is kept as given and passed back unchanged to accionAceptar.
        this.id = ID;
    }

    /**
     * The builder always returns a dialog, so the result is never null.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            id = savedInstanceState.getInt("id");
        }
        // El fragmento gestiona el cancelable de su diálogo: sin esto el de AlertDialog.Builder no se aplica.
        setCancelable(false);

        // Without the cancelable flag, back and outside touches do not close the dialog, so only
        // the two buttons can close it.
        return new AlertDialog.Builder(getActivity())
                .setCancelable(false)// quitamos el cancelable para obligar al usuario a seleccionar una de las opciones
                .setIcon(R.drawable.borrarfruta)// mostramos el icono
                .setTitle(R.string.PreguntaBorradoFruta)// mostramos el título del mensaje - El usuario quiere borrar una fruta o verdura.
                .setPositiveButton(R.string.DialogoAceptar, new DialogInterface.OnClickListener() {// ACEPTAR -> Son las acciones por defecto del dialogo incluyendo el texto en 'res > values > strings'.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The hosting activity must be a MainActivity, or this cast throws when
                        // accept is pressed.
                        MainActivity act = (MainActivity) getActivity();
                        act.accionAceptar(id);
                    }
                })
                .setNegativeButton(R.string.DialogoCancelar, new DialogInterface.OnClickListener() { // CANCELAR -> Son las acciones por defecto del dialogo.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MainActivity act = (MainActivity) getActivity();
                        // Cancel passes no id. MainActivity only learns that deletion was
                        // declined.
                        act.accionCancelar();
                    }
                })
                .create();
    }

    /**
     * Guardamos el id para el fragmento que el sistema recrea.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("id", id);
    }
}
