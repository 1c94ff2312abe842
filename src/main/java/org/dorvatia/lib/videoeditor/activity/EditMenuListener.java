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
  
  EditMenuListener(VepVideoEditorActivity paramVepVideoEditorActivity)
  {
    this.activity = paramVepVideoEditorActivity;
  }
  
  @Override
  public final void onSelected(int paramInt)
  {
    // Each branch opens a panel or starts an edit step, then logs its analytics label.
    if (paramInt == EditBarItem.EDIT)
    {
      // Set before the activity step so that the step sees editing mode.
      this.activity.editing = true;
      VepVideoEditorActivity.access$7400(this.activity);
      MobclickAgent.onEvent(this.activity, "VideoEdit_Edit", "edit");
    }
    else if (paramInt == EditBarItem.TEXT)
    {
      this.activity.showPanel(VeBottomTypes.TEXT);
      MobclickAgent.onEvent(this.activity, "VideoEdit_Edit", "text");
    }
    else if (paramInt == EditBarItem.FILTER)
    {
      this.activity.editing = true;
      VepVideoEditorActivity.access$1500(this.activity);
      MobclickAgent.onEvent(this.activity, "VideoEdit_Edit", "filter");
    }
    else if (paramInt == EditBarItem.STICKER)
    {
      this.activity.showPanel(VeBottomTypes.STICKER);
      MobclickAgent.onEvent(this.activity, "VideoEdit_Edit", "sticker");
    }
    else if (paramInt == EditBarItem.EFFECT)
    {
      this.activity.showPanel(VeBottomTypes.EFFECT);
      MobclickAgent.onEvent(this.activity, "VideoEdit_Edit", "effect");
    }
    else if ((paramInt != EditBarItem.MUSIC) && (paramInt != EditBarItem.VOICE) && (paramInt != EditBarItem.SOUND_EFFECT))
    {
      if (paramInt == EditBarItem.TRANSITION)
      {
        this.activity.editing = true;
        VepVideoEditorActivity.access$1700(this.activity);
        MobclickAgent.onEvent(this.activity, "VideoEdit_Edit", "transfer");
      }
      else if (paramInt == EditBarItem.FIT_BACKGROUND)
      {
        this.activity.showPanel(VeBottomTypes.FIT_BACKGROUND);
        MobclickAgent.onEvent(this.activity, "VideoEdit_Edit", "fitBg");
      }
      else if (paramInt == EditBarItem.ADD_RESOURCE)
      {
        MobclickAgent.onEvent(this.activity, "VideoEdit_Edit", "addRes");
        Intent localIntent = new Intent(this.activity, this.activity.getImageSelectorClass());
        // Previous media selection is cleared so that the selector starts empty.
        SlideShowPaths.mediaItems = null;
        localIntent.putExtra("AddImage", true);
        localIntent.putExtra("menu_mode", this.activity.menuMode);
        // Request code 259 identifies this result when the selector returns.
        this.activity.startActivityForResult(localIntent, 259);
      }
      else if (paramInt == EditBarItem.DONE)
      {
        VepVideoEditorActivity.access$5700(this.activity);
      }
    }
  }
}
