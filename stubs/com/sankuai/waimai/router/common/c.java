// Stand-in for WMRouter's fragment request (shrunk name c): the DefaultUriRequest builder, started
// from a fragment, so a result comes back to that fragment.
package com.sankuai.waimai.router.common;

import androidx.fragment.app.Fragment;

public class c extends DefaultUriRequest {
    private final Fragment fragment;

    public c(Fragment fragment, String uri) {
        super(fragment.requireContext(), uri);
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
