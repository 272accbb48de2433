package com.belvaria.my5today;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

/**
 * Clase "BaseDatosFrutas.java"
 * <p>
 * Clase que crea las tablas "FrutasDB" y "FrutasDBGrafico" con su estructura implementada.
 */

public class BaseDatosFrutas extends SQLiteOpenHelper {

    /**
     * ID has no key or unique constraint, so several rows may share an ID. DateDB holds yyyy-MM-dd
     * text, so dates compare in calendar order as strings.
     */
    String sqlCreate = "CREATE TABLE FrutasDB (ID INTEGER , nombre TEXT, imagen TEXT, estacion TEXT, DateDB TEXT)";



    /**
     * Constructor de la BBDD de frutas.
     *
     * @param context - Todo que recoja la información.
     * @param name    - Nombre de la base de datos.
     * @param factory - consultas diversas.
     * @param version - versión de la base de datos.
     */
    public BaseDatosFrutas(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    String sqlCreateGrafico = "CREATE TABLE FrutasDBGrafico (ID INTEGER , nombre TEXT, imagen TEXT, estacion TEXT, DateDB TEXT)";

    /**
     * Crea las tablas "FrutasDB" y "FrutasDBGrafico"; esta última contiene el historial de frutas para usar en la gráfica.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the database file does not exist yet.
        db.execSQL(sqlCreate);
        db.execSQL(sqlCreateGrafico);
    }

    /**
     * Método que sirve para actualizar las bases de datos de frutas.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //Eliminamos la tabla frutas de la versión anterior, vuelve a crearse con la nueva version de la tabla.
        db.execSQL("DROP TABLE IF EXISTS FrutasDB");
        // Any version change drops both tables, which erases the stored history before the empty
        // tables are recreated.
        db.execSQL("DROP TABLE IF EXISTS FrutasDBGrafico");

        db.execSQL(sqlCreate);
        db.execSQL(sqlCreateGrafico);
    }
}
