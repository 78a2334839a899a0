/*
 * Robolectric test of MclEngineProxy against shadows of the engine. Speech services obtained
 * separately must share one synthesizer's settings and pause state, and a named variable must read
 * back the value the shadow set.
 */
package com.evdazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evdazo.android.commons.addon.voice.ShadowMclBaseTTSAddon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MclEngineProxyTest {
    @Test
    public void engineSpeechKeepsItsSettings() {
        MclTTSService tts = MclEngineProxy.GetTTSService();
        assertTrue(tts.PromptOut("hello"));
        assertTrue(tts.SetPitch(30));
        assertTrue(tts.SetMclPitch(70));
        assertTrue(tts.AddStyle("voice", "male"));
        // A second service must see the pitch values set through the first, since both wrap the
        // same native peer.
        MclTTSService again = MclEngineProxy.GetTTSService();
        assertEquals(30, again.GetPitch());
        assertEquals(70, again.GetMclPitch());
        again.Pause();
        // Once paused through the other service, this one's PromptOut reports failure and records
        // nothing more.
        assertFalse(tts.PromptOut("muted"));
        ShadowMclBaseTTSAddon synthesizer = ShadowMclTTSService.synthesizer(1);
        assertEquals(Arrays.asList("hello"), synthesizer.spoken);
        assertEquals("male", synthesizer.styles.get("voice"));
    }

    @Test
    public void namedVariablesComeFromTheEngine() {
        assertNull(MclEngineProxy.GetNamedVariable("NEVER_SET"));
        ShadowMclEngineProxy.setNamedVariable("USR_LOGGED", "1");
        assertEquals("1", MclEngineProxy.GetNamedVariable("USR_LOGGED"));
    }
}
