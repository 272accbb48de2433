// Sustituto de Google Mobile Ads (servicio de anuncios que no se sirve aquí): solo lo que la app llama.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /**
     * No hay servicio que iniciar: avisa al momento de que la inicialización ha terminado.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
