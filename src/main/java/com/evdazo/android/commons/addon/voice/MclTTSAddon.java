/*
 * Names the TTS addon at version 1; Initialize succeeds only when the inherited synthesizer
 * reports itself valid.
 */
package com.evdazo.android.commons.addon.voice;

/**
 * The text-to-speech addon that MclTTSAddonService serves: the native speech of MclBaseTTSAddon.
 */
public class MclTTSAddon extends MclBaseTTSAddon
{
  @Override
  public int getVersion() {
    return 1;
  }

  @Override
  public String getName() {
    return "MCL TTS Addon";
  }

  @Override
  public boolean Initialize() {
    return IsValid();
  }
}
