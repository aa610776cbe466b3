package com.pelvavex.photosuit;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;


import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ContentServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void launcherShowsHomeButtons() throws Exception {
        server = AppTestSupport.startServer(tmp.getRoot());
        AppTestSupport.setOnline(true);
        Intent launch = AppTestSupport.app().getPackageManager().getLaunchIntentForPackage(AppTestSupport.app().getPackageName());
        SplashActivity a = (SplashActivity) Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertNotNull(a.findViewById(R.id.lyStart));
    }
}
