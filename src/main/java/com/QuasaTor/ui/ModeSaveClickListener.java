/*
 * Saves the activity's currentEffect under the preference key "moshi" when any view is clicked,
 * committing at once.
 */
package com.QuasaTor.ui;

import android.view.View;

final class ModeSaveClickListener
  implements View.OnClickListener
{
  final XiaoguoActivity activity;

  ModeSaveClickListener(XiaoguoActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.prefsEditor.putInt("moshi", this.activity.currentEffect).commit();
  }
}
