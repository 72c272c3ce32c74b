/*
 * Opens the next screen once PhotoDownloadTask has saved the chosen photo, reading the saved file
 * path, the landscape flag and the activity's mode flags from the task. In paste mode it starts
 * the sticker screen; otherwise it picks the portrait or landscape editor by whether the image was
 * wider than tall. Both intents carry the file path as url and the photo page link as license.
 */
package com.km.beachframes.flickr;

import android.content.Intent;

import com.km.beachframes.EditLandscapeScreen;
import com.km.beachframes.EditScreen;
import com.km.beachframes.cutpaste.util.utils.StickerActivity;

class OpenEditorRunnable
  implements Runnable
{
  final PhotoDownloadTask task;

  OpenEditorRunnable(PhotoDownloadTask task)
  {
    this.task = task;
  }

  @Override
  public void run()
  {
    if (this.task.activity.isForPaste)
    {
      Intent pasteIntent = new Intent(this.task.activity, StickerActivity.class);
      pasteIntent.putExtra("paste_photo", true);
      pasteIntent.putExtra("url", this.task.localPath);
      pasteIntent.putExtra("license", this.task.activity.photoPageUrl);
      pasteIntent.putExtra("isLandscape", this.task.landscape);
      this.task.activity.startActivity(pasteIntent);
    }
    else
    {
      Intent editIntent;
      // This branch stores the orientation under the key isLandScape, spelled differently from the
      // isLandscape key used for the sticker screen.
      if (!this.task.landscape)
        editIntent = new Intent(this.task.activity, EditScreen.class);
      else
        editIntent = new Intent(this.task.activity, EditLandscapeScreen.class);
      editIntent.putExtra("url", this.task.localPath);
      editIntent.putExtra("iscut", false);
      editIntent.putExtra("isCollage", this.task.activity.isCollage);
      editIntent.putExtra("isGallery", true);
      editIntent.putExtra("isLandScape", this.task.landscape);
      editIntent.putExtra("license", this.task.activity.photoPageUrl);
      this.task.activity.startActivity(editIntent);
    }
  }
}
