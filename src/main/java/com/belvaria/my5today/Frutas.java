package com.belvaria.my5today;

/**
 * Clase "Frutas.java"
 * <p>
 * Cada fruta o verdura de la lista: su nombre, su imagen y el icono de su estación del año.
 */

public class Frutas {

    /**
     * @params nombre - Nombre de la fruta o verdura.
     */
    private String nombre;

    /**
     * @params imagen - Recurso drawable de la imagen.
     */
    private int imagen;

    /**
     * @params estacion - Recurso drawable de la estación del año.
     */
    private int estacion;

    public Frutas(String nombre, int imagen, int estacion) {
        this.nombre = nombre;
        this.imagen = imagen;
        this.estacion = estacion;
    }

    public String getNombre() {
        return nombre;
    }

    public int getImagen() {
        return imagen;
    }

    public int getEstacion() {
        return estacion;
    }
}
