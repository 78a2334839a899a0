/*
 * Robolectric test that drives MclTTSAddonService the way a remote host would. The bound binder is
 * wrapped so every call is marshalled through parcels, and the outcomes are checked against a
 * shadow of the native synthesizer. It covers the SPO and STS instructions, the instruction and
 * named-variable listings, speech control and settings, and the initializer and lifecycle calls.
 */
package com.evdazo.android.commons.addon.voice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.evdazo.android.commons.addon.common.v1.IMclFileLocationProxy;
import com.evdazo.android.commons.addon.voice.tts.v1.IMclTTSAddonV1;
import com.evdazo.android.commons.addon.voice.tts.v1.IMclTTSNotify;
import com.evdazo.android.commons.extensions.v1.ExecutionResult;
import com.evdazo.android.commons.extensions.v1.InstructionDescriptor;
import com.evdazo.android.commons.extensions.v1.ParcelableInstruction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MclTTSAddonServiceTest {
    /**
     * Creates the service; the lifecycle test later unbinds and destroys it through this
     * controller.
     */
    private ServiceController<MclTTSAddonService> controller;
    private IMclTTSAddonV1 addon;
    private ShadowMclBaseTTSAddon synthesizer;

    @Before
    public void bind() {
        controller = Robolectric.buildService(MclTTSAddonService.class).create();
        IBinder binder = controller.get().onBind(new Intent());
        // Called as the host does from its own process: every call and value goes through parcels.
        addon = IMclTTSAddonV1.Stub.asInterface(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // The wrapper is a plain Binder with no local interface, so asInterface returns a
                // proxy whose calls arrive here as parcels and are handed on to the service's
                // binder.
                return binder.transact(code, data, reply, flags);
            }
        });
        // Reaches the shadow, which records the spoken text, the flags and the settings.
        synthesizer = Shadow.extract(controller.get().addon);
    }

    private ExecutionResult execute(String trigram, String... parameters) throws Exception {
        // The addon counts parameters from 1, so the first string given here is parameter 1.
        return addon.execute(new ParcelableInstruction(trigram, parameters));
    }

    @Test
    public void speechOutSpeaksTheTextWithItsControlFlags() throws Exception {
        // The text is trimmed before it is spoken; the four flags come from the control string
        // BQ;T.
        assertTrue(execute("SPO", "BQ;T", " Hello ", "0").isSuccess());
        assertEquals(Arrays.asList("Hello"), synthesizer.spoken);
        assertArrayEquals(new boolean[] {true, true, false, false}, synthesizer.promptFlags);
    }

    @Test
    public void speechOutControlRules() throws Exception {
        execute("SPO", "F", "a");
        assertArrayEquals(new boolean[] {false, false, true, true}, synthesizer.promptFlags);
        // With control FX, every talkover value tried, empty included, gives the same flags as
        // control F.
        for (String talkover : new String[] {"S", "R", "C", ""}) {
            execute("SPO", "FX;" + talkover, "a");
            assertArrayEquals(new boolean[] {false, false, true, true}, synthesizer.promptFlags);
        }
        assertTrue(execute("SPO", ";T", "a").isSuccess());
        assertArrayEquals(new boolean[] {true, false, false, true}, synthesizer.promptFlags);
        assertEquals("Invalid Parameter: Foreground", execute("SPO", "X", "a").getMessage());
        assertEquals("Invalid Parameter: Talkover", execute("SPO", "F;X", "a").getMessage());
        // Empty text succeeds even with the X control that fails when there is text, and nothing
        // is spoken.
        assertTrue(execute("SPO", "X", "").isSuccess());
        addon.pause();
        // While paused, the synthesizer refuses the prompt and the instruction reports it; null
        // text still succeeds.
        assertEquals("PromptOut Failed", execute("SPO", "F", "a").getMessage());
        assertTrue(execute("SPO", "F", null).isSuccess());
        // Six: the F call, the four talkover calls and the ;T call; the rejected, empty, paused
        // and null calls add nothing.
        assertEquals(6, synthesizer.spoken.size());
    }

    @Test
    public void speechStyleAndUnknownCommand() throws Exception {
        assertTrue(execute("STS", "voice", "female").isSuccess());
        assertEquals("female", synthesizer.styles.get("voice"));
        // The synthesizer refuses an empty style name, and the instruction reports it as a failed
        // result.
        ExecutionResult failed = execute("STS", "", "x");
        assertFalse(failed.isSuccess());
        assertEquals("AddStyle Failed", failed.getMessage());
        assertEquals("Unknown command XYZ", execute("XYZ").getMessage());
    }

    @Test
    public void listsInstructionsAndNamedVariables() throws Exception {
        InstructionDescriptor[] instructions = addon.supportedInstructions();
        assertEquals(2, instructions.length);
        for (InstructionDescriptor instruction : instructions) {
            assertTrue(Arrays.asList("SPO", "STS").contains(instruction.getTrigram()));
            assertEquals(300, instruction.getPriority());
        }
        List<String> variables = Arrays.asList(addon.registeredNamedVariables());
        // The addon owns eleven named variables; writing VOICE_TTS_VOLUME changes the same value
        // that the volume getter reads.
        assertEquals(11, variables.size());
        assertTrue(addon.setNamedVariable("VOICE_TTS_VOLUME", "7"));
        assertEquals(7, addon.getVolume());
        addon.setRate(120);
        assertEquals("120", addon.getNamedVariable("VOICE_TTS_RATE"));
        // USR_ID is not one of them, so the write is refused.
        assertFalse(addon.setNamedVariable("USR_ID", "x"));
    }

    @Test
    public void forwardsSpeechControl() throws Exception {
        assertTrue(addon.promptOut("one"));
        assertTrue(addon.promptOutEx("two", false, true, true, false));
        assertTrue(addon.isTalkover());
        // sayAgain repeats the last text, so two is spoken twice.
        assertTrue(addon.sayAgain());
        addon.enable(false);
        assertFalse(addon.isEnabled());
        // Accepted while disabled but never spoken, since lost is absent from the list below.
        assertTrue(addon.queueEcho("lost"));
        addon.killOutput(0x10001);
        addon.enable(true);
        addon.pause();
        assertTrue(addon.isPaused());
        // Queued while paused, three is spoken only once resume runs, and so before four.
        addon.queueEcho("three");
        addon.resume();
        addon.queueEcho("four");
        assertEquals(Arrays.asList("one", "two", "two", "three", "four"), synthesizer.spoken);
        addon.pause();
        addon.queueEcho("reset");
        // resetOutput drops the echo still waiting from the pause.
        addon.resetOutput();
        assertTrue(synthesizer.waiting.isEmpty());

        addon.setVolume(5);
        addon.setSpeed(3);
        addon.setPitch(40);
        addon.setMclPitch(60);
        addon.setSpellingSilence(250);
        addon.setLanguage("fr-FR");
        addon.addStyle("mode", "fast");
        // Each setter's value comes back unchanged through its getter across the binder.
        assertEquals(Arrays.asList(5, 3, 40, 60, 250), Arrays.asList(addon.getVolume(), addon.getSpeed(),
                addon.getPitch(), addon.getMclPitch(), addon.getSpellingSilence()));
        assertEquals("fr-FR", addon.getLanguage());
        addon.resetStyles();
        assertTrue(synthesizer.styles.isEmpty());
        addon.setPhoneticsSubstitutionFile("/missing");
        assertEquals("/missing", addon.getPhoneticsSubstitutionFile());
        // The path set just before names no file, so loading phonetics reports -1.
        assertEquals(-1, addon.loadPhonetics());
        addon.onAudioSourceChange(1);
        assertEquals(1, synthesizer.audioSource);
        assertEquals(3, addon.getStreamType());
    }

    @Test
    public void initializerCallsAndServiceLifecycle() throws Exception {
        // @Before has already created and bound the service, so the shadow reports bound.
        assertEquals("bound", synthesizer.serviceState);
        assertEquals(1, addon.getVersion());
        assertEquals("MCL TTS Addon", addon.getName());
        assertTrue(addon.Initialize());
        assertTrue(addon.isValid());
        IMclFileLocationProxy proxy = new IMclFileLocationProxy.Stub() {};
        addon.SetFileLocationService(proxy);
        assertSame(proxy, synthesizer.fileLocationService);
        IMclTTSNotify notify = new IMclTTSNotify.Stub() {};
        addon.setNotifyCallback(notify);
        assertSame(notify, synthesizer.notifyCallback);
        addon.OnProjectStarting();
        addon.OnInterpreterAttach(42);
        assertTrue(synthesizer.projectRunning);
        assertEquals(42, synthesizer.interpreter);
        addon.OnInterpreterDetach(42);
        addon.OnProjectEnding();
        assertFalse(synthesizer.projectRunning);
        assertEquals(0, synthesizer.interpreter);
        // The files directory passed in onCreate is kept with a trailing slash.
        assertTrue(controller.get().addon.mRootDir.endsWith("/"));
        // The addon holds the service's own AssetManager through a reference that is read with
        // get.
        assertSame(controller.get().getAssets(), controller.get().addon.assetManager.get());
        // Unbind and then destroy must reach the addon, in that order, through the service.
        controller.unbind();
        assertEquals("unbound", synthesizer.serviceState);
        controller.destroy();
        assertEquals("destroyed", synthesizer.serviceState);
    }
}
