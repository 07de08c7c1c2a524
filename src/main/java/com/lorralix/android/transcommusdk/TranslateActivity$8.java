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
   * This ignores the clicked view and delegates to the activity's voteDown.
   */
  public final void onClick(View view)
  {
    this.activity.voteDown();
  }
}
