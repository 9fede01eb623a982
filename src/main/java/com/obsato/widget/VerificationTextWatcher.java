/*
 * Mirrors each text change into a CodeVerificationView. It stores the text, redraws every code
 * box, enables only the box at the next input slot, reports a full-length code to
 * codeCheckListener, and then updates the cursor position.
 */
package com.obsato.widget;

import android.text.Editable;
import android.text.TextWatcher;


public final class VerificationTextWatcher implements TextWatcher {
	public final CodeVerificationView verificationView;

	public VerificationTextWatcher(CodeVerificationView codeVerificationView) {
		this.verificationView = codeVerificationView;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {

		// A null sequence is stored as the empty string, so setText never receives null.
		String value = s == null ? null : s.toString();
		if (value == null)  value = "";

		verificationView.setText(value) ;
		CodeVerificationView widget = verificationView ;

		int maxCount = widget.codeViews.length ;
		int maxLength = widget.codeLength ;
		for (int i = 0; i < maxCount ; i++) {
			// the box at the current input position is active, kept within the code length
			int position = widget.getText().length();
			if (position < 0) position = 0;
			if (position > maxLength - 1) position = maxLength - 1;
			widget.codeViews[i].setEnabled(   i == position   );
			// Boxes past the typed text are cleared, so deleting a digit blanks its box.
			widget.codeViews[i].setText( i < widget.getText().length() ? String.valueOf(widget.getText().charAt(i)) : "" );
		}


		// A complete code goes to the listener.
		if (widget.getText().length() == maxLength && widget.codeCheckListener != null) {
			// This fires on every change that leaves the length equal to codeLength, for example
			// when a digit of a full code is replaced, not only the first time.
			widget.codeCheckListener.onComplete(widget.getText()) ;
		}

		widget.updateCursorPosition();
	}

	@Override
	public final void afterTextChanged(Editable s) { }
}
