/*
 * Shows one boarding text. create stores the string resource id in the fragment's arguments, and
 * onCreateView reads it back into the inflated TextView.
 */
package de.dalvivan.android.boarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.dalvivan.android.R;

/**
 * One boarding slide: its text.
 */
public class BoardingSlideFragment extends Fragment {

    private static final String ARG_TEXT = "text";

    /**
     * The id goes in the arguments, not a field, so it survives when the system re-creates the
     * fragment.
     */
    static BoardingSlideFragment create(final int textResource) {
        final BoardingSlideFragment fragment = new BoardingSlideFragment();
        final Bundle arguments = new Bundle();
        arguments.putInt(ARG_TEXT, textResource);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The layout's root must be a TextView. Passing false leaves attaching it to the fragment
        // manager.
        final TextView view = (TextView) inflater.inflate(R.layout.fragment_boarding_slide, container, false);
        // requireArguments throws if the fragment was not built through create.
        view.setText(requireArguments().getInt(ARG_TEXT));
        return view;
    }
}
