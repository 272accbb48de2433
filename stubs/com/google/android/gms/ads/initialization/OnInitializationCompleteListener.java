// Sustituto de Google Mobile Ads (servicio de anuncios que no se sirve aquí): aviso de fin de inicialización.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
