/*
 * Handles clicks on the sound settings screen by view id. The back button finishes the activity,
 * and the switch row flips the stored "open" flag. Each of the five sound rows stores its index
 * under "sound", highlights its row and plays that sound. Each preference is committed before the
 * display is updated.
 */
package com.QuasaTor.ui;

import android.view.View;

final class SoundSetClickListener
  implements View.OnClickListener
{
  final SoundSetActivity activity;

  SoundSetClickListener(SoundSetActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.back_button:
      this.activity.finish();
      break;
    case R.id.soundswitch_layout:
      // Toggle the sound on/off setting
      boolean open = this.activity.prefs.getBoolean("open", true);
      this.activity.prefsEditor.putBoolean("open", !open).commit();
      this.activity.updateSoundState();
      break;
    // One number serves as the saved preference, the highlight index and the sound played. Rows 2
    // to 4 play before highlighting.
    case R.id.sound0_layout:
      this.activity.prefsEditor.putInt("sound", 0).commit();
      this.activity.highlightSound(0);
      this.activity.soundPlayer.play(0);
      break;
    case R.id.sound1_layout:
      this.activity.prefsEditor.putInt("sound", 1).commit();
      this.activity.highlightSound(1);
      this.activity.soundPlayer.play(1);
      break;
    case R.id.sound2_layout:
      this.activity.prefsEditor.putInt("sound", 2).commit();
      this.activity.soundPlayer.play(2);
      this.activity.highlightSound(2);
      break;
    case R.id.sound3_layout:
      this.activity.prefsEditor.putInt("sound", 3).commit();
      this.activity.soundPlayer.play(3);
      this.activity.highlightSound(3);
      break;
    case R.id.sound4_layout:
      this.activity.prefsEditor.putInt("sound", 4).commit();
      this.activity.soundPlayer.play(4);
      this.activity.highlightSound(4);
      break;
    // Clicks on any other view are ignored.
    default:
      break;
    }
  }
}
