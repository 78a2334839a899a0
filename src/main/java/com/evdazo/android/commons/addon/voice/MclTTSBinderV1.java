/*
 * Exposes a speech add-on to remote callers through the IMclTTSAddonV1 binder stub. Most methods
 * forward one-to-one to the wrapped add-on, mapping the stub's lower-camel names to the add-on's
 * capitalized ones. Script instructions arrive through execute, which looks up the trigram in a
 * table built by the constructor and invokes the matching handler, SpeechOut or SpeechTTSStyle, by
 * reflection. Every failure inside execute comes back as a failed ExecutionResult rather than an
 * exception. The constructor also fills the list of named variables the add-on advertises.
 */
package com.evdazo.android.commons.addon.voice;

import android.os.RemoteException;
import android.util.Log;

import com.evdazo.android.commons.addon.common.v1.IMclFileLocationProxy;
import com.evdazo.android.commons.addon.common.v1.IMclLicenseServiceProxy;
import com.evdazo.android.commons.addon.common.v1.IMclParameterServiceProxy;
import com.evdazo.android.commons.addon.common.v1.IMclVoiceSite;
import com.evdazo.android.commons.addon.util.IMclAddonInitializer;
import com.evdazo.android.commons.addon.voice.tts.v1.IMclTTSAddonV1;
import com.evdazo.android.commons.addon.voice.tts.v1.IMclTTSNotify;
import com.evdazo.android.commons.extensions.v1.ExecutionResult;
import com.evdazo.android.commons.extensions.v1.InstructionDescriptor;
import com.evdazo.android.commons.extensions.v1.ParcelableInstruction;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * T has both bounds so that one wrapped object can serve the speech calls and also the Initialize,
 * version, name and service-setter calls.
 */
public class MclTTSBinderV1<T extends IMclTTSService & IMclAddonInitializer> extends IMclTTSAddonV1.Stub {

    private static final String TAG = "MCLVoiceAddon";

    /**
     * Field initializers run before this body wherever they appear in the class, so both
     * collections exist when the setup methods fill them.
     */
    MclTTSBinderV1(T ttsAddon) {
        this.ttsAddon = ttsAddon;
        setupInstructions();
        setupNamedVariables();
    }

    /**
     * Keyed by trigram; filled only during construction and read by execute and
     * supportedInstructions afterwards.
     */
    Map<String, MclInstruction> instructions = new HashMap<String, MclInstruction>();
    /**
     * Only advertised through registeredNamedVariables; reads and writes are forwarded to the
     * add-on for any name.
     */
    List<String> namedVariables = new ArrayList<String>();
    private final T ttsAddon;

