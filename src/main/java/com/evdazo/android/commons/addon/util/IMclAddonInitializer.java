/*
 * Contract between an addon and the service that hosts it. It covers the addon's identity and
 * Initialize, the resources it is given, the service lifecycle callbacks, the host-side service
 * proxies and named variable access. MclTTSAddonService sets the asset manager and root directory
 * before onServiceCreated, then reports bind, unbind and destroy as Android delivers them.
 */
package com.evdazo.android.commons.addon.util;

import android.content.res.AssetManager;

import com.evdazo.android.commons.addon.common.v1.IMclFileLocationProxy;
import com.evdazo.android.commons.addon.common.v1.IMclLicenseServiceProxy;
import com.evdazo.android.commons.addon.common.v1.IMclParameterServiceProxy;
import com.evdazo.android.commons.addon.common.v1.IMclVoiceSite;

/**
 * Set-up of an addon by the service that hosts it and by the host that binds that service.
 */
public interface IMclAddonInitializer
{
  public int getVersion();
  public String getName();
  public boolean Initialize();

  public void SetAssetManager(AssetManager aAssetManager);
  public void SetRootDir(String aRootDir);

  public void onServiceCreated();
  public void onServiceDestroyed();
  public void onServiceBound();
  public void onServiceUnbound();

  public void SetFileLocationService(IMclFileLocationProxy proxy);
  public void SetParameterService(IMclParameterServiceProxy proxy);
  public void SetLicenseService(IMclLicenseServiceProxy proxy);
  public void SetVoiceSite(IMclVoiceSite voiceSite);

  public String getNamedVariable(String variable);
  /**
   * Returns false when the addon does not accept the variable; the TTS test sees false for USR_ID.
   */
  public boolean setNamedVariable(String variable, String value);
}
