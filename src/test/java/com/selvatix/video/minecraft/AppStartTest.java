/*
 * Starts the application under Robolectric and checks what its startup sets up. That covers three
 * broadcast receivers (one handling the "cancel_down_ad_btn" action), a DownloadStateListener
 * bound to this application inside DownloadManager2, the ViewScaler factor, a player configuration
 * and an image cache directory.
 */
package com.selvatix.video.minecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;

import com.selvatix.video.minecraft.bussiness.b.DownloadManager2;
import com.selvatix.video.minecraft.utils.ViewScaler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void onCreateWiresServicesReceiversAndScale() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MinecraftMobileApplication);

        // Receiver classes go into a set, so duplicate registrations and their order do not
        // matter.
        Set<Class<?>> receivers = new HashSet<>();
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            receivers.add(wrapper.getBroadcastReceiver().getClass());
        }
        assertTrue(receivers.contains(PackageChangeReceiver.class));
        assertTrue(receivers.contains(NetworkChangeReceiver.class));
        assertTrue(receivers.contains(CancelDownloadReceiver.class));
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent("cancel_down_ad_btn")));

        // Reads the private "listeners" list by reflection, so renaming that field breaks this
        // test.
        Field listeners = DownloadManager2.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        boolean added = false;
        for (Object listener : (java.util.List<?>) listeners.get(DownloadManager2.getInstance(app))) {
            // The application is compared by reference, so a listener holding any other
            // Application instance does not count.
            added |= listener instanceof DownloadStateListener && ((DownloadStateListener) listener).application == app;
        }
        assertTrue(added);

        // The scale is the screen width over a 720-pixel base; for example, a 1080-pixel width
        // gives 1.5.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels / 720f, ViewScaler.scale, 0.0001f);
        assertNotNull(MinecraftMobileApplication.playerConfiguration);
        assertTrue(new File(app.getExternalFilesDir(null), "cache/img").isDirectory());
    }
}
