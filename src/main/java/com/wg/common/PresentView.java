/*
 * View side of a presenter, with an optional no-op onLazyLoad hook.
 */
package com.wg.common;

public interface PresentView {

    default void onLazyLoad() {

    }
}
