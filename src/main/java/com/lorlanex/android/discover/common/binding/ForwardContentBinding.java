/*
 * Binds a single TextViewFixTouchConsume that the forward content layout places directly inside a
 * caller-supplied parent. Unlike the other bindings here, its inflate always attaches to the
 * parent, and the binding's root is that parent rather than a new view.
 */
package com.lorlanex.android.discover.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.discover.widget.TextViewFixTouchConsume;
import com.lorlanex.android.discover.common.R;

public final class ForwardContentBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextViewFixTouchConsume textContent;

    private ForwardContentBinding(@NonNull View rootView,
            @NonNull TextViewFixTouchConsume textContent) {
        this.rootView = rootView;
        this.textContent = textContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ForwardContentBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails early with the message parent; this class has no way to inflate the layout on its
        // own.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument inflate attaches to parent, so bind searches from parent for
        // text_content.
        inflater.inflate(R.layout.discover_common_forward_content_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static ForwardContentBinding bind(@NonNull View rootView) {
        // Each view's name is recorded before its lookup so a failed lookup can report it.
        String missingId;
        missingId: {
            missingId = "textContent";
            TextViewFixTouchConsume textContent = rootView.findViewById(R.id.text_content);
            if (textContent == null) {
                break missingId;
            }

            // rootView is kept as a plain View with no cast, so any view that contains
            // text_content can be bound.
            return new ForwardContentBinding(rootView, textContent);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
