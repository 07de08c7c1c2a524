/*
 * Builds the translation screen. An options bar (id 1) of five buttons is pinned to the bottom.
 * Above it, a ScrollView holds a RelativeLayout that stacks three things in order: the text to
 * translate with its description, two hidden notice panels, and two edit fields for the user's own
 * translation and description. Every view gets an id from 1 to 21 with no repeats. The layout
 * rules chain each element to a neighbour through those ids. The translate button starts disabled,
 * both notice panels start GONE, and the source boxes are created empty.
 */
package com.lorralix.android.transcommusdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

final class TranslateLayoutBuilder extends BaseLayoutBuilder {
	/**
	 * Requires a TranslateActivity rather than any Context.
	 */
	TranslateLayoutBuilder(TranslateActivity c) { super(c); }

	@Override
	final View createView() {
		Context c = this.context();
		RelativeLayout ret = new RelativeLayout(c);
		ret.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// One value, from Dialogs.dpToPixels for 5, serves as the padding on labels and boxes and
		// as the margin around the notice panels.
		int margin = Dialogs.dpToPixels(c, 5);
		// Light grey (230 on each channel) backs the read-only boxes and the notice panels.
		final int GREY = Color.rgb(230, 230, 230);

		RelativeLayout optionsPanel = new RelativeLayout(c);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		optionsPanel.setLayoutParams(params);
		// Id 1 is the anchor of the scroll area's ABOVE rule, so changing it means changing that
		// rule too.
		optionsPanel.setId(1);
		Button sideButton = new Button(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The buttons are laid out right to left. Translate (2) sits at the right edge, the '>'
		// button (3) is left of it, the '<' button (20) is left of that, and quit (4) is left of
		// '<'. The unknown button (21) is pinned to the left edge on its own.
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		sideButton.setLayoutParams(params);
		sideButton.setText(LocalizedStrings.current().translateLabel());
		// The translate button starts disabled, and nothing in this method enables it.
		sideButton.setEnabled(false);
		sideButton.setId(2);
		optionsPanel.addView(sideButton);
		sideButton = new Button(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.LEFT_OF, 2);
		sideButton.setLayoutParams(params);
		sideButton.setText(">");
		sideButton.setId(3);
		optionsPanel.addView(sideButton);
		sideButton = new Button(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.LEFT_OF, 3);
		sideButton.setLayoutParams(params);
		sideButton.setText("<");
		// Ids 4 to 19 are all used elsewhere in this tree, so this button takes 20, and the quit
		// button's LEFT_OF rule must name 20.
		sideButton.setId(20);
		optionsPanel.addView(sideButton);
		sideButton = new Button(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.LEFT_OF, 20);
		sideButton.setLayoutParams(params);
		sideButton.setText(LocalizedStrings.current().quitLabel());
		sideButton.setId(4);
		optionsPanel.addView(sideButton);
		sideButton = new Button(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		sideButton.setLayoutParams(params);
		sideButton.setText(LocalizedStrings.current().unknownLabel());
		sideButton.setId(21);
		optionsPanel.addView(sideButton);

		ret.addView(optionsPanel);

		ScrollView mainPanel = new ScrollView(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		// ABOVE 1 ends the scroll area at the top of the options bar, so long text scrolls instead
		// of running under the buttons.
		params.addRule(RelativeLayout.ABOVE, 1);
		mainPanel.setLayoutParams(params);

		RelativeLayout mainPanelLayout = new RelativeLayout(c);
		mainPanelLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mainPanel.addView(mainPanelLayout);

		TextView label = new TextView(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		label.setLayoutParams(params);
		label.setText(LocalizedStrings.current().textToTranslateLabel());
		label.setPadding(margin, margin, margin, margin);
		// From top to bottom, the scroll column's ids run 7, 8, 5, 6, 11, 10, 9, 18, 19. Each
		// BELOW rule names the previous id in that sequence, so reordering means re-pointing the
		// next rule.
		label.setId(7);
		mainPanelLayout.addView(label);
		TextView fromTextBox = new TextView(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, 7);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		fromTextBox.setLayoutParams(params);
		fromTextBox.setPadding(margin, margin, margin, margin);
		// Only the grey boxes force black text; the plain labels keep the default text colour.
		fromTextBox.setBackgroundColor(GREY);
		fromTextBox.setTextColor(Color.BLACK);
		fromTextBox.setId(8);
		mainPanelLayout.addView(fromTextBox);
		label = new TextView(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, 8);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		label.setLayoutParams(params);
		label.setText(LocalizedStrings.current().descriptionLabel());
		label.setPadding(margin, margin, margin, margin);
		label.setId(5);
		mainPanelLayout.addView(label);
		TextView fromDescriptionBox = new TextView(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, 5);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		fromDescriptionBox.setLayoutParams(params);
		fromDescriptionBox.setPadding(margin, margin, margin, margin);
		fromDescriptionBox.setBackgroundColor(GREY);
		fromDescriptionBox.setTextColor(Color.BLACK);
		fromDescriptionBox.setId(6);
		mainPanelLayout.addView(fromDescriptionBox);
		// A vertical LinearLayout stacks the two notice panels so that any visible one sits under
		// the other without extra rules. When both are GONE, this container measures zero height
		// and label 10 sits directly under the description box.
		LinearLayout noticePanelsLayout = new LinearLayout(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, 6);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		noticePanelsLayout.setOrientation(LinearLayout.VERTICAL);
		noticePanelsLayout.setLayoutParams(params);
		noticePanelsLayout.setId(11);
		RelativeLayout ownTranslationsPanel = new RelativeLayout(c);
		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The top margin is twice the other three. For example, if the margin value is 10 px, this
		// panel gets 10, 20, 10 and 10 px for left, top, right and bottom.
		lparams.setMargins(margin, 2 * margin, margin, margin);
		ownTranslationsPanel.setLayoutParams(lparams);
		// The panel starts GONE and takes no space; nothing in this method shows it.
		ownTranslationsPanel.setVisibility(View.GONE);
		ownTranslationsPanel.setBackgroundColor(GREY);
		ownTranslationsPanel.setId(12);
		Button ownTranslationsButton = new Button(c);
		RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		ownTranslationsButton.setLayoutParams(rparams);
		ownTranslationsButton.setText(LocalizedStrings.current().viewLabel());
		ownTranslationsButton.setId(13);
		ownTranslationsPanel.addView(ownTranslationsButton);
		label = new TextView(c);
		rparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		rparams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		// ALIGN_PARENT_LEFT combined with LEFT_OF 13 confines the label between the panel's left
		// edge and the view button. A long message therefore wraps inside that span instead of
		// running under the button. CENTER_VERTICAL centres the label against the panel's height.
		rparams.addRule(RelativeLayout.LEFT_OF, 13);
		label.setLayoutParams(rparams);
		label.setText(LocalizedStrings.current().translatedBeforeByUserMessage());
		label.setTextColor(Color.BLACK);
		label.setPadding(margin, margin, margin, margin);
		label.setId(14);
		ownTranslationsPanel.addView(label);
		noticePanelsLayout.addView(ownTranslationsPanel);
		// The second panel repeats the first panel's pattern with ids 15, 16 and 17, but uses an
		// equal margin on all four sides.
		RelativeLayout othersTranslationsPanel = new RelativeLayout(c);
		lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lparams.setMargins(margin, margin, margin, margin);
		othersTranslationsPanel.setLayoutParams(lparams);
		othersTranslationsPanel.setVisibility(View.GONE);
		othersTranslationsPanel.setBackgroundColor(GREY);
		othersTranslationsPanel.setId(15);
		Button othersTranslationsButton = new Button(c);
		rparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		othersTranslationsButton.setLayoutParams(rparams);
		othersTranslationsButton.setText(LocalizedStrings.current().viewLabel());
		othersTranslationsButton.setId(16);
		othersTranslationsPanel.addView(othersTranslationsButton);
		label = new TextView(c);
		rparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		rparams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		rparams.addRule(RelativeLayout.LEFT_OF, 16);
		label.setLayoutParams(rparams);
		label.setText(LocalizedStrings.current().translatedBeforeByOthersMessage());
		label.setTextColor(Color.BLACK);
		label.setPadding(margin, margin, margin, margin);
		label.setId(17);
		othersTranslationsPanel.addView(label);
		noticePanelsLayout.addView(othersTranslationsPanel);
		mainPanelLayout.addView(noticePanelsLayout);
		label = new TextView(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// BELOW 11 anchors to the notice container rather than to either panel, so this label
		// follows whichever panels are visible.
		params.addRule(RelativeLayout.BELOW, 11);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		label.setLayoutParams(params);
		label.setText(LocalizedStrings.current().yourTranslationLabel());
		label.setPadding(margin, margin, margin, margin);
		label.setId(10);
		mainPanelLayout.addView(label);
		EditText newTranslationBox = new EditText(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, 10);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		newTranslationBox.setLayoutParams(params);
		// Multi-line input lets the translation box grow in height as the user types.
		newTranslationBox.setSingleLine(false);
		// With multi-line input, IME_FLAG_NO_ENTER_ACTION keeps the keyboard's enter key inserting
		// new lines instead of turning it into an action key.
		newTranslationBox.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
		newTranslationBox.setId(9);
		mainPanelLayout.addView(newTranslationBox);
		label = new TextView(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, 9);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		label.setLayoutParams(params);
		label.setText(LocalizedStrings.current().yourDescriptionLabel());
		label.setPadding(margin, margin, margin, margin);
		label.setId(18);
		mainPanelLayout.addView(label);
		EditText newDescriptionField = new EditText(c);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, 18);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		newDescriptionField.setLayoutParams(params);
		// Unlike the translation box above it, the description field is held to a single line.
		newDescriptionField.setSingleLine(true);
		newDescriptionField.setId(19);
        mainPanelLayout.addView(newDescriptionField);
		// The scroll area is added after the options bar. Its ABOVE 1 rule is resolved by id, so
		// this order does not change where it is placed.
		ret.addView(mainPanel);

		return ret;
	}
}
