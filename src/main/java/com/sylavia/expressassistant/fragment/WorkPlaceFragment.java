/*
 * An empty Fragment with no view of its own; newInstance only calls the constructor, passing no
 * arguments.
 */
package com.sylavia.expressassistant.fragment;

import android.support.v4.app.Fragment;

public class WorkPlaceFragment extends Fragment {

    public static WorkPlaceFragment newInstance() {
        return new WorkPlaceFragment();
    }
}
