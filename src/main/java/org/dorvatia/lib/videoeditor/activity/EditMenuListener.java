/*
 * Routes a tap on an edit bar position to the editor activity and logs one analytics event per
 * handled position. The EDIT, FILTER and TRANSITION positions set activity.editing before calling
 * an activity helper. TEXT, STICKER, EFFECT and FIT_BACKGROUND open the matching bottom panel.
 * ADD_RESOURCE starts the image selector for a result, and DONE calls the same activity method
 * that TimelineCallback.onFinish calls.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

import org.dorvatia.lib.slideshow.utils.SlideShowPaths;
import org.dorvatia.lib.videoeditor.view.EditBarItem;
import org.dorvatia.lib.videoeditor.view.PositionSelectListener;

final class EditMenuListener
  implements PositionSelectListener
{
  final VepVideoEditorActivity activity;
  
  EditMenuListener(VepVideoEditorActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onSelected(int position)
  {
    if (position == EditBarItem.EDIT)
    {
      this.activity.editing = true;
      VepVideoEditorActivity.access$7400(this.activity);
      MobclickAgent.onEvent(this.activity, "VideoEdit_Edit", "edit");
    }
    else if (position == EditBarItem.TEXT)
    {
      this.activity.showPanel(VeBottomTypes.TEXT);
      MobclickAgent.onEvent(this.activity, "VideoEdit_Edit", "text");
    }
    else if (position == EditBarItem.FILTER)
    {
      this.activity.editing = true;
      VepVideoEditorActivity.access$1500(this.activity);
      MobclickAgent.onEvent(this.activity, "VideoEdit_Edit", "filter");
    }
    else if (position == EditBarItem.STICKER)
    {
      this.activity.showPanel(VeBottomTypes.STICKER);
      MobclickAgent.onEvent(this.activity, "VideoEdit_Edit", "sticker");
    }
    else if (position == EditBarItem.EFFECT)
    {
      this.activity.showPanel(VeBottomTypes.EFFECT);
      MobclickAgent.onEvent(this.activity, "VideoEdit_Edit", "effect");
    }
    else if ((position != EditBarItem.MUSIC) && (position != EditBarItem.VOICE) && (position != EditBarItem.SOUND_EFFECT))
    {
      if (position == EditBarItem.TRANSITION)
      {
        this.activity.editing = true;
        VepVideoEditorActivity.access$1700(this.activity);
        MobclickAgent.onEvent(this.activity, "VideoEdit_Edit", "transfer");
      }
      else if (position == EditBarItem.FIT_BACKGROUND)
      {
        this.activity.showPanel(VeBottomTypes.FIT_BACKGROUND);
        MobclickAgent.onEvent(this.activity, "VideoEdit_Edit", "fitBg");
      }
      else if (position == EditBarItem.ADD_RESOURCE)
      {
        MobclickAgent.onEvent(this.activity, "VideoEdit_Edit", "addRes");
        Intent intent = new Intent(this.activity, this.activity.getImageSelectorClass());
        // The shared media selection is cleared before the selector starts, so the selector begins
        // with no items from an earlier pick.
        SlideShowPaths.mediaItems = null;
        intent.putExtra("AddImage", true);
        intent.putExtra("menu_mode", this.activity.menuMode);
        // Request code 259 identifies this launch when its result comes back to the activity. The
        // "AddImage" flag and the current menu mode are passed along with it.
        this.activity.startActivityForResult(intent, 259);
      }
      else if (position == EditBarItem.DONE)
      {
        VepVideoEditorActivity.access$5700(this.activity);
      }
    }
  }
}