    private void setupInstructions() {
        try {
            // Each method name must match a method declared on this class that takes one
            // ParcelableInstruction, or the descriptor constructor throws NoSuchMethodException.
            registerInstruction("SPO", true, 300, "SpeechOut");
            registerInstruction("STS", true, 300, "SpeechTTSStyle");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    private void setupNamedVariables() {
        namedVariables.add("VOICE_TTS_LANGUAGE");
        namedVariables.add("VOICE_TTS_BASELANGUAGE");
        namedVariables.add("VOICE_TTS_TYPE");
        namedVariables.add("VOICE_TTS_VOLUME");
        namedVariables.add("VOICE_TTS_RATE");
        namedVariables.add("VOICE_TTS_SPEED");
        namedVariables.add("VOICE_TTS_PITCH");
        namedVariables.add("VOICE_TTS_INSTALLED");
        namedVariables.add("VOICE_TTS_ACTIVE");
        namedVariables.add("VOICE_TTS_REPEAT_PROMPT");
        namedVariables.add("VOICE_TTS_REPEAT_TALKOVER");
    }

    private void registerInstruction(
            String trigram, boolean isSynchronous, int priority, String methodName) throws NoSuchMethodException {
        // A repeated trigram replaces the earlier entry.
        instructions.put( trigram, new MclInstruction(trigram, isSynchronous, priority, this, methodName));
    }

    @Override
    public int getVersion() throws RemoteException {
        return ttsAddon.getVersion();
    }

    @Override
    public String getName() throws RemoteException {
        return ttsAddon.getName();
    }

    @Override
    public ExecutionResult execute(ParcelableInstruction instruction) throws RemoteException {
        try {
            // Exact, case-sensitive match on the trigram.
            MclInstruction mclInstruction =  instructions.get(instruction.getTrigram());
            if (mclInstruction == null) {
                return new ExecutionResult(false, "Unknown command " + instruction.getTrigram(), null);
            }

            return mclInstruction.execute(instruction);
        } catch (Throwable throwable) {
            String message = "Unexpected exception executing " + instruction.getTrigram() + ": " + throwable.getMessage();
            Log.e(TAG, message, throwable);
            return new ExecutionResult(false, message,null);
        }
    }

    @Override
    public InstructionDescriptor[] supportedInstructions() throws RemoteException {
        // Returns the stored MclInstruction objects as descriptors, in HashMap order rather than
        // registration order.
        return instructions.values().toArray(new InstructionDescriptor[]{});
    }

    @Override
    public String[] registeredNamedVariables() throws RemoteException {
        // Builds a new array on each call, so callers cannot change the list through it.
        return namedVariables.toArray(new String[]{});
    }

    @Override
    public boolean Initialize() throws RemoteException {
        return ttsAddon.Initialize();
    }

    @Override
    public void SetFileLocationService(IMclFileLocationProxy fileLocationService) throws RemoteException {
        ttsAddon.SetFileLocationService(fileLocationService);
    }

    @Override
    public void SetParameterService(IMclParameterServiceProxy parameterService) throws RemoteException {
        ttsAddon.SetParameterService(parameterService);
    }

    @Override
    public void SetLicenseService(IMclLicenseServiceProxy licenseService) throws RemoteException {
        ttsAddon.SetLicenseService(licenseService);
    }

    @Override
    public void SetVoiceSite(IMclVoiceSite voiceSite) throws RemoteException {
        ttsAddon.SetVoiceSite(voiceSite);
    }

    @Override
    public String getNamedVariable(String variableName) throws RemoteException {
        return ttsAddon.getNamedVariable(variableName);
    }

    @Override
    public boolean setNamedVariable(String variableName, String value) throws RemoteException {
        return ttsAddon.setNamedVariable(variableName, value);
    }

    @Override
    public void setNotifyCallback(IMclTTSNotify ttsNotify) throws RemoteException {
        ttsAddon.SetNotifyCallback(ttsNotify);
    }

    @Override
    public void OnProjectStarting() throws RemoteException {
        ttsAddon.OnProjectStarting();
    }

    @Override
    public void OnProjectEnding() throws RemoteException {
        ttsAddon.OnProjectEnding();
    }

    @Override
    public void OnInterpreterAttach(long vcx) throws RemoteException {
        ttsAddon.OnInterpreterAttach(vcx);
    }

    @Override
    public void OnInterpreterDetach(long vcx) throws RemoteException {
        ttsAddon.OnInterpreterDetach(vcx);
    }

    @Override
    public boolean enable(boolean enable) throws RemoteException {
        return ttsAddon.Enable(enable);
    }

    @Override
    public boolean isEnabled() throws RemoteException {
        return ttsAddon.IsEnabled();
    }

    @Override
    public boolean isPaused() throws RemoteException {
        return ttsAddon.IsPaused();
    }

    @Override
    public boolean isTalkover() throws RemoteException {
        return ttsAddon.IsTalkover();
    }

    @Override
    public boolean queueEcho(String sMessage) throws RemoteException {
        return ttsAddon.QueueEcho(sMessage);
    }

    @Override
    public boolean sayAgain() throws RemoteException {
        return ttsAddon.SayAgain();
    }

    @Override
    public boolean killOutput(int bOutputMask) throws RemoteException {
        // The int from the remote interface is cast to short, which keeps only the low 16 bits:
        // 0x10001 arrives as 1.
        return ttsAddon.KillOutput((short)bOutputMask);
    }

    @Override
    public boolean promptOut(String sMessage) throws RemoteException {
        return ttsAddon.PromptOut(sMessage);
    }

    @Override
    public boolean promptOutEx(String sMessage, boolean bBackground, boolean bQueue, boolean bTalkover, boolean bInterruptable) throws RemoteException {
        // promptOutEx maps onto the five-argument PromptOut overload with the arguments in the
        // same order.
        return ttsAddon.PromptOut(sMessage, bBackground, bQueue, bTalkover, bInterruptable);
    }

    @Override
    public boolean addStyle(String styleName, String styleValue) throws RemoteException {
        return ttsAddon.AddStyle(styleName, styleValue);
    }

    @Override
    public void resetStyles() throws RemoteException {
        ttsAddon.ResetStyles();
    }

    @Override
    public void pause() throws RemoteException {
        ttsAddon.Pause();
    }

    @Override
    public void resume() throws RemoteException {
        ttsAddon.Resume();
    }

    @Override
    public boolean isValid() throws RemoteException {
        return ttsAddon.IsValid();
    }

    @Override
    public String getLanguage() throws RemoteException {
        return ttsAddon.GetLanguage();
    }

    @Override
    public boolean setLanguage(String languageCode) throws RemoteException {
        return ttsAddon.SetLanguage(languageCode);
    }

    @Override
    public boolean setPhoneticsSubstitutionFile(String phoneticsSubstitutionFile) throws RemoteException {
        return ttsAddon.SetPhoneticsSubstitutionFile(phoneticsSubstitutionFile);
    }

    @Override
    public String getPhoneticsSubstitutionFile() throws RemoteException {
        return ttsAddon.GetPhoneticsSubstitutionFile();
    }

    @Override
    public int loadPhonetics() throws RemoteException {
        return ttsAddon.LoadPhonetics();
    }

    @Override
    public void onAudioSourceChange(int audioSource) throws RemoteException {
        ttsAddon.OnAudioSourceChange(audioSource);
    }

    @Override
    public void resetOutput() throws RemoteException {
        ttsAddon.ResetOutput();
    }

    @Override
    public int getStreamType() throws RemoteException {
        return ttsAddon.getStreamType();
    }

    @Override
    public int getVolume() throws RemoteException {
        return ttsAddon.GetVolume();
    }

    @Override
    public boolean setVolume(int volume) throws RemoteException {
        return ttsAddon.SetVolume(volume);
    }

    @Override
    public int getRate() throws RemoteException {
        return ttsAddon.GetRate();
    }

    @Override
    public boolean setRate(int rate) throws RemoteException {
        return ttsAddon.SetRate(rate);
    }

    @Override
    public int getSpeed() throws RemoteException {
        return ttsAddon.GetSpeed();
    }

    @Override
    public boolean setSpeed(int speed) throws RemoteException {
        return ttsAddon.SetSpeed(speed);
    }

    @Override
    public int getMclPitch() throws RemoteException {
        return ttsAddon.GetMclPitch();
    }

    @Override
    public boolean setMclPitch(int pitch) throws RemoteException {
        return ttsAddon.SetMclPitch(pitch);
    }

    @Override
    public int getPitch() throws RemoteException {
        return ttsAddon.GetPitch();
    }

    @Override
    public boolean setPitch(int pitch) throws RemoteException {
        return ttsAddon.SetPitch(pitch);
    }

    @Override
    public int getSpellingSilence() throws RemoteException {
        return ttsAddon.GetSpellingSilence();
    }

    @Override
    public boolean setSpellingSilence(int spellingSilence) throws RemoteException {
        return ttsAddon.SetSpellingSilence(spellingSilence);
    }

    /**
     * Parameter 1 holds the style name and parameter 2 its value.
     */
    public ExecutionResult SpeechTTSStyle(ParcelableInstruction instruction){
        // A true result from AddStyle gives success with no message; false gives the fixed message
        // "AddStyle Failed".
        if (ttsAddon.AddStyle(instruction.getParameterAsString(1), instruction.getParameterAsString(2))) {
            return new ExecutionResult(true, null, null);
        }

        return new ExecutionResult( false, "AddStyle Failed", null);
    }

    public ExecutionResult SpeechOut(ParcelableInstruction instruction) {

        // Parameter 2 is the text to speak; null or empty text counts as success without calling
        // the add-on.
        String msg = instruction.getParameterAsString(2);

        if( msg == null || msg.isEmpty() ) {
            return new ExecutionResult(true, null, null);
        }

        // Trimming happens after the empty check, so whitespace-only text such as "  " is passed
        // on as an empty string.
        msg = msg.trim();

        // Control parameter: "<F|B>[Q];<S|R|C|T>" (foreground/background, queue; talkover mode)
        String control = instruction.getParameterAsString(1);
        // Defaults used when a control field is absent; talkover is overwritten on every path
        // below.
        boolean foreground   = false;
        boolean queue        = false;
        boolean talkover     = false;
        // Parameter 3 decides whether the prompt can be interrupted, with true given as the
        // fallback.
        boolean interruptable = instruction.getParameterAsBoolean(3, true);

        // The split keeps empty fields, so ";T" gives an empty foreground field and the talkover
        // field "T".
        Iterator<String> fields = Arrays.asList(control.split(";", -1)).iterator();
        // split always returns at least one element, so this branch runs even for an empty control
        // string, leaving foreground false.
        if (fields.hasNext()) {
            String token = fields.next();
            // Only the first character selects the mode. "F" or "FQ" set foreground, "B", "BQ" or
            // an empty field keep background, and anything else, such as "Q", fails.
            if (token.startsWith("F")) {
                foreground = true;
            } else if (token.isEmpty() || token.startsWith("B")) {
                foreground = false;
            } else {
                return new ExecutionResult(false, "Invalid Parameter: Foreground", null);
            }

            // Only the second character is read for queueing, so "BQ" queues while "QB" was
            // already rejected above.
            if (token.length() > 1 && token.charAt(1) == 'Q') {
                queue = true;
            }
        }

        if( fields.hasNext() ) {
            String token = fields.next();
            // Only the first character counts: S, R and C all turn talkover on, T turns it off,
            // and any other letter fails.
            if( token.length() > 0) {
                switch (token.charAt(0)) {
                    case 'S':
                    case 'R':
                    case 'C':
                        talkover = true;
                        break;
                    case 'T':
                        talkover = false;
                        break;
                    default:
                        return new ExecutionResult(false, "Invalid Parameter: Talkover", null);
                }
            } else {
                // An empty talkover field, as in "F;", turns talkover on.
                talkover = true;
            }
        } else {
            // A missing talkover field also means talkover, so "F" gives foreground, no queue and
            // talkover on; fields after the second are never read.
            talkover = true;
        }

        // The flags go to PromptOut in order: background, queue, talkover, interruptable.
        if (ttsAddon.PromptOut(msg, !foreground, queue, talkover, interruptable)) {
            return new ExecutionResult(true, null, null);
        }

        return new ExecutionResult( false, "PromptOut Failed", null);
    }

    /**
     * Pairs the descriptor fields sent to callers with the handler method, which is resolved once
     * at construction.
     */
    static class MclInstruction extends InstructionDescriptor {
        MclInstruction(String trigram,
                       boolean isSynchronous,
                       int priority,
                       MclTTSBinderV1<?> binder,
                       String executorMethodName) throws NoSuchMethodException {
            super(trigram, isSynchronous, priority);
            // Held weakly so the table entry does not keep the binder reachable. If get() returns
            // null, invoke throws NullPointerException for these instance methods, and the catch
            // in execute reports it.
            this.binder = new WeakReference<>(binder);
            // getDeclaredMethod searches only methods declared on MclTTSBinderV1 itself, by exact
            // name and a single ParcelableInstruction parameter.
            executor = MclTTSBinderV1.class.getDeclaredMethod(executorMethodName, ParcelableInstruction.class);
        }

        private final WeakReference<MclTTSBinderV1<?>> binder;
        private final Method executor;

        ExecutionResult execute(ParcelableInstruction instruction)
                throws InvocationTargetException, IllegalAccessException {
            // The cast holds because both registered handlers return ExecutionResult; exceptions
            // thrown inside them arrive wrapped in InvocationTargetException.
            return (ExecutionResult) executor.invoke(binder.get(), instruction );
        }
    }

}
