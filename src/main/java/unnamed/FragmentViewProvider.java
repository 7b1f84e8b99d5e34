/*
 * Looks up views inside a Fragment's view. findView throws IllegalStateException when the fragment
 * has no view, so callers check hasView first, which tests the same field.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

public class FragmentViewProvider implements ViewFinder {
    final Fragment fragment;

    public FragmentViewProvider(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Nullable
    public View findView(int id) {
        if(fragment.mView == null) {
            throw new IllegalStateException("Fragment does not have a view");
        } else {
            return fragment.mView.findViewById(id);
        }
    }

    @Override
    public boolean hasView() {
        return fragment.mView != null;
    }
}
