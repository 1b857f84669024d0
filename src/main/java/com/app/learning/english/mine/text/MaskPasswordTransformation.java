/*
 * Hides password text by wrapping the field's text in a CharSequence that keeps the source's
 * length but returns an asterisk for every character.
 */
package com.app.learning.english.mine.text;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class MaskPasswordTransformation extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedCharSequence(source);
    }



    private class MaskedCharSequence implements CharSequence{

        private CharSequence source;

        public MaskedCharSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            // The length is read from the source on each call, so the mask grows and shrinks with
            // the typed text.
            return source.length();
        }

        /**
         * A range of the text is masked as well.
         */
        @Override
        public CharSequence subSequence(int start, int end) {
            return new MaskedCharSequence(source.subSequence(start, end));
        }

        @Override
        public char charAt(int index) {
            // The index is ignored, so every position reads as the same mask character.
            return '*';
        }
    }

}
