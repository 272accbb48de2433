// Sustituto de Google Mobile Ads (servicio de anuncios que no se sirve aquí): intersticial que nunca carga.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    /**
     * Código de error que se pasa al listener: no hay anuncio que servir.
     */
    public static final int SIN_ANUNCIO = 3;

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    /**
     * Ningún anuncio llega a cargarse: se avisa del fallo al listener.
     */
    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onAdFailedToLoad(SIN_ANUNCIO);
        }
    }

    public void show() {
    }
}
