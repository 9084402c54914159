// Stand-in for com.facebook.react.views.text.ReactTextView (React Native, not served by the registry): React Native's
// text view, which the Adobe Target visual editor recognises when inspecting views. No React Native here.
package com.facebook.react.views.text;

import android.content.Context;
import android.widget.TextView;

public class ReactTextView extends TextView {
    public ReactTextView(Context context) {
        super(context);
    }
}
