// Stand-in for the native speech synthesizer (a device) behind MclBaseTTSAddon, as a Robolectric
// shadow of its natives; ShadowMclTTSService drives one for the engine's own speech. It keeps every
// setting given and answers it back, and speaks (prints and keeps, in order) only while enabled and
// not paused. VOICE_TTS_* named variables read and write the matching settings.
package com.evdazo.android.commons.addon.voice;

import android.media.AudioManager;

import com.evdazo.android.commons.addon.common.v1.IMclFileLocationProxy;
import com.evdazo.android.commons.addon.common.v1.IMclLicenseServiceProxy;
import com.evdazo.android.commons.addon.common.v1.IMclParameterServiceProxy;
import com.evdazo.android.commons.addon.common.v1.IMclVoiceSite;
import com.evdazo.android.commons.addon.voice.tts.v1.IMclTTSNotify;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Implements(MclBaseTTSAddon.class)
public class ShadowMclBaseTTSAddon {
    public final List<String> spoken = new ArrayList<>();
    /** Echoed text that waits until the synthesizer is enabled and not paused. */
    public final List<String> waiting = new ArrayList<>();
    /** The four flags of the last PromptOut, in the order given. */
    public boolean[] promptFlags;
    public final Map<String, String> styles = new HashMap<>();
    public String serviceState;
    public IMclFileLocationProxy fileLocationService;
    public IMclParameterServiceProxy parameterService;
    public IMclLicenseServiceProxy licenseService;
    public IMclVoiceSite voiceSite;
    public IMclTTSNotify notifyCallback;
    public boolean projectRunning;
    public long interpreter;
    public int audioSource;

    private final Map<String, String> settings = new HashMap<>();
    private boolean paused;
    private boolean talkover;
    private String lastText;

    public ShadowMclBaseTTSAddon() {
        settings.put("VOICE_TTS_INSTALLED", "1");
        settings.put("VOICE_TTS_ACTIVE", "1");
    }

    private int number(String key) {
        String value = settings.get(key);
        return value != null && value.matches("-?\\d+") ? Integer.parseInt(value) : 0;
    }

    private boolean set(String key, Object value) {
        settings.put(key, String.valueOf(value));
        return true;
    }

    private void flush() {
        while (IsEnabled() && !paused && !waiting.isEmpty()) {
            say(waiting.remove(0));
        }
    }

    private boolean say(String text) {
        if (!IsEnabled() || paused) {
            return false;
        }
        System.out.println("TTS says: " + text);
        spoken.add(text);
        lastText = text;
        return true;
    }

    @Implementation
    public boolean Enable(boolean enable) {
        set("VOICE_TTS_ACTIVE", enable ? 1 : 0);
        flush();
        return true;
    }

    @Implementation
    public boolean IsEnabled() {
        return "1".equals(settings.get("VOICE_TTS_ACTIVE"));
    }

    @Implementation
    public boolean IsPaused() {
        return paused;
    }

    @Implementation
    public boolean IsTalkover() {
        return talkover;
    }

    @Implementation
    public boolean QueueEcho(String sMessage) {
        waiting.add(sMessage);
        flush();
        return true;
    }

    @Implementation
    public boolean SayAgain() {
        return lastText != null && say(lastText);
    }

    @Implementation
    public boolean KillOutput(short bOutputMask) {
        waiting.clear();
        return true;
    }

    @Implementation
    public boolean PromptOut(String sMessage) {
        return say(sMessage);
    }

    @Implementation
    public boolean PromptOut(String sMessage, boolean bBackground, boolean bQueue, boolean bTalkover, boolean bInterruptable) {
        promptFlags = new boolean[] {bBackground, bQueue, bTalkover, bInterruptable};
        talkover = bTalkover;
        return say(sMessage);
    }

    /** A style needs a name. */
    @Implementation
    public boolean AddStyle(String styleName, String styleValue) {
        if (styleName == null || styleName.isEmpty()) {
            return false;
        }
        styles.put(styleName, styleValue);
        return true;
    }

    @Implementation
    public void ResetStyles() {
        styles.clear();
    }

    @Implementation
    public void Pause() {
        paused = true;
    }

    @Implementation
    public void Resume() {
        paused = false;
        flush();
    }

    @Implementation
    public boolean IsValid() {
        return "1".equals(settings.get("VOICE_TTS_INSTALLED"));
    }

