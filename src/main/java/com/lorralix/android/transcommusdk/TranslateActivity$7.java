package com.lorralix.android.transcommusdk;

import android.view.View;

final class TranslateActivity$7
  implements View.OnClickListener
{
  private TranslateActivity activity;
  
  TranslateActivity$7(TranslateActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * This ignores the clicked view and sends the translation.
   */
  public final void onClick(View view)
  {
    this.activity.sendTranslation();
  }
}
