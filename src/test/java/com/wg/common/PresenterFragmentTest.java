/*
 * Checks, under Robolectric, that a presenter returned by createPresenters loses its view once the
 * hosting activity is torn down. The test attaches the fragment itself as the presenter's view,
 * adds the fragment to a running activity, then destroys that activity and expects getView to give
 * null.
 */
package com.wg.common;

import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentActivity;

import com.app.learning.english.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PresenterFragmentTest {

    public static class ListedPresenterFragment extends PresenterFragment {
        /**
         * Held in a field so the test can reach the same instance the fragment lists.
         */
        final Presenter<PresentView> presenter = new Presenter<>();

        @Override protected int getLayoutId() {
            return R.layout.fragment_recommend_layout;
        }

        @Override protected List<? extends Presenter> createPresenters() {
            return Collections.singletonList(presenter);
        }
    }

    @Test
    public void presentersFromCreatePresentersAreDetachedOnDestroy() {
        ListedPresenterFragment fragment = new ListedPresenterFragment();
        fragment.presenter.attachView(fragment);
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow adds the fragment at once, so it is live before the teardown starts.
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        screen.pause().stop().destroy();
        assertNull(fragment.presenter.getView());
    }
}
