package com.qj.pptd.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.util.ArrayList;

import http.HttpConfig;

import logger.AppLogger;

public class FileConversionService {

    static final String pdfToOtherFileUrl = HttpConfig.getHost() + "/chat";

    /**
     * Unlisted types fall back to "pdf". Several types share an extension: 3 and 10 give "docx";
     * 1, 5, 6 and 9 give "pptx".
     */
    public static String getFileExtention(int type){
        String fileExt = "pdf";
        switch (type){
            case 0: fileExt = "xlsx"; break;
            case 3: case 10: fileExt = "docx"; break;
            case 2: fileExt = "png"; break;
            case 1: case 5: case 6: case 9: fileExt = "pptx"; break;
            case 7: fileExt = "img";break;
        }
        return fileExt;
    }
    /**
     * A narrower mapping than getFileExtention, and it differs from it: type 6 gives "jpg" here
     * but "pptx" there.
     */
    public static String getFileExtention2(int type){
        String fileExt = "pdf";
        switch (type){
            case 0: fileExt = "xlsx"; break;
            case 3: fileExt = "docx"; break;
            case 2: fileExt = "png"; break;
            case 6: fileExt = "jpg"; break;
            case 1: fileExt = "pptx"; break;
        }
        return fileExt;
    }
    public static String getConverterUrl(int convertType){
        String url = "/api6/c="+convertType+"&v=4&a=pptd";
        AppLogger.log(url);
        return pdfToOtherFileUrl+url;
    }
    public interface ProgressCallback{
        void onProgress(double progress);
    }

    /**
     * Renders every page and stacks them into one tall bitmap. Returns null if opening, rendering
     * or stacking throws or runs out of memory. Progress is reported after each page as
     * i/pageCount, so the last report is (n-1)/n, e.g. 0.75 for four pages.
     */
    public static Bitmap pdfToBitmap(Context context,File file,ProgressCallback callback) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        ParcelFileDescriptor descriptor = null;
        PdfRenderer renderer = null;
        PdfRenderer.Page page = null;
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            for (int i=0;i<renderer.getPageCount();i++){
                page = renderer.openPage(i);
                // densityDpi/72 is integer division: 480 dpi gives a factor of 6, and 160 dpi
                // gives 2.
                int width = page.getWidth() *(context.getResources().getDisplayMetrics().densityDpi /72);
                int height = page.getHeight() *(context.getResources().getDisplayMetrics().densityDpi /72);
                Bitmap bitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // A new ARGB_8888 bitmap starts transparent, so the white fill is the page
                // background.
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(bitmap, 0, 0, null);
                page.render(bitmap, new Rect(0, 0, width, height), null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                bitmaps.add(bitmap);
                page.close();
                page = null;
                if(callback != null) callback.onProgress(i*1.0/renderer.getPageCount());
            }
            renderer.close();
            return combineImage(bitmaps);
        } catch (Exception | OutOfMemoryError e){
            e.printStackTrace();
            try { if (page != null) page.close(); } catch (Exception ignored) {}
            try { if (renderer != null) renderer.close(); } catch (Exception ignored) {}
            try { if (descriptor != null) descriptor.close(); } catch (Exception ignored) {}
            return null;
        }
    }
    /**
     * Height is the sum of the pages and width is the widest page. Narrower pages sit at the left
     * edge. The input bitmaps are recycled here, so callers must not use them afterwards. An empty
     * list asks createBitmap for 0x0, which throws, and pdfToBitmap then returns null.
     */
    private static Bitmap combineImage(ArrayList<Bitmap> bitmaps){
        int height = 0;
        int width = 0;
        for (Bitmap bitmap : bitmaps) {
            height += bitmap.getHeight();
            if (width < bitmap.getWidth()) {
                width = bitmap.getWidth();
            }
        }
        Bitmap newBit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBit);
        int startHeight = 0;
        for (int i = 0; i < bitmaps.size(); i++) {
            canvas.drawBitmap(bitmaps.get(i), 0, startHeight, null);
            startHeight += bitmaps.get(i).getHeight();
            bitmaps.get(i).recycle();
        }
        return newBit;
    }
}
