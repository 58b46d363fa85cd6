/*
 * Moves a ProgressBar linearly from one value to another while the animation runs, and mirrors the
 * current value in a TextView.
 */
package com.tormetix.bahasa.jawa.utils;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressBarAnimation extends Animation {
    private ProgressBar progressBar;
    private TextView textView;
    private float from;
    private float  to;

    public ProgressBarAnimation(ProgressBar progressBar, TextView textView,float from,float to) {
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
        this.textView = textView;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);
        // With from=0 and to=100, an interpolatedTime of 0.25 gives 25. The bar gets 25 and the
        // text shows "25.0".
        float value = from + (to - from) * interpolatedTime;
        // The cast to int drops the fraction, while the text keeps the full float.
        progressBar.setProgress((int) value);
        textView.setText(String.valueOf(value));

    }

}
