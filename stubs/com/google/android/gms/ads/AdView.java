// Sustituto de Google Mobile Ads (servicio de anuncios que no se sirve aquí): banner que nunca carga anuncio.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Aquí no hay servicio de anuncios: el espacio del banner se queda vacío.
     */
    public void loadAd(AdRequest request) {
    }
}
