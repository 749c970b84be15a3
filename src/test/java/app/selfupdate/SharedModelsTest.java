/*
 * Checks SizeValue equality: under UNIT_A and UNIT_B the amount is ignored, so two values of the
 * same unit are equal, while under unit 1 the amount counts, and values of different units are
 * never equal.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules of the shared models: size values compare by unit. */
@RunWith(RobolectricTestRunner.class)
public class SharedModelsTest {

    @Test
    public void sizeValuesIgnoreAmountOnlyForUndefinedAndAutoUnits() {
        assertEquals(new SizeValue(1f, AbrState.UNIT_A), new SizeValue(2f, AbrState.UNIT_A));
        assertEquals(new SizeValue(1f, AbrState.UNIT_B), new SizeValue(5f, AbrState.UNIT_B));
        // Unit 1 is passed as a bare number; under it 1f and 2f make the values differ.
        assertNotEquals(new SizeValue(1f, 1), new SizeValue(2f, 1));
        assertNotEquals(new SizeValue(1f, AbrState.UNIT_A), new SizeValue(1f, AbrState.UNIT_B));
    }
}
