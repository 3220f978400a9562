/*
 * Closes the activity when its dialog is cancelled, for example by the back key or a touch outside
 * the dialog.
 */
package com.QuasaTor.ui;

import android.content.DialogInterface;

final class CancelFinishListener
  implements DialogInterface.OnCancelListener
{
  final QuasaTorActivity activity;

  CancelFinishListener(QuasaTorActivity activity)
  {
    this.activity = activity;
  }

  public final void onCancel(DialogInterface dialog)
  {
    this.activity.finish();
  }
}
