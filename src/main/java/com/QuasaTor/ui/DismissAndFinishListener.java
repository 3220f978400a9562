package com.QuasaTor.ui;

import android.content.DialogInterface;

final class DismissAndFinishListener
  implements DialogInterface.OnClickListener
{
  final QuasaTorActivity activity;

  DismissAndFinishListener(QuasaTorActivity paramQuasaTorActivity)
  {
    this.activity = paramQuasaTorActivity;
  }

  /**
   * Dismisses the dialog, then ends the activity that owns this listener.
   */
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    this.activity.finish();
  }
}
