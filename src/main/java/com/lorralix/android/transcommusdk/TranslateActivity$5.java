package com.lorralix.android.transcommusdk;

import android.view.View;

final class TranslateActivity$5
  implements View.OnClickListener
{
  private TranslateActivity activity;
  
  TranslateActivity$5(TranslateActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * This ignores the clicked view and shows the next string.
   */
  public final void onClick(View view)
  {
    this.activity.nextString();
  }
}
