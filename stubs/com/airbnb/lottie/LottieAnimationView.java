// Stand-in for com.airbnb.lottie.LottieAnimationView. Lottie itself is served
// (com.airbnb.android:lottie:4.2.2), but its view extends AppCompatImageView, so it needs
// androidx.appcompat, whose resources do not compile under aapt v1 here (and the app uses no
// appcompat). Its one caller only shows and hides the view, so a plain ImageView stands in.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
