/*
 * Builds the main screen as a full-screen RelativeLayout. A hidden panel (id 6) pinned to the
 * bottom holds an empty label and a logout button. Above that panel, a ScrollView holds a centred
 * column: a from-heading, a spinner, an into-heading, a second spinner and a go button. The
 * spinners receive no adapter here, so they start empty. Ids 1 to 5 sit in the scroll column and 6
 * to 8 in the bottom panel, and each BELOW rule names the control directly above it.
 */
package com.lorralix.android.transcommusdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

final class TransCommuLayoutBuilder extends BaseLayoutBuilder {
	/**
	 * Requires a TransCommuActivity, so this builder cannot be created from an arbitrary Context.
	 */
	TransCommuLayoutBuilder(TransCommuActivity c) { super(c); }

	@Override
	final View createView() {
		Context c = this.context();
		RelativeLayout ret = new RelativeLayout(c);
		ret.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		RelativeLayout currentUserPanel = new RelativeLayout(c);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		currentUserPanel.setLayoutParams(params);
		// The user panel starts GONE, so it takes no space at first. Once it is made visible, the
		// scroll area's ABOVE 6 rule keeps the column clear of it.
		currentUserPanel.setVisibility(View.GONE);
		currentUserPanel.setId(6);
		TextView label = new TextView(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		label.setLayoutParams(params);
		// Label 7 gets no text in this method; the logout button is placed below it with BELOW 7.
		label.setId(7);
		currentUserPanel.addView(label);
		Button button = new Button(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, 7);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		button.setLayoutParams(params);
		button.setText(LocalizedStrings.current().logoutLabel());
		button.setId(8);
		currentUserPanel.addView(button);
		ret.addView(currentUserPanel);

		ScrollView mainView = new ScrollView(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		// ABOVE 6 bounds the scroll area by the bottom panel, so the column never runs underneath
		// the logout button.
		params.addRule(RelativeLayout.ABOVE, 6);
		mainView.setLayoutParams(params);

		RelativeLayout mainLayout = new RelativeLayout(c);
		// WRAP_CONTENT height lets the inner layout grow past the screen, which is what allows the
		// ScrollView to scroll.
		mainLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mainView.addView(mainLayout);

		TextView text = new TextView(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		text.setLayoutParams(params);
		text.setText(LocalizedStrings.current().translateFromLabel());
		// setTextSize(float) uses scaled pixels, so both headings follow the user's font size
		// setting.
		text.setTextSize(20);
		text.setId(1);
		mainLayout.addView(text);

		// Both spinners are created with no adapter and no selection, so each shows nothing until
		// an adapter is attached to it.
		Spinner spinner = new Spinner(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, 1);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		spinner.setLayoutParams(params);
		spinner.setId(2);
		mainLayout.addView(spinner);

		text = new TextView(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, 2);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		text.setLayoutParams(params);
		text.setText(LocalizedStrings.current().intoLabel());
		text.setTextSize(20);
		text.setId(3);
		mainLayout.addView(text);

		spinner = new Spinner(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, 3);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		spinner.setLayoutParams(params);
		spinner.setId(4);
		mainLayout.addView(spinner);

		Button goButton = new Button(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, 4);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		goButton.setLayoutParams(params);
		// The go button ends the chain at id 5, directly below the second spinner (id 4).
		goButton.setId(5);
		goButton.setText(LocalizedStrings.current().goLabel());
		mainLayout.addView(goButton);

		ret.addView(mainView);

		return ret;
	}
}
