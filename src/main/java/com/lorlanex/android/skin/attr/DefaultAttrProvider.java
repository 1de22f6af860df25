package com.lorlanex.android.skin.attr;

import androidx.collection.SimpleArrayMap;

/**
 * A view's own skin attributes (name to theme attr), applied under the ones its layout or code sets.
 */
public interface DefaultAttrProvider {

    SimpleArrayMap<String, Integer> getDefaultSkinAttrs();
}
