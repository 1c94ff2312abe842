/*
 * Posted by ReverseController.startReverse, it marks the controller running and keeps the screen
 * on if requested. It then starts VepReverseService with the reverse parameters parcelled under
 * the key param, which onStartCommand reads back.
 */
package org.dorvatia.lib.mediautils.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

final class ReverseStarter implements Runnable {
    final ReverseController owner;

    ReverseStarter(ReverseController rc) {
        owner = rc;
    }

    @Override
    public void run() {
        owner.running = true;

        Intent intent = new Intent(owner.activity.getApplicationContext(), VepReverseService.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("param", owner.reverseParam);
        intent.putExtras(bundle);

        if (owner.keepScreenOn) {
            if (owner.activity != null) {
                owner.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }

        owner.activity.getApplicationContext().startService(intent);
    }
}
