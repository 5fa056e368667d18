// Stand-in for the companion info that the watch's companion service keeps (the paired phone's
// vendor, device_platform_version and so on), which cannot run here. It reads the named value from
// Settings.System, where a run or test puts it as that service would.
package com.samsung.android.wcs.extension.provider;

import android.content.ContentResolver;
import android.provider.Settings;

public final class CompanionInfo {
  private CompanionInfo() {
  }

  public static String getString(ContentResolver resolver, String name) {
    return Settings.System.getString(resolver, name);
  }
}
