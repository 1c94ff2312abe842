/*
 * Click handler that opens VepNStickerSettingActivity with an explicit intent, using the store
 * activity as the launching context.
 */
package org.dorvatia.nsticker.online;

import android.content.Intent;
import android.view.View;

import org.dorvatia.nsticker.view.VepNStickerSettingActivity;

final class SettingsClickListener implements View.OnClickListener {
	final VepOnlineStoreActivity activity;

	SettingsClickListener(VepOnlineStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.activity,
				VepNStickerSettingActivity.class);
		this.activity.startActivity(intent);
	}
}
