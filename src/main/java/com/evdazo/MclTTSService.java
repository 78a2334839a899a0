/*
 * Exposes a text-to-speech service by forwarding every call to a private native method, with the
 * stored handle from m_Peer as the first argument. The Java side keeps no state besides that
 * handle, so each result comes from the native side unchanged. The five callback and lifecycle
 * methods at the end have empty bodies, so they ignore their arguments and do nothing.
 */
package com.evdazo;

import com.evdazo.android.commons.addon.voice.IMclTTSService;
import com.evdazo.android.commons.addon.voice.tts.v1.IMclTTSNotify;

public class MclTTSService implements IMclTTSService {
    /**
     * Handle passed as the first argument to every native call. It starts at 0 and is replaced by
     * the constructor, and no other line in this class assigns it.
     */
    private long m_Peer = 0;

    /**
     * Package-private, so only code in com.evdazo can create instances. The handle is stored
     * without any check, so a zero handle is accepted and later sent to the native methods as is.
     */
    MclTTSService(long aPeer) {
        m_Peer = aPeer;
    }

    /**
     * Each native method takes the handle first, then the public wrapper's arguments in the same
     * order. Java throws UnsatisfiedLinkError at the first call if no loaded library supplies the
     * implementation.
     */
    private native boolean AddStyle(long aPeer, String name, String value);
    private native boolean Enable(long aPeer, boolean enable);
    private native boolean IsEnabled(long aPeer);
    private native boolean IsPaused(long aPeer);
    private native boolean IsTalkover(long aPeer);
    private native boolean QueueEcho(long aPeer, String text);
    private native boolean SayAgain(long aPeer);
    private native boolean KillOutput(long aPeer, short jumpOnHardFlush);
    /**
     * The four flags are positional: prompt mode, don't spell, clear queue, wait until sent. Both
     * PromptOut wrappers must pass them in exactly this order.
     */
    private native boolean PromptOut(long aPeer, String text, boolean Prompt, boolean DontSpell, boolean clear, boolean wait);
    private native void ResetStyles(long aPeer);
    private native void Pause(long aPeer);
    private native void Resume(long aPeer);
    private native boolean IsValid(long aPeer);
    private native String GetLanguage(long aPeer);
    private native boolean SetLanguage(long aPeer, String lang);
    private native boolean SetPhoneticsSubstitutionFile(long aPeer, String filename);
    private native String GetPhoneticsSubstitutionFile(long aPeer);
    private native int LoadPhonetics(long aPeer);
    private native void OnAudioSourceChange(long aPeer, int screenreaderMode);
    private native void ResetOutput(long aPeer);
    private native int getStreamType(long aPeer);
    private native int GetVolume(long aPeer);
    private native boolean SetVolume(long aPeer, int volume);
    private native int GetRate(long aPeer);
    /**
     * The native parameter is named ms, but the wrapper calls it value. The int is passed through
     * without conversion.
     */
    private native boolean SetRate(long aPeer, int ms);
    private native int GetSpeed(long aPeer);
    private native boolean SetSpeed(long aPeer, int value);
    private native int GetMclPitch(long aPeer);
    private native boolean SetMclPitch(long aPeer, int value);
    private native boolean SetPitch(long aPeer, int value);
    private native int GetPitch(long aPeer);
    private native int GetSpellingSilence(long aPeer);
    private native boolean SetSpellingSilence(long aPeer, int value);

    @Override
    public boolean Enable(boolean enabled) {
        return Enable(m_Peer, enabled);
    }

    @Override
    public boolean IsEnabled() {
        return IsEnabled(m_Peer);
    }

    @Override
    public boolean IsPaused() {
        return IsPaused(m_Peer);
    }

    @Override
    public boolean IsTalkover() {
        return IsTalkover(m_Peer);
    }

    @Override
    public boolean QueueEcho(String text) {
        return QueueEcho(m_Peer, text);
    }

    @Override
    public boolean SayAgain() {
        return SayAgain(m_Peer);
    }

    @Override
    public boolean KillOutput(short jumpOnHardFlush) {
        return KillOutput(m_Peer, jumpOnHardFlush);
    }

