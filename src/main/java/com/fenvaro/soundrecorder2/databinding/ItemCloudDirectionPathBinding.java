/*
 * Wraps the shared cloud path binding so the crumb row reaches its text and card under the names
 * pathText and pathItem, and its root through getRoot.
 */
package com.fenvaro.soundrecorder2.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import app.databinding.CloudDirectoryPathBaseBinding;

/** One crumb of the cloud picker's folder path (item_cloud_direction_path), as its row binder reads it. */
public final class ItemCloudDirectionPathBinding implements y2.a_2 {
    public final CloudDirectoryPathBaseBinding binding;
    public final AppCompatTextView pathText;
    public final MaterialCardView pathItem;

    private ItemCloudDirectionPathBinding(CloudDirectoryPathBaseBinding binding) {
        this.binding = binding;
        this.pathText = binding.pathText;
        this.pathItem = binding.pathCard;
    }

    /**
     * n is the only way to build one. It binds an already inflated view and reuses that binding's
     * fields.
     */
    public static ItemCloudDirectionPathBinding n(View view) {
        return new ItemCloudDirectionPathBinding(CloudDirectoryPathBaseBinding.bind(view));
    }

    @Override
    public View getRoot() {
        return binding.getRoot();
    }
}
