// Stand-in for androidx.appcompat.view.ContextThemeWrapper (androidx.appcompat is left out: its
// resources do not compile under aapt v1). Glide's DrawableDecoderCompat names this type; without it
// that class fails verification and every placeholder/error drawable throws. With it, Glide finds
// AppCompatResources missing, as it expects, and loads drawables the plain way.
package androidx.appcompat.view;

import android.content.Context;
import android.content.res.Resources;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, theme);
    }
}
