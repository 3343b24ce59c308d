/*
 * An empty Fragment with no view of its own; newInstance only calls the constructor.
 */
package com.sylavia.expressassistant.fragment;

import android.support.v4.app.Fragment;

public class MineFragment extends Fragment {

    public static MineFragment newInstance() {
        return new MineFragment();
    }
}