    @Implementation
    public String GetLanguage() {
        return settings.get("VOICE_TTS_LANGUAGE");
    }

    @Implementation
    public boolean SetLanguage(String sLanguageCode) {
        return set("VOICE_TTS_LANGUAGE", sLanguageCode);
    }

    @Implementation
    public boolean SetPhoneticsSubstitutionFile(String aPhoneticsFilePath) {
        return set("PHONETICS_FILE", aPhoneticsFilePath);
    }

    @Implementation
    public String GetPhoneticsSubstitutionFile() {
        return settings.get("PHONETICS_FILE");
    }

    /** The number of substitutions, one a non-empty line of the file, or -1 when it can't be read. */
    @Implementation
    public int LoadPhonetics() {
        try {
            return (int) Files.readAllLines(Paths.get(GetPhoneticsSubstitutionFile())).stream().filter(l -> !l.trim().isEmpty()).count();
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }

    @Implementation
    public void ResetOutput() {
        waiting.clear();
    }

    @Implementation
    public int getStreamType() {
        return AudioManager.STREAM_MUSIC;
    }

    @Implementation
    public void OnAudioSourceChange(int iAudioSource) {
        audioSource = iAudioSource;
    }

    @Implementation
    public void OnProjectStarting() {
        projectRunning = true;
    }

    @Implementation
    public void OnProjectEnding() {
        projectRunning = false;
    }

    @Implementation
    public void OnInterpreterAttach(long vcx) {
        interpreter = vcx;
    }

    @Implementation
    public void OnInterpreterDetach(long vcx) {
        if (interpreter == vcx) {
            interpreter = 0;
        }
    }

    @Implementation
    public int GetVolume() {
        return number("VOICE_TTS_VOLUME");
    }

    @Implementation
    public boolean SetVolume(int iVolume) {
        return set("VOICE_TTS_VOLUME", iVolume);
    }

    @Implementation
    public int GetRate() {
        return number("VOICE_TTS_RATE");
    }

    @Implementation
    public boolean SetRate(int iRate) {
        return set("VOICE_TTS_RATE", iRate);
    }

    @Implementation
    public int GetSpeed() {
        return number("VOICE_TTS_SPEED");
    }

    @Implementation
    public boolean SetSpeed(int iSpeed) {
        return set("VOICE_TTS_SPEED", iSpeed);
    }

    @Implementation
    public int GetMclPitch() {
        return number("MCL_PITCH");
    }

    @Implementation
    public boolean SetMclPitch(int iPitch) {
        return set("MCL_PITCH", iPitch);
    }

    @Implementation
    public int GetPitch() {
        return number("VOICE_TTS_PITCH");
    }

    @Implementation
    public boolean SetPitch(int iPitch) {
        return set("VOICE_TTS_PITCH", iPitch);
    }

    @Implementation
    public int GetSpellingSilence() {
        return number("SPELLING_SILENCE");
    }

    @Implementation
    public boolean SetSpellingSilence(int iSpellingSilence) {
        return set("SPELLING_SILENCE", iSpellingSilence);
    }

    @Implementation
    public void onServiceCreated() {
        serviceState = "created";
    }

    @Implementation
    public void onServiceDestroyed() {
        serviceState = "destroyed";
    }

    @Implementation
    public void onServiceBound() {
        serviceState = "bound";
    }

    @Implementation
    public void onServiceUnbound() {
        serviceState = "unbound";
    }

    @Implementation
    public void SetFileLocationService(IMclFileLocationProxy proxy) {
        fileLocationService = proxy;
    }

    @Implementation
    public void SetParameterService(IMclParameterServiceProxy proxy) {
        parameterService = proxy;
    }

    @Implementation
    public void SetLicenseService(IMclLicenseServiceProxy proxy) {
        licenseService = proxy;
    }

    @Implementation
    public void SetNotifyCallback(IMclTTSNotify ttsNotify) {
        notifyCallback = ttsNotify;
    }

    @Implementation
    public void SetVoiceSite(IMclVoiceSite site) {
        voiceSite = site;
    }

    @Implementation
    public String getNamedVariable(String variable) {
        return variable.startsWith("VOICE_TTS_") ? settings.get(variable) : null;
    }

    @Implementation
    public boolean setNamedVariable(String variable, String value) {
        return variable.startsWith("VOICE_TTS_") && set(variable, value);
    }
}
