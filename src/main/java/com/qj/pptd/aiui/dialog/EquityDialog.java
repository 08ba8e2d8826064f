/*
 * Centered dialog that shows one image and a close button. The image URL comes from UserManager2
 * and falls back to a fixed path on the HTTP host when that value is empty. Glide loads the image
 * at its original pixel size into the view.
 */
package com.qj.pptd.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.qj.pptd.R;
import com.qj.pptd.manager.UserManager2;
import com.qj.pptd.utils.StringUtil;

public class EquityDialog extends Dialog {
    
    /**
     * Built once when the class loads, so it uses whatever HttpConfig.getHost() returns at that
     * moment.
     */
    private static final String DEFAULT_IMAGE_URL = http.HttpConfig.getHost() + "/images/vip_power.png";
    
    ImageView equityImage;
    ImageView closeImage;

    public EquityDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_equity);
        equityImage = findViewById(R.id.show_equity_pic);
        closeImage = findViewById(R.id.dialog_equity_close);
        
        Window window = getWindow();
        // Full width and content height, centered; onCreate calls getWindow() here with no null
        // check.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, 
                        WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        
        bindClickListeners();
        loadEquityImage();
    }
    
    /**
     * Example: when getEquityImageUrl() returns "" or null, StringUtil.isEmpty switches to
     * DEFAULT_IMAGE_URL.
     */
    private void loadEquityImage() {
        String imageUrl = UserManager2.getInstance().getEquityImageUrl();
        if (StringUtil.isEmpty(imageUrl)) {
            imageUrl = DEFAULT_IMAGE_URL;
        }
        
        Glide.with(equityImage)
                .load(imageUrl)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(equityImage);
    }

    private void bindClickListeners() {
        closeImage.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
