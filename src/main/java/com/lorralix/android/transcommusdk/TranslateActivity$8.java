package com.lorralix.android.transcommusdk;

import android.view.View;

final class TranslateActivity$8
  implements View.OnClickListener
{
  private TranslateActivity activity;
  
  TranslateActivity$8(TranslateActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * This ignores the clicked view and shows the help message.
   */
  public final void onClick(View view)
  {
    this.activity.showHelp();
  }
}
