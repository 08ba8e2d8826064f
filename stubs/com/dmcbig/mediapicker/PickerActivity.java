// Stand-in for the dmcBig media picker (com.dmcBig:mediapicker, a Bintray/JCenter release the
// registry does not serve).
// The library shows a MediaStore grid; this stand-in has no grid: it picks the files named in
// the PICK_PATHS extra (up to MAX_SELECT_COUNT, missing files skipped) and returns them as Media
// under EXTRA_RESULT with RESULT_CODE, as the library does. With nothing to pick it cancels.
package com.dmcbig.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.dmcbig.mediapicker.entity.Media;

import java.io.File;
import java.util.ArrayList;

public class PickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent args = getIntent();
        ArrayList<String> paths = args.getStringArrayListExtra(PickerConfig.PICK_PATHS);
        int max = args.getIntExtra(PickerConfig.MAX_SELECT_COUNT, PickerConfig.DEFAULT_SELECTED_MAX_COUNT);
        ArrayList<Media> selected = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                if (selected.size() >= max) {
                    break;
                }
                File file = new File(path);
                if (file.isFile()) {
                    selected.add(toMedia(file, selected.size()));
                }
            }
        }
        if (selected.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putParcelableArrayListExtra(PickerConfig.EXTRA_RESULT, selected);
            setResult(PickerConfig.RESULT_CODE, result);
        }
        finish();
    }

    static Media toMedia(File file, int id) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        int type = mime != null && mime.startsWith("video/")
                ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        File parent = file.getParentFile();
        return new Media(file.getAbsolutePath(), file.getName(), file.lastModified(), type,
                file.length(), id, parent == null ? "" : parent.getName());
    }
}
