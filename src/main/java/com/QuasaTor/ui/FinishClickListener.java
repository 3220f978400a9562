/*
 * View click handler that finishes its XiaoguoActivity, whatever view was clicked.
 */
package com.QuasaTor.ui;

import android.view.View;

final class FinishClickListener
  implements View.OnClickListener
{
  final XiaoguoActivity activity;

  FinishClickListener(XiaoguoActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.finish();
  }
}
