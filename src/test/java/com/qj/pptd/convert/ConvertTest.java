package com.qj.pptd.convert;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import androidx.core.content.FileProvider;

import com.qj.pptd.AppTest;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.utils.CommonConfig;
import com.qj.pptd.utils.SPUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/** The tools need a signed-in VIP user who has granted storage access. */
abstract class ConvertTest extends AppTest {
    static final String FILES = "com.qj.pptd.fileprovider";
    Application app;

    @Before
    public void signInAsVip() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // FileProvider keeps the first test's files folder in a static cache: forget it, attach anew
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Robolectric.buildContentProvider(FileProvider.class).create(app.getPackageManager().resolveContentProvider(FILES, 0));

        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        UserManager3.getInstance().saveUser("u1", "sid1", "union1", "tester", "");
        SPUtils.put("vip_end_time", System.currentTimeMillis() + 86_400_000L); // VIP, set by the test only
        // not the first start: a first start's account sync would reset the VIP state set here
        new File(CommonConfig.getConfPath()).mkdirs();
    }
}
