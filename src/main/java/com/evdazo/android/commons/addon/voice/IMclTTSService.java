/*
 * Declares the speech-output operations one add-on provides: project and interpreter lifecycle
 * hooks, enable and pause state, speaking and re-speaking prompts, and styles. It also covers
 * integer audio settings with boolean-returning setters, plus language and phonetics-file control.
 * MclBaseTTSAddon implements every method natively, and MclTTSBinderV1 forwards remote calls onto
 * them.
 */
package com.evdazo.android.commons.addon.voice;

import com.evdazo.android.commons.addon.voice.tts.v1.IMclTTSNotify;

public interface IMclTTSService
{
  public void SetNotifyCallback(IMclTTSNotify ttsNotify);
  
  public void OnProjectStarting();
  public void OnProjectEnding();
  
  public void OnInterpreterAttach(long apvcx);
  public void OnInterpreterDetach(long apvcx);
  
  public boolean Enable(boolean enable);
  public boolean IsEnabled();
  public boolean IsPaused();
  public boolean IsTalkover();
  
  public boolean QueueEcho(String sMessage);
  public boolean SayAgain();
  
  /**
   * The binder receives this mask as an int and narrows it to short before calling here.
   */
  public boolean KillOutput(short bOutputMask);
  
  public boolean PromptOut(String sMessage);
  /**
   * The binder's SPO instruction derives these four flags from its control parameter and its third
   * parameter.
   */
  public boolean PromptOut(String sMessage, boolean bBackground, boolean bQueue, boolean bTalkover, boolean bInterruptable);
  
  public boolean AddStyle(String styleName, String styleValue);
  public void ResetStyles();
  
  public void Pause();
  public void Resume();
  
  public boolean IsValid();
  
  public int getStreamType();
  public void OnAudioSourceChange(int iAudioSource);
  public void ResetOutput();
  
  public int GetVolume();
  public boolean SetVolume(int iVolume);
  
  public int GetRate();
  public boolean SetRate(int iRate);
  
  public int GetSpeed();
  public boolean SetSpeed(int iSpeed);
  
  public int GetMclPitch();
  public boolean SetMclPitch(int iPitch);
  
  public int GetPitch();
  public boolean SetPitch (int iPitch);

  public int  GetSpellingSilence() ;
  public boolean SetSpellingSilence(int iSpellingSilence);

  public String GetLanguage();
  public boolean SetLanguage(String sLanguageCode);
  
  public boolean  SetPhoneticsSubstitutionFile(String sPhoneticsSubstitutionFile) ;
  public String   GetPhoneticsSubstitutionFile() ;
  public int      LoadPhonetics() ;

}
