/*
 * Declares a Preference subclass that only forwards its XML-inflation constructor and adds no
 * behaviour of its own.
 */
package com.fenvaro.soundrecorder2.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

public class RecommendPreference extends Preference {

    public RecommendPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
