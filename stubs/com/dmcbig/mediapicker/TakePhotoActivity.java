// Stand-in for the dmcBig media picker (com.dmcBig:mediapicker, a Bintray/JCenter release the
// registry does not serve).
// Asks the camera app for a picture, saves the picture it returns as a JPEG in the app's
// pictures folder, and returns it as one Media under EXTRA_RESULT with RESULT_CODE.
package com.dmcbig.mediapicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.dmcbig.mediapicker.entity.Media;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class TakePhotoActivity extends Activity {
    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return; // the camera is already open
        }
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = null;
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Object extra = data.getExtras().get("data");
            if (extra instanceof Bitmap) {
                bitmap = (Bitmap) extra;
            }
        }
        File file = bitmap == null ? null : save(bitmap);
        if (file == null) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<Media> list = new ArrayList<>();
            list.add(PickerActivity.toMedia(file, 0));
            Intent result = new Intent();
            result.putParcelableArrayListExtra(PickerConfig.EXTRA_RESULT, list);
            setResult(PickerConfig.RESULT_CODE, result);
        }
        finish();
    }

    private File save(Bitmap bitmap) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
