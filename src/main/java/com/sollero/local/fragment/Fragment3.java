/*
 * Shows the fragment_3 layout and nothing else, with no state or listeners; it inflates the layout
 * without attaching it to the container.
 */
package com.sollero.local.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollero.local.R;

public class Fragment3 extends Fragment {

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

	return inflater.inflate(R.layout.fragment_3, container, false);

    }

}
