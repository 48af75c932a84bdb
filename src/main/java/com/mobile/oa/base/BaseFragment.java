package com.mobile.oa.base;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    /**
     * The last child fragment shown per container, separate from the host activity's own map.
     */
    private final SparseArray<Fragment> shownFragments = new SparseArray<>();

    protected abstract int loadLayoutId();

    protected abstract void initialize();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // loadLayoutId must return a real layout here: unlike BaseActivity, 0 is not skipped.
        View view = inflater.inflate(loadLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so again after the view is destroyed and rebuilt.
        initialize();
    }

    public void replaceFragmentByTag(int containerId, BaseFragment fragment, String tag) {
        showFragmentByTag(getChildFragmentManager(), shownFragments, containerId, fragment, tag);
    }

    /**
     * Shows the fragment in the container under its tag, keeping its instance and view: added if new, in place of
     * another instance under that tag; the fragment that the container showed before is hidden. The host's first
     * fragment there replaces whatever the container holds, such as the fragments that a restored state brought back.
     */
    static void showFragmentByTag(FragmentManager manager, SparseArray<Fragment> shown, int containerId, Fragment fragment, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment old = manager.findFragmentByTag(tag), current = shown.get(containerId);
        // Nothing recorded yet for this container: replace clears whatever it holds.
        if (current == null) {
            transaction.replace(containerId, fragment, tag);
        } else {
            // Hidden, not removed, so the previous fragment keeps its view and state.
            if (current != fragment) transaction.hide(current);
            // Drops an older instance under this tag, so each tag maps to one fragment, such as a
            // rebuilt business tab.
            if (old != null && old != fragment) transaction.remove(old);
            if (fragment.isAdded()) transaction.show(fragment);
            else transaction.add(containerId, fragment, tag);
        }
        // Lets a switch made after the state is saved, such as from onActivityResult, not throw;
        // that change may be lost on restore.
        transaction.commitAllowingStateLoss();
        // Recorded at once although the commit runs later, so a quick second call already hides
        // this fragment.
        shown.put(containerId, fragment);
    }

    public void showLD() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLD();
        }
    }

    public void dismissLD() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLD();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are gone here, so the bound fields are released with them.
        ButterKnife.unbind(this);
    }
}
