/*
 * Shareable presenter contract that also exposes the cursor of the page it shows.
 */
package com.zalsarix.minecraftaddon.presenter;

public interface Cursored extends Shareable {

    String getCursor();
}
