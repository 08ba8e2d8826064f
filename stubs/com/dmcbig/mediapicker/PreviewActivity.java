// Stand-in for the dmcBig media picker (com.dmcBig:mediapicker, a Bintray/JCenter release the
// registry does not serve).
// Shows the pictures of the PRE_RAW_LIST extra one under the other.
package com.dmcbig.mediapicker;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dmcbig.mediapicker.entity.Media;

import java.io.File;
import java.util.ArrayList;

public class PreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Media> medias = getIntent().getParcelableArrayListExtra(PickerConfig.PRE_RAW_LIST);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        if (medias != null) {
            for (Media media : medias) {
                ImageView image = new ImageView(this);
                image.setAdjustViewBounds(true);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setImageURI(media.path.contains("://") ? Uri.parse(media.path) : Uri.fromFile(new File(media.path)));
                list.addView(image, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
