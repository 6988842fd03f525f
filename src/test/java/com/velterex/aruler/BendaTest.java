/*
 * Checks Benda objects after they are added to a 1024 by 600 world: value, unit and image width at
 * each level, the permutation helper, and the answer choices. The random parts are sampled many
 * times.
 */
package com.velterex.aruler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velterex.greenfoot.World;
import com.velterex.greenfoot.WorldView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BendaTest {
    private final World world = new World(1024, 600, 1, false);

    @Before
    public void openAssets() {
        new WorldView(RuntimeEnvironment.getApplication()); // lets images open from the assets
    }

    private Benda added(int id, int level) {
        Benda benda = new Benda(id, level);
        world.addObject(benda, 300, 300);
        return benda;
    }

    @Test
    public void valueUnitScaleAndImageFollowTheLevel() {
        for (int level : new int[] {-1, 0, 4, 5, 9, 10, 40}) {
            boolean inches = false;
            for (int i = 0; i < 60; i++) {
                Benda benda = added(0, level); // watermelon: 8 cm in a 400 px image
                boolean inch = benda.getSatuan().equals("inch");
                inches |= inch;
                // Inch values are cm × 0.394, so dividing undoes it; at 50 px per cm, a 6 cm melon
                // (scale 0.75) must be 300 px wide.
                double cm = inch ? benda.getValue() / 0.394 : benda.getValue();
                double scale = cm / 8;
                assertEquals(cm * 50, benda.getImage().getWidth(), 1.0);
                if (level < 5) {
                    assertEquals("cm", benda.getSatuan());
                    assertTrue(scale == 0.5 || scale == 0.75 || scale == 1.0);
                } else if (level < 10) {
                    // From level 5 to 9 the scale is 0.5 plus a whole number of 0.05 steps, from 0
                    // to 14: 0.85 gives 7 steps, and 1.2 is the top.
                    double steps = (scale - 0.5) / 0.05;
                    assertEquals(Math.round(steps), steps, 1e-9);
                    assertTrue(steps > -1e-9 && steps < 14 + 1e-9);
                } else {
                    // From level 10 on, any scale in [0.5, 1.25) passes.
                    assertTrue(scale >= 0.5 && scale < 1.25);
                }
            }
            // Over 60 draws, inches must show up at level 5 and above and never below it; the
            // first half depends on the random draws.
            assertEquals(level >= 5, inches);
        }
    }

    @Test
    public void eachObjectIsDrawnAtItsValue() {
        for (int id = 0; id < 20; id++) {
            Benda benda = added(id, 0);
            assertTrue(benda.getValue() > 0);
            assertEquals(benda.getValue() * 50, benda.getImage().getWidth(), 1.0);
        }
    }

    @Test
    public void generateGivesAPermutation() {
        int[] numbers = added(1, 0).generate(7);
        Arrays.sort(numbers);
        // generate(n) must return 0 to n-1 in some order, and n = 0 gives an empty array.
        assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5, 6}, numbers);
        assertEquals(0, added(1, 0).generate(0).length);
    }

    @Test
    public void choicesHoldTheValueAndNearDistractors() {
        for (int i = 0; i < 30; i++) {
            Benda benda = added(i % 20, 7);
            double value = benda.getValue();
            double[] choices = benda.getPilihanJawaban(4);
            assertEquals(4, choices.length);
            assertTrue(Arrays.stream(choices).anyMatch(c -> c == value));
            // Wrong choices lie between value - 1 and value + 0.98, with a 1e-9 allowance for
            // rounding.
            for (double c : choices) assertTrue(c >= value - 1 - 1e-9 && c <= value + 0.98 + 1e-9);
        }
    }
}
