/*
 * Checks the first screen after startApp: the Mods tab is selected with the gradient background
 * and lists the three bundled mods in catalog order, and answering the storage permission request
 * with null leaves that screen as it was.
 */
package com.zalsarix.minecraftaddon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.zalsarix.minecraftaddon.fragments.ModsFragment;
import com.zalsarix.redstonemechaddon.R;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void theStartedAppShowsTheModsTabWithTheBundledCatalog() {
        startApp();

        assertTrue(shown() instanceof ModsFragment);
        assertTrue(main.findViewById(R.id.linearLayoutMods).getBackground() instanceof GradientDrawable);
        assertEquals(3, rowCount());
        String[] titles = {"Redstone Machines", "Piston Doors", "Redstone Guide"};
        for (int i = 0; i < titles.length; i++) {
            TextView title = row(i).findViewById(R.id.textViewItem);
            assertEquals(titles[i], title.getText().toString());
        }
    }

    @Test
    public void aCancelledStorageRequestLeavesTheAppOnItsModsTab() {
        startApp();
        // Passing null to answerPermissions must not change the screen or empty the list.
        answerPermissions(null);

        assertTrue(shown() instanceof ModsFragment);
        assertEquals(3, rowCount());
    }
}
