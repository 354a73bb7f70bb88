/*
 * Checks that StatsLogger.encodeParams turns a map into a form-encoded query string, and that null
 * or empty maps give an empty string.
 */
package com.selvatix.video.minecraft.bussiness.b;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StatsLoggerEncodeTest {

    @Test
    public void encodeParams() {
        assertEquals("", StatsLogger.encodeParams(null));
        assertEquals("", StatsLogger.encodeParams(new HashMap<>()));
        HashMap<String, String> one = new HashMap<>();
        one.put("t", "a b&c=中");
        // Spaces become '+', '&' and '=' are percent-encoded, and non-ASCII characters are encoded
        // as their UTF-8 bytes.
        assertEquals("t=a+b%26c%3D%E4%B8%AD", StatsLogger.encodeParams(one));
        HashMap<String, String> two = new HashMap<>();
        two.put("a", "1");
        two.put("b", null);
        // A null value gives an empty value. split with -1 keeps a trailing empty part, and the
        // set comparison ignores HashMap order.
        assertEquals(Set.of("a=1", "b="), new HashSet<>(Arrays.asList(StatsLogger.encodeParams(two).split("&", -1))));
    }
}
