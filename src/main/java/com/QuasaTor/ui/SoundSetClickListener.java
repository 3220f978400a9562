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
    case 2131230721:
      this.activity.finish();
      break;
    case 2131230725:
      // Toggle the sound on/off setting
      boolean open = this.activity.prefs.getBoolean("open", true);
      this.activity.prefsEditor.putBoolean("open", !open).commit();
      this.activity.updateSoundState();
      break;
    case 2131230729:
      // Each sound choice commits its index, 0 to 4, under "sound" before highlighting and
      // previewing it, so the choice is already saved.
      this.activity.prefsEditor.putInt("sound", 0).commit();
      this.activity.highlightSound(0);
      this.activity.soundPlayer.play(0);
      break;
    case 2131230733:
      this.activity.prefsEditor.putInt("sound", 1).commit();
      this.activity.highlightSound(1);
      this.activity.soundPlayer.play(1);
      break;
    case 2131230737:
      this.activity.prefsEditor.putInt("sound", 2).commit();
      this.activity.soundPlayer.play(2);
      this.activity.highlightSound(2);
      break;
    case 2131230741:
      this.activity.prefsEditor.putInt("sound", 3).commit();
      this.activity.soundPlayer.play(3);
      this.activity.highlightSound(3);
      break;
    case 2131230745:
      this.activity.prefsEditor.putInt("sound", 4).commit();
      this.activity.soundPlayer.play(4);
      this.activity.highlightSound(4);
      break;
    // Clicks from any other view are ignored.
    default:
      break;
    }
  }
}
