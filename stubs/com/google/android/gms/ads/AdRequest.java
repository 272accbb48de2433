// Sustituto de Google Mobile Ads (servicio de anuncios que no se sirve aquí): petición de anuncio vacía.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
