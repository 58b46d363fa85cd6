/*
 * A bounce curve 1 − e^(−t/amplitude)·cos(frequency·t): at t=0 it returns 0, and then it swings
 * around 1 with a swing that shrinks as t grows.
 */
package com.tormetix.bahasa.jawa.utils;

import android.view.animation.Interpolator;

public class MyBounceInterpolator implements Interpolator {
    /**
     * These defaults are always overwritten, because the only constructor assigns both fields.
     */
    private double mAmplitude = 1;
    private double mFrequency = 10;

    public MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) *
                Math.cos(mFrequency * time) + 1);
    }
}
