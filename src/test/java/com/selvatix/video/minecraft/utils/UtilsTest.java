/*
 * Robolectric tests of three utilities. ChannelUtils reads a channel from an entry name in the apk
 * at the application's sourceDir and keeps it per version code. NumberFormatter shortens counts
 * from ten thousand up. ViewScaler scales widths, margins, padding and text size of a view's
 * children by its scale factor. The helpers build a one-entry apk and clear the cached channel
 * before each read.
 */
package com.selvatix.video.minecraft.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private static String apkWith(String entry) throws Exception {
        // A new temporary zip holding one empty entry. The file is not deleted afterwards.
        File apk = File.createTempFile("app", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.closeEntry();
        }
        return apk.getPath();
    }

    private static String channelOf(Application app, String apk) throws Exception {
        // Clears the static channel field of ChannelHelper through reflection. Without this, later
        // reads would return the first cached value.
        Field cached = ChannelHelper.class.getDeclaredField("channel");
        cached.setAccessible(true);
        cached.set(null, null);
        // Points the application at the given apk so the next read opens it.
        app.getApplicationInfo().sourceDir = apk;
        return ChannelUtils.getChannel(app);
    }

    @Test
    public void channelIsTheApkEntryAfterTheFirstUnderscoreSavedPerVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An entry with no underscore part gives "default".
        assertEquals("default", channelOf(app, apkWith("META-INF/cztchannel")));
        // Everything after the first underscore is kept, later underscores included:
        // "cztchannel_abc_1" gives "abc_1".
        assertEquals("abc_1", channelOf(app, apkWith("META-INF/cztchannel_abc_1")));
        // Saved for this version code: an apk without the entry still gives it.
        assertEquals("abc_1", channelOf(app, apkWith("META-INF/MANIFEST.MF")));
        // With another version stored under cztchannel_version, the saved channel is no longer
        // used and the apk without the entry gives "default".
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("cztchannel_version", 12345).commit();
        assertEquals("default", channelOf(app, apkWith("META-INF/MANIFEST.MF")));
    }

    @Test
    public void countsPastTenThousandAreShownInWan() {
        assertEquals("9999", NumberFormatter.formatCount(9999));
        // 12345 / 10000 = 1.2345, shown with one decimal as "1.2" followed by 万.
        assertEquals("1.2万", NumberFormatter.formatCount(12345));
    }

    @Test
    public void adaptViewScalesPositiveSizesMarginsPaddingAndTextOfChildren() {
        // The static scale stays at 1.5 after the test, because it is not restored.
        ViewScaler.scale = 1.5f;
        // 15 * 1.5 = 22.5 yields 22 here, yet adaptView below turns the 15 px margin into 23.
        assertEquals(22, ViewScaler.scale(15));
        LinearLayout parent = new LinearLayout(RuntimeEnvironment.getApplication());
        TextView child = new TextView(parent.getContext());
        child.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, 20);
        child.setPadding(10, 0, 0, 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT);
        // The -5 right margin is negative and must stay unscaled.
        params.setMargins(15, 0, -5, 0);
        parent.addView(child, params);

        ViewScaler.adaptView(parent);

        // 100 * 1.5 = 150. MATCH_PARENT (-1) is left as it is.
        assertEquals(150, params.width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.height);
        assertEquals(23, params.leftMargin);
        assertEquals(-5, params.rightMargin);
        assertEquals(15, child.getPaddingLeft());
        // 20 px * 1.5 = 30 px.
        assertEquals(30f, child.getTextSize(), 0.01f);
    }
}
