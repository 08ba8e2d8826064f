package com.qj.pptd;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.qj.pptd.aiui.fragment.WorksManagementTabFragment;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.server.LocalServer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import http.HttpConfig;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the app runs under Robolectric with a shared-storage folder of its own
 * and talks to the local server stand-in, started in this process on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void startServer() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        ShadowEnvironment.addExternalDir(storage.getRoot().getPath());
        System.setProperty(HttpConfig.HOST_PROPERTY, "http://127.0.0.1:" + LocalServer.start(0));
        // ButterKnife turns clicks off until a posted task runs; a test that ended before it ran leaves them off
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** The bus, the user and the server outlive a test in this process: each test starts afresh. */
    @After
    public void stopServer() throws Exception {
        LocalServer.stop();
        UserManager3.getInstance().clearUser();
        Field subscribers = RxBus.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        ((List<?>) subscribers.get(RxBus.get())).clear();
    }

    /** Runs the main looper (its clock moving on) until done holds, 30 s at most: network replies arrive on other threads. */
    protected static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // counted in rounds: Robolectric stands in for the clocks that code in the sandbox reads
        for (int round = 0; !done.getAsBoolean(); round++) {
            if (round > 1500) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The list of the first tab (all works). */
    protected static RecyclerView worksList(FragmentActivity works) {
        return worksList(works, -1);
    }

    /** The list of the tab whose status filter is key (-1 all works, 2 failed ones). */
    protected static RecyclerView worksList(FragmentActivity works, int key) {
        for (Fragment host : works.getSupportFragmentManager().getFragments()) {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (f instanceof WorksManagementTabFragment && f.requireArguments().getInt("key") == key) {
                    return f.requireView().findViewById(R.id.recycler_view);
                }
            }
        }
        throw new AssertionError("no works tab");
    }

    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
