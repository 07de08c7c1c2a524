/*
 * Builds the login screen as a view tree. A ScrollView wraps one RelativeLayout, which stacks
 * eight controls in a single centred column: a heading, a username label and field, a password
 * label and field, and three buttons. Each control gets a fixed id from 1 to 8. Every control
 * below the first is placed with a BELOW rule naming the id of the control above it, so the ids
 * chain the column from top to bottom. The heading gets no text here, and the login button starts
 * disabled.
 */
package com.lorralix.android.transcommusdk;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Takes a LoginActivity rather than any Context, so this builder can only be created for that
 * activity.
 */
final class LoginLayoutBuilder extends BaseLayoutBuilder {
	LoginLayoutBuilder(LoginActivity c) { super(c); }

	@Override
	final View createView() {
		Context c = this.context();
		// A ScrollView holds a single direct child, so every control goes into the one
		// RelativeLayout added to it. The scroll makes the lower buttons reachable when the column
		// is taller than the screen.
		ScrollView ret = new ScrollView(c);
		ret.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		RelativeLayout panel = new RelativeLayout(c);
		// WRAP_CONTENT height lets the panel grow to the column's full height, which is what gives
		// the ScrollView something to scroll.
		panel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		ret.addView(panel);

		TextView label = new TextView(c);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		label.setLayoutParams(params);
		// The padding value comes from Dialogs.dpToPixels for 5, and only the heading gets it, on
		// all four sides.
		int pad = Dialogs.dpToPixels(c, 5);
		label.setPadding(pad, pad, pad, pad);
		// setTextSize(float) takes scaled pixels, so the size of 20 follows the user's font size
		// setting.
		label.setTextSize(20);
		// Id 1 is the anchor for the username label's BELOW rule, so changing it means changing
		// that rule too.
		label.setId(1);
		panel.addView(label);

		label = new TextView(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Each BELOW rule names the previous control's id: 2 below 1, 3 below 2, and so on up to 8
		// below 7. Inserting a control means re-pointing the rule of the control that follows it.
		params.addRule(RelativeLayout.BELOW, 1);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		label.setLayoutParams(params);
		label.setText(LocalizedStrings.current().usernameLabel() + ":");
		label.setTextSize(20);
		label.setId(2);
		panel.addView(label);

		EditText et = new EditText(c);
		// Both fields take one fixed width from Dialogs.dpToPixels for 300 rather than
		// WRAP_CONTENT, so a field does not shrink to the width of its hint.
		params = new RelativeLayout.LayoutParams(Dialogs.dpToPixels(c, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, 2);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		et.setLayoutParams(params);
		// The hint reuses the label text without the trailing colon.
		et.setHint(LocalizedStrings.current().usernameLabel());
		et.setId(3);
		panel.addView(et);

		label = new TextView(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, 3);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		label.setLayoutParams(params);
		label.setText(LocalizedStrings.current().passwordLabel() + ":");
		label.setTextSize(20);
		label.setId(4);
		panel.addView(label);

		et = new EditText(c);
		params = new RelativeLayout.LayoutParams(Dialogs.dpToPixels(c, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, 4);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		et.setLayoutParams(params);
		et.setHint(LocalizedStrings.current().passwordLabel());
		// The password variation only takes effect together with TYPE_CLASS_TEXT; with both bits
		// set, the field masks the typed characters.
		et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		et.setId(5);
		panel.addView(et);

		Button button = new Button(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, 5);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		button.setLayoutParams(params);
		button.setText(LocalizedStrings.current().loginLabel());
		// The login button starts disabled, and nothing in this method enables it.
		button.setEnabled(false);
		button.setId(6);
		panel.addView(button);

		// The same variable serves all three buttons, so only ids 6, 7 and 8 tell them apart.
		button = new Button(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, 6);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		button.setLayoutParams(params);
		button.setText(LocalizedStrings.current().createAccountLabel());
		button.setId(7);
		panel.addView(button);

		button = new Button(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, 7);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		button.setLayoutParams(params);
		button.setText(LocalizedStrings.current().skipLabel());
		button.setId(8);
		panel.addView(button);

		return ret;
	}
}
