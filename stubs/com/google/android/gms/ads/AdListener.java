// Sustituto de Google Mobile Ads (servicio de anuncios que no se sirve aquí): avisos de un anuncio.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int codigoError) {
    }

    public void onAdClosed() {
    }
}
