/*
 * Receives the VepVideoMediaItem of a grid cell tapped in VideoGridFragment.
 */
package org.dorvatia.lib.video.view;

import org.dorvatia.lib.res.VepVideoMediaItem;

public interface VideoSelectListener {

	void onVideoSelected(VepVideoMediaItem item);
}
