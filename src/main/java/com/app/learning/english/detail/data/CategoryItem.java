/*
 * ErrorInfo subtype whose no-argument form passes status 1 and an empty message.
 */
package com.app.learning.english.detail.data;

import com.wg.common.ErrorInfo;

public class CategoryItem extends ErrorInfo {

    public CategoryItem() {
        this(1, "");
    }

    public CategoryItem(int status, String message) {
        super(status, message);
    }
}
