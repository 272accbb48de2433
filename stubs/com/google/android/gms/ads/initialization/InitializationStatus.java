// Sustituto de Google Mobile Ads (servicio de anuncios que no se sirve aquí): estado de la inicialización.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
