// Stand-in for the native speech of the MCL engine (a device), as a Robolectric shadow of
// MclTTSService's natives: each engine handle drives its own synthesizer stand-in.
package com.evdazo;

import com.evdazo.android.commons.addon.voice.ShadowMclBaseTTSAddon;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

@Implements(MclTTSService.class)
public class ShadowMclTTSService {
    private static final Map<Long, ShadowMclBaseTTSAddon> synthesizers = new HashMap<>();

    public static ShadowMclBaseTTSAddon synthesizer(long peer) {
        return synthesizers.computeIfAbsent(peer, p -> new ShadowMclBaseTTSAddon());
    }

    @Implementation
    protected boolean AddStyle(long peer, String name, String value) {
        return synthesizer(peer).AddStyle(name, value);
    }

    @Implementation
    protected boolean Enable(long peer, boolean enable) {
        return synthesizer(peer).Enable(enable);
    }

    @Implementation
    protected boolean IsEnabled(long peer) {
        return synthesizer(peer).IsEnabled();
    }

    @Implementation
    protected boolean IsPaused(long peer) {
        return synthesizer(peer).IsPaused();
    }

    @Implementation
    protected boolean IsTalkover(long peer) {
        return synthesizer(peer).IsTalkover();
    }

    @Implementation
    protected boolean QueueEcho(long peer, String text) {
        return synthesizer(peer).QueueEcho(text);
    }

    @Implementation
    protected boolean SayAgain(long peer) {
        return synthesizer(peer).SayAgain();
    }

    @Implementation
    protected boolean KillOutput(long peer, short jumpOnHardFlush) {
        return synthesizer(peer).KillOutput(jumpOnHardFlush);
    }

    /** Clearing drops the echoed text that waits. */
    @Implementation
    protected boolean PromptOut(long peer, String text, boolean prompt, boolean dontSpell, boolean clear, boolean wait) {
        ShadowMclBaseTTSAddon synthesizer = synthesizer(peer);
        synthesizer.promptFlags = new boolean[] {prompt, dontSpell, clear, wait};
        if (clear) {
            synthesizer.ResetOutput();
        }
        return synthesizer.PromptOut(text);
    }

    @Implementation
    protected void ResetStyles(long peer) {
        synthesizer(peer).ResetStyles();
    }

    @Implementation
    protected void Pause(long peer) {
        synthesizer(peer).Pause();
    }

    @Implementation
    protected void Resume(long peer) {
        synthesizer(peer).Resume();
    }

    @Implementation
    protected boolean IsValid(long peer) {
        return synthesizer(peer).IsValid();
    }

    @Implementation
    protected String GetLanguage(long peer) {
        return synthesizer(peer).GetLanguage();
    }

    @Implementation
    protected boolean SetLanguage(long peer, String lang) {
        return synthesizer(peer).SetLanguage(lang);
    }

    @Implementation
    protected boolean SetPhoneticsSubstitutionFile(long peer, String filename) {
        return synthesizer(peer).SetPhoneticsSubstitutionFile(filename);
    }

    @Implementation
    protected String GetPhoneticsSubstitutionFile(long peer) {
        return synthesizer(peer).GetPhoneticsSubstitutionFile();
    }

    @Implementation
    protected int LoadPhonetics(long peer) {
        return synthesizer(peer).LoadPhonetics();
    }

    @Implementation
    protected void OnAudioSourceChange(long peer, int screenreaderMode) {
        synthesizer(peer).OnAudioSourceChange(screenreaderMode);
    }

    @Implementation
    protected void ResetOutput(long peer) {
        synthesizer(peer).ResetOutput();
    }

    @Implementation
    protected int getStreamType(long peer) {
        return synthesizer(peer).getStreamType();
    }

    @Implementation
    protected int GetVolume(long peer) {
        return synthesizer(peer).GetVolume();
    }

    @Implementation
    protected boolean SetVolume(long peer, int volume) {
        return synthesizer(peer).SetVolume(volume);
    }

    @Implementation
    protected int GetRate(long peer) {
        return synthesizer(peer).GetRate();
    }

    @Implementation
    protected boolean SetRate(long peer, int ms) {
        return synthesizer(peer).SetRate(ms);
    }

    @Implementation
    protected int GetSpeed(long peer) {
        return synthesizer(peer).GetSpeed();
    }

    @Implementation
    protected boolean SetSpeed(long peer, int value) {
        return synthesizer(peer).SetSpeed(value);
    }

    @Implementation
    protected int GetMclPitch(long peer) {
        return synthesizer(peer).GetMclPitch();
    }

    @Implementation
    protected boolean SetMclPitch(long peer, int value) {
        return synthesizer(peer).SetMclPitch(value);
    }

    @Implementation
    protected boolean SetPitch(long peer, int value) {
        return synthesizer(peer).SetPitch(value);
    }

    @Implementation
    protected int GetPitch(long peer) {
        return synthesizer(peer).GetPitch();
    }

    @Implementation
    protected int GetSpellingSilence(long peer) {
        return synthesizer(peer).GetSpellingSilence();
    }

    @Implementation
    protected boolean SetSpellingSilence(long peer, int value) {
        return synthesizer(peer).SetSpellingSilence(value);
    }
}
