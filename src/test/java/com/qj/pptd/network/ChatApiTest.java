/*
 * Checks ChatApi against the server at the configured host. request reports a reply with status 0
 * as success and its descinfo as a failure; requestDefault reads a code/message envelope, where
 * code 200 succeeds and any other code fails with the message. A repeat of the same request and a
 * request holding a flagged word both fail at once with an empty text. A transport that keeps
 * failing is sent five more times before code "999". Reply keeps the last value from each
 * callback.
 */
package com.qj.pptd.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qj.pptd.AppTest;
import com.qj.pptd.BaseApplication;
import com.qj.pptd.manager.AppConfigManager;
import com.qj.pptd.manager.UserManager3;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import callback.StringResultListener;
import http.HttpConfig;

/** ChatApi against the server stand-in: status/descinfo replies, the code/message envelope, the repeat guard, retries. */
public class ChatApiTest extends AppTest {

    /** Records what a ChatApi call reports. */
    static class Reply implements StringResultListener {
        /**
         * The three fields are volatile because the callbacks may run on another thread while
         * waitUntil polls them from the test thread.
         */
        volatile String success;
        volatile String failed;
        volatile String code;

        @Override
        public void onSuccess(String msg) {
            success = msg;
        }

        @Override
        public void onFailed(String result) {
            failed = result;
        }

        @Override
        public void onResult(String code, String result) {
            // Keeps only the code, which the retry test waits on.
            this.code = code;
        }
    }

    @Before
    public void afterConsent() {
        // Each test first runs initLibraries, the step taken once the user has consented.
        BaseApplication.getInstance().initLibraries();
    }

    @After
    public void signOut() {
        // Clears any saved user so a sign-in does not carry into the next test.
        UserManager3.getInstance().clearUser();
    }

    @Test
    public void requestGivesStatusZeroAsSuccessAndDescinfoAsFailure() throws Exception {
        Reply banners = new Reply();
        Reply coupon = new Reply();
        ChatApi.request(BaseApplication.getInstance(), "1049", "", banners);
        ChatApi.request(BaseApplication.getInstance(), "1140", "{\"code\":\"NOPE\"}", coupon);
        waitUntil(() -> banners.success != null && coupon.failed != null);
        assertTrue(banners.success.contains("\"banners\""));
        assertEquals("兑换码无效或已使用", coupon.failed);
    }

    @Test
    public void envelopeCode200SucceedsOtherCodeFailsWithMessageAndRepeatIsDropped() throws Exception {
        UserManager3.getInstance().saveUser("u1", "s1", "", "用户", "");
        Reply categories = new Reply();
        Reply polish = new Reply();
        Reply repeat = new Reply();
        ChatApi.requestDefault(BaseApplication.getInstance(), "1069", "{}", 0, categories);
        ChatApi.requestDefault(BaseApplication.getInstance(), "1081", "{\"content\":\"\"}", 0, polish);
        ChatApi.requestDefault(BaseApplication.getInstance(), "1081", "{\"content\":\"\"}", 0, repeat);
        // The repeat fails with "" before any reply arrives, so it is checked before waiting.
        assertEquals("", repeat.failed);
        waitUntil(() -> categories.success != null && polish.failed != null);
        assertTrue(categories.success.contains("\"record\""));
        assertEquals("内容不能为空", polish.failed);
        // Any word the server flagged stops a request that still holds it, not just the first.
        AppConfigManager.getInstance().saveIllegalTexts(Arrays.asList("甲", "乙"));
        Reply flagged = new Reply();
        // "乙" is the second flagged word, so a match on any word, not only the first, stops the
        // request at once.
        ChatApi.requestDefault(BaseApplication.getInstance(), "1081", "{\"content\":\"乙\"}", 0, flagged);
        // Resets the flagged words so later tests are not blocked.
        AppConfigManager.getInstance().saveIllegalTexts(null);
        assertEquals("", flagged.failed);
    }

    @Test
    public void failingTransportIsRetriedFiveTimesThenGives999() throws Exception {
        AtomicInteger sent = new AtomicInteger();
        // Port 0 takes a free port; each request gets a 500 with no body.
        HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        down.createContext("/", ex -> {
            sent.incrementAndGet();
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        down.start();
        try {
            System.setProperty(HttpConfig.HOST_PROPERTY, "http://127.0.0.1:" + down.getAddress().getPort());
            Reply reply = new Reply();
            ChatApi.requestDefault(BaseApplication.getInstance(), "1069", "{}", 0, reply);
            waitUntil(() -> reply.code != null);
            assertEquals("999", reply.code);
            // Six sends: the first try plus five retries.
            assertEquals(6, sent.get());
            // A retry repeats its params at once; the repeat guard lets it through.
            UserManager3.getInstance().saveUser("u1", "s1", "", "用户", "");
            Reply polish = new Reply();
            ChatApi.requestDefault(BaseApplication.getInstance(), "1081", "{\"content\":\"x\"}", 0, polish);
            waitUntil(() -> polish.code != null);
            // The second request, sent with a saved user, also makes six sends, 12 in all.
            assertEquals(12, sent.get());
        } finally {
            down.stop(0);
        }
    }
}
