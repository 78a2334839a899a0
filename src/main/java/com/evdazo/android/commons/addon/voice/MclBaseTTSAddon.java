/*
 * Provides an abstract add-on whose speech and service methods are all native, leaving only the
 * asset manager and root directory setters in Java. Those two values are kept in protected fields
 * for subclasses. The binder also calls Initialize, getVersion and getName on the add-on, and this
 * class defines none of them.
 */
package com.evdazo.android.commons.addon.voice;

import android.content.res.AssetManager;

import com.evdazo.android.commons.addon.common.v1.IMclFileLocationProxy;
import com.evdazo.android.commons.addon.common.v1.IMclLicenseServiceProxy;
import com.evdazo.android.commons.addon.common.v1.IMclParameterServiceProxy;
import com.evdazo.android.commons.addon.common.v1.IMclVoiceSite;
import com.evdazo.android.commons.addon.util.IMclAddonInitializer;
import com.evdazo.android.commons.addon.voice.tts.v1.IMclTTSNotify;

import java.lang.ref.WeakReference;

@SuppressWarnings("unused")
public abstract class MclBaseTTSAddon implements IMclTTSService, IMclAddonInitializer
{
protected static  final          String TAG       = "MCLVoiceAddon";
  
  protected                        String  mRootDir;
  
  /**
   * Held weakly, so the add-on does not keep the AssetManager reachable; get() returns null once
   * it has been collected, and the field itself is null before SetAssetManager runs.
   */
  protected WeakReference<AssetManager> assetManager = null;

  @Override
    public void SetAssetManager(AssetManager aAssetManager) {
      // Each call replaces the previous reference.
      assetManager = new WeakReference<AssetManager>(aAssetManager);
    }

    @Override
    public void SetRootDir(String aRootDir) {
      // aRootDir must not be null. A slash is appended only when missing, so "/data/tts" becomes
      // "/data/tts/" and "/data/tts/" stays as it is.
      mRootDir = aRootDir;
      if (!aRootDir.endsWith("/") ) {
        mRootDir += "/";
      }
    }


  /**
   * From here on every method is native: its body comes from a linked native library, and calling
   * one whose implementation is not linked throws UnsatisfiedLinkError.
   */
  @Override
  public native boolean Enable(boolean enable);

  @Override
  public native boolean IsEnabled();

  @Override
  public native boolean IsPaused();

  @Override
  public native boolean IsTalkover();

  @Override
  public native boolean QueueEcho(String sMessage);

  @Override
  public native boolean SayAgain();

  @Override
  public native boolean KillOutput(short bOutputMask);

  @Override
  public native boolean PromptOut(String sMessage);

  @Override
  public native boolean PromptOut(String sMessage, boolean bBackground, boolean bQueue, boolean bTalkover, boolean bInterruptable);

  @Override
  public native boolean AddStyle(String styleName, String styleValue);

  @Override
  public native void ResetStyles();

  @Override
  public native void Pause();

  @Override
  public native void Resume();

  @Override
  public native boolean IsValid();

  @Override
  public native String GetLanguage();

  @Override
  public native boolean SetLanguage(String sLanguageCode);

  @Override
  public native boolean SetPhoneticsSubstitutionFile(String aPhoneticsFilePath);

  @Override
  public native String GetPhoneticsSubstitutionFile();

  @Override
  public native int LoadPhonetics();

  @Override
  public native void ResetOutput();

  @Override
  public native int getStreamType();

  @Override
  public native void OnAudioSourceChange(int iAudioSource);

  @Override
  public native void OnProjectStarting();

  @Override
  public native void OnProjectEnding();

  @Override
  public native void OnInterpreterAttach(long vcx);

  @Override
  public native void OnInterpreterDetach(long vcx);

  @Override
  public native int GetVolume();

  @Override
  public native boolean SetVolume(int iVolume);

  @Override
  public native int GetRate();

  @Override
  public native boolean SetRate(int iRate);

  @Override
  public native int GetSpeed();

  @Override
  public native boolean SetSpeed(int iSpeed);

  @Override
  public native int GetMclPitch();

  @Override
  public native boolean SetMclPitch(int iPitch);

  @Override
  public native int GetPitch();

  @Override
  public native boolean SetPitch (int iPitch);

  @Override
  public native int GetSpellingSilence();

  @Override
  public native boolean SetSpellingSilence(int iSpellingSilence);



  /**
   * These four service lifecycle callbacks come from IMclAddonInitializer rather than
   * IMclTTSService, as do the file-location, parameter, license and voice-site setters below.
   */
  @Override
  public native void onServiceCreated();

  @Override
  public native void onServiceDestroyed();

  @Override
  public native void onServiceBound();

  @Override
  public native void onServiceUnbound();

  @Override
  public native void SetFileLocationService(IMclFileLocationProxy proxy);

  @Override
  public native void SetParameterService(IMclParameterServiceProxy proxy);

  @Override
  public native void SetLicenseService(IMclLicenseServiceProxy proxy);

  @Override
  public native void SetNotifyCallback(IMclTTSNotify ttsNotify);

  @Override
  public native void SetVoiceSite(IMclVoiceSite voiceSite);

  /**
   * The binder forwards both named-variable calls here with no check against its advertised list,
   * so any name reaches the native side.
   */
  @Override
  public native String getNamedVariable(String variable);

  @Override
  public native boolean setNamedVariable(String variable, String value);
}
