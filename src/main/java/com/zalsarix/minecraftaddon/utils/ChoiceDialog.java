/*
 * Builds a vertical LinearLayout for use as a dialog body. setHeader adds a Glide-loaded image and
 * addOption adds buttons, each appended in call order, so the header comes first only if it is set
 * before any option. build hands back the layout.
 */
package com.zalsarix.minecraftaddon.utils;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

/**
 * Body of a choice dialog: an optional header image and one button per option, each reporting its
 * tag to the listener.
 */
public class ChoiceDialog {

    private Context context;
    private LinearLayout layout;
    private ChoiceListener listener;

    public ChoiceDialog(Context context) {
        this.context = context;
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
    }

    public ChoiceDialog setHeader(String gifLink) {
        ImageView header = new ImageView(context);
        header.setAdjustViewBounds(true);
        layout.addView(header);
        Glide.with(context).load(gifLink).into(header);
        return this;
    }

    public void setListener(ChoiceListener listener) {
        this.listener = listener;
    }

    public void addOption(String text, final int tag) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setListener may come after addOption. A
                // click with no listener set throws NullPointerException.
                listener.onChoice(tag);
            }
        });
        layout.addView(button);
    }

    public View build() {
        return layout;
    }
}
