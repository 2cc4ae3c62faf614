/*
 * Main screen as its presenter drives it: picking a Section, applying a typeface, showing
 * fragments and requesting runtime permissions under a request code.
 */
package com.zalsarix.minecraftaddon.views;

import android.graphics.Typeface;

import com.zalsarix.minecraftaddon.enums.Section;
import com.zalsarix.minecraftaddon.fragments.BaseFragment;

public interface MainScreenView extends BaseView {

    void showSection(Section section);

    void applyTypeface(Typeface typeface);

    void showFragment(BaseFragment fragment);

    void requestPermissions(String[] permissions, int requestCode);
}
