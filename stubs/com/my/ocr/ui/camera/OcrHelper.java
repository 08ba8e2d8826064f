// Stand-in for the OCR library (com.my.ocr), which cannot be had: recognises text for real by
// running the tesseract binary (Debian tesseract-ocr) and answers in the words_result shape.
package com.my.ocr.ui.camera;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class OcrHelper {

    /** Nothing to initialise for tesseract: runs the task at once. */
    public static void runAfterInit(Runnable task) {
        task.run();
    }

    /**
     * Recognises the image at path; returns {"words_result":[{"words":..}],"words_result_num":n},
     * one entry per non-empty line. Blocks: call it off the main thread.
     */
    public static String recognize(String path) throws Exception {
        Process process = new ProcessBuilder("tesseract", path, "stdout", "-l", language())
                .redirectErrorStream(false).start();
        JSONArray words = new JSONArray();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    words.put(new JSONObject().put("words", line.trim()));
                }
            }
        }
        process.waitFor();
        return new JSONObject().put("words_result", words).put("words_result_num", words.length()).toString();
    }

    /** chi_sim+eng when the Chinese data is installed, else eng. */
    private static String language() {
        try {
            Process process = new ProcessBuilder("tesseract", "--list-langs").redirectErrorStream(true).start();
            StringBuilder out = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    out.append(line.trim()).append('\n');
                }
            }
            process.waitFor();
            return out.toString().contains("chi_sim\n") ? "chi_sim+eng" : "eng";
        } catch (Exception e) {
            return "eng";
        }
    }
}
