/*
 * Drives StreamApiClient's streamed requests and records every callback in an Outline listener,
 * whose volatile fields let the test thread see values set on the callback thread. One test
 * follows an outline stream to onFinish and checks the assembled markdown. Another sends empty
 * content and expects onError with the HTTP code and no onStart or onFinish. The third shows that
 * once saveIllegalTexts has stored a word, a request whose text contains it fails with code "-1".
 * The @After step empties the stored list.
 */
package com.qj.pptd.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qj.pptd.AppTest;
import com.qj.pptd.manager.AppConfigManager;
import com.qj.pptd.network.bean.ParamsInfos;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.sse.EventSource;

/** The SSE outline stream (StreamApiClient) against the server stand-in. */
public class StreamApiClientTest extends AppTest {

    /** Collects the stream as PPTOutlineStreamActivity does: data.outputContent appended, data.outlineId kept. */
    static class Outline implements ApiCallbacks.ResponseListener {
        final StringBuilder markdown = new StringBuilder();
        volatile String outlineId;
        volatile boolean finished;
        volatile boolean started;
        volatile String errorCode;

        @Override
        public void onResponse(EventSource eventSource, String question, String id, String result) {
            // Each event's result is a JSON object whose data member carries outputContent, a
            // fragment appended in arrival order, and may carry outlineId; a later outlineId
            // replaces an earlier one.
            JsonObject data = JsonParser.parseString(result).getAsJsonObject().getAsJsonObject("data");
            markdown.append(data.get("outputContent").getAsString());
            if (data.has("outlineId")) {
                outlineId = data.get("outlineId").getAsString();
            }
        }

        @Override
        public void onFinish() {
            finished = true;
        }

        @Override
        public void onStart() {
            started = true;
        }

        @Override
        public void onError(String code, List<String> illegalTexts, String message) {
            errorCode = code;
        }
    }

    @Test
    public void outlineStreamOfATopicRunsToItsFinish() throws Exception {
        ParamsInfos params = new ParamsInfos();
        params.content = "人工智能的发展";
        Outline outline = new Outline();
        StreamApiClient.getInstance().requestStreamOutline(params, outline);
        waitUntil(() -> outline.finished);
        String md = outline.markdown.toString();
        // The joined fragments must form markdown with a top heading first, the topic word and at
        // least one second-level heading on a new line.
        assertTrue(md, md.startsWith("# ") && md.contains("人工智能") && md.contains("\n## "));
        assertFalse(outline.outlineId.isEmpty());
    }

    @Test
    public void refusedStreamIsReportedAsAnErrorWithItsHttpCode() throws Exception {
        ParamsInfos params = new ParamsInfos();
        params.content = "";
        Outline outline = new Outline();
        StreamApiClient.getInstance().requestStreamOutline(params, outline);
        waitUntil(() -> outline.errorCode != null);
        // The error code is the HTTP status as a string, here "400" for the empty content.
        assertEquals("400", outline.errorCode);
        // A refused request reports only the error: neither the start nor the finish callback may
        // have run.
        assertFalse(outline.started || outline.finished);
    }

    @After
    public void forgetFlaggedWords() {
        // Runs after each test, so the word saved by the third test does not reach tests that run
        // after it.
        AppConfigManager.getInstance().saveIllegalTexts(new ArrayList<>());
    }

    @Test
    public void sameTextAfterItsWordsWereFlaggedIsNotSentAgain() throws Exception {
        ParamsInfos params = new ParamsInfos();
        params.content = "写一段新产品的介绍。";
        Outline first = new Outline();
        StreamApiClient.getInstance().requestBdStream(params, first);
        waitUntil(() -> first.finished);
        // what the client keeps when a reply flags words of this text
        AppConfigManager.getInstance().saveIllegalTexts(Collections.singletonList("产品"));
        Outline again = new Outline();
        StreamApiClient.getInstance().requestBdStream(params, again);
        // There is no wait before this assertion, so onError with "-1" must already have run when
        // requestBdStream returns, while the first, identical request had run to its finish.
        assertEquals("-1", again.errorCode);
    }
}
