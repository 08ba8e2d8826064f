/*
 * Covers three image tools: text recognition, compression and format conversion. Each test draws
 * an image with java.awt, writes it with ImageIO into the test's storage folder and drives the
 * screen by tapping its views. pick taps the screen's pick view, builds the media picker activity
 * with the file's path in PickerConfig.PICK_PATHS, and passes that activity's result code and
 * intent back to the screen. Outputs are then read back from the app's works or image folders and
 * checked for content, size and encoding.
 */
package com.qj.pptd.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.PickerConfig;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.tools.ImageCompressionActivity;
import com.qj.pptd.aiui.activity.tools.ImageFormatConversionActivity;
import com.qj.pptd.aiui.activity.tools.ImageToTextActivity;
import com.qj.pptd.utils.CommonConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Random;

import javax.imageio.ImageIO;

public class ImageToolsTest extends ConvertTest {

    /** Taps the screen's pick view and lets the media picker stand-in return the file. */
    private static void pick(Activity screen, int pickView, File file) {
        screen.findViewById(pickView).performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class,
                new Intent(request.intent).putStringArrayListExtra(PickerConfig.PICK_PATHS, paths)).setup().get();
        // The picker's own result code and intent are forwarded rather than a hand-built reply, so
        // the screen receives whatever the picker produces.
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private File image(String name, BufferedImage img, String format) throws Exception {
        File file = new File(storage.getRoot(), name);
        ImageIO.write(img, format, file);
        return file;
    }

    @Test
    public void textInPickedImageIsRecognisedAndSavedAsTextFile() throws Exception {
        // Black bold 48-point text on a white 640x160 canvas gives the recogniser strong contrast,
        // and the baseline at y=100 keeps the glyphs inside the 160-pixel height.
        BufferedImage img = new BufferedImage(640, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 640, 160);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 48));
        g.drawString("HELLO WORLD", 40, 100);
        g.dispose();

        ImageToTextActivity screen = Robolectric.buildActivity(ImageToTextActivity.class).setup().get();
        pick(screen, R.id.upload_button, image("words.png", img, "png"));
        TextView action = screen.findViewById(R.id.action_button);
        action.performClick();
        TextView result = screen.findViewById(R.id.result_text);
        // Recognition finishes asynchronously; the result text stays empty until it does.
        waitUntil(() -> result.getText().length() > 0);
        assertEquals("HELLO WORLD", result.getText().toString().trim());

        Thread.sleep(600); // the button ignores a second tap within 500 ms
        // The second tap on the same button shares the result: it opens a chooser and writes the
        // text to a .txt file in the works folder.
        action.performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        File[] saved = new File(CommonConfig.getWorksPath()).listFiles((d, n) -> n.endsWith(".txt"));
        // Exactly one .txt file must exist, so the works folder must hold no other text files at
        // this point.
        assertEquals(1, saved.length);
        assertEquals("HELLO WORLD", new String(Files.readAllBytes(saved[0].toPath()), "UTF-8").trim());
    }

    @Test
    public void pickedImageIsCompressedSmaller() throws Exception {
        BufferedImage img = new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB);
        // A fixed seed makes the random noise the same on every run, and noise compresses poorly,
        // so a smaller output comes from the tool's settings rather than an easy image.
        Random random = new Random(1);
        for (int y = 0; y < 900; y++) {
            for (int x = 0; x < 1200; x++) {
                img.setRGB(x, y, random.nextInt());
            }
        }
        File source = image("photo1.jpg", img, "jpg");

        ImageCompressionActivity screen = Robolectric.buildActivity(ImageCompressionActivity.class).setup().get();
        pick(screen, R.id.pick_button, source);
        ((SeekBar) screen.findViewById(R.id.quality_seek_bar)).setProgress(50);
        TextView action = screen.findViewById(R.id.action_button);
        action.performClick();
        // The button label changing to the save-image text is the sign that compression has
        // finished.
        waitUntil(() -> "保存图片".contentEquals(action.getText()));

        // The output name is photo.jpeg in the image folder, not derived from the source name
        // photo1.jpg.
        File out = new File(CommonConfig.getImagePath() + "photo.jpeg");
        // Halving 1200x900 once gives 600x450; halving again would give 300x225, below 400x300, so
        // the width checked is 600.
        BufferedImage compressed = ImageIO.read(out);
        // Compressor 2.1.1 samples down by powers of two towards the 400x300 limit
        assertEquals(600, compressed.getWidth());
        assertTrue(out.length() < source.length());
    }

    @Test
    public void pngIsReencodedAsJpeg() throws Exception {
        // The image is a flat blue 300x200; only the width is checked after conversion, to show
        // the size is kept.
        BufferedImage img = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.BLUE);
        g.fillRect(0, 0, 300, 200);
        g.dispose();

        ImageFormatConversionActivity screen = Robolectric.buildActivity(ImageFormatConversionActivity.class).setup().get();
        pick(screen, R.id.upload_button, image("blue.png", img, "png"));
        GridView grid = screen.findViewById(R.id.format_grid);
        // Grid position 0 is JPG; performItemClick with a null view still calls the grid's item
        // click listener for that position.
        grid.performItemClick(null, 0, 0); // JPG
        TextView convert = screen.findViewById(R.id.convert_button);
        convert.performClick();
        waitUntil(() -> "保存图片".contentEquals(convert.getText()));

        byte[] jpg = Files.readAllBytes(new File(CommonConfig.getImagePath() + "photo.jpg").toPath());
        // A JPEG file starts with the marker bytes FF D8, so these two bytes show the PNG was
        // re-encoded and not just renamed to photo.jpg.
        assertEquals((byte) 0xFF, jpg[0]);
        assertEquals((byte) 0xD8, jpg[1]);
        BufferedImage back = ImageIO.read(new File(CommonConfig.getImagePath() + "photo.jpg"));
        assertEquals(300, back.getWidth());
    }
}
