/*
 * Robolectric tests for WidgetConfigStore's round trip of a saved configuration, read back by
 * widget id and as the last saved one, and for deserialize rejecting text that is no
 * configuration.
 */
package com.belnovik.voice_launcher.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.belnovik.voice_launcher.models.WidgetConfigurationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetConfigStoreTest {

    @Test
    public void savedConfigReopensPerWidgetAndAsLast() {
        Context context = RuntimeEnvironment.getApplication();
        WidgetConfigStore store = WidgetConfigStore.getInstance();
        // Id 7 has nothing stored yet, so load gives null.
        assertNull(store.load(context, 7));

        WidgetConfigurationInfo config = new WidgetConfigurationInfo(7);
        config.appLaunchTextConfig.text = "Ask";
        config.appLaunchTextConfig.textSizeInSp = 20;
        store.save(context, config);

        assertEquals("Ask", store.load(context, 7).appLaunchTextConfig.text);
        // load without an id returns the config saved last, here the one for widget 7 with text
        // size 20.
        assertEquals(20, store.load(context).appLaunchTextConfig.textSizeInSp);
        // Saving id 7 leaves id 8 unset.
        assertNull(store.load(context, 8));
    }

    @Test
    public void textThatIsNoConfigGivesNull() {
        // Unparsable text is expected to give null rather than an exception.
        assertNull(WidgetConfigurationInfo.deserialize("not xml"));
    }
}