    @Override
    public boolean PromptOut(String text) {
        // Shortcut for the full form with fixed flags. For example, PromptOut("hi") is the same as
        // PromptOut("hi", false, false, true, false), so the queue is cleared and the call does
        // not wait.
        return PromptOut(m_Peer, text, false, false, true, false);
    }

    @Override
    public boolean PromptOut(String text, boolean promptmode, boolean dontspell, boolean clearQueue, boolean waitTilSent) {
        // Forwards the flags in the order they are declared. Swapping two of them would silently
        // change the behaviour, because all four are plain booleans.
        return PromptOut(m_Peer, text, promptmode, dontspell, clearQueue, waitTilSent);
    }

    @Override
    public boolean AddStyle(String styleTag, String styleStrValue) {
        return AddStyle(m_Peer, styleTag, styleStrValue);
    }

    @Override
    public void ResetStyles() {
        ResetStyles(m_Peer);
    }

    @Override
    public void Pause() {
        Pause(m_Peer);
    }

    @Override
    public void Resume() {
        Resume(m_Peer);
    }

    @Override
    public boolean IsValid() {
        return IsValid(m_Peer);
    }

    @Override
    public String GetLanguage() {
        return GetLanguage(m_Peer);
    }

    @Override
    public boolean SetLanguage(String lang) {
        return SetLanguage(m_Peer, lang);
    }

    @Override
    public boolean SetPhoneticsSubstitutionFile(String filename) {
        return SetPhoneticsSubstitutionFile(m_Peer, filename);
    }

    @Override
    public String GetPhoneticsSubstitutionFile() {
        return GetPhoneticsSubstitutionFile(m_Peer);
    }

    @Override
    public int LoadPhonetics() {
        return LoadPhonetics(m_Peer);
    }

    @Override
    public void OnAudioSourceChange(int screenReaderModeOn) {
        // The value stays an int all the way through. This wrapper does not reduce it to a
        // true/false flag.
        OnAudioSourceChange(m_Peer, screenReaderModeOn);
    }

    @Override
    public void ResetOutput() {
        ResetOutput(m_Peer);
    }

    @Override
    public int getStreamType() {
        return getStreamType(m_Peer);
    }

    @Override
    public int GetVolume() {
        return GetVolume(m_Peer);
    }

    @Override
    public boolean SetVolume(int volume) {
        return SetVolume(m_Peer, volume);
    }

    @Override
    public int GetRate() {
        return GetRate(m_Peer);
    }

    @Override
    public boolean SetRate(int value) {
        return SetRate(m_Peer, value);
    }

    @Override
    public int GetSpeed() {
        return GetSpeed(m_Peer);
    }

    @Override
    public boolean SetSpeed(int value) {
        return SetSpeed(m_Peer, value);
    }

    /**
     * GetMclPitch/SetMclPitch and GetPitch/SetPitch call separate native entry points. The Java
     * code does not link their values in any way.
     */
    @Override
    public int GetMclPitch() {
        return GetMclPitch(m_Peer);
    }

    @Override
    public boolean SetMclPitch(int value) {
        return SetMclPitch(m_Peer, value);
    }

    @Override
    public boolean SetPitch(int value) {
        return SetPitch(m_Peer, value);
    }

    @Override
    public int GetPitch() {
        return GetPitch(m_Peer);
    }

    @Override
    public int GetSpellingSilence() {
        return GetSpellingSilence(m_Peer);
    }

    @Override
    public boolean SetSpellingSilence(int value) {
        return SetSpellingSilence(m_Peer, value);
    }

    /**
     * The callback is not stored, so a notifier registered here never reaches the native side
     * through this class.
     */
    @Override
    public void SetNotifyCallback(IMclTTSNotify notifyCb) {}

    @Override
    public void OnProjectEnding() {}

    @Override
    public void OnProjectStarting() {}

    /**
     * The runtime data pointer is ignored. Attaching and detaching have no effect on m_Peer.
     */
    @Override
    public void OnInterpreterAttach(long pRuntimeData) {}

    @Override
    public void OnInterpreterDetach(long pRuntimeData) {}
}
