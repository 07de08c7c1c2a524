/*
 * Builds a white full-screen result view. A horizontal LinearLayout (id 1) at the bottom holds two
 * equal-width buttons (ids 2 and 3). Above it, a ScrollView holds a RelativeLayout that stacks a
 * label, a grey text box (id 7), a second label and a second grey box (id 5). Both boxes are
 * created empty. The button ids live inside the bar and ids 4 to 7 live inside the inner layout,
 * so each RelativeLayout rule refers only to a sibling.
 */
package com.lorralix.android.transcommusdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

final class ResultLayoutBuilder extends BaseLayoutBuilder {
	/**
	 * Accepts any Context, unlike the other builders in this package, which each require a
	 * specific activity.
	 */
	ResultLayoutBuilder(Context c) { super(c); }

	@Override
	final View createView() {
		Context c = this.context();
		// One value, from Dialogs.dpToPixels for 5, serves as the padding on every label and box.
		int margin = Dialogs.dpToPixels(c, 5);
		// Light grey (230 on each channel) sets the boxes apart from the white background. Text is
		// forced to black so it stays readable on both colours.
		final int GREY = Color.rgb(230, 230, 230);

		RelativeLayout ret = new RelativeLayout(c);
		ret.setBackgroundColor(Color.WHITE);
		ret.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		LinearLayout buttonSet = new LinearLayout(c);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		buttonSet.setLayoutParams(params);
		buttonSet.setOrientation(LinearLayout.HORIZONTAL);
		buttonSet.setId(1);
		Button sideButton = new Button(c);
		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Both buttons use MATCH_PARENT with weight 1, which splits the row evenly. On a 1080 px
		// bar, each button is first measured at 1080. The 1080 px overshoot is then shared out as
		// -540 per button, leaving each one 540 px wide.
		lparams.weight = 1;
		sideButton.setLayoutParams(lparams);
		sideButton.setText(LocalizedStrings.current().previousLabel());
		sideButton.setId(2);
		buttonSet.addView(sideButton);
		sideButton = new Button(c);
		lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lparams.weight = 1;
		sideButton.setLayoutParams(lparams);
		sideButton.setText(LocalizedStrings.current().nextLabel());
		sideButton.setId(3);
		buttonSet.addView(sideButton);
		ret.addView(buttonSet);

		ScrollView mainPanel = new ScrollView(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		// ABOVE 1 ties the bottom of the scroll area to the top of the button bar, so long content
		// scrolls instead of sliding under the buttons.
		params.addRule(RelativeLayout.ABOVE, 1);
		mainPanel.setLayoutParams(params);
		RelativeLayout mainPanelLayout = new RelativeLayout(c);
		mainPanelLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mainPanel.addView(mainPanelLayout);
		TextView label = new TextView(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		label.setLayoutParams(params);
		label.setText(LocalizedStrings.current().translationLabel());
		label.setTextColor(Color.BLACK);
		label.setPadding(margin, margin, margin, margin);
		// Ids run out of visual order: 6 is the top label, 7 the first box, 4 the second label and
		// 5 the second box. The BELOW rules follow the chain 6, 7, 4, 5, so any insertion must
		// re-point the next rule in that sequence.
		label.setId(6);
		mainPanelLayout.addView(label);
		TextView toTextBox = new TextView(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, 6);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		toTextBox.setLayoutParams(params);
		toTextBox.setPadding(margin, margin, margin, margin);
		toTextBox.setBackgroundColor(GREY);
		toTextBox.setTextColor(Color.BLACK);
		toTextBox.setId(7);
		mainPanelLayout.addView(toTextBox);
		label = new TextView(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, 7);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		label.setLayoutParams(params);
		label.setText(LocalizedStrings.current().descriptionLabel());
		label.setTextColor(Color.BLACK);
		label.setPadding(margin, margin, margin, margin);
		label.setId(4);
		mainPanelLayout.addView(label);
		TextView toDescriptionBox = new TextView(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, 4);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		toDescriptionBox.setLayoutParams(params);
		toDescriptionBox.setPadding(margin, margin, margin, margin);
		toDescriptionBox.setBackgroundColor(GREY);
		toDescriptionBox.setTextColor(Color.BLACK);
		toDescriptionBox.setId(5);
		mainPanelLayout.addView(toDescriptionBox);

		// The scroll area is added after the button bar. RelativeLayout resolves rules by id
		// rather than by insertion order, so the ABOVE 1 rule still finds the bar.
		ret.addView(mainPanel);

		return ret;
	}
}
