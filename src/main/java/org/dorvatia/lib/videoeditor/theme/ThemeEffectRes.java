/*
 * A FilteredResItem that adds an enabled flag, an effect name and an effect type. A new instance
 * is disabled with type ASSERT; enable sets the flag, and no method of this class clears it again.
 */
package org.dorvatia.lib.videoeditor.theme;

import org.dorvatia.lib.res.FilteredResItem;
import org.dorvatia.lib.res.ResourceType;

public final class ThemeEffectRes extends FilteredResItem
{
  private boolean enabled;
  private ResourceType effectType;
  private String effectName;

  public ThemeEffectRes()
  {
    this.enabled = false;
    this.effectType = ResourceType.ASSERT;
  }

  public final boolean isEnabled() {
    return this.enabled;
  }

  public final void enable() {
    this.enabled = true;
  }

  public final String getEffectName()
  {
    return this.effectName;
  }

  public final void setEffectName(String m_effectName)
  {
    this.effectName = m_effectName;
  }

  public final void setEffectType(ResourceType type) {
    this.effectType = type;
  }
}
